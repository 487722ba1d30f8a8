/*
 * Wraps a response whose payload is an untyped map, and adds static helpers that read known keys
 * from it. getSuccess decides whether a response worked. getInfo and getLKTokenInfo pull nested
 * values by key with unchecked casts. getMsg prefers the payload's message over the top-level one.
 */
package com.briviria.live.modle;

import java.util.List;
import java.util.Map;

/**
 * PHP 接口返回：{"ret":200,"data":{"code":0,"msg":"","info":[...],"lk_info":{...}},"msg":""}
 */
public class BaseMapInfo {

    private int ret;
    private String msg;
    private Map<String, Object> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        // Uses data.msg whenever it is present and is not an empty String, turned into text by
        // String.valueOf, so a numeric 5 reads as "5"; otherwise it returns the top-level msg,
        // which may itself be null.
        if (data != null && data.get("msg") != null && !"".equals(data.get("msg"))) {
            return String.valueOf(data.get("msg"));
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * data.info 列表
     */
    public static List getInfo(BaseMapInfo info) {
        // Requires non-null info and data; a missing key gives null, and a value that is not a
        // List throws ClassCastException at this cast.
        return (List) info.getData().get("info");
    }

    /**
     * 语音俱乐部（lk）登录信息：data.lk_info，含 token、rtmToken、id
     */
    public static Map getLKTokenInfo(BaseMapInfo info) {
        if (info.getData() == null) return null;
        return (Map) info.getData().get("lk_info");
    }

    /**
     * ret 为 200 且 data.code 为 0
     */
    public static boolean getSuccess(BaseMapInfo info) {
        if (info == null || info.getRet() != 200 || info.getData() == null) return false;
        Object code = info.getData().get("code");
        // Matches by text, so Integer 0 or the String "0" passes, while a Double 0.0 becomes "0.0"
        // and fails; a missing code fails as well.
        return code != null && "0".equals(String.valueOf(code));
    }
}
