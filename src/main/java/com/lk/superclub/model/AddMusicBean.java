/*
 * Holds the add-song response: status code, message, and one song entry in data, all stored by
 * plain getters and setters with no checks.
 */
package com.lk.superclub.model;

/**
 * 添加歌曲的返回
 */
public class AddMusicBean {
    /**
     * code and msg are kept as received, and the bean does not interpret them.
     */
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

    /**
     * The single song in the response. times and order are plain ints, and the bean neither
     * validates nor orders anything by them.
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String icon;
        private String url;
        private int times;
        private int order;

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
