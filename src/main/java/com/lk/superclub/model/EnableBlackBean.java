/*
 * Holds a paged user list whose entries are UserBaseBean, along with page and total counts. Both
 * lists share this one class, so a field change here affects both.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 黑名单 / 禁言名单（分页），两者结构相同
 */
public class EnableBlackBean {

    private int code;
    private String msg;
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
        private int pageCount;
        private int totalCount;
        /**
         * resultsData is null, not empty, when unset. The counts are not checked against its size.
         */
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
