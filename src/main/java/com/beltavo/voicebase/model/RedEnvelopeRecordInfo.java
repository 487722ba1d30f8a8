/*
 * Record of one red envelope: its id, type, money and count, creation time, the sender's name and
 * avatar, and whether a prize was won, with its name and amount. getTypeName is the only derived
 * value; every other accessor passes its field through unchanged.
 */
package com.beltavo.voicebase.model;

public class RedEnvelopeRecordInfo {

    /**
     * A long id, so values beyond the int range are kept without narrowing.
     */
    private long id;
    private int redPacketType;
    /**
     * Money and count are Strings, not numbers, so any arithmetic on them has to parse them first.
     */
    private String redPacketMoney;
    private String redPacketNum;
    private String createTime;
    private String userName;
    private String avatar;
    private int isWin;
    private String prizeName;
    private int winAmount;

    public int getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(int winAmount) {
        this.winAmount = winAmount;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Type 1 gives 拼手气红包 (random split); every other value, including the default 0 and unknown
     * codes, gives 均分红包 (equal split).
     */
    public String getTypeName() {
        return redPacketType == 1 ? "拼手气红包" : "均分红包";
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRedPacketNum() {
        return redPacketNum;
    }

    public void setRedPacketNum(String redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
