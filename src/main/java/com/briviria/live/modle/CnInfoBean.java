/*
 * Bare public fields that are read and written directly, with no accessors or checks.
 */
package com.briviria.live.modle;

public class CnInfoBean {
    public int  modifyNicknameFreeCount;//免费次数
    public int  modifyNicknameFreeTotal;//当前可用
    public String   modifyNicknameNeedPay;//超出后需支付
    public int userCoin;//帕尔

}
