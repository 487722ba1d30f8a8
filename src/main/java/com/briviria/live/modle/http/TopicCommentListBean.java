/*
 * Serializable list of topic comments. Each ListBean row carries the commenter's name, avatar,
 * level, medal and content, the to_ fields, counts and two boolean flags. Rows are stored as given
 * with no validation. The list getter returns the stored list instance itself.
 */
package com.briviria.live.modle.http;

import java.io.Serializable;
import java.util.List;

public class TopicCommentListBean implements Serializable {

    /**
     * Null until set, so readers must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Also used as the element type of the nested replies list in TopicPostList.ListBean, so a
     * change here affects both.
     */
    public static class ListBean implements Serializable {

        /**
         * Null when no medal is set, so resource_path must be read through a null check.
         */
        private MedalBean medal;
        /**
         * Held as a string, so any numeric comparison of levels needs parsing first.
         */
        private String fish_ball_level;
        private String avatar;
        private String content;
        private String to_nicename;
        /**
         * Its accessors are isIsAttention and setIsAttention, and callers must use those names.
         */
        private boolean isAttention;
        private String create_time;
        /**
         * Kept as text, so incrementing the count locally means parsing and re-formatting it.
         */
        private String praise_num;
        private String to_uid;
        private String user_nicename;
        /**
         * A boolean here, while AnchorInfo keeps isKing as an int, so code moving values between
         * them must convert.
         */
        private boolean isKing;
        /**
         * A string id, compared by content and not by number.
         */
        private String comment_id;

        public MedalBean getMedal() {
            return medal;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        public String getFish_ball_level() {
            return fish_ball_level;
        }

        public void setFish_ball_level(String fish_ball_level) {
            this.fish_ball_level = fish_ball_level;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTo_nicename() {
            return to_nicename;
        }

        public void setTo_nicename(String to_nicename) {
            this.to_nicename = to_nicename;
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

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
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

        public boolean isIsKing() {
            return isKing;
        }

        public void setIsKing(boolean isKing) {
            this.isKing = isKing;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        /**
         * A separate type from TopicPostList.ListBean.MedalBean even though both hold only
         * resource_path, so a value of one cannot be assigned to the other.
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
