/*
 * Wraps a song-list response: a status code and message around a data block that holds paging
 * totals and a list of song entries, each with numeric ids and an int length. Nothing is computed
 * here. Callers read the list in its stored order, and the first entry has a special meaning, so
 * reordering the list changes which song counts as current.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 房间的播放歌单，第一首为正在播放的歌曲。times 单位为秒
 */
public class MusicPlayerListBean {
    private int code;
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * totalNum and totalPage are stored as received and are not worked out from the size of
         * list, so they can disagree with it.
         */
        private int totalNum;
        private int totalPage;
        /**
         * Null until set, so callers must check it before reading the first entry; an empty list
         * has no current song either.
         */
        private List<ListEntity> list;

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

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            /**
             * The ids are long here but String in MusicInfo, so moving a song between the two
             * types needs a conversion such as String.valueOf.
             */
            private long id;
            private long uid;
            private String name;
            private String icon;
            private String url;
            /**
             * A whole number of seconds; for example, 245 shows as 4 minutes 5 seconds, because
             * 245 / 60 = 4 and 245 % 60 = 5.
             */
            private int times;
            private int order;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }
        }
    }
}
