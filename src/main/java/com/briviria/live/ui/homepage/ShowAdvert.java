/*
 * Shows a pop-up advertisement for an ad slot at most once per calendar day per slot.
 * checkShowAdvertMark compares today's date with the date stored for that slot in the show_advert
 * preferences, and requests the slot's banner images only when they differ. Once a response holds
 * at least one image, it records today and passes the first image to show. show builds a dialog in
 * code with the image at 80% of the screen width and a close label, and tapping the image
 * dismisses the dialog and runs the image's jump event.
 */
package com.briviria.live.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 页面弹窗广告。mark 为广告位（与轮播图的 wheelPlayType 相同，如 16 福利页、17~19 直播页、24 我的）。
 * 每个广告位每天最多弹一次：取该广告位的第一张图，点击按其事件跳转。
 */
public class ShowAdvert {

    private static final String SP_NAME = "show_advert";
    private final Activity mActivity;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public ShowAdvert(Activity activity) {
        this.mActivity = activity;
    }

    public void checkShowAdvertMark(int mark) {
        // No request is made for a missing or finishing activity.
        if (mActivity == null || mActivity.isFinishing()) return;
        final SharedPreferences sp = mActivity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The day is formatted in the device's default time zone, so the once-a-day limit follows
        // local midnight.
        final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The stored value is the last day this slot was shown, kept under mark_ plus the slot
        // number. An absent key matches no formatted date, so a slot never shown goes on to the
        // request.
        if (today.equals(sp.getString("mark_" + mark, ""))) return;
        OnSuccess onSuccess = new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Type type = new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType();
                NetJsonBean netJsonBean = GsonTool.json2Bean(data, type);
                if (netJsonBean == null || !netJsonBean.isSuccess() || netJsonBean.getData() == null) return;
                List<BannerImage.WheelPlayImagesBean> images = ((BannerImage) netJsonBean.getData()).getWheelPlayImages();
                if (images == null || images.isEmpty()) return;
                // Today is recorded only for a response with images, so a failure or an empty list
                // lets a later call try again the same day. It is recorded before show, which
                // itself does nothing for a finishing activity.
                sp.edit().putString("mark_" + mark, today).apply();
                show(images.get(0));
            }

            @Override
            public void onFault(String errorMsg) {
            }
        });
        mAnchorImpl.getNewsBannerImage(onSuccess, mark);
    }

    private void show(BannerImage.WheelPlayImagesBean image) {
        if (mActivity.isFinishing()) return;
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(mActivity);
        // On a 1080 px wide screen the image is 864 px wide, and adjustViewBounds lets the wrapped
        // height keep the picture's aspect ratio.
        int width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        ImageView imageView = new ImageView(mActivity);
        imageView.setAdjustViewBounds(true);
        root.addView(imageView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(mActivity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(20, 10, 20, 10);
        // ARGB colour giving semi-transparent black behind the white label, which sits at the
        // top-right corner over the image.
        close.setBackgroundColor(0x66000000);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the image and the label visible,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (image.getBannerInfo() != null) {
            Glide.with(mActivity).load(image.getBannerInfo().getLogo()).into(imageView);
        }
        // The dialog is dismissed first, then the image's event info decides where IntentStart
        // jumps.
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            IntentStart.jumpEvent(mActivity, image.getEventInfo());
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
