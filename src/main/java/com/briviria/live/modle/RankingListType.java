/*
 * Holds one ranking option: an integer option type, a display name, an integer icon value and a
 * flag for whether the name is shown. The constructor sets all four together, and each can be
 * replaced later through its own setter.
 */
package com.briviria.live.modle;

public class RankingListType {
    private int optionType;
    private String rankingTypeName;
    private int rankingTypeIcon;
    private boolean isShowName;

    /**
     * There is no no-argument constructor, so every instance must be built with all four values
     * supplied.
     */
    public RankingListType(int optionType, String rankingTypeName, int rankingTypeIcon, boolean isShowName) {
        this.optionType = optionType;
        this.rankingTypeName = rankingTypeName;
        this.rankingTypeIcon = rankingTypeIcon;
        this.isShowName = isShowName;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public String getRankingTypeName() {
        return rankingTypeName;
    }

    public void setRankingTypeName(String rankingTypeName) {
        this.rankingTypeName = rankingTypeName;
    }

    public int getRankingTypeIcon() {
        return rankingTypeIcon;
    }

    public void setRankingTypeIcon(int rankingTypeIcon) {
        this.rankingTypeIcon = rankingTypeIcon;
    }

    public boolean isShowName() {
        return isShowName;
    }

    public void setShowName(boolean showName) {
        isShowName = showName;
    }


}
