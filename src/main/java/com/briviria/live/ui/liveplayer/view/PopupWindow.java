/*
 * Shows a small popup with two toggles for the live player: one shows or hides the horizontal chat
 * message container, the other switches barrage on or off. Both toggles read and write static
 * flags on HorizontalControlView, danMuKaiGuan and danmuOpened, so their state outlives each popup
 * and sets the starting icons of the next one. After either toggle, updateDanmu sets the outside
 * control's image from the two flags and dismisses the popup.
 */
package com.briviria.live.ui.liveplayer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.RichTextView;

public class PopupWindow extends android.widget.PopupWindow {

    private final View rootView;
    private TextView chatOffBtn;
    private TextView danmuBtn;

    public PopupWindow(final Context mContext, final LinearLayout ll_horizontal_messages_main, final ImageView danmuAllControlView) {
        super(mContext);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        rootView = View.inflate(mContext, R.layout.popup_danmu, null);
        chatOffBtn = rootView.findViewById(R.id.chatOffBtn);
        danmuBtn = rootView.findViewById(R.id.danmuBtn);
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.VideoDownUp);
        // A fully transparent background drawable gives the window a background without painting
        // anything behind the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        chatOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null container a tap does nothing at all, not even dismiss.
                if (ll_horizontal_messages_main != null) {
                    // Current visibility decides the direction: GONE turns chat on, while VISIBLE
                    // or INVISIBLE turns it off. The static flag, the icon and the hosting
                    // activity are updated to match, and only one of the three listed activity
                    // classes is told.
                    if (View.GONE == ll_horizontal_messages_main.getVisibility()) {
                        HorizontalControlView.danMuKaiGuan = true;
                        ll_horizontal_messages_main.setVisibility(View.VISIBLE);
                        RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def_qq);
                        if (mContext instanceof LivePlayerActivity) {
                            ((LivePlayerActivity) mContext).setShowChat(true);
                        } else if (mContext instanceof LivePlayerFullScreenActivity) {
                            ((LivePlayerFullScreenActivity) mContext).setShowChat(true);
                        } else if (mContext instanceof LivePlayerVideoActivity){
                            ((LivePlayerVideoActivity) mContext).setShowChat(true);
                        }
                    } else {
                        HorizontalControlView.danMuKaiGuan = false;
                        RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def);
                        ll_horizontal_messages_main.setVisibility(View.GONE);
                        if (mContext instanceof LivePlayerActivity) {
                            ((LivePlayerActivity) mContext).setShowChat(false);
                        } else if (mContext instanceof LivePlayerFullScreenActivity) {
                            ((LivePlayerFullScreenActivity) mContext).setShowChat(false);
                        } else if (mContext instanceof LivePlayerVideoActivity){
                            ((LivePlayerVideoActivity) mContext).setShowChat(false);
                        }
                    }
                    updateDanmu(danmuAllControlView);
                }
            }
        });
        // Starting icons come from the shared flags. The two buttons map them oppositely: chat on
        // shows the _qq icon, while barrage on shows the plain one.
        if (!HorizontalControlView.danMuKaiGuan) {
            RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def);
        } else {
            RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def_qq);
        }
        if (HorizontalControlView.danmuOpened) {
            RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def);
        } else {
            RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def_qq);
        }
        danmuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HorizontalControlView.danmuOpened) {
                    HorizontalControlView.danmuOpened = true;
                    // The choice is stored in preferences under key_danmu_open as well as in the
                    // static flag.
                    SPUtils.getInstance().putBoolean("key_danmu_open", true);
                    RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def);
                } else {
                    HorizontalControlView.danmuOpened = false;
                    SPUtils.getInstance().putBoolean("key_danmu_open", false);
                    RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def_qq);
                }
                updateDanmu(danmuAllControlView);
            }
        });
    }

    /**
     * The outside control shows the normal image only when barrage is on and the chat flag is off;
     * any other pair shows the chosen image. Example: danmuOpened true and danMuKaiGuan true gives
     * drawable_landard_choose.
     */
    private void updateDanmu(ImageView danmuAllControlView) {
        if (HorizontalControlView.danmuOpened && !HorizontalControlView.danMuKaiGuan) {
            danmuAllControlView.setImageResource(R.mipmap.drawable_landard_normal);
        } else {
            danmuAllControlView.setImageResource(R.mipmap.drawable_landard_choose);
        }
        dismiss();
    }

}
