/*
 * Shows the screen that appears when a live stream ends: a blurred background image, a banner of
 * recommended anchors or rooms, and a close button. The attrs constructor inflates the layout and
 * binds the views. getRecommendVideoList then fetches recommendations by anchor uid and, on
 * success, fills itemList and rebuilds the banner. A banner tap either switches the stream inside
 * the hosting LivePlayerFullScreenActivity or opens a new player and finishes the current one.
 * Detaching unbinds the views and disposes the pending request callback.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.modle.response.RecommendListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.EndLiveBannerAdapter;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndLiveView extends RelativeLayout {

    // Bound by EndLiveView$$ViewInjector
    ImageView imageBg;
    Banner banner;
    ImageView closeBtn;
    /**
     * The casts in onViewClicked and in the banner click handler treat this context as a
     * LivePlayerFullScreenActivity.
     */
    private Context mContext;
    private EndLiveViewListener mListener;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess anchorRecommendOnSuccess;
    /**
     * The adapter and the click handler share this list, so the position of a tapped page indexes
     * the same data the adapter shows.
     */
    private List<Recommend> itemList = new ArrayList<>();

    /**
     * Unlike the attrs constructor, this one does not call initView.
     */
    public EndLiveView(Context context) {
        super(context);
        mContext = context;
    }

    public EndLiveView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated with this view as its root, so its children attach here. This
        // must happen before ButterKnife.inject, which looks up the ids inside this view.
        inflater.inflate(R.layout.layout_end_live, this);
        ButterKnife.inject(this);
    }

    /**
     * Bound to closeBtn by the injector; the cast requires the hosting context to be a
     * LivePlayerFullScreenActivity.
     */
    public void onViewClicked() {
        ((LivePlayerFullScreenActivity) mContext).finish();
    }

    public void setEndLiveBg(String url) {
        // A null or empty url leaves the current background unchanged.
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.showFastBlurImg(getContext(), url, imageBg);
        }
    }

    /**
     * 直播结束时获取推荐列表
     *
     * @param anchorId 主播 uid
     */
    public void getRecommendVideoList(String anchorId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uid", anchorId);
        // Kept in a field so onDetachedFromWindow can dispose it; each call disposes and replaces
        // the previous one.
        if (anchorRecommendOnSuccess != null) {
            anchorRecommendOnSuccess.dispose();
        }
        anchorRecommendOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the generic type, so getData yields a RecommendListResp and
                // not a raw map.
                NetJsonBean<RecommendListResp> netJsonBean = (NetJsonBean<RecommendListResp>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<RecommendListResp>>() {
                }.getType());
                // If the response is not a success or carries no data, itemList and the banner
                // keep their earlier content.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    itemList.clear();
                    itemList.addAll(netJsonBean.getData().getRecommendList());
                    // Each successful response builds a new adapter and reapplies all banner
                    // settings.
                    bannerViewInit();
                }
            }

            @Override
            public void onFault(String msg) {
            }
        });
        mAnchorImpl.getAnchorRecommendList(parameters, anchorRecommendOnSuccess);
    }

    private void bannerViewInit() {
        EndLiveBannerAdapter adapter = new EndLiveBannerAdapter(itemList);
        banner.setAdapter(adapter, false);
        banner.setBannerGalleryEffect(20, 15);
        banner.addPageTransformer(new AlphaPageTransformer());
        // position indexes itemList directly.
        banner.setOnBannerListener((object, position) -> {
            Recommend recommend = itemList.get(position);
            int type = recommend.getType();
            // Taps do nothing unless the host is LivePlayerFullScreenActivity. A type other than 1
            // or 2 is also ignored.
            if (mContext instanceof LivePlayerFullScreenActivity) {
                if (type == 1) {  //推荐的人
                    String live_input_type = recommend.getAnchorRoomInfo().getLiveInputType();
                    // When the input type equals "2", the stream is switched inside the current
                    // activity. An empty or other value starts a new player and finishes this one.
                    if (!TextUtils.isEmpty(live_input_type) && TextUtils.equals(live_input_type, "2")) {
                        ((LivePlayerFullScreenActivity) mContext).switchLiveRoom(type
                                , recommend.getAnchorRoomInfo().getTitle()
                                , recommend.getAnchorRoomInfo().getLiveSourcePullAddress()
                                , recommend.getAnchorRoomInfo().getRoomId());
                    } else {
                        // The current activity is finished after the new player is started, so the
                        // new player replaces it rather than stacking on top of it.
                        IntentStart.jumpLivePlayer(mContext
                                , type
                                , recommend.getAnchorRoomInfo().getTitle()
                                , recommend.getAnchorRoomInfo().getLiveSourcePullAddress()
                                , recommend.getAnchorRoomInfo().getRoomId());
                        ((LivePlayerFullScreenActivity) mContext).finish();
                    }

                } else if (type == 2) {  //推荐的房间
                    // Uses the same branching as type 1, but reads its fields from getLiveRoomInfo
                    // instead of getAnchorRoomInfo.
                    String live_input_type = recommend.getLiveRoomInfo().getLiveInputType();
                    if (!TextUtils.isEmpty(live_input_type) && TextUtils.equals(live_input_type, "2")) {
                        ((LivePlayerFullScreenActivity) mContext).switchLiveRoom(type
                                , recommend.getLiveRoomInfo().getTitle()
                                , recommend.getLiveRoomInfo().getLiveSourcePullAddress()
                                , recommend.getLiveRoomInfo().getRoomId());
                    } else {
                        IntentStart.jumpLivePlayer(mContext
                                , type
                                , recommend.getLiveRoomInfo().getTitle()
                                , recommend.getLiveRoomInfo().getLiveSourcePullAddress()
                                , recommend.getLiveRoomInfo().getRoomId());
                        ((LivePlayerFullScreenActivity) mContext).finish();
                    }

                }
            }
        });
        // Auto-looping is turned off, so pages change only when the user swipes.
        banner.isAutoLoop(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bound view fields are cleared first, and then the request callback created by
        // getRecommendVideoList is disposed.
        ButterKnife.reset(this);
        if (anchorRecommendOnSuccess != null) {
            anchorRecommendOnSuccess.dispose();
        }
    }

    /*****************直播结束页监听*****************/
    public interface EndLiveViewListener {
        void click(Recommend recommend);
    }


    public void setEndLiveViewListener(EndLiveViewListener listener) {
        mListener = listener;
    }
}
