/*
 * Serializable page of topic posts with a total string. Each ListBean row implements the library's
 * MultiItemEntity, so a multi-type list adapter can pick its layout from getItemType. A row
 * carries its own content, images, video, medal and author fields. It also embeds a list of
 * comment rows of the TopicCommentListBean type. Lists are stored and returned as the same
 * instances, and nothing here validates or derives any value.
 */
package com.briviria.live.modle.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class TopicPostList implements Serializable {

    private List<ListBean> list;
    /**
     * A string total for the page, stored independently of list.size().
     */
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * getItemType below fulfils MultiItemEntity, so itemType controls which layout a multi-type
     * adapter uses for the row.
     */
    public static class ListBean implements Serializable, MultiItemEntity {

        /**
         * Reuses the comment row type from TopicCommentListBean, so both beans share its fields
         * and accessors.
         */
        private List<TopicCommentListBean.ListBean> list;
        private String comment_id;
        private String comment_num;
        private String praise_num;
        private String content;
        private String fish_ball_level;
        /**
         * Null until set, so rows without images must be handled before reading any url.
         */
        private List<ImageBean> image;
        private MedalBean medal;
        private String avatar;
        /**
         * Only a stored flag, so nothing here changes it on its own.
         */
        private boolean expandable;
        /**
         * Separate from attention below, with accessors isIsAttention and isAttention. Setting one
         * leaves the other unchanged, so callers must keep them in step.
         */
        private boolean isAttention;
        private String create_time;
        /**
         * A plain int that defaults to 0, so each row reports type 0 to the adapter until
         * setItemType runs.
         */
        private int itemType;
        private String to_uid;
        private String user_nicename;
        /**
         * The video and video_img strings are independent, and either can be null while the other
         * is set.
         */
        private String video;
        private String video_img;
        private boolean attention;
        private boolean isKing;
        /**
         * A per-row total, kept separate from the page-level total.
         */
        private String total;

        public List<TopicCommentListBean.ListBean> getList() {
            return list;
        }

        public void setList(List<TopicCommentListBean.ListBean> list) {
            this.list = list;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFish_ball_level() {
            return fish_ball_level;
        }

        public void setFish_ball_level(String fish_ball_level) {
            this.fish_ball_level = fish_ball_level;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public MedalBean getMedal() {
            return medal;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isExpandable() {
            return expandable;
        }

        public void setExpandable(boolean expandable) {
            this.expandable = expandable;
        }

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public boolean isAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        public boolean isIsKing() {
            return isKing;
        }

        public void setIsKing(boolean isKing) {
            this.isKing = isKing;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Holds only a url, and each post can list several of them.
         */
        public static class ImageBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same shape as TopicCommentListBean.ListBean.MedalBean but a distinct type, so copying a
         * medal between the two means copying resource_path field by field.
         */
        public static class MedalBean implements Serializable {

            private String resource_path;

            public String getResource_path() {
                return resource_path;
            }

            public void setResource_path(String resource_path) {
                this.resource_path = resource_path;
            }
        }
    }
}
