package com.briviria.live.ui.shortvideo;

/**
 * 短视频主页（关注 / 发现 / 精选），页面同 {@link ShortVideoMainActivity1}。
 * {@link #isShowRollComment}：短视频页是否显示滚动评论，各视频列表共用。
 */
public class ShortVideoMainActivity extends ShortVideoMainActivity1 {

    /** 是否显示视频上的滚动评论 */
    public static boolean isShowRollComment = true;
}
