/*
 * Rule notice response. Unlike the code-based beans, it reports the outcome as a boolean success
 * flag. Data is a list of title and content entries.
 */
package com.briviria.live.ui.myaccount.bean;

import java.util.List;

/**
 * 会员规则公告（vip-api/notice/info）。
 */
public class RoleBean {

    private boolean success;
    private String msg;
    /**
     * Each entry is one notice section with its own title.
     */
    private List<RoleContentBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<RoleContentBean> getData() {
        return data;
    }

    public static class RoleContentBean {
        private String title;
        /** HTML 文本 */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
