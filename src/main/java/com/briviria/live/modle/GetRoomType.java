/*
 * Serializable response model: msg and code Strings plus a DataBean with an int status and a coin
 * amount kept as a String.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class GetRoomType implements Serializable {

    private DataBean data;
    private String msg;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean implements Serializable {

        /**
         * status reads 0 when never set; coin is not parsed to a number here, so callers convert
         * it themselves.
         */
        private int status;
        private String coin;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
