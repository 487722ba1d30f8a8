/*
 * Response holder for a batch lookup of basic user info by id: a status code, a message, and one
 * item per user found. Each item carries the profile fields that UserBaseBean.update copies,
 * namely nickname, icon, sex, grade and rtc id, keyed by id.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 按 id 批量查询的用户基本信息
 */
public class UserInfosBean {

    private int code;
    private String msg;
    /**
     * May be null or shorter than the list of ids asked for; match items to users by their id
     * field, not by position.
     */
    private List<UserItemBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UserItemBean> getData() {
        return data;
    }

    public void setData(List<UserItemBean> data) {
        this.data = data;
    }

    /**
     * Nested static so it can be built without an outer instance, as a JSON deserializer needs.
     * Field names match the lowercase UserBaseBean fields nickname and icon, not nickName or
     * userIcon.
     */
    public static class UserItemBean {
        private String id;
        private String nickname;
        private String icon;
        private int sex;
        private int grade;
        private long relevancePlatformId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public long getRelevancePlatformId() {
            return relevancePlatformId;
        }

        public void setRelevancePlatformId(long relevancePlatformId) {
            this.relevancePlatformId = relevancePlatformId;
        }

    }
}
