/*
 * Mutable data tree for one hot topic. HotTopicDetails wraps a HotPointInfoBean, which holds
 * display text, image links, counters and ranking. That bean also holds an EventInfoBean, which in
 * turn holds a SubEventInfoBean, and a VoteInfoBean. Every field is reached only through a plain
 * getter and setter with no checks or copying, so callers share, and may replace, any nested
 * object. Unset references stay null and unset ints stay 0, so a zero count cannot be told apart
 * from a missing one.
 */
package com.briviria.live.modle.http;

/**
 * Outer wrapper with one field; it only exposes a HotPointInfoBean through its getter and setter.
 */
public class HotTopicDetails {

    /**
     * Null until set, so callers must check it before reaching into the nested beans.
     */
    private HotPointInfoBean hotPointInfo;

    public HotPointInfoBean getHotPointInfo() {
        return hotPointInfo;
    }

    public void setHotPointInfo(HotPointInfoBean hotPointInfo) {
        this.hotPointInfo = hotPointInfo;
    }

    /**
     * Static nested, so it can be created without a HotTopicDetails instance.
     */
    public static class HotPointInfoBean {

        /**
         * bgImg, img and avatarThumb are plain strings, and nothing here checks their format.
         */
        private String bgImg;
        /**
         * Typed Object, so any value may be stored; readers must check its runtime type before
         * casting, and a wrong cast fails with ClassCastException.
         */
        private Object hotListId;
        private EventInfoBean eventInfo;
        private VoteInfoBean voteInfo;
        /**
         * text and topic are free strings, null until set.
         */
        private String text;
        /**
         * The comment, view, like and share counters are ints that default to 0, and no setter
         * rejects negative values.
         */
        private int commentCount;
        private int viewCount;
        private String img;
        /**
         * isKing and isLike are stored as int, not boolean, so any value passes through unchanged
         * and 0 is the default.
         */
        private int isKing;
        private String topic;
        private String avatarThumb;
        /**
         * pointType and topicLabel are bare ints with no named constants here; values are kept
         * exactly as given.
         */
        private int pointType;
        private int likeCount;
        private int shareCount;
        private int isLike;
        private int topicLabel;
        /**
         * hotValue is text, not a number, so sorting or arithmetic on it needs a parse by the
         * caller.
         */
        private String hotValue;
        /**
         * rank is an int that defaults to 0 when unset.
         */
        private int rank;

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public Object getHotListId() {
            return hotListId;
        }

        public void setHotListId(Object hotListId) {
            this.hotListId = hotListId;
        }

        /**
         * Returns the stored reference itself, so edits made through it change this bean.
         */
        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        /**
         * Returns the shared VoteInfoBean reference, or null when none was set.
         */
        public VoteInfoBean getVoteInfo() {
            return voteInfo;
        }

