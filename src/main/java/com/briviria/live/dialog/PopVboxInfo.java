/*
 * Builds the popup from popwin_vbox with wrap-content size, the AnimTools animation and a
 * transparent background. fromHost then decides which of the two tip views is visible and
 * clickable, and the hidden view gets no click handler.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * Tip popup. The host sees a request-count text and everyone else sees an image. Either tap closes
 * the popup and then calls the callback passed to the constructor or, if set later, the setter's.
 */
public class PopVboxInfo extends PopupWindow {

    /**
     * Package-visible and reassignable. When it is null, a tap only closes the popup.
     */
    ClickCallBacl clickCallBacl;

    public PopVboxInfo(Activity activity, boolean fromHost, int requestNum,ClickCallBacl outCallBack) {
        super(activity);
        this.clickCallBacl = outCallBack;

        View conentView = LayoutInflater.from(activity)
                .inflate(R.layout.popwin_vbox, null);
        ImageView ivVoiceGostTip = conentView.findViewById(R.id.ivVoiceGostTip);

        TextView tvVoiceBoxHostTip = conentView.findViewById(R.id.tvVoiceBoxHostTip);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        this.setAnimationStyle(R.style.AnimTools);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        if(fromHost){
            ivVoiceGostTip.setVisibility(View.GONE);
            tvVoiceBoxHostTip.setVisibility(View.VISIBLE);
            // The count is written in front of a fixed suffix, so requestNum 3 shows as 3 followed
            // by that text. The int is concatenated with no formatting.
            tvVoiceBoxHostTip.setText(requestNum+"人叫你开播");
            tvVoiceBoxHostTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because dismiss runs first, the popup is already closed when the callback
                    // runs.
                    dismiss();
                    if(clickCallBacl!=null){
                        clickCallBacl.whenClick();
                    }
                }
            });
        }else {
            // In the non-host branch, only the image is shown and wired, and requestNum is not
            // used.
            tvVoiceBoxHostTip.setVisibility(View.GONE);
            ivVoiceGostTip.setVisibility(View.VISIBLE);
            ivVoiceGostTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(clickCallBacl!=null){
                        clickCallBacl.whenClick();
                    }
                }
            });
        }
    }


    public interface ClickCallBacl{
        void whenClick();
    }

    public void setClickCallBacl(ClickCallBacl clickCallBacl) {
        this.clickCallBacl = clickCallBacl;
    }
}
