/*
 * Serializable model for a list of entries, each wrapping an anchor summary of one profile plus a
 * list of text labels. Values pass only through getters and setters along the chain BestPlan,
 * BestPlanBean, AnchorSummaryInfoBean, and then AnchorInfoBean and WinLabelListBean. Nothing is
 * checked or computed.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class BestPlan implements Serializable {

    /**
     * The getter returns this same list, not a copy; the field is null until set.
     */
    private List<BestPlanBean> bestPlan;

    public List<BestPlanBean> getBestPlan() {
        return bestPlan;
    }

    public void setBestPlan(List<BestPlanBean> bestPlan) {
        this.bestPlan = bestPlan;
    }

    /**
     * Adds one level of nesting only: its sole field is the summary, so callers read
     * getAnchorSummaryInfo() before reaching any profile data.
     */
    public static class BestPlanBean implements Serializable {

        private AnchorSummaryInfoBean anchorSummaryInfo;

        public AnchorSummaryInfoBean getAnchorSummaryInfo() {
            return anchorSummaryInfo;
        }

        public void setAnchorSummaryInfo(AnchorSummaryInfoBean anchorSummaryInfo) {
            this.anchorSummaryInfo = anchorSummaryInfo;
        }

        /**
         * Either part may be null, and nothing here links them, so a summary can carry labels with
         * no profile, or the reverse.
         */
        public static class AnchorSummaryInfoBean implements Serializable {

            private AnchorInfoBean anchorInfo;
            private List<WinLabelListBean> winLabelList;

            public AnchorInfoBean getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfoBean anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public List<WinLabelListBean> getWinLabelList() {
                return winLabelList;
            }

            public void setWinLabelList(List<WinLabelListBean> winLabelList) {
                this.winLabelList = winLabelList;
            }

            public static class AnchorInfoBean implements Serializable {

                /**
                 * uid is a String, and no format or emptiness check is made on it.
                 */
                private String uid;
                private String avatar;
                /**
                 * isKing is an int, not a boolean, so an unset value reads 0; this class assigns
                 * no meaning to any value.
                 */
                private int isKing;
                private String username;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getIsKing() {
                    return isKing;
                }

                public void setIsKing(int isKing) {
                    this.isKing = isKing;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            public static class WinLabelListBean implements Serializable {

                private String content;
                /**
                 * labelType defaults to 0 when never set; content and labelType are independent,
                 * with no mapping between them here.
                 */
                private int labelType;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getLabelType() {
                    return labelType;
                }

                public void setLabelType(int labelType) {
                    this.labelType = labelType;
                }
            }
        }
    }
}
