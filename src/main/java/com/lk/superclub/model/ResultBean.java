/*
 * Generic response envelope with a code, a message and a data payload whose type the caller picks
 * through T. It also has a nested paging holder whose list element type is picked through E. It
 * has the same code, msg and data shape as the fixed response beans in this package.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 通用返回：code、msg 与任意类型的 data
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    /**
     * Java type erasure means T is not known at run time, so any code that builds this object from
     * text must be given the full generic type.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 分页数据
     */
    public static class ResultDataBean<E> {
        private int totalNum;
        private int totalPage;
        private int pageNo;
        private int pageSize;
        /**
         * E fixes only the element type. totalNum, totalPage, pageNo and pageSize are stored as
         * given and are not derived from the size of this list.
         */
        private List<E> list;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<E> getList() {
            return list;
        }

        public void setList(List<E> list) {
            this.list = list;
        }
    }
}
