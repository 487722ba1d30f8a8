/*
 * Models the diamond conversion response as two parts reached through getData(). UserInfoBean
 * holds the user's balances and avatar as strings. DiamondCalcInfoBean holds the numeric ratio,
 * tip text, lowest exchange value and server time. getData() returns null when the response
 * carried no data.
 */
package com.briviria.live.ui.myaccount.bean;

/**
 * 钻石兑换信息（diamond/conversion/get_diamond_calc_info 的返回）：用户余额与兑换比例。
 */
public class MyDiamondCalcInfo {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;
        private DiamondCalcInfoBean diamondCalcInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public DiamondCalcInfoBean getDiamondCalcInfo() {
            return diamondCalcInfo;
        }
    }

    /**
     * Every balance here is a string, so callers must parse before comparing or computing.
     */
    public static class UserInfoBean {
        /** 宝石 */
        private String coin;
        /** 鱼蛋 */
        private String fishBall;
        /** 红钻 */
        private String redDiamond;
        private String avatar;
        /** 兑换比例 */
        private String rate;

        public String getCoin() {
            return coin;
        }

        public String getFishBall() {
            return fishBall;
        }

        public String getRedDiamond() {
            return redDiamond;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRate() {
            return rate;
        }
    }

    public static class DiamondCalcInfoBean {
        /**
         * The ratio is a double, while UserInfoBean.rate is a string; they are separate fields and
         * nothing here links them.
         */
        private double ratio;
        private String tipsInfo;
        /** 最小兑换值 */
        private int exchangeValueLowestLimit;
        /** 服务器时间戳 */
        private long systemCurrentTimestamp;

        public double getRatio() {
            return ratio;
        }

        public String getTipsInfo() {
            return tipsInfo;
        }

        public int getExchangeValueLowestLimit() {
            return exchangeValueLowestLimit;
        }

        public long getSystemCurrentTimestamp() {
            return systemCurrentTimestamp;
        }
    }
}
