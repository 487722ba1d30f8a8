/*
 * Renders one guessing card per item from its guess info: author avatar and name, a coloured
 * status badge, title, reward pool, option rows with percentage bars, time and a result icon. The
 * option rows are rebuilt from scratch on each bind, because the holder may be reused for another
 * item.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.bean.original.OriginalAllData;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.SpannableStringUtils;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * 原创-猜场
 */
public class OriginalGuessingAdapter extends BaseQuickAdapter<OriginalAllData, BaseViewHolder> {
    /**
     * Context given by the caller, used to inflate option rows and to load progress drawables.
     */
    private Context mContext;

    public OriginalGuessingAdapter(List<OriginalAllData> data, Context context) {
        super(R.layout.item_original_guess, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OriginalAllData item) {
        OriginalAllData.GuessInfo info = item.getGuessInfo();
        // A null guess info returns early, so a recycled row keeps whatever a previous item bound
        // to it.
        if (info == null) return;
        UserPhotoView userPhotoView = helper.getView(R.id.ivHead);
        userPhotoView.setSmallPhotoData(info.getAvatar(),
                1,
                DensityUtil.dp2px(3),
                DensityUtil.dp2px(3));
        helper.setText(R.id.userName, info.getName());

        TextView tvState = helper.getView(R.id.tvGuessingState);
        // mutate gives this badge its own copy of the background, so setting its colour does not
        // recolour other badges that share the same drawable resource. The background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable mDrawable = (GradientDrawable) tvState.getBackground().mutate();
        // Status codes 1 to 5 each set a label and a colour; any other code leaves the badge as it
        // was.
        switch (info.getGuessStatus()) {
            case 1:
                tvState.setText("进行中");
                mDrawable.setColor(Color.parseColor("#00BD7E"));
                break;
            case 3:
                tvState.setText("作废");
                mDrawable.setColor(Color.parseColor("#4D4D4D"));
                break;
            case 4:
                tvState.setText("流局");
                mDrawable.setColor(Color.parseColor("#999999"));
                break;
            case 5:
                tvState.setText("结算");
                mDrawable.setColor(Color.parseColor("#E0E0E0"));
                break;
            case 2:
                tvState.setText("封盘");
                mDrawable.setColor(Color.parseColor("#FF203A"));
                break;
        }

        helper.setText(R.id.tvTitle, info.getGuessTitle());
        // A fixed prefix followed by the amount and unit, with only the appended part shown in
        // red.
        helper.setText(R.id.tvRewardPool, SpannableStringUtils.getBuilder("累计奖池")
                .append(info.getRewardPool() + "宝石").setForegroundColor(Color.parseColor("#E64545"))
                .create());
        helper.setText(R.id.tvLittleTitle, info.getLitteTitle());
        helper.setText(R.id.tvVS, "");
        LinearLayout llyGuessChoiceContainer = helper.getView(R.id.llyGuessChoiceContainer);
        // Cleared before options are added, so a reused row does not collect option views from
        // earlier binds.
        llyGuessChoiceContainer.removeAllViews();
        if (info.getOptionList() != null && info.getOptionList().size() > 0) {

            for (int i = 0; i < info.getOptionList().size(); i++) {
                OriginalAllData.OptionItem choiceItem = info.getOptionList().get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_guessing_option2, null, false);
                ((TextView) view.findViewById(R.id.tvName)).setText(choiceItem.getLabelName());
                ((TextView) view.findViewById(R.id.tvValue)).setText(choiceItem.getPortionRatio() + "%");
                ProgressBar progressBar = view.findViewById(R.id.progressBarView);
                // The first option uses bar1, the second bar2, and every later one bar4; three
                // options get bar1, bar2 and bar4.
                if (i == 0) {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar1));
                } else if (i == 1) {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar2));
                } else {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar4));
                }
                // The ratio drives both the bar and the text; a ratio of 35 shows "35%" and sets
                // progress to 35.
                progressBar.setProgress(choiceItem.getPortionRatio());
                progressBar.setSecondaryProgress(0);
                llyGuessChoiceContainer.addView(view);
            }
        }

        helper.setText(R.id.tvTime, TimeUtil.getTimeFormatText(info.getCreateTimestamp()));
        // setGone with true shows the icon. The codes "0" to "3" each choose an icon, and any
        // other value hides it.
        switch (info.getGuessResultStatus()) {
            case "0":
                helper.setImageResource(R.id.iv_state, R.mipmap.guessing_error_icon);
                helper.setGone(R.id.iv_state, true);
                break;
            case "1":
                helper.setImageResource(R.id.iv_state, R.mipmap.guessing_correct);
                helper.setGone(R.id.iv_state, true);
                break;
            case "2":
                helper.setImageResource(R.id.iv_state, R.mipmap.guessing_bet_ico);
                helper.setGone(R.id.iv_state, true);
                break;
            case "3":
                helper.setImageResource(R.id.iv_state, R.mipmap.icon_unbets);
                helper.setGone(R.id.iv_state, true);
                break;
            default:
                helper.setGone(R.id.iv_state, false);
                break;
        }
    }
}
