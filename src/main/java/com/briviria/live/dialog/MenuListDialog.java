/*
 * Builds one centered TextView per string in the given list, keeps them in itemViews for
 * recoloring, and routes every tap through the single ListOnClick; item taps never close the
 * dialog on their own.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviria.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的文字菜单：点击某项回调其序号（从 1 起），取消回调 0。
 */
public class MenuListDialog extends Dialog {

    private final List<TextView> itemViews = new ArrayList<>();
    private ListOnClick mListOnClick;

    public MenuListDialog(Context context, List<String> list) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_menu_list);
        LinearLayout container = findViewById(R.id.ll_menu_list);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(list.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(Color.DKGRAY);
            // setPadding takes pixels, so the 36 px vertical padding looks smaller on denser
            // screens; setTextSize(16) is in sp.
            item.setPadding(0, 36, 0, 36);
            // position is a per-item final copy, so each lambda keeps its own index; for ["Edit",
            // "Delete"], Delete reports 1 + 1 = 2.
            item.setOnClickListener(v -> {
                if (mListOnClick != null) {
                    mListOnClick.onClick(position + 1);
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemViews.add(item);
        }
        // With a listener set, cancel only reports 0 and the listener must dismiss; without one,
        // cancel dismisses directly.
        findViewById(R.id.tv_menu_cancel).setOnClickListener(v -> {
            if (mListOnClick != null) {
                mListOnClick.onClick(0);
            } else {
                dismiss();
            }
        });
    }

    public interface ListOnClick {
        void onClick(int position);
    }

    public void setListOnClick(ListOnClick listOnClick) {
        this.mListOnClick = listOnClick;
    }

    /**
     * Affects list items only; the cancel button keeps its layout color.
     */
    public void setColor(int color) {
        for (TextView item : itemViews) {
            item.setTextColor(color);
        }
    }

    /**
     * 贴屏幕底部显示。
     */
    public void showAtLocation() {
        show();
        // Width and gravity are applied after show() on every call.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
