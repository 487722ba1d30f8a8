/*
 * Generic response envelope whose payload type T is fixed by the caller, carrying status, ret, msg
 * and total as Strings beside a success flag.
 */
package com.briviria.live.modle;

/**
 * 话题等 PHP 接口返回：status（"200" 成功，"700" 需要登录）、ret、msg、total、data
 */
public class HotJsonBean<T> {

    private String status;
    private String ret;
    private String msg;
    private String total;
    /**
     * Independent of status: isLogin never reads it, and nothing here keeps the two consistent.
     */
    private boolean success;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 是否需要登录
     */
    public boolean isLogin() {
        // Comparing from the literal side means a null status returns false instead of throwing.
        return "700".equals(status);
    }
}
