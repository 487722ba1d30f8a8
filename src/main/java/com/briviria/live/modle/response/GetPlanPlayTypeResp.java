/*
 * Lists play types grouped by ball type: each PlayTypeListBean holds a ballType string and its
 * PlayTypeContentsBean entries, each with three ints (playId, playType, playSubtype) and a display
 * text. Only plain accessors are provided, and the lists are kept by reference and stay null until
 * set.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class GetPlanPlayTypeResp {
    private List<PlayTypeListBean> playTypeList;

    public List<PlayTypeListBean> getPlayTypeList() {
        return playTypeList;
    }

    public void setPlayTypeList(List<PlayTypeListBean> playTypeList) {
        this.playTypeList = playTypeList;
    }

    public static class PlayTypeListBean {
        private String ballType;
        private List<PlayTypeContentsBean> playTypeContents;

        public String getBallType() {
            return ballType;
        }

        public void setBallType(String ballType) {
            this.ballType = ballType;
        }

        public List<PlayTypeContentsBean> getPlayTypeContents() {
            return playTypeContents;
        }

        public void setPlayTypeContents(List<PlayTypeContentsBean> playTypeContents) {
            this.playTypeContents = playTypeContents;
        }

        public static class PlayTypeContentsBean {
            /**
             * The three ints are stored independently; no relation between playType and
             * playSubtype is enforced here, and each defaults to 0.
             */
            private int playId;
            private int playType;
            private int playSubtype;
            /**
             * Holds the display text; GetPlanInfoResp.PlanInfoBean keeps a String field of the
             * same name.
             */
            private String playTypeContent;

            public int getPlayId() {
                return playId;
            }

            public void setPlayId(int playId) {
                this.playId = playId;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public int getPlaySubtype() {
                return playSubtype;
            }

            public void setPlaySubtype(int playSubtype) {
                this.playSubtype = playSubtype;
            }

            public String getPlayTypeContent() {
                return playTypeContent;
            }

            public void setPlayTypeContent(String playTypeContent) {
                this.playTypeContent = playTypeContent;
            }
        }
    }
}
