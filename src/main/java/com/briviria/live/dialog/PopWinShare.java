/*
 * Popup with three clickable items from popwin_share that all report to one caller listener. It
 * uses wrap-content size, the AnimTools animation and a transparent background. update also shows
 * or hides the layout_pdsp item based on a stored flag.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;

public class PopWinShare extends PopupWindow {

    private LinearLayout layoutPDSP;

    public PopWinShare(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View conentView = inflater.inflate(R.layout.popwin_share, null);

        LinearLayout layoutFBQZ;
        LinearLayout layoutFBTD;
        layoutPDSP = conentView.findViewById(R.id.layout_pdsp);
        layoutFBQZ = conentView.findViewById(R.id.layout_fbqz);
        layoutFBTD = conentView.findViewById(R.id.layout_fbtd);

        // One listener serves all three items, so it must tell them apart by the clicked view.
        // With a null listener nothing is wired and taps do nothing.
        if (itemsOnClick != null) {
            layoutPDSP.setOnClickListener(itemsOnClick);
            layoutFBQZ.setOnClickListener(itemsOnClick);
            layoutFBTD.setOnClickListener(itemsOnClick);
        }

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
    }

    @Override
    public void update() {
        super.update();
        // Reads the "IsAnchor" integer on every update: 0 hides layout_pdsp and any other value
        // shows it. Until update is called, the item keeps the layout's own visibility.
        int status = MySharedPreferences.getInstance().getInteger("IsAnchor");
        if (status == 0) {
            layoutPDSP.setVisibility(View.GONE);
        } else {
            layoutPDSP.setVisibility(View.VISIBLE);
        }
    }

}
