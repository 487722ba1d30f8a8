/*
 * A compound avatar view: it inflates view_user_icon into itself, loads a circular image through
 * GlideUtil and shows an animated live badge while the user is live.
 */
package com.briviria.live.ui.fansclub.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

public class UserIconView extends FrameLayout {
    private ImageView ivIcon;
    private ImageView ivLiveStatus;
    private View layoutLive;

    public UserIconView(Context context) {
        super(context);
        init(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_user_icon, this);
        ivLiveStatus = findViewById(R.id.vui_iv_live);
        ivIcon = findViewById(R.id.vui_iv_icon);
        layoutLive = findViewById(R.id.vui_layout_live);
    }

    /**
     * Can be called again on the same view; each call sets the avatar and the live overlay's
     * visibility together.
     */
    public void updateUI(String uiUrl, boolean isLive) {
        GlideUtil.setCircleImg(getContext(), uiUrl, ivIcon);
        layoutLive.setVisibility(isLive ? VISIBLE : GONE);
        if (isLive) {
            Glide.with(this).asGif().load(R.mipmap.fans_live_status).into(ivLiveStatus);
        } else {
            // The hidden badge is also set to a transparent drawable, so the image view drops the
            // GIF from an earlier live call.
            ivLiveStatus.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
