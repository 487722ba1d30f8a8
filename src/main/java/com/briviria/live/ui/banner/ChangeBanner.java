/*
 * A Banner subclass whose type bound only accepts adapters that extend BaseBannerAdapter, so every
 * page binds through its five-argument onBindView. The constructors only forward to Banner.
 */
package com.briviria.live.ui.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.ui.banner.adapter.BaseBannerAdapter;
import com.youth.banner.Banner;

/**
 * 图片/视频混排轮播（适配器为 {@link BaseBannerAdapter}）
 */
public class ChangeBanner<T, BA extends BaseBannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, BA> {

    /**
     * The three constructors match the standard View constructor forms used by code and by XML
     * inflation.
     */
    public ChangeBanner(Context context) {
        super(context);
    }

    public ChangeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
