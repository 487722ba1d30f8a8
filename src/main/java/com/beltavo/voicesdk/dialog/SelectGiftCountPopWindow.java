/*
 * Popup listing preset gift counts alongside a custom-count field. Both paths go through select,
 * which reports the count and whether it was custom to the listener, then closes the popup. The
 * constructor builds the rows and restores the current choice, either by marking the matching
 * preset or by filling the field. showTop measures the content so it can place the popup just
 * above an anchor.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

/**
 * 选择礼物数量：常用数量或自定义数量，显示在按钮上方
 */
public class SelectGiftCountPopWindow extends PopupWindow {

    public interface OnSelectCountListener {
        void onSelectCount(int count, boolean isCustom);
    }

    /**
     * Presets in display order, largest first; one row is created for each.
     */
    private static final int[] COUNTS = {1314, 520, 188, 66, 10, 1};

    private OnSelectCountListener onSelectCountListener;

    public SelectGiftCountPopWindow(Context context, int currentCount, boolean isCustom) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_gift_count_vs, null);
        setContentView(view);
        setWidth(SizeUtils.dp2px(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the custom field take keyboard input. With a background set,
        // touches outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout listLayout = view.findViewById(R.id.psgc_layout_list);
        for (int count : COUNTS) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_gift_count_vs, listLayout, false);
            item.setText(String.valueOf(count));
            // A preset is marked only when the current choice was not custom. For example, a
            // current non-custom 66 marks the 66 row, while a custom 66 marks no row and fills the
            // field instead.
            item.setSelected(!isCustom && count == currentCount);
            item.setOnClickListener(v -> select(count, false));
            listLayout.addView(item);
        }
        EditText customInput = view.findViewById(R.id.psgc_et_custom);
        if (isCustom) {
            customInput.setText(String.valueOf(currentCount));
        }
        view.findViewById(R.id.psgc_bt_confirm).setOnClickListener(v -> {
            String text = customInput.getText().toString().trim();
            // Empty text, non-numeric text and values too large for int all leave count at 0. So
            // "abc", "0" and "-5" end in the toast, while "25" selects 25 as a custom count.
            int count = 0;
            if (!TextUtils.isEmpty(text)) {
                try {
                    count = Integer.parseInt(text);
                } catch (NumberFormatException ignored) {
                }
            }
            if (count <= 0) {
                ToastUtils.toastS("请输入正确的数量");
                return;
            }
            select(count, true);
        });
    }

    private void select(int count, boolean isCustom) {
        if (onSelectCountListener != null) {
            onSelectCountListener.onSelectCount(count, isCustom);
        }
        dismiss();
    }

    public void setOnSelectCountListener(OnSelectCountListener onSelectCountListener) {
        this.onSelectCountListener = onSelectCountListener;
    }

    /** 显示在 anchor 上方 */
    public void showTop(View anchor) {
        View content = getContentView();
        // Measures at the fixed 140 dp width with unbounded height, because the popup has not been
        // shown yet and its height is wrap-content.
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // A dropdown starts at the anchor's bottom. Moving up by the anchor height plus the
        // content height puts the popup's bottom on the anchor's top; for example, 40 + 300 gives
        // an offset of -340.
        showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }
}
