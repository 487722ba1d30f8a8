/*
 * Holds one news entry as five optional parts: the article itself, counters and flags about it,
 * its author, an event record and a comment record. The nested types declared here all implement
 * Serializable, so the tree can go through Java serialization together with its parent. Any part
 * never set stays null.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class NewsCollectInfoBean implements Serializable {

    private NewInfoBean newInfo;
    private RelateInfoBean relateInfo;
    private UserInfoBean userInfo;
    /**
     * The simple name resolves to a package-level EventInfoBean, not to the class nested in
     * PushOrderBean.PlanListInfoBean, because this class declares no nested type of that name.
     */
    private EventInfoBean eventInfo;
    private LegendCommentInfo legendComment;

    public NewInfoBean getNewInfo() {
        return newInfo;
    }

    public void setNewInfo(NewInfoBean newInfo) {
        this.newInfo = newInfo;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfoBean relateInfo) {
        this.relateInfo = relateInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentInfo legendComment) {
        this.legendComment = legendComment;
    }

    /**
     * Article body: an image list, the ints showType, isTop and newId, and the strings title and
     * topicName; the int fields read 0 when never set.
     */
    public static class NewInfoBean implements Serializable {

        /**
         * Each element is a wrapper holding one ImageInfoBean, so an image URL is reached as
         * list.get(i).getImageInfo().getImageUrl(); the inner bean stays null until setImageInfo
         * is called.
         */
        private List<ImageInfoListBean> imageInfoList;
        private int showType;
        private int isTop;
        private String title;
        private String topicName;
        private int newId;

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this bean.
         */
        public List<ImageInfoListBean> getImageInfoList() {
            return imageInfoList;
        }

        public void setImageInfoList(List<ImageInfoListBean> imageInfoList) {
            this.imageInfoList = imageInfoList;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getNewId() {
            return newId;
        }

        public void setNewId(int newId) {
            this.newId = newId;
        }

        /**
         * Extra level between the list and the URL; it carries nothing of its own beyond the inner
         * bean.
         */
        public static class ImageInfoListBean implements Serializable {

            private ImageInfoBean imageInfo;

            public ImageInfoBean getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(ImageInfoBean imageInfo) {
                this.imageInfo = imageInfo;
            }

            public static class ImageInfoBean implements Serializable {

                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }

    /**
     * Author of the entry; uid is a String while isKing is an int that reads 0 when unset. It is a
     * different class from the UserInfoBean types in PushOrderBean and RankInfo despite the shared
     * name.
     */
    public static class UserInfoBean implements Serializable {

        private String username;
        private int isKing;
        private String uid;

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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Counters and flags about the entry. timeDistance, pageView and commentCount are held as
     * strings, and nothing here parses them.
     */
    public static class RelateInfoBean implements Serializable {

        private String timeDistance;
        private String pageView;
        private String commentCount;
        private int isHot;
        private int isTopic;
        /**
         * Boxed Integer, unlike the int flags beside it, so an absent status is null rather than
         * 0; unboxing it into an int without a null check throws NullPointerException.
         */
        private Integer status;

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsTopic() {
            return isTopic;
        }

        public void setIsTopic(int isTopic) {
            this.isTopic = isTopic;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
