/*
 * Builds a round avatar from two stacked image views. The first is a full-size, centre-cropped
 * photo loaded through Glide with circle cropping and a default image. The second is a 14 dp badge
 * pinned to the bottom-end corner that starts hidden. Every setter loads the photo and then
 * decides whether the badge shows. The string overloads map "1" to 1 and anything else, null
 * included, to 0 before delegating, and the small variants resize the badge first.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briviria.live.R;

/**
 * 用户头像：圆形头像，右下角带大佬（king）标识。
 * king 为 1 时显示标识，其他值不显示。
 */
public class UserPhotoView extends FrameLayout {

    private ImageView ivPhoto;
    private ImageView ivLabel;

    public UserPhotoView(Context context) {
        this(context, null);
    }

    public UserPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivPhoto = new ImageView(context);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivPhoto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivLabel = new ImageView(context);
        ivLabel.setImageResource(R.mipmap.icon_user_photo_king);
        int size = dp2px(14);
        LayoutParams lp = new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        addView(ivLabel, lp);
        // Stays hidden until a setter receives king == 1.
        ivLabel.setVisibility(View.GONE);
    }

    /**
     * 头像 + 大佬标识
     */
    public void setPhotoData(String url, int king) {
        loadPhoto(url);
        ivLabel.setVisibility(king == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * king 为字符串（"1" 为大佬）的数据源用
     */
    public void setPhotoData(String url, String king) {
        // "1".equals(king) tolerates null, so a null king hides the badge.
        setPhotoData(url, "1".equals(king) ? 1 : 0);
    }

    /**
     * 小头像：标识大小为 labelWidth x labelHeight（px）
     */
    public void setSmallPhotoData(String url, int king, int labelWidth, int labelHeight) {
        // The new badge size stays for later calls as well, because setPhotoData never resets it.
        LayoutParams lp = (LayoutParams) ivLabel.getLayoutParams();
        lp.width = labelWidth;
        lp.height = labelHeight;
        ivLabel.setLayoutParams(lp);
        setPhotoData(url, king);
    }

    /**
     * king 为字符串（"1" 为大佬）的数据源用
     */
    public void setSmallPhotoData(String url, String king, int labelWidth, int labelHeight) {
        setSmallPhotoData(url, "1".equals(king) ? 1 : 0, labelWidth, labelHeight);
    }

    /**
     * 只有头像，不显示标识
     */
    public void setPhotoDataNoLabel(String url) {
        loadPhoto(url);
        ivLabel.setVisibility(View.GONE);
    }

    private void loadPhoto(String url) {
        // The request uses the application context, so the load isn't bound to the hosting
        // activity's lifecycle; the same default image serves while loading and on failure.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.icon_user_photo_default)
                        .error(R.mipmap.icon_user_photo_default))
                .into(ivPhoto);
    }

    private int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 14 dp at density 2.75 is 38.5, which gives 39
        // px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
