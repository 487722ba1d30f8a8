/*
 * MusicNewestListBean holds one page of a song list result. The top level has a status code and
 * two message strings. A DataEntity holds paging counters and the list, and each ListEntity holds
 * one song's name, author, url, id and timing values. The classes expose only getters and setters,
 * and every numeric field is a double, including ids and page numbers.
 */
package com.lk.superclub.model;

import java.util.List;

public class MusicNewestListBean {

    private String msg;
    private DataEntity data;
    /**
     * The code is a double, so a status of 1 reads back as 1.0 and must be cast before it can be
     * used in an int switch.
     */
    private double code;
    private String emsg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(double code) {
        this.code = code;
    }

    public void setEmsg(String emsg) {
        this.emsg = emsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public double getCode() {
        return code;
    }

    public String getEmsg() {
        return emsg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * DataEntity and ListEntity are non-static inner classes, so creating one directly in Java
     * needs an enclosing instance, as in outer.new DataEntity().
     */
    public class DataEntity {

        private List<ListEntity> list;
        private double totalNum;
        /**
         * The paging counters are doubles. Comparing one with an int widens the int, so pageNo 2.0
         * == 2 is true, but storing the value in an int needs an explicit cast.
         */
        private double totalPage;
        private double pageNo;
        private double pageSize;

        public void setTotalNum(double totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalPage(double totalPage) {
            this.totalPage = totalPage;
        }

        public void setPageNo(double pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(double pageSize) {
            this.pageSize = pageSize;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public double getTotalNum() {
            return totalNum;
        }

        public double getTotalPage() {
            return totalPage;
        }

        public double getPageNo() {
            return pageNo;
        }

        public double getPageSize() {
            return pageSize;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public class ListEntity {

            /**
             * times and createdTime are doubles as well, so turning createdTime into a long
             * timestamp needs a cast.
             */
            private double times;
            private double createdTime;
            private String name;
            private String author;
            /**
             * A cast to long recovers the id exactly for values up to 2^53. For example, 12.0
             * becomes 12.
             */
            private double id;
            private String url;

            public void setTimes(double times) {
                this.times = times;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setName(String name) {
                this.name = name;
            }



            public void setCreatedTime(double createdTime) {
                this.createdTime = createdTime;
            }

            public void setId(double id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public double getTimes() {
                return times;
            }


            public String getAuthor() {
                return author;
            }

            public String getName() {
                return name;
            }

            public double getCreatedTime() {
                return createdTime;
            }

            public double getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
