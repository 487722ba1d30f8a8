/*
 * Shows a carousel of ad images inside a frame. The view stays hidden until setDatas receives a
 * non-empty list, and a tap on an image opens the event of the item at that position.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briviria.live.modle.BannerImage;
import com.briviria.live.utils.IntentStart;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 直播间的广告位：轮播广告图（AdvertBannerAdapter），点击进入对应活动。没有数据时不显示。
 * 页面按房间类型调整它在 RelativeLayout 中的位置。
 */
public class LiveAdvertView extends FrameLayout {

    private final Banner banner;

    public LiveAdvertView(Context context) {
        this(context, null);
    }

    public LiveAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new Banner(context);
        addView(banner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts hidden, so an empty ad slot takes no space until data arrives.
        setVisibility(GONE);
    }

    /**
     * 设置广告图；列表为空时隐藏。
     */
    public void setDatas(List<BannerImage.WheelPlayImagesBean> datas) {
        if (datas == null || datas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        banner.setAdapter(new AdvertBannerAdapter(datas));
        // The listener indexes the same list that was given to the adapter, so position maps
        // straight to the tapped item.
        banner.setOnBannerListener((data, position) ->
                IntentStart.jumpEvent(getContext(), datas.get(position).getEventInfo()));
    }
}
