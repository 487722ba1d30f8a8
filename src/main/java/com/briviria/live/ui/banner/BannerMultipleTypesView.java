/*
 * Hosts an image-and-video carousel whose playback pauses and resumes with the host lifecycle and
 * with how far a linked list has scrolled. setBannerList copies the items, then builds a fresh
 * adapter and video manager. The scroll listener from setRecyclerView and the lifecycle callbacks
 * drive that manager once it exists. The carousel's height, captured after its first layout, sets
 * the scroll threshold, and the sound choice made in the adapter is kept across rebuilds.
 */
package com.briviria.live.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.ui.banner.adapter.BannerMultipleTypesAdapter;
import com.briviria.live.ui.banner.manager.BannerVideoManager;
import com.briviria.live.utils.IntentStart;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerMultipleTypesView extends RelativeLayout implements LifecycleObserver {

    /**
     * The view's own copy of the items; click handling and the video manager index into it.
     */
    private List<BannerImage.WheelPlayImagesBean> bannerList = new ArrayList<>();
    private BannerMultipleTypesAdapter adapter;
    private Context mContext;
    /**
     * Passed into each new adapter and updated by the adapter's callback, so the sound choice
     * survives a list rebuild.
     */
    private boolean isBannerSound = true;
    private BannerViewClickListener mListener;
    private BannerVideoManager mBannerVideoManager;
    private RecyclerView mRecyclerView;
    /**
     * Running sum of vertical scroll deltas since setRecyclerView ran.
     */
    private int totalDy = 0;
    /**
     * Zero until the first layout; until then any net downward scroll counts as past the
     * half-height mark.
     */
    private int bannerHeight = 0;
    ChangeBanner banner;
    ConstraintLayout mConstraint;

    public BannerMultipleTypesView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BannerMultipleTypesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.banner_multiple_types_view, this);
        mConstraint = findViewById(R.id.mConstraint);
        banner = findViewById(R.id.mBanner);
        // The listener removes itself after its first call, so the height is read once.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerHeight = banner.getHeight();
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops. With a 600 px banner, a total scroll of 300 or
                // less resumes playback and 301 or more pauses it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (totalDy <= bannerHeight/2){
                        // The manager exists only after setBannerList has run.
                        if(mBannerVideoManager != null){
                            mBannerVideoManager.onResume();
                        }
                    }else {
                        if(mBannerVideoManager != null){
                            mBannerVideoManager.onPause();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
            }
        });
    }

    public void setBannerList(List<BannerImage.WheelPlayImagesBean> datas) {
        bannerList.clear();
        // datas must not be null, because ArrayList.addAll throws on null.
        bannerList.addAll(datas);
        initBannerView();
    }


    private void initBannerView() {
        // Each call replaces the adapter and the video manager.
        adapter = new BannerMultipleTypesAdapter(mContext, bannerList, isBannerSound);
        adapter.setBannerAdapterListener(sound -> isBannerSound = sound);
        // Auto-loop is off; the video manager built below gets a 4000 ms page-change time and a
        // 1000 ms video load wait.
        banner.isAutoLoop(false);
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(2);
        mBannerVideoManager = new BannerVideoManager(mContext, banner, adapter, bannerList);
        mBannerVideoManager.setPageChangeMillis(4000);
        mBannerVideoManager.setVideoPlayLoadWait(1000);
        banner.setOnBannerListener((data, position) -> {
            // Looks up the clicked item by position and opens its event info through IntentStart.
            IntentStart.jumpEvent(mContext, bannerList.get(position).getEventInfo());
        });
        // Starts the first item only when one exists; an empty list leaves the manager idle.
        if (bannerList.size() > 0){
            mBannerVideoManager.onSelected(0);
        }
    }


    public void setDimensionRatio(String ratio) {
        // 动态调整 ConstraintLayout 中 banner 的宽高比
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the current constraints so only the ratio changes when applied back, for
        // example "16:9".
        constraintSet.clone(mConstraint);
        constraintSet.setDimensionRatio(R.id.mBanner,ratio);
        constraintSet.applyTo(mConstraint);
    }

    /**
     * Runs only when this view is registered as an observer of a lifecycle; before setBannerList
     * there is nothing to resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(mBannerVideoManager != null){
            mBannerVideoManager.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(mBannerVideoManager != null){
            mBannerVideoManager.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Releases all videos through the shared GSYVideoManager.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface BannerViewClickListener {
        void onClick(int pos);
    }

    public void setBannerViewClickListener(BannerViewClickListener listener) {
        mListener = listener;
    }

    /**
     * 图片圆角
     *
     * @param dp
     */
    public void setRound(float dp) {
        if (null != banner) {
            banner.setBannerRound2(dp);
        }
    }

    /**
     * 设置广告点击拦截
     * @param intercept
     */
    public void setIntercept(boolean intercept) {
        if (null != banner) banner.setIntercept(intercept);
    }

    public void setIndicatorColor(int selectedColorRes, int normalColorRes){
        banner.setIndicatorSelectedColorRes(selectedColorRes);
        banner.setIndicatorNormalColorRes(normalColorRes);
    }

    public void setIndicatorMargins(int l, int t, int r, int b) {
        // Margins in the order left, top, right, bottom.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(l, t, r, b));
    }

}
