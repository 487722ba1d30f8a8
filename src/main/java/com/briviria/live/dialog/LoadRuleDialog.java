/*
 * A dialog with a title and optional info text, closed by a cancel icon. Each constructor inflates
 * the layout and injects the views, so the color setters work right after construction. Title and
 * content are stored and applied in onCreate. showDialog shows the dialog only while its context's
 * activity is on top.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jasonutil.util.ActivityUtil;
import com.example.jasonutil.util.StringUtils;
import com.briviria.live.R;

public class LoadRuleDialog extends Dialog {
    private final Context mContext;
    private String mTitle;
    private String mContent;
    TextView tv_title;
    TextView tv_info;

    public LoadRuleDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_load_rule);
        ButterKnife.inject(this);
        mContext = context;
        mTitle = title;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first show, so text set earlier through setTvContent is replaced only when the
        // constructor's content is non-empty.
        setTvContent(mContent);
        tv_title.setText(mTitle);

    }

    /**
     * Leaves title and content null, so onCreate makes no change to the info view.
     */
    public LoadRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_load_rule);
        ButterKnife.inject(this);
        mContext = context;
    }

    public LoadRuleDialog setTvTitleColor(int color) {
        tv_title.setTextColor(color);
        return this;
    }

    public LoadRuleDialog setTvContentColor(int color) {
        tv_info.setTextColor(color);
        return this;
    }

    public LoadRuleDialog setTvContent(String content) {
        if (!StringUtils.isEmpty(content)) {
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText(content);
        }
        return this;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Returns this even when nothing is shown.
     */
    public LoadRuleDialog showDialog() {
        if (ActivityUtil.isActivityOnTop(mContext))
            show();
        return this;
    }

}
