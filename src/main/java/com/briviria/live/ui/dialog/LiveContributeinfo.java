/*
 * Model of a contribution ranking response. info holds one page of ranked entries in list, a
 * single extra entry in own with its ranking and gap text, and a flag for whether another page
 * exists. Every value in the entries is a String, so counts, levels and rankings need parsing
 * before numeric use.
 */
package com.briviria.live.ui.dialog;

import java.util.List;

/**
 * 直播间贡献榜（Statics.contribution）返回的数据。
 */
public class LiveContributeinfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private List<ListBean> list;
        private OwnBean own;
        /**
         * is_hasnext_page is a primitive boolean, so it reads false, meaning no next page, when it
         * was never set.
         */
        private boolean is_hasnext_page;

        /**
         * The getter name repeats the is prefix that is already in the field name.
         */
        public boolean isIs_hasnext_page() {
            return is_hasnext_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public OwnBean getOwn() {
            return own;
        }

        public void setOwn(OwnBean own) {
            this.own = own;
        }

        public static class ListBean {
            private String uid;
            private String avatar;
            private String user_nicename;
            private String level;
            private String count;

            public String getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getLevel() {
                return level;
            }

            public String getCount() {
                return count;
            }
        }

        public static class OwnBean {
            private String avatar;
            private String user_nicename;
            private String level;
            /**
             * ranking and gap_desc appear only in own; list entries carry uid and count instead.
             */
            private String ranking;
            private String gap_desc;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getLevel() {
                return level;
            }

            public String getRanking() {
                return ranking;
            }

            public String getGap_desc() {
                return gap_desc;
            }
        }
    }
}
