/*
 * Serializable pair of msg and status, both kept as Strings, so status is compared as text and
 * neither field is validated.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class Block implements Serializable {

    private String msg;
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
