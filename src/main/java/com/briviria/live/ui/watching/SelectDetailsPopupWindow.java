/*
 * Popup offering three sort choices for a channel's videos: newest, most viewed and most liked.
 * Each option dismisses the popup and then calls the matching method of the optional listener.
 */
package com.briviria.live.ui.watching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.briviria.live.R;

/**
 * 频道视频排序选择：最新发布 / 最多浏览 / 最多点赞
 */
public class SelectDetailsPopupWindow extends PopupWindow {

    private onItemClick onItemClick;

    public SelectDetailsPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_details, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a touch outside or
        // the back key dismiss it. The transparent drawable keeps the layout's own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_new_publish).setOnClickListener(v -> {
            // Dismissing first means the popup is already closed when the listener runs, and it
            // still closes when no listener is set.
            dismiss();
            if (onItemClick != null) onItemClick.onNewPublish();
        });
        view.findViewById(R.id.tv_browse_most).setOnClickListener(v -> {
            dismiss();
            if (onItemClick != null) onItemClick.onbBrowseMost();
        });
        view.findViewById(R.id.tv_click_most).setOnClickListener(v -> {
            dismiss();
            if (onItemClick != null) onItemClick.onClickMost();
        });
    }

    /**
     * May be set after construction, since clicks read the field only when they happen.
     */
    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        /** 最新发布 */
        void onNewPublish();

        /** 最多浏览 */
        void onbBrowseMost();

        /** 最多点赞 */
        void onClickMost();
    }
}
