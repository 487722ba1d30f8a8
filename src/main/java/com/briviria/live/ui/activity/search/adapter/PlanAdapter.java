/*
 * Binds each plan search result to the item_push_order layout. A row shows the author's avatar,
 * name, win rate and labels, the plan's play type, result icon and match line, and the event's
 * type, timing, hit count and reward. Author names are coloured where they match the keyword set
 * through setSearchContent. Tapping the avatar opens the author's homepage, and tapping the row
 * opens the plan's details. A row with special skills also gets a nested horizontal list built by
 * initSpecialSkillView.
 */
package com.briviria.live.ui.activity.search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.ui.activity.search.KeywordColorUtil;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<PlanCollectInfoBean, BaseViewHolder> {

    /**
     * Keyword coloured in author names. A new value takes effect on each row's next bind.
     */
    private String searchContent = "";

    public PlanAdapter(List<PlanCollectInfoBean> mDatas) {
        super(R.layout.item_push_order, mDatas);
    }


    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanCollectInfoBean planInfoBean) {
        // A null anywhere in the nested beans aborts the rest of this bind. Click listeners and the
        // main texts are cleared first; other views not yet set keep what a recycled holder showed.
        helper.itemView.setOnClickListener(null);
        helper.getView(R.id.ivHead).setOnClickListener(null);
        for (int id : new int[]{R.id.username, R.id.rewardRatioLabel, R.id.leagueMatch, R.id.createTime,
                R.id.matchName, R.id.typeText, R.id.timeDistance, R.id.hitNum}) {
            helper.setText(id, "");
        }
        try {
            // The king flag and the avatar URL both come from the anchor info and are handed to
            // the photo view together.
            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            ((UserPhotoView) helper.getView(R.id.ivHead)).setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);


            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid becomes a string through concatenation with an empty string. It is
                    // read when the avatar is tapped, not when the row is bound.
                    IntentStart.toHomepage(mContext, "" + planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid());
                }
            });
            helper.setText(R.id.username, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"),
                    planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername(),
                    searchContent));
            // Only a positive ratio shows the win rate block, so 65 becomes "65%", while zero or a
            // negative ratio hides it.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                helper.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }
            helper.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());


            // A null or empty play type hides the tag instead of showing it blank.
            if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                helper.setGone(R.id.playType, false);
            } else {
                helper.setGone(R.id.playType, true);
                helper.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
            }
            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // The status icon is made visible first and hidden again only when the status is none
            // of "win", "lose" or "draw". TextUtils.equals matches exactly, so case matters.
            helper.setGone(R.id.planStatus, true);
            if (TextUtils.equals(planStatus, "win")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(planStatus, "lose")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(planStatus, "draw")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            } else {
                helper.setGone(R.id.planStatus, false);
            }

            AuthorPushOrderRecordView recordView = (AuthorPushOrderRecordView) helper.getView(R.id.recordView);
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> dataList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label is shown. A null or empty list hides the record view.
            if (dataList != null && dataList.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean bean = dataList.get(0);
                recordView.updateUI(bean.getLabelType(), bean.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }

            ImageView acv = helper.getView(R.id.acv);
            // An isLive of 0 hides the live badge. Any other value loads live_anin into the badge
            // with -1 as the placeholder argument and shows it.
            if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
                acv.setVisibility(View.GONE);
            } else {
                GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
                acv.setVisibility(View.VISIBLE);
            }

            // The home and visiting team labels show only when the event type equals the literal
            // "篮球" exactly. Every other type hides them.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                helper.setGone(R.id.homeTeamText, true);
                helper.setGone(R.id.visitingTeamText, true);
            } else {
                helper.setGone(R.id.homeTeamText, false);
                helper.setGone(R.id.visitingTeamText, false);
            }

            helper.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            // TimeUtil formats the start timestamp with the month-day, hour:minute pattern given
            // here.
            helper.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            // Builds the match line as home team, " VS ", away team, for example "Lions VS
            // Tigers".
            helper.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());

            helper.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            helper.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            helper.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            // A reward of exactly the string "0" hides the diamond label. Any other string is
            // shown as given.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                helper.setGone(R.id.rewardDiamond, false);
            } else {
                helper.setGone(R.id.rewardDiamond, true);
                helper.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }


            RecyclerView specialSkill = helper.getView(R.id.specialSkill);
            // A null or empty skill list hides the nested list.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(specialSkill, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                specialSkill.setVisibility(View.VISIBLE);
            } else {
                specialSkill.setVisibility(View.GONE);
            }

            // The plan id is read and turned into a string when the row is tapped.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewPushOrderDetailsActivity.start(mContext, "" + planInfoBean.getPlanInfo().getPlanId());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the nested RecyclerView a new horizontal layout manager and a new single-text adapter
     * on every bind, replacing whatever the recycled view held. The skills shown therefore always
     * come from the current item's list.
     */
    private void initSpecialSkillView(RecyclerView view, List<String> datas) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(manager);
        view.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.specialSkillText, item);
            }
        });
    }


}
