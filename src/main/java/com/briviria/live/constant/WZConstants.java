package com.briviria.live.constant;

/**
 * H5 规则页地址
 */
public class WZConstants {

    /**
     * 粉丝团规则
     */
    public static final String URL_FANS_GROUP_RULE = "https://h5.live.example/H5/topic/#/APP/fansGroupRule";

    /**
     * 竞猜规则
     */
    public static final String GUESS_RULE = "https://h5.live.example/H5/topic/#/APP/guessRule";
}
