/*
 * Shows guessing options as a name, a percentage and a progress bar. The first two options get
 * their own bar drawables, and every later option shares a third.
 */
package com.briviria.live.ui.homepage.adapter;

import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.GuessListBean;

import java.util.List;

public class GuessingOptionListAdapter extends BaseQuickAdapter<GuessListBean.DataListBean.GuessInfoBean.OptionListBean, BaseViewHolder> {


    public GuessingOptionListAdapter(List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> data) {
        super(R.layout.item_guessing_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessListBean.DataListBean.GuessInfoBean.OptionListBean item) {
        helper.setText(R.id.tv_name, item.getLabelName());
        // The ratio is shown as a whole percent, for example 35 becomes "35%".
        helper.setText(R.id.tv_value, item.getPortionRatio()+"%");
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // The drawable is chosen by the row's current position, so reordering the options changes
        // which bar style each option gets.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar1));
        } else if (position == 1){
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar2));

        } else{
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar3));
        }
        // The ratio is used directly as the bar's progress value, and any secondary progress is
        // cleared.
        progressBar.setProgress(item.getPortionRatio());
        progressBar.setSecondaryProgress(0);
    }
}