        public void setVoteInfo(VoteInfoBean voteInfo) {
            this.voteInfo = voteInfo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public int getPointType() {
            return pointType;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getTopicLabel() {
            return topicLabel;
        }

        public void setTopicLabel(int topicLabel) {
            this.topicLabel = topicLabel;
        }

        public String getHotValue() {
            return hotValue;
        }

        public void setHotValue(String hotValue) {
            this.hotValue = hotValue;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        /**
         * Nested inside HotPointInfoBean; it holds the SubEventInfoBean one level further down.
         */
        public static class EventInfoBean {

            /**
             * An int whose meanings are not defined in this class.
             */
            private int type;
            private SubEventInfoBean subEventInfo;
            /**
             * pointUrl and title are plain strings, null until set.
             */
            private String pointUrl;
            private String title;
            /**
             * The four Object fields from here take any runtime value; check the type before
             * casting, and expect null when unset.
             */
            private Object anchorRoomInfo;
            private Object appAwakenUrl;
            private Object appAwakenType;
            private Object buttonName;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * May return null, since the sub-event bean is present only once set.
             */
            public SubEventInfoBean getSubEventInfo() {
                return subEventInfo;
            }

            public void setSubEventInfo(SubEventInfoBean subEventInfo) {
                this.subEventInfo = subEventInfo;
            }

            public String getPointUrl() {
                return pointUrl;
            }

            public void setPointUrl(String pointUrl) {
                this.pointUrl = pointUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getAnchorRoomInfo() {
                return anchorRoomInfo;
            }

            public void setAnchorRoomInfo(Object anchorRoomInfo) {
                this.anchorRoomInfo = anchorRoomInfo;
            }

            public Object getAppAwakenUrl() {
                return appAwakenUrl;
            }

            public void setAppAwakenUrl(Object appAwakenUrl) {
                this.appAwakenUrl = appAwakenUrl;
            }

            public Object getAppAwakenType() {
                return appAwakenType;
            }

            public void setAppAwakenType(Object appAwakenType) {
                this.appAwakenType = appAwakenType;
            }

            public Object getButtonName() {
                return buttonName;
            }

            public void setButtonName(Object buttonName) {
                this.buttonName = buttonName;
            }

            /**
             * Every field here is Object, so this bean imposes no shape on its contents; each
             * getter returns exactly what its setter stored, or null.
             */
            public static class SubEventInfoBean {

                private Object subType;
                private Object position;
                private Object attention;
                private Object commodityId;
                private Object circleId;
                private Object planId;

                public Object getSubType() {
                    return subType;
                }

                public void setSubType(Object subType) {
                    this.subType = subType;
                }

                public Object getPosition() {
                    return position;
                }

                public void setPosition(Object position) {
                    this.position = position;
                }

                public Object getAttention() {
                    return attention;
                }

                public void setAttention(Object attention) {
                    this.attention = attention;
                }

                public Object getCommodityId() {
                    return commodityId;
                }

                public void setCommodityId(Object commodityId) {
                    this.commodityId = commodityId;
                }

                public Object getCircleId() {
                    return circleId;
                }

                public void setCircleId(Object circleId) {
                    this.circleId = circleId;
                }

                public Object getPlanId() {
                    return planId;
                }

                public void setPlanId(Object planId) {
                    this.planId = planId;
                }
            }
        }

        /**
         * Mostly Object-typed; only voteStatus has a fixed primitive type.
         */
        public static class VoteInfoBean {

            /**
             * Start and end times are Object, so no time type and no ordering between them is
             * enforced.
             */
            private Object voteStartTime;
            private Object voteEndTime;
            private Object voteTitle;
            private Object voteContent;
            /**
             * voteList is Object, not a List, so callers must check for a collection before
             * iterating.
             */
            private Object voteList;
            private Object joinCount;
            private Object mySelect;
            /**
             * Defaults to 0 when never set.
             */
            private int voteStatus;

            public Object getVoteStartTime() {
                return voteStartTime;
            }

            public void setVoteStartTime(Object voteStartTime) {
                this.voteStartTime = voteStartTime;
            }

            public Object getVoteEndTime() {
                return voteEndTime;
            }

            public void setVoteEndTime(Object voteEndTime) {
                this.voteEndTime = voteEndTime;
            }

            public Object getVoteTitle() {
                return voteTitle;
            }

            public void setVoteTitle(Object voteTitle) {
                this.voteTitle = voteTitle;
            }

            public Object getVoteContent() {
                return voteContent;
            }

            public void setVoteContent(Object voteContent) {
                this.voteContent = voteContent;
            }

            public Object getVoteList() {
                return voteList;
            }

            public void setVoteList(Object voteList) {
                this.voteList = voteList;
            }

            public Object getJoinCount() {
                return joinCount;
            }

            public void setJoinCount(Object joinCount) {
                this.joinCount = joinCount;
            }

            public Object getMySelect() {
                return mySelect;
            }

            public void setMySelect(Object mySelect) {
                this.mySelect = mySelect;
            }

            public int getVoteStatus() {
                return voteStatus;
            }

            public void setVoteStatus(int voteStatus) {
                this.voteStatus = voteStatus;
            }
        }
    }
}
