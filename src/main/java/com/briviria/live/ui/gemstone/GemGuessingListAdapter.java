/*
 * Binds guessing entries to item_original_guess_gem rows: avatar and name, a colored status badge,
 * titles, reward pool text, one inflated progress row per option, the time text and a result icon.
 * Rows whose user info or guess info is null are not bound at all. Option rows are rebuilt from
 * scratch on every bind. The status color is applied to a mutated copy of the badge background.
 */
package com.briviria.live.ui.gemstone;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.SpannableStringUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GemGuessingListAdapter extends BaseQuickAdapter<GuessListBean.DataListBean, BaseViewHolder> {
    private Context mContext;
    public GemGuessingListAdapter(List<GuessListBean.DataListBean> data, Context context) {
        super(R.layout.item_original_guess_gem, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessListBean.DataListBean item) {
        // 个人的信息
        if (item.getUserInfo()==null||item.getGuessInfo()==null)
            return;
        UserPhotoView photoView = (UserPhotoView) helper.getView(R.id.ivHead);
        photoView.setSmallPhotoData(item.getUserInfo().getAvatar(), 1, DensityUtil.dp2px(3), DensityUtil.dp2px(3));
        helper.setText(R.id.userName, item.getUserInfo().getUsername());
        // 竞猜状态
        TextView tvGuessingState = helper.getView(R.id.tvGuessingState);
        // mutate gives this badge its own drawable state, so setColor does not recolor other views
        // that share the background. The cast requires the badge background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tvGuessingState.getBackground().mutate();
        int guessStatus = item.getGuessInfo().getGuessStatus();
        // Statuses 1 to 5 each set a label and a color; any other value sets neither.
        switch (guessStatus) {
            case 1: // 进行中
                tvGuessingState.setText("进行中");
                drawable.setColor(Color.parseColor("#00BD7E"));
                break;
            case 2://封盘
                tvGuessingState.setText("封盘");
                drawable.setColor(Color.parseColor("#FF203A"));
                break;
            case 3: //作废
                tvGuessingState.setText("作废");
                drawable.setColor(Color.parseColor("#4D4D4D"));
                break;
            case 4: //流局
                tvGuessingState.setText("流局");
                drawable.setColor(Color.parseColor("#999999"));
                break;
            case 5: //结算
                tvGuessingState.setText("结算");
                drawable.setColor(Color.parseColor("#E0E0E0"));
                break;
        }
        // 竞猜大标题
        helper.setText(R.id.tvTitle, item.getGuessInfo().getTitle());
        // 竞猜累计奖池
        helper.setText(R.id.tvRewardPool, SpannableStringUtils.getBuilder("累计奖池")
                .append(TextUtils.isEmpty(item.getGuessInfo().getRewardPool())? "0" :
                        item.getGuessInfo().getRewardPool() + "宝石")
                .setForegroundColor(Color.parseColor("#E64545"))
                .create());
        // 竞猜小标题
        helper.setText(R.id.tvLittleTitle, item.getGuessInfo().getLitteTitle());
        // The VS text is always cleared.
        helper.setText(R.id.tvVS, "");
        // 选择项容器
        LinearLayout llyGuessChoiceContainer = helper.getView(R.id.llyGuessChoiceContainer);
        // Clears the option rows a recycled holder still carries from its previous item before new
        // rows are added.
        llyGuessChoiceContainer.removeAllViews();
        if (item.getGuessInfo().getOptionList() != null && item.getGuessInfo().getOptionList().size() > 0) {
            for (int i = 0; i < item.getGuessInfo().getOptionList().size(); i++) {
                GuessListBean.DataListBean.GuessInfoBean.OptionListBean optionListBean = item.getGuessInfo().getOptionList().get(i);
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_guessing_option2, null, false);
                TextView tvName = inflate.findViewById(R.id.tvName);
                tvName.setText(optionListBean.getLabelName());
                TextView tvValue = inflate.findViewById(R.id.tvValue);
                tvValue.setText(optionListBean.getPortionRatio() + "%");
                ProgressBar progressBarView = inflate.findViewById(R.id.progressBarView);
                // The first option uses guess_progress_bar1, the second guess_progress_bar2, and
                // every later option guess_progress_bar4.
                if (i == 0) progressBarView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar1));
                else if (i == 1) progressBarView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar2));
                else progressBarView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.guess_progress_bar4));
                // portionRatio drives both the text and the bar, so a ratio of 35 shows "35%" with
                // progress 35. Secondary progress is kept at 0.
                progressBarView.setProgress(optionListBean.getPortionRatio());
                progressBarView.setSecondaryProgress(0);
                llyGuessChoiceContainer.addView(inflate);
            }
        }

        //竞猜时间
        helper.setText(R.id.tvTime,item.getGuessInfo().getDateFormat());

        /*竞猜 结果状态
            0：未中奖
            1：已中奖
            2：尚未揭晓
            3：未参与投注 */
        switch (String.valueOf(item.getGuessInfo().getGuessResultStatus())){
            case "0":
                helper.setImageResource(R.id.iv_state,R.mipmap.guessing_error_icon);
                // In this adapter setGone with true makes the view visible; false, in the default
                // branch, removes it.
                helper.setGone(R.id.iv_state,true);
                break;
            case "1":
                helper.setImageResource(R.id.iv_state,R.mipmap.guessing_correct);
                helper.setGone(R.id.iv_state,true);
                break;
            case "2":
                helper.setImageResource(R.id.iv_state,R.mipmap.guessing_bet_ico);
                helper.setGone(R.id.iv_state,true);
                break;
            case "3":
                helper.setImageResource(R.id.iv_state,R.mipmap.icon_unbets);
                helper.setGone(R.id.iv_state,true);
                break;
            default:
                helper.setGone(R.id.iv_state,false);
                break;
        }
    }
}
