/*
 * Binds each of an expert's other plans into one list row, using the layout id the caller passes
 * in. convert fills the title, the push time, the relative date and a result badge. It then hands
 * the content line to handleContent, which builds the sport badge, the time and the matchup as one
 * spanned string. Tapping a row opens the plan details screen with that row's plan id.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.PlanDetailsInfo;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.widget.RoundBackgroundColorSpan;
import com.briviria.live.utils.TimeUtil;

import java.util.List;

public class ExpertRecommendListAdapter extends BaseQuickAdapter<PlanDetailsInfo.ThisExpertOtherPlanListBean, BaseViewHolder> {
    public ExpertRecommendListAdapter(  int layoutResId, List<PlanDetailsInfo.ThisExpertOtherPlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanDetailsInfo.ThisExpertOtherPlanListBean item) {
        helper.setText(R.id.ier_tv_match_type_name, item.getPlayTypeContent());

        // Collects an optional colored "[play type]" prefix and the plan title; when both are
        // empty the row's title view ends up with empty text.
        SpannableStringBuilder playBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.getPlayTypeContent())) {
            String playContent = String.format("[%s]", item.getPlayTypeContent());
            SpannableString content = new SpannableString(playContent);
            // The color span runs over the whole bracketed string, brackets included. For play
            // type "X" the text is "[X]", so the span covers 0..3.
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 0, playContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            playBuilder.append(content);

        }
        String title = item.getPlanTitle();
        if (!TextUtils.isEmpty(title)) {
            playBuilder.append(new SpannableString(title));
        }

        helper.setText(R.id.ier_tv_match_type_name, playBuilder);
        // The push time comes from the creation timestamp through TimeUtil.getHourAndMin, while
        // the date slot shows the relative time text supplied by the item unchanged.
        helper.setText(R.id.ier_tv_push_time, TimeUtil.getHourAndMin(item.getCreateTimestamp()));
        helper.setText(R.id.ier_tv_push_date, item.getTimeDistance());
        String planStatus = item.getPlanStatus();
        // The badge is made visible before the status check so a recycled row that was hidden
        // earlier can show again. Only the final else hides it.
        helper.setGone(R.id.ier_tv_show_num, true);

        // Comparing with the literal on the left makes a null status fall through to the else
        // branch and hide the badge instead of throwing.
        if ("win".equals(planStatus)) {//计划结果 - 赢
            helper.setText(R.id.ier_tv_show_num, "红");
            helper.getView(R.id.ier_tv_show_num).setBackground(mContext.getDrawable(R.drawable.shape_programme_win));
        } else if ("lose".equals(planStatus)) {//计划结果 - 输
            helper.setText(R.id.ier_tv_show_num, "黑");
            helper.getView(R.id.ier_tv_show_num).setBackground(mContext.getDrawable(R.drawable.shape_programme_loss));
        } else if ("draw".equals(planStatus)) {//计划结果 - 平
            helper.setText(R.id.ier_tv_show_num, "平");
            helper.getView(R.id.ier_tv_show_num).setBackground(mContext.getDrawable(R.drawable.shape_programme_draw));
        } else {//计划结果 -待开奖
            helper.setGone(R.id.ier_tv_show_num, false);
        }
        handleContent((TextView) helper.getView(R.id.tv_content), item);

        // A fresh listener is set on every bind, replacing the one from the row's previous item.
        // The final item is captured, so a click always opens the plan bound last.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPushOrderDetailsActivity.start(mContext, item.getPlanId());
            }
        });
    }


    /**
     * 赛事类型、时间和对阵
     */
    private void handleContent(TextView tvContent, PlanDetailsInfo.ThisExpertOtherPlanListBean item) {
        // Two leading spaces and one trailing space pad the sport type inside its rounded
        // background, so the badge text does not touch the rounded edges.
        String type = "  " + item.getSportType() + " ";
        SpannableStringBuilder title = new SpannableStringBuilder();


        SpannableString typeSpan = new SpannableString(type);
        int bgCloor = Color.parseColor("#4675E3");
        // The same blue is passed for both color arguments of RoundBackgroundColorSpan, and the
        // span covers the whole padded type string.
        typeSpan.setSpan(new RoundBackgroundColorSpan(bgCloor, bgCloor, 2), 0, type.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.append(typeSpan);




        // The creation time is formatted as "MM-dd HH:mm" and prefixed with two spaces to separate
        // it from the badge.
        String time = "  " + TimeUtil.getTime(item.getCreateTimestamp(), "MM-dd HH:mm");
        title.append(new SpannableString(time));


        // Only basketball ("篮球") gets home/away labels. Home "A" and away "B" give " [主队]A VS B
        // [客队]", while any other sport gives "  A VS B".
        if (TextUtils.equals(item.getSportType(),"篮球")){
            SpannableString home = new SpannableString(" [主队]");
            title.append(home);
            SpannableString match = new SpannableString(String.format("%s VS %s", item.getHomeTeam(), item.getAwayTeam()));
            // Only the matchup text gets the dark color; the bracketed labels keep the TextView's
            // own text color.
            match.setSpan(new ForegroundColorSpan(Color.parseColor("#171717")), 0, match.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.append(match);

            SpannableString av = new SpannableString(" [客队]");
            title.append(av);
        }else{
            SpannableString match = new SpannableString("  "+String.format("%s VS %s", item.getHomeTeam(), item.getAwayTeam()));
            match.setSpan(new ForegroundColorSpan(Color.parseColor("#171717")), 0, match.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.append(match);
        }


        tvContent.setText(title);
        // The movement method is set after the text, so touches on any clickable span in the
        // content are dispatched to it.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
