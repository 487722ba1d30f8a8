/*
 * Response holder for one page of a room's online users: a status code and message, plus page
 * counts and the entries for that page.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 房间在线用户列表（分页）
 */
public class UserListBean {

    private int code;
    private String msg;
    /**
     * Null when the response carries no page, so check code before reading counts or results.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * pageCount and totalCount come from the server as they stand; nothing here relates them
         * to the size of resultsData.
         */
        private int pageCount;
        private int totalCount;
        private List<UserBaseBean> resultsData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<UserBaseBean> getResultsData() {
            return resultsData;
        }

        public void setResultsData(List<UserBaseBean> resultsData) {
            this.resultsData = resultsData;
        }

    }
}
