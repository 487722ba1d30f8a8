/*
 * Groups the data for one detail view: the owner's OwnerInfo, a list of plan result strings, two
 * RankItemData record lists and a list of KeyValue labels. The hot-value and reward lists match
 * RankingAdapter's two modes, which read hotValue or rewardDiamond from each item. The accessors
 * only get and set, so any list never assigned reads back as null.
 */
package com.briviria.live.ui.activity.puffer.bean;

import java.util.List;

public class PufferDetailInfo {
    private OwnerInfo hetunhaoDTO;
    private List<String> lastTenPlanResultList;
    /**
     * Both record lists hold the same RankItemData type. Which value a row shows is decided by the
     * adapter's isHotType flag, not by the list it came from.
     */
    private List<RankItemData> hetunhaoHotValueRecordList;
    private List<RankItemData> hetunhaoRewardRecordList;
    private List<KeyValue> hetunhaoLabelTypeList;

    public OwnerInfo getHetunhaoDTO() {
        return hetunhaoDTO;
    }

    public void setHetunhaoDTO(OwnerInfo hetunhaoDTO) {
        this.hetunhaoDTO = hetunhaoDTO;
    }

    public List<String> getLastTenPlanResultList() {
        return lastTenPlanResultList;
    }

    public void setLastTenPlanResultList(List<String> lastTenPlanResultList) {
        this.lastTenPlanResultList = lastTenPlanResultList;
    }

    public List<RankItemData> getHetunhaoHotValueRecordList() {
        return hetunhaoHotValueRecordList;
    }

    public void setHetunhaoHotValueRecordList(List<RankItemData> hetunhaoHotValueRecordList) {
        this.hetunhaoHotValueRecordList = hetunhaoHotValueRecordList;
    }

    public List<RankItemData> getHetunhaoRewardRecordList() {
        return hetunhaoRewardRecordList;
    }

    public void setHetunhaoRewardRecordList(List<RankItemData> hetunhaoRewardRecordList) {
        this.hetunhaoRewardRecordList = hetunhaoRewardRecordList;
    }

    public List<KeyValue> getHetunhaoLabelTypeList() {
        return hetunhaoLabelTypeList;
    }

    public void setHetunhaoLabelTypeList(List<KeyValue> hetunhaoLabelTypeList) {
        this.hetunhaoLabelTypeList = hetunhaoLabelTypeList;
    }

    /**
     * KeyValue is a non-static inner class, so creating one needs an enclosing PufferDetailInfo
     * instance, unlike OwnerInfo.WinLabelInfoBean, which is static.
     */
    public class KeyValue {
        private String labelName;
        private int labelType;
        private String busType;
        private String count;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
