/*
 * Serializable page of follow entries with a list type, a count and a page total. Each entry holds
 * a target uid, avatar, name, a following flag and a fans number. All classes only store and
 * return values.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class HthFollowBean implements Serializable {

    private int listType;
    /**
     * count and totalPage are plain ints set independently of list, so count need not equal
     * list.size().
     */
    private int count;
    private List<HthFollowItemBean> list;
    private int totalPage;

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HthFollowItemBean> getList() {
        return list;
    }

    public void setList(List<HthFollowItemBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class HthFollowItemBean implements Serializable {

        private String toUid;
        private String avatar;
        private String name;
        /**
         * false until set; setFollowing overwrites it with no other effect.
         */
        private boolean following;
        /**
         * A String, so any numeric use needs parsing first.
         */
        private String fansNumber;

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public String getFansNumber() {
            return fansNumber;
        }

        public void setFansNumber(String fansNumber) {
            this.fansNumber = fansNumber;
        }
    }
}
