/*
 * Shows a side panel anchored to the right edge that lists recommended live rooms under a banner
 * image. onCreate reads the room id from the arguments, and onViewCreated places a
 * LiveRecommendFragment for that room into the container and starts the banner request. onResume
 * then sizes the window to 90 percent of the screen width and the full height. Picking a
 * recommendation, tapping a loaded banner or a configuration change each dismiss the panel.
 */
package com.briviria.live.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.live.bean.BannerImageList;
import com.briviria.live.ui.live.LiveRecommendFragment;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ScreenUtils;

/**
 * 直播页面热门直播
 */
public class HotLiveDialog extends DialogFragment {

    /**
     * Null when no arguments or no roomId were given; it is passed on unchanged to the
     * recommendation list.
     */
    private String mRoomId;

    /**
     * Package-private so the ButterKnife injector can set it during onCreateView.
     */
    ImageView hotLiveTop;

    /**
     * Stays null until the banner request succeeds; the banner click handler relies on this to
     * ignore taps made before data arrives.
     */
    private BannerImage mBannerData;
    private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomId = bundle.getString("roomId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotlive_dialog, container, false);
        ButterKnife.inject(this, view);
        //靠右显示
        final WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.END;
        getDialog().getWindow().setAttributes(attributes);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = childFragmentManager.beginTransaction();
        LiveRecommendFragment recommendFragment = LiveRecommendFragment.newInstance(
                mRoomId);
        // 设置点击监听
        recommendFragment.setRecommendClickListener(this::dismiss);
        mFragmentTransaction.add(R.id.container, recommendFragment);
        // Caps the child at RESUMED, the highest state, so it follows this fragment's lifecycle
        // fully.
        mFragmentTransaction.setMaxLifecycle(recommendFragment, Lifecycle.State.RESUMED);
        // Allows the commit even after state has been saved, at the cost that the child may be
        // missing after a restore.
        mFragmentTransaction.commitAllowingStateLoss();
        //读取并展示热门直播banner
        iniFunBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置宽高
        getDialog().getWindow().setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.9), ScreenUtils.getScreenHeight(getContext()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // 屏幕配置变化后直接关闭
        dismiss();
    }



    private void iniFunBanner() {
        // The result string is parsed with Gson, and only the first wheel image is used: its logo
        // is shown with rounded corners, and an empty list shows the placeholder.
        mMyAccountInfoImpl.getBannreImageList(25, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BannerImageList listModel = gson.fromJson(result, BannerImageList.class);
                if (listModel != null) {
                    mBannerData = listModel.getData();
                    if (mBannerData != null) {
                        if(mBannerData.getWheelPlayImages().size() > 0 ){
                            GlideUtil.setRoundedCornersImg(getContext(),mBannerData.getWheelPlayImages().get(0).getBannerInfo().getLogo(),hotLiveTop,R.mipmap.icon_placeholder);
                        } else {
                            hotLiveTop.setImageResource(R.mipmap.icon_placeholder);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));

        // The click handler is attached before the response arrives. Until mBannerData holds at
        // least one image a tap does nothing; after that it runs the first image's event and
        // closes the panel.
        hotLiveTop.setOnClickListener(v -> {
            if (mBannerData != null && mBannerData.getWheelPlayImages().size() > 0) {
                IntentStart.jumpEvent(getContext(), mBannerData.getWheelPlayImages().get(0).getEventInfo());
                dismiss();
            }
        });
    }
}
