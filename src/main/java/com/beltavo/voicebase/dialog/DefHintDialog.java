/*
 * Shows a centered hint dialog with an optional title, HTML content and up to two buttons, all
 * configured through the nested builder. A caller chains DefHintBuilder setters and calls build,
 * which hands the builder itself to the dialog. initView copies its text, colors, visibility and
 * cancelable flag onto the views, and initData wires the buttons to the builder's listeners. Each
 * button closes the dialog unless its listener returns true. The builder reference is cleared in
 * onDestroy, so the dialog stops holding the listeners it carries.
 */
package com.beltavo.voicebase.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.StringUtils;

/**
 * 默认提示弹窗
 */
public class DefHintDialog extends BaseDialogFragment {
    private TextView mDdhTvTitle;
    private TextView mDdhTvContent;
    private TextView mDdhBtLeft;
    private TextView mDdhBtRight;
    /**
     * Set only by the private constructor, read by initView and both click handlers, and set back
     * to null in onDestroy.
     */
    private DefHintBuilder builder;
    /**
     * Divider between the two buttons; its visibility is derived from the two button visibilities
     * rather than set by the caller.
     */
    private View buttonMiddleLine;//左右按钮中间隔线

    /**
     * Used by the system to re-create the dialog (rotation, process restore). The builder and its
     * listeners are not kept across that, so the re-created dialog closes itself.
     */
    public DefHintDialog() {
    }

    /**
     * DefHintBuilder.build() creates the dialog. The builder is kept as is and its fields are
     * read in initView, so changes made to it before then still apply.
     */
    private DefHintDialog(DefHintBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system: no builder to show or act on. The removal runs before the view
        // is made.
        if (builder == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_def_hint_vs;
    }

    @Override
    protected void initView(View view) {
        mDdhTvTitle = view.findViewById(R.id.ddh_tv_title);
        mDdhTvContent = view.findViewById(R.id.ddh_tv_content);
        mDdhBtLeft = view.findViewById(R.id.ddh_bt_left);
        mDdhBtRight = view.findViewById(R.id.ddh_bt_right);
        buttonMiddleLine = view.findViewById(R.id.ddh_button_middle_line);

        //init data
        mDdhTvTitle.setText(builder.title);
        // Content is parsed as HTML, so markup in it is rendered rather than shown as text; a null
        // content becomes an empty text instead of being passed to fromHtml.
        mDdhTvContent.setText(builder.content == null ? "" : Html.fromHtml(builder.content));
        mDdhBtLeft.setText(builder.leftButtonText);
        mDdhBtRight.setText(builder.rightButtonText);
        mDdhBtLeft.setTextColor(builder.leftButtonTextColor);
        mDdhBtRight.setTextColor(builder.rightButtonTextColor);
        // The builder values go straight to setVisibility, so callers pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        mDdhBtLeft.setVisibility(builder.leftButtonVisible);
        mDdhBtRight.setVisibility(builder.rightButtonVisible);

        //设置中间按钮隔线
        if (builder.leftButtonVisible == View.GONE || builder.rightButtonVisible == View.GONE) {
            buttonMiddleLine.setVisibility(View.GONE);
        } else {
            buttonMiddleLine.setVisibility(View.VISIBLE);
        }
        // A null or empty title hides the title view with GONE, so it takes no space.
        mDdhTvTitle.setVisibility(StringUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        // With false, the back key and taps outside no longer close the dialog; only the buttons
        // or code can.
        this.setCancelable(builder.cancelable);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // With no listener a click just closes the dialog. With one, returning true keeps it open
        // and false closes it. The listener receives this dialog so it can close it itself later.
        mDdhBtLeft.setOnClickListener(v -> {
            if (builder.onLeftButtonClickListener == null) {
                dismiss();
                return;
            }
            if (!builder.onLeftButtonClickListener.onLeftButtonClick(DefHintDialog.this)) {
                dismiss();
            }
        });

        // Same contract as the left button, using the right-button listener.
        mDdhBtRight.setOnClickListener(v -> {
            if (builder.onRightButtonClickListener == null) {
                dismiss();
                return;
            }
            if (!builder.onRightButtonClickListener.onRightButtonClick(DefHintDialog.this)) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the builder and with it the caller's listeners once the fragment is destroyed.
        builder = null;
    }

    @Override
    public Rect setPadding() {
        // Rect order is left, top, right, bottom: 50dp on each side and none above or below.
        int padding = SizeUtils.dp2px(50);
        return new Rect(padding, 0, padding, 0);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    public interface OnLeftButtonClickListener {
        /**
         * Return true to keep the dialog open; false lets the click handler dismiss it.
         */
        boolean onLeftButtonClick(DefHintDialog dialog);
    }

    public interface OnRightButtonClickListener {
        boolean onRightButtonClick(DefHintDialog dialog);
    }

    public static class DefHintBuilder {
        private String title;
        private String content;
        /**
         * Defaults used when the caller sets no text: both buttons are shown with these labels.
         */
        private String leftButtonText = "取消";
        private String rightButtonText = "确定";
        /**
         * Colors are resolved once, when the builder is constructed, not when the dialog is shown.
         */
        private int leftButtonTextColor = ColorUtil.getColor(R.color.voice_sdk_black9a);
        private int rightButtonTextColor = ColorUtil.getColor(R.color.voice_sdk_main_color);
        private int leftButtonVisible = View.VISIBLE;
        private int rightButtonVisible = View.VISIBLE;
        private OnLeftButtonClickListener onLeftButtonClickListener;
        private OnRightButtonClickListener onRightButtonClickListener;
        private boolean cancelable = true;

        /*****
         * 外部禁止,点击返回,点击空白处 关闭dialog
         */
        public DefHintBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DefHintBuilder title(String title) {
            this.title = title;
            return this;
        }

        public DefHintBuilder content(String content) {
            this.content = content;
            return this;
        }

        public DefHintBuilder leftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public DefHintBuilder rightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public DefHintBuilder leftButtonTextColor(int leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
            return this;
        }

        public DefHintBuilder rightButtonTextColor(int rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
            return this;
        }

        public DefHintBuilder onLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
            this.onLeftButtonClickListener = onLeftButtonClickListener;
            return this;
        }

        public DefHintBuilder onRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
            this.onRightButtonClickListener = onRightButtonClickListener;
            return this;
        }

        public DefHintBuilder leftButtonVisible(int leftButtonVisible) {
            this.leftButtonVisible = leftButtonVisible;
            return this;
        }

        public DefHintBuilder rightButtonVisible(int rightButtonVisible) {
            this.rightButtonVisible = rightButtonVisible;
            return this;
        }

        public DefHintDialog build() {
            // Each call makes a new dialog sharing this same builder, so setter calls made
            // afterwards still change what those dialogs show if made before their views are set
            // up.
            return new DefHintDialog(this);
        }
    }
}
