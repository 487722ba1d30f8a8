/*
 * Binds plan list entries into item_push_order rows. Each entry wraps a PlanCollectInfoBean, and
 * its anchor summary, plan info and event info fill the row. The row shows the avatar with the
 * king flag, the name, the reward ratio, a title, a result icon, the first win label, a live
 * indicator, the match details, the diamond reward, the comment count and a horizontal list of
 * skill tags. All binding runs inside one try block, so an exception stops the row at the step
 * that threw and leaves it partly bound. isLiveRoom is read during every bind.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.PushOrderListBean;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;

import java.util.List;

public class PushOrderListAdapter extends BaseQuickAdapter<PushOrderListBean.PlanListInfoListBean, BaseViewHolder> {


    /**
     * When true, the live indicator is hidden for every row. The setter does not refresh the list,
     * so rows already bound change only when they are bound again.
     */
    private boolean isLiveRoom = false;

    public PushOrderListAdapter(List<PushOrderListBean.PlanListInfoListBean> data) {
        super(R.layout.item_push_order, data);
    }

    public void isLiveRoom(boolean isLiveRoom) {
        this.isLiveRoom = isLiveRoom;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushOrderListBean.PlanListInfoListBean item) {
        try {
            PlanCollectInfoBean planInfoBean = item.getPlanListInfo();

            // The flag is true only for basketball ("篮球") or football ("足球"). The colored
            // play-type prefix is shown only for these sports.
            boolean isBallGame = false;
            String type = planInfoBean.getEventInfo().getEventType();

            if("篮球".equals(type)||"足球".equals(type)){
                isBallGame =true;
            }

            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            UserPhotoView view = helper.getView(R.id.ivHead);
            view.setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);

            // The uid is turned into a string with + "" before it is passed to open the anchor's
            // homepage.
            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                }
            });

            helper.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

            // A positive ratio is shown with a percent sign, so 65 becomes "65%". Zero or a
            // negative ratio hides the whole win-rate layout. The ratio label below is set in both
            // cases.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                helper.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }
            helper.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            // The bracketed play type is used only when it is non-empty and the event is a ball
            // game. Otherwise the plain title is shown, and the view is hidden when the title is
            // empty too.
            if (!TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())&&isBallGame) {
                helper.setGone(R.id.playType, true);
                SpannableStringBuilder playBuilder = new SpannableStringBuilder();

                String playContent = String.format("[%s]", planInfoBean.getPlanInfo().getPlayTypeContent());
                SpannableString content = new SpannableString(playContent);
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 0, playContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                playBuilder.append(content);


                String title = planInfoBean.getPlanInfo().getPlanTitle();
                if (!TextUtils.isEmpty(title))
                    playBuilder.append(new SpannableString(title));

                helper.setText(R.id.playType, playBuilder);
            } else {

                String title = planInfoBean.getPlanInfo().getPlanTitle();
                if (!TextUtils.isEmpty(title)) {
                    helper.setGone(R.id.playType, true);
                    helper.setText(R.id.playType, title);
                } else {
                    helper.setGone(R.id.playType, false);
                }
            }

            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // The icon view is shown first and hidden only in the final else, so any status other
            // than win, lose or draw leaves it gone.
            helper.setGone(R.id.planStatus,true);
            if (TextUtils.equals(planStatus,"win")){
                ((ImageView)helper.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            }else if(TextUtils.equals(planStatus,"lose")){
                ((ImageView)helper.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            }else if(TextUtils.equals(planStatus,"draw")){
                ((ImageView)helper.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            }else {
                helper.setGone(R.id.planStatus,false);
            }


            AuthorPushOrderRecordView recordView = helper.getView(R.id.recordView);

            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label is passed to the record view. A null or empty list hides
            // the view.
            if (winLabelList != null && winLabelList.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                recordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                helper.setGone(R.id.recordView,true);
            } else {
                helper.setGone(R.id.recordView,false);
            }


            ImageView acv = helper.getView(R.id.acv);
            // In a live room the indicator is always hidden. Elsewhere isLive 0 hides it, and any
            // other value loads the animated drawable through GlideUtil and shows it.
            if (isLiveRoom) {
                acv.setVisibility(View.GONE);
            } else {
                int isLive = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive();
                if (isLive == 0) {
                    acv.setVisibility(View.GONE);
                } else {
                    GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
                    acv.setVisibility(View.VISIBLE);
                }
            }

            // The home and visiting team labels are visible only for basketball and gone for every
            // other event type.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                helper.setGone(R.id.homeTeamText, true);
                helper.setGone(R.id.visitingTeamText, true);
            } else {
                helper.setGone(R.id.homeTeamText, false);
                helper.setGone(R.id.visitingTeamText, false);
            }

            helper.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            // The createTime view shows the plan's start timestamp formatted as "MM-dd HH:mm", not
            // its creation time.
            helper.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));

            helper.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());
            helper.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            helper.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());

            helper.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());

            // The reward is compared as the string "0". Zero gets the gray gem icon, gray text and
            // a literal "0"; any other string gets the normal gem icon, green text and the value
            // as given.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_gary);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to its minimum size or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) helper.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) helper.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#999999"));
                ((TextView) helper.getView(R.id.rewardDiamond)).setText("0");
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) helper.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) helper.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#00BD7E"));
                helper.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }

            // Prefixing "" turns the count into a CharSequence, so setText does not take the
            // number as a string resource id.
            helper.setText(R.id.comment, "" + planInfoBean.getEventInfo().getCommentCount());

            RecyclerView recyclerView = helper.getView(R.id.specialSkill);

            // A non-empty skill list installs a new layout manager and adapter on the inner
            // RecyclerView on every bind. A null or empty list hides it.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(recyclerView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan id is turned into a string with + "" for the details screen.
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });
        } catch (Exception e) {
            // Any failure while binding, such as a missing nested bean, is printed and swallowed
            // here.
            e.printStackTrace();
        }
    }

    /**
     * 看点标签
     */
    private void initSpecialSkillView(RecyclerView recyclerView, List<String> specialSkill) {
        // Every call replaces the inner list's layout manager and adapter with new ones, so tags
        // from a recycled row's old item are never reused.
        LinearLayoutManager layoutMangaer = new LinearLayoutManager(mContext);
        layoutMangaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutMangaer);
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkill) {
            @Override
            protected void convert(BaseViewHolder helper, String skill) {
                // The tag text view is made visible on each bind before its text is set.
                helper.setVisible(R.id.specialSkillText, true);
                helper.setText(R.id.specialSkillText, skill);
            }
        });
    }
}
