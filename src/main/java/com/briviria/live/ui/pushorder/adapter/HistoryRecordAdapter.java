/*
 * Binds a user's past plans into rows of item_history_layout. Each row shows a two-color title,
 * the event type, the reformatted start time with the league, a team-and-score line, the creation
 * time and a win/lose/draw badge. The badge is hidden for any other status. Every view is set from
 * the bean on each bind, so recycled rows are overwritten field by field.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.ui.pushorder.PlanTalentDetailBean;
import com.briviria.live.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class HistoryRecordAdapter extends BaseQuickAdapter<PlanTalentDetailBean.UserOtherPlanListBean, BaseViewHolder> {

    public HistoryRecordAdapter(List<PlanTalentDetailBean.UserOtherPlanListBean> data) {
        super(R.layout.item_history_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanTalentDetailBean.UserOtherPlanListBean item) {

        if (item.getPlayTypeContent() != null && !"".equals(item.getPlayTypeContent())) {
            // The play type is wrapped in brackets and joined to the title. Play type "X" and
            // title "T" give "[X]T".
            String title = "[" + item.getPlayTypeContent() + "]" + item.getPlanTitle();
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_00BD7E));
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4d));
            // The end of the first span is the play type length plus 2, so the brackets fall
            // inside it. For "[X]T" the first span covers 0..3 and the second covers 3..4.
            style.setSpan(foregroundColorSpan,
                    0, item.getPlayTypeContent().length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(foregroundColorSpan1, item.getPlayTypeContent().length() + 2, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_title, style);
        } else {
            // Without a play type the title is shown plainly, with no color spans.
            helper.setText(R.id.tv_title, item.getPlanTitle());
        }

        if (item.getEventType() != null && !"".equals(item.getEventType())) {
            helper.setText(R.id.matchType,item.getEventType());
        }

        // An empty or null event type clears the text so a recycled row does not keep the previous
        // item's value.
        if (item.getEventType() != null && !"".equals(item.getEventType())) {
            helper.setText(R.id.matchType,item.getEventType());
        } else {
            helper.setText(R.id.matchType, "");
        }

        // The start time is parsed with the pattern "yyyy年MM月dd日 HH:mm" and rewritten as "MM/dd
        // HH:mm ". The trailing space separates it from the league name appended after it. The
        // view is set only when a start time is present.
        if (item.getStartTime() != null && !"".equals(item.getStartTime())) {
            Date date = TimeUtil.strToDate(item.getStartTime(), "yyyy年MM月dd日 HH:mm");
            String newDate = TimeUtil.dateToStr(date, "MM/dd HH:mm ");
            helper.setText(R.id.matchInfo, newDate + item.getLeagueMatch());
        }

        // The parts are concatenated with only a colon between the scores. Home "A", scores 2 and
        // 1, and away "B" give "A2:1B".
        helper.setText(R.id.matchTeam, item.getHomeTeam() + item.getHomeScore() +":"+ item.getAwayScore() + item.getAwayTeam());




        String timestampToStr = TimeUtil.timestampToStr(item.getCreateTimestamp(),"MM-dd HH:mm");
        helper.setText(R.id.tv_time, timestampToStr);

        // 计划结果: draw -平, lose -黑, win -红
        if ("win".equals(item.getPlanStatus())) {//计划结果 - 赢
            // Each result branch sets the view VISIBLE again, because the else branch hides it and
            // rows are recycled.
            helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_programme, "红");
            helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_win));
        } else if ("lose".equals(item.getPlanStatus())) {//计划结果 - 输
            helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_programme, "黑");
            helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_loss));
        } else if ("draw".equals(item.getPlanStatus())) {//计划结果 - 平
            helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_programme, "平");
            helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_draw));
        } else {//计划结果 -待开奖
            helper.getView(R.id.tv_programme).setVisibility(View.GONE);
        }
    }
}
