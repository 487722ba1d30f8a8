/*
 * Models a paged response listing online anchors: a code and message at the top, then Data with
 * the page number, a next-page mark and the entries, each entry holding stream, label and display
 * details plus a nested AnchorInfo for the anchor's account. The types nest as non-static inner
 * classes, so each Data, entry or AnchorInfo created with new needs an instance of its enclosing
 * class, as in outer.new Data(), and keeps a reference to it. All members are plain getters and
 * setters without checks.
 */
package com.briviria.live.ui.activity.live.bean;

import java.util.List;

public class OnLineAnchorListInfo {

    /**
     * code is a String, so comparing it with a status value must use equals, since == compares
     * references.
     */
    private String code;
    private String msg;
    /**
     * Null until set; a caller reading getData().getAnchorInfoList() must handle a null data as
     * well as a null list.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        private int pageNo;
        /**
         * hasNextMark is an int rather than a boolean, and this class does not define which values
         * mean another page exists.
         */
        private int hasNextMark;
        private List<AnchorInfoList> anchorInfoList;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getHasNextMark() {
            return hasNextMark;
        }

        public void setHasNextMark(int hasNextMark) {
            this.hasNextMark = hasNextMark;
        }

        public List<AnchorInfoList> getAnchorInfoList() {
            return anchorInfoList;
        }

        public void setAnchorInfoList(List<AnchorInfoList> anchorInfoList) {
            this.anchorInfoList = anchorInfoList;
        }

        /**
         * Despite its name, each AnchorInfoList instance is one entry of the anchorInfoList field,
         * not a list itself.
         */
        public class AnchorInfoList {

            /**
             * anchorLabel, label, labelUrl and labelId are four independent fields; setting one
             * leaves the others as they were.
             */
            private String anchorLabel;
            private String coverImage;
            /**
             * attentionCount is an int while pageView is a String, so the two counts cannot be
             * compared or summed without parsing pageView.
             */
            private int attentionCount;
            private String pageView;
            private String liveTypeDetail;
            /**
             * isLive, userLevel and consumption are ints stored unchecked; 0 is also what an unset
             * field reads as, so an unset value cannot be told apart from an explicit 0.
             */
            private int isLive;
            private int userLevel;
            private int consumption;
            private String title;
            private String label;
            private String stream;
            private String labelUrl;
            private int labelId;
            /**
             * push, pull and pullm3u8 are three separate address strings; nothing here derives one
             * from another or from stream.
             */
            private String push;
            private String liveInputType;
            private String city;
            private String pull;
            private String pullm3u8;
            /**
             * Null until set; a caller reading getAnchorInfo().getUsername() must handle a null
             * anchorInfo.
             */
            private AnchorInfo anchorInfo;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public AnchorInfo getAnchorInfo() {
                return anchorInfo;
            }

            public void setAnchorInfo(AnchorInfo anchorInfo) {
                this.anchorInfo = anchorInfo;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(int attentionCount) {
                this.attentionCount = attentionCount;
            }

            /**
             * The matching setter, setPageView, sits further down after setLabelUrl.
             */
            public String getPageView() {
                return pageView;
            }

            public String getStream() {
                return stream;
            }

            public void setStream(String stream) {
                this.stream = stream;
            }

            public String getAnchorLabel() {
                return anchorLabel;
            }

            public void setAnchorLabel(String anchorLabel) {
                this.anchorLabel = anchorLabel;
            }

            public String getPush() {
                return push;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public void setLiveInputType(String liveInputType) {
                this.liveInputType = liveInputType;
            }

            public String getLabelUrl() {
                return labelUrl;
            }

            public void setLabelUrl(String labelUrl) {
                this.labelUrl = labelUrl;
            }

            public void setPageView(String pageView) {
                this.pageView = pageView;
            }

            public int getLabelId() {
                return labelId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public String getLiveTypeDetail() {
                return liveTypeDetail;
            }

            public void setLiveTypeDetail(String liveTypeDetail) {
                this.liveTypeDetail = liveTypeDetail;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public int getConsumption() {
                return consumption;
            }

            public void setConsumption(int consumption) {
                this.consumption = consumption;
            }

            public String getPull() {
                return pull;
            }

            public void setPull(String pull) {
                this.pull = pull;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            public void setPullm3u8(String pullm3u8) {
                this.pullm3u8 = pullm3u8;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Holds the anchor's account fields; username and avatarThumbnail are the names used
             * here where AnthorBannerItem uses nickname and avatarThumb, so mapping between the
             * two types must pair these fields explicitly.
             */
            public class AnchorInfo {

                /**
                 * An int uid cannot hold values above Integer.MAX_VALUE.
                 */
                private int uid;
                private String avatarThumbnail;
                private String avatar;
                private int isKing;
                private String username;

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public String getAvatarThumbnail() {
                    return avatarThumbnail;
                }

                public void setAvatarThumbnail(String avatarThumbnail) {
                    this.avatarThumbnail = avatarThumbnail;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public int getIsKing() {
                    return isKing;
                }

                public void setIsKing(int isKing) {
                    this.isKing = isKing;
                }
            }
        }
    }
}
