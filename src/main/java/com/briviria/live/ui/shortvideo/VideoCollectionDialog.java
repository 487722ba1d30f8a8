/*
 * Shows a dialog anchored to the screen's end edge that hosts AllVideoFragment and a banner image.
 * onCreate reads the room id from the arguments, and onCreateView styles the dialog window.
 * onViewCreated adds the child fragment, starts the banner request and forwards root touches to a
 * gesture detector. onResume sizes the window to 90% of the screen width and its full height, and
 * any configuration change dismisses the dialog. Once the request succeeds, both the banner image
 * and its click use the first wheel-play image.
 */
package com.briviria.live.ui.shortvideo;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.jasonutil.util.LogUtil;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.live.bean.BannerImageList;
import com.briviria.live.ui.video.allvideo.AllVideoFragment;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ScreenUtils;

public class VideoCollectionDialog extends DialogFragment {

    @InjectView(R.id.hotLiveTop)
    ImageView hotLiveTop;

    /**
     * Read from the "roomId" argument in onCreate; it stays null when there are no arguments.
     */
    private String mRoomId;
    /**
     * Found in onCreateView and used as the target of the touch listener in onViewCreated.
     */
    private LinearLayout rootView;
    /**
     * Set only by a successful banner response. The click handler checks it for null, so taps
     * before the response do nothing.
     */
    private BannerImage mBannerData;
    private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    private GestureDetector mGestureDetector;// 手势识别

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomId = bundle.getString("roomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_dialog, container, false);
        ButterKnife.inject(this, view);
        // Gravity END places the dialog against the trailing edge, and the transparent background
        // leaves only the layout's own background visible.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.END;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // rootView must be set here, because onViewCreated attaches the touch listener to it.
        rootView = view.findViewById(R.id.rootView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager ties AllVideoFragment to this dialog's lifecycle.
        // setMaxLifecycle lets it reach RESUMED, and commitAllowingStateLoss commits even if state
        // has already been saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment fragment = new AllVideoFragment();
        ft.add(R.id.container, fragment);
        ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        ft.commitAllowingStateLoss();
        // The banner's click handler is attached inside iniFunBanner.
        iniFunBanner();
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Only logs the scroll distances and returns the default handler's result unchanged.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.log("测试：" + distanceX + "---" + distanceY);
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is consumed only when the gesture detector reports it handled.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a 1080-pixel-wide screen the width comes out at 972 pixels, and the height is the
        // full screen height.
        getDialog().getWindow().setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.9), ScreenUtils.getScreenHeight(getContext()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The dialog closes instead of laying itself out again after rotation or any other
        // configuration change.
        dismiss();
    }

    /**
     * Requests banner list 25 and shows the first wheel-play image's logo with rounded corners, or
     * the placeholder when the list is empty. A null response or null data leaves the image as it
     * was.
     */
    private void iniFunBanner() {
        // 获取banner图
        mMyAccountInfoImpl.getBannreImageList(25, new OnSuccess(getActivity(),
                new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        BannerImageList bannerImageList = new Gson().fromJson(jsonStr, BannerImageList.class);
                        if (bannerImageList != null) {
                            mBannerData = bannerImageList.getData();
                            if (mBannerData != null) {
                                // Only index 0 is used; further images are ignored.
                                if (mBannerData.getWheelPlayImages().size() > 0) {
                                    GlideUtil.setRoundedCornersImg(getContext(), mBannerData.getWheelPlayImages().get(0).getBannerInfo().getLogo(), hotLiveTop, R.mipmap.icon_placeholder);
                                } else {
                                    hotLiveTop.setImageResource(R.mipmap.icon_placeholder);
                                }
                            }
                        }
                    }

                    // Failures are ignored, so the image keeps whatever the layout set.
                    @Override
                    public void onFault(String errMsg) {
                    }
                }));
        // Opens the first image's event and then dismisses the dialog. It does nothing until
        // banner data with at least one image has arrived.
        hotLiveTop.setOnClickListener(v -> {
            if (mBannerData != null && mBannerData.getWheelPlayImages().size() > 0) {
                IntentStart.jumpEvent(getContext(), mBannerData.getWheelPlayImages().get(0).getEventInfo());
                dismiss();
            }
        });

    }
}
