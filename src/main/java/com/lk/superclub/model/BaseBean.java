/*
 * Holds a response envelope of a data string, a numeric code and two message strings; toString
 * prints all four under a fixed label.
 */
package com.lk.superclub.model;

public class BaseBean {

    public String data;
    public int code;
    public String msg;
    public String emsg;

    @Override
    public String toString() {
        return "UpdateInfoBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg=" + msg +
                ", emsg=" + emsg +
                '}';
    }
}
