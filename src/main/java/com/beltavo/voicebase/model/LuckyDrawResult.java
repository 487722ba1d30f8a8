/*
 * Holds one lucky-draw outcome: prize type, win amount, win flag as an int, prize name and image.
 * Only getImage does more than pass a field through.
 */
package com.beltavo.voicebase.model;

import com.beltavo.voicebase.helper.ConfigHelper;

public class LuckyDrawResult {

    private int prizeType;
    private int winAmount;
    private int isWin;
    private String prizeName;
    private String image;


    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public int getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(int winAmount) {
        this.winAmount = winAmount;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    /**
     * For prizeType 3 the stored image is ignored and the platform currency picture from
     * ConfigHelper is returned. Any other type, e.g. 1, returns the image field, which is null if
     * never set.
     */
    public String getImage() {
        if (prizeType == 3) {
            return ConfigHelper.getPlatformInfo().getCurrencyPic();
        } else {
            return image;
        }

    }

    public void setImage(String image) {
        this.image = image;
    }
}
