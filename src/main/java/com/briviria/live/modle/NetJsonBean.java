/*
 * Wraps one backend reply as a code, a msg, a success flag and a typed data payload, and can cross
 * Android component boundaries as a Parcelable. The Parcel constructor reads fields in the same
 * order writeToParcel writes them. data is not part of that stream, so a bean rebuilt from a
 * Parcel has data null.
 */
package com.briviria.live.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Java 后台的统一返回：code（如 "success"、"balance_not_enough"）、msg、success 和 data。
 */
public class NetJsonBean<T> implements Parcelable {

    /**
     * 未登录或登录已失效时后台返回的 code
     */
    public static final String CODE_NOT_LOGIN = "700";

    private String code;
    private String msg;
    private boolean success;
    private T data;

    public NetJsonBean() {
    }

    /**
     * Reads code, then msg, then one byte where any non-zero value becomes true; changing this
     * order without changing writeToParcel shifts every field.
     */
    protected NetJsonBean(Parcel in) {
        code = in.readString();
        msg = in.readString();
        success = in.readByte() != 0;
    }

    /**
     * Raw-typed Creator, so beans rebuilt from a Parcel carry no type argument and come back with
     * data unset.
     */
    public static final Creator<NetJsonBean> CREATOR = new Creator<NetJsonBean>() {
        @Override
        public NetJsonBean createFromParcel(Parcel in) {
            return new NetJsonBean(in);
        }

        @Override
        public NetJsonBean[] newArray(int size) {
            return new NetJsonBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
     * 是否需要重新登录
     */
    public boolean isLogin() {
        // Calling equals on the constant means a null code returns false instead of throwing.
        return CODE_NOT_LOGIN.equals(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        // success travels as a single byte, 1 or 0, matching the non-zero test in the Parcel
        // constructor.
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
