/*
 * Holds a paged list of room backgrounds: data carries the page count, the total count and the
 * entries of this page. Only the entry class is Serializable, so a single background can go into
 * an Intent or Bundle, but the response wrapper cannot.
 */
package com.lk.superclub.model;

import java.io.Serializable;
import java.util.List;

/**
 * 房间背景图列表（分页）
 */
public class BackGroudImgBean {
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
        /**
         * pageCount and totalCount are stored as received. Nothing checks them against the size of
         * resultsData.
         */
        private int pageCount;
        private int totalCount;
        /**
         * resultsData is null, not empty, when absent.
         */
        private List<ResultsDataBean> resultsData;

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

        public List<ResultsDataBean> getResultsData() {
            return resultsData;
        }

        public void setResultsData(List<ResultsDataBean> resultsData) {
            this.resultsData = resultsData;
        }

        public static class ResultsDataBean implements Serializable {
            private String id;
            private String name;
            private String pictureUrl;
            /**
             * selected is list state kept on the entry. It defaults to false, and setSelected
             * marks the chosen background.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
