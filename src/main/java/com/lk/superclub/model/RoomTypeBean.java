/*
 * Wraps a status code and message around a list of RoomType entries, each an id and a type name.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 房间类型（标签）列表
 */
public class RoomTypeBean {

    private int code;
    private String msg;
    private List<RoomType> data;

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

    public List<RoomType> getData() {
        return data;
    }

    public void setData(List<RoomType> data) {
        this.data = data;
    }

    public static class RoomType {
        /**
         * Kept for code that creates an empty entry and fills it with setters, since the
         * two-argument constructor would otherwise remove the implicit one.
         */
        public RoomType() {
        }

        /**
         * Takes the name first and the id second, the reverse of the field order below, so swapped
         * arguments store each value in the other's field. For example, new RoomType("Music", "3")
         * sets typeName to Music and id to 3.
         */
        public RoomType(String typeName, String id) {
            this.typeName = typeName;
            this.id = id;
        }

        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

    }
}
