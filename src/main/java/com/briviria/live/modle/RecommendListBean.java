/*
 * Holds a list of ListBean records, each with three text values: avatar, user_nicename and
 * create_time. The getter returns the stored list itself, so edits made through it change this
 * bean.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class RecommendListBean implements Serializable {

    /**
     * Null until setList is called, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String avatar;
        private String user_nicename;
        /**
         * Kept as text; parse it before comparing or sorting records by time.
         */
        private String create_time;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
