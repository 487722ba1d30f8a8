/*
 * Dialog pinned to the bottom of the screen that lays out odds rows from its arguments and reports
 * one selected cell. onViewCreated fills the column labels and adds one row per entry: a label
 * cell plus three clickable cells made by cell(). A click records mSelectRow and mSelectColumn and
 * highlights only that cell, using the shared mCells list. Confirm requires a selection, passes
 * the row, column and that row's data to the listener, then dismisses. onStart stretches the
 * window to full width at the bottom.
 */
package com.briviria.live.ui.live.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;
import com.briviria.live.modle.response.MarketOddsResp;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择赔率：每行一个平台（渠道），三列为主/平/客。选中一个格子后点确定回调
 * onConfirmListener(行号, 列号 0 主 1 平 2 客, 该行数据)。
 * 参数："MarketOddsLabel"（列标题）、"MarketOddsList"（各平台赔率）。
 */
public class MarketOddsDialog extends DialogFragment {

    /**
     * Optional; without it, confirm only dismisses.
     */
    private onConfirmListener mListener;
    /**
     * -1 means nothing is selected yet. Confirm checks only the row because a click always sets
     * row and column together.
     */
    private int mSelectRow = -1;
    private int mSelectColumn = -1;
    /**
     * Every clickable odds cell, so that a click can clear the highlight on the others.
     * Channel-name cells are not added.
     */
    private final ArrayList<TextView> mCells = new ArrayList<>();

    public interface onConfirmListener {
        void onConfirmListener(int marketValue, int odds, MarketOddsResp.MarketOddsListBean.MarketOddsBean marketOddsBean);
    }

    public void setOnConfirmListener(onConfirmListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the window gets its content, so it is done here rather
        // than in onStart.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_market_odds, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MarketOddsResp.MarketOddsLabelBean label = null;
        ArrayList<MarketOddsResp.MarketOddsListBean.MarketOddsBean> list = null;
        if (getArguments() != null) {
            label = getArguments().getParcelable("MarketOddsLabel");
            list = getArguments().getParcelableArrayList("MarketOddsList");
        }
        if (label != null) {
            ((TextView) view.findViewById(R.id.tv_odds_home_label)).setText(label.getHomeLabel());
            ((TextView) view.findViewById(R.id.tv_odds_neutral_label)).setText(label.getNeutralLabel());
            ((TextView) view.findViewById(R.id.tv_odds_away_label)).setText(label.getAwayLabel());
        }
        LinearLayout rows = view.findViewById(R.id.ll_odds_rows);
        // A missing list becomes empty, so no rows are built and confirm always asks for a
        // selection.
        final ArrayList<MarketOddsResp.MarketOddsListBean.MarketOddsBean> data = list == null ? new ArrayList<>() : list;
        for (int i = 0; i < data.size(); i++) {
            MarketOddsResp.MarketOddsListBean.MarketOddsBean bean = data.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // A row and column of -1 make the channel-name cell unselectable.
            row.addView(cell(bean.getChannelName(), -1, -1));
            row.addView(cell(bean.getHomeOddContent(), i, 0));
            row.addView(cell(bean.getNeutralOddContent(), i, 1));
            row.addView(cell(bean.getAwayOddContent(), i, 2));
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.findViewById(R.id.tv_odds_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_odds_confirm).setOnClickListener(v -> {
            if (mSelectRow < 0) {
                ToastUtils.show(getContext(), "请选择赔率");
                return;
            }
            if (mListener != null) {
                // For example, tapping the neutral cell of the second row reports row 1, column 1
                // and data.get(1).
                mListener.onConfirmListener(mSelectRow, mSelectColumn, data.get(mSelectRow));
            }
            dismiss();
        });
    }

    private TextView cell(String text, int row, int column) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Padding values here are raw pixels, not dp.
        tv.setPadding(0, 24, 0, 24);
        tv.setTextColor(Color.DKGRAY);
        // Zero width with weight 1 on each cell makes the four cells of a row share its width
        // equally.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Only odds cells get a click handler; row and column are captured so each cell reports
        // its own position.
        if (row >= 0) {
            tv.setOnClickListener(v -> {
                mSelectRow = row;
                mSelectColumn = column;
                for (TextView c : mCells) {
                    c.setBackgroundColor(Color.TRANSPARENT);
                }
                tv.setBackgroundColor(Color.parseColor("#FFE5E5"));
            });
            mCells.add(tv);
        }
        return tv;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Width MATCH_PARENT and gravity BOTTOM stretch the dialog across the screen and anchor it
        // to the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
