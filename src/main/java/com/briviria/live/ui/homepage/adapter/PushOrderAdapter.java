/*
 * Binds a mixed feed in which item type 1 is a plan card, type 2 is a talent-ranking block and
 * type 0 is an empty placeholder layout. convert dispatches on the item type. The plan-card path
 * fills the author header, title, result icon, record label, match line, price, skill chips and
 * featured comment from the nested PlanListInfo beans, and wires taps to the profile and details
 * screens. The talent path rebuilds a TabLayout from the menu list and drives a nested
 * TalentListAdapter through one shared list that each tab selection refills. The chosen tab is
 * written back into the bean's currentType, so a recycled row reopens on the same tab.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.briviria.live.modle.PushOrderBean;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.OderTopActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.widget.RoundBackgroundColorSpan;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PushOrderAdapter extends BaseMultiItemQuickAdapter<PushOrderBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Forwarded unchanged to NewPushOrderDetailsActivity.start when a card is tapped, and to
     * OderTopActivity.jumpOderTop from the ranking button.
     */
    private int queryType;
    private String menuName;

    public PushOrderAdapter(List<PushOrderBean> data, int queryType, String menuName, Context mContext) {
        super(data);
        this.queryType = queryType;
        this.menuName = menuName;
        this.mContext = mContext;

        // The first argument to addItemType is the value PushOrderBean.getItemType must return for
        // that layout to be inflated. Type 0 gets a layout, but convert binds nothing for it.
        addItemType(1, R.layout.item_push_order1);//推单
        addItemType(2, R.layout.item_talent_list);//人才榜单
        addItemType(0, R.layout.item_information_type_empty);//空布局
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PushOrderBean item) {
        // Types other than 1 and 2, including 0, fall through without binding, so their layout
        // shows exactly as inflated.
        switch (item.getItemType()) {
            case 1:
                showPushOrderUI(helper, item);
                break;
            case 2://人才榜单
                // showTalentListUI iterates the menu list without a null check, so the block is
                // bound only when that list exists. The row otherwise keeps whatever state a
                // recycled view had.
                if (item.getTopTalentListInfo().getTalentListMenu() != null) {
                    showTalentListUI(helper, item);
                }
                break;
        }
    }

    //推单
    private void showPushOrderUI(BaseViewHolder helper, final PushOrderBean item) {
        // Nested beans are read without null checks. Any exception stops binding at that point and
        // is only printed, and the row is then left invisible.
        helper.itemView.setVisibility(View.VISIBLE);
        try {
            final PushOrderBean.PlanListInfoBean planInfoBean = item.getPlanListInfo();

            //判断是不是篮球或足球
            boolean isTeamSport = "篮球".equals(planInfoBean.getEventInfo().getEventType()) || "足球".equals(planInfoBean.getEventInfo().getEventType());

            //大V个人信息
            final int king = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            UserPhotoView userPhotoView = (UserPhotoView) helper.getView(R.id.ivHead);
            String headUrl = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar();
            userPhotoView.setPhotoData(headUrl, king);
            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only anchors or king users open the profile screen; for anyone else the tap
                    // does nothing. The uid is passed as a string extra built by concatenation.
                    if (item.getPlanListInfo().getAnchorSummaryInfo().getAnchorInfo().getIsAnchor() == 1 || king == 1) {
                        Intent intent = new Intent(mContext, KingCenterActivity.class);
                        intent.putExtra("userId", "" + item.getPlanListInfo().getAnchorSummaryInfo().getAnchorInfo().getUid());
                        mContext.startActivity(intent);
                    }
                }
            });

            //名字
            helper.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

            //回报率
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0){
                helper.setText(R.id.winRate, "" + planInfoBean.getAnchorSummaryInfo().getRewardRatio());
                helper.setGone(R.id.winRateLayout, true);
            }else {
                helper.setGone(R.id.winRateLayout, false);
            }

            //回报率标签
            helper.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            //标签和赛事标题
            if (isTeamSport) {
                //是球类赛事,则展示标签和赛事
                if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                    //为空,不展示标签
                    String title = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(title)) {
                        helper.setGone(R.id.playType, true);
                        helper.setText(R.id.playType, title);
                    } else {
                        helper.setGone(R.id.playType, false);
                    }
                } else {
                    //不为空,展示标签
                    helper.setGone(R.id.playType, true);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    String text = String.format("[%s]", planInfoBean.getPlanInfo().getPlayTypeContent());
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent));
                    // INCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended after
                    // the span's end, so the title appended next stays uncoloured.
                    spannableString.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);

                    String title = planInfoBean.getPlanInfo().getPlanTitle();
                    if (!TextUtils.isEmpty(title)) {
                        SpannableString titleSpannableString = new SpannableString(title);
                        spannableStringBuilder.append(titleSpannableString);
                    }

                    helper.setText(R.id.playType, spannableStringBuilder);
                }
            } else {
                //不是球类赛事,显示赛事
                String title = planInfoBean.getPlanInfo().getPlanTitle();
                if (!TextUtils.isEmpty(title)) {
                    helper.setGone(R.id.playType, true);
                    helper.setText(R.id.playType, title);
                } else {
                    helper.setGone(R.id.playType, false);
                }
            }

            //已完成赛事结果
            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // The view is shown first and hidden only in the fallback branch. Any status other
            // than win, lose or draw, including null (TextUtils.equals is null-tolerant), leaves
            // no icon.
            helper.setGone(R.id.planStatus, true);
            if (TextUtils.equals(planStatus, "win")){
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            }else if (TextUtils.equals(planStatus, "lose")){
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            }else if (TextUtils.equals(planStatus, "draw")){
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            }else {
                helper.setGone(R.id.planStatus, false);
            }

            //标签记录
            AuthorPushOrderRecordView authorPushOrderRecordView = helper.getView(R.id.recordView);
            List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first label of the list is displayed. A null or empty list hides the record
            // view.
            if (winLabelList != null && winLabelList.size() > 0) {
                PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean topLabel = winLabelList.get(0);
                authorPushOrderRecordView.updateUI(topLabel.getLabelType(), topLabel.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }

            //标签
            helper.setGone(R.id.acv, false);

            //内容
            handleContent(helper.getView(R.id.tv_content), item);

            // 时间距离
            helper.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());

            //点击人数
            helper.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());

            //花费钻石
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_gary);
                // setCompoundDrawables draws the drawable with its own bounds, so the bounds must
                // be set first or the icon would not appear at its size.
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                ((TextView) helper.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null ,null);

                ((TextView) helper.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#999999"));
                ((TextView) helper.getView(R.id.rewardDiamond)).setText("0");
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gemstone_normal);
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                ((TextView) helper.getView(R.id.rewardDiamond)).setCompoundDrawables(drawable, null, null ,null);

                ((TextView) helper.getView(R.id.rewardDiamond)).setTextColor(Color.parseColor("#00BD7E"));
                helper.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }



            //评论数量
            helper.setText(R.id.comment, "" + planInfoBean.getEventInfo().getCommentCount());

            //specialSkill
            RecyclerView specialSkillView = helper.getView(R.id.specialSkill);
            // A fresh horizontal layout manager and adapter are attached on every bind of a row
            // with skills. The view is hidden when the list is null or empty.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(specialSkillView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                specialSkillView.setVisibility(View.VISIBLE);
            } else {
                specialSkillView.setVisibility(View.GONE);
            }

            // The plan id is turned into a string by concatenation and sent with this adapter's
            // queryType.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到详情页
                    NewPushOrderDetailsActivity.start(mContext, "" + planInfoBean.getPlanInfo().getPlanId(), queryType);
                }
            });

            //处理评论
            covertComment(helper, item);

        } catch (Exception e) {
            e.printStackTrace();
            helper.itemView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds one styled line of the form "  {eventType} " on a rounded background (its spaces pad
     * the badge), then "  MM-dd HH:mm  {league}" from TimeUtil.getTime, then the teams. For
     * example, a non-basketball plan with teams A and B ends with "  A VS B" in the dark team
     * colour.
     */
    private void handleContent(TextView textView, PushOrderBean item) {
        PushOrderBean.PlanListInfoBean planInfoBean = item.getPlanListInfo();

        String chapinTitle = "  " + planInfoBean.getEventInfo().getEventType() + " ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString chapinSpannableString = new SpannableString(chapinTitle);
        int topLabelColor = Color.parseColor("#4675E3");
        int topLabelTextColor = Color.parseColor("#4675E3");
        RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(topLabelColor, topLabelTextColor, 2);
        chapinSpannableString.setSpan(roundBackgroundColorSpan, 0, chapinTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(chapinSpannableString);

        String eventTime = "  " + TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm") + "  " + planInfoBean.getPlanInfo().getLeagueMatch();
        SpannableString timeSpannableString = new SpannableString(eventTime);
        spannableStringBuilder.append(timeSpannableString);

        // Basketball wraps the team pair in " [主队]" and " [客队]" markers and drops the leading
        // double space used in the other branch.
        if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
            spannableStringBuilder.append(new SpannableString(" [主队]"));

            String eventName = planInfoBean.getPlanInfo().getHomeTeam() + " VS " + planInfoBean.getPlanInfo().getAwayTeam();
            SpannableString eventSpannableString = new SpannableString(eventName);
            int eventTextColor = Color.parseColor("#171717");
            ForegroundColorSpan timeForegroundColorSpan = new ForegroundColorSpan(eventTextColor);
            eventSpannableString.setSpan(timeForegroundColorSpan, 0, eventName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(eventSpannableString);

            spannableStringBuilder.append(new SpannableString(" [客队]"));

        } else {
            String eventName = "  " + planInfoBean.getPlanInfo().getHomeTeam() + " VS " + planInfoBean.getPlanInfo().getAwayTeam();
            SpannableString eventSpannableString = new SpannableString(eventName);
            int eventTextColor = Color.parseColor("#171717");
            ForegroundColorSpan timeForegroundColorSpan = new ForegroundColorSpan(eventTextColor);
            eventSpannableString.setSpan(timeForegroundColorSpan, 0, eventName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(eventSpannableString);
        }

        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * A null legend comment hides the view. Otherwise SpanUtils builds icon, a 2dp gap, "userName:
     * " in grey, another 2dp gap and the comment body. Each setForegroundColor applies to the
     * append just before it, and create() writes the result into tvComment.
     */
    private void covertComment(BaseViewHolder helper, PushOrderBean item) {
        TextView tvComment = helper.getView(R.id.tv_comment);
        if (item.getLegendComment() == null) {
            helper.setGone(R.id.tv_comment, false);
        } else {
            helper.setGone(R.id.tv_comment, true);
            SpanUtils.with(tvComment)
                    .appendImage(R.mipmap.deity_comment)
                    .appendSpace(SizeUtils.dp2px(2))
                    .append(item.getLegendComment().getUserName() + ": ")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .appendSpace(SizeUtils.dp2px(2))
                    .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString
                            (Html.fromHtml(item.getLegendComment().getComment()))))
                    .setForegroundColor(Color.parseColor("#6E6E6E"))
                    .create();
        }
    }

    private void initSpecialSkillView(RecyclerView specialSkillView, List<String> specialSkill) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        specialSkillView.setLayoutManager(linearLayoutManager);
        // Each chip row forces its text view visible before setting the skill string, so a
        // recycled chip never stays hidden.
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkill) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setVisible(R.id.specialSkillText, true);
                helper.setText(R.id.specialSkillText, item);
            }
        };
        specialSkillView.setAdapter(baseQuickAdapter);
    }

    //人才榜单
    private void showTalentListUI(final BaseViewHolder helper, final PushOrderBean item) {
        // Callers guarantee getTalentListMenu is non-null before this runs (see convert). The bean
        // itself also stores the selected tab through setCurrentType.
        final PushOrderBean.TopTalentListInfoBean topTalentInfoBean = item.getTopTalentListInfo();

        //类型文字
        helper.setText(R.id.classifyText, topTalentInfoBean.getTitleName());

        //前往排行榜
        helper.getView(R.id.rankingBtn).setOnClickListener(v -> OderTopActivity.jumpOderTop(mContext, queryType, topTalentInfoBean.getCurrentType()));

        //标签列表
        TabLayout tabLayout = helper.getView(R.id.tabLayout);
        final List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> talentListMenu = topTalentInfoBean.getTalentListMenu();

        // Tabs are rebuilt on every bind, each tagged with its menu's queryType as a boxed int.
        // addTab with false keeps the first tab from being auto-selected, so the explicit select()
        // at the end fires onTabSelected and loads data instead of counting as a reselect.
        tabLayout.removeAllTabs();
        for (int i = 0; i < talentListMenu.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(talentListMenu.get(i).getQueryType());
            tab.setText(talentListMenu.get(i).getMenuName());
            tabLayout.addTab(tab, false);
        }

        //设置列表
        final List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean> rankUserList = new ArrayList<>();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final TalentListAdapter talentListAdapter = new TalentListAdapter(rankUserList, mContext);
        recyclerView.setAdapter(talentListAdapter);
        // The empty view is shown while rankUserList is empty, for example before a tab is
        // selected or when the chosen menu has no rank data.
        talentListAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.ranking_list_empty, null));

        //复用的视图上移除上一次绑定的监听
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                rankUserList.clear();
                for (int i = 0; i < talentListMenu.size(); i++) {
                    // The menu is matched by comparing the tab tag with each menu's queryType. A
                    // null tag or no match leaves the list empty and currentType unchanged.
                    if (tab.getTag() != null && (int) tab.getTag() == talentListMenu.get(i).getQueryType()) {
                        if (talentListMenu.get(i).getMostTopRankInfo() != null && talentListMenu.get(i).getMostTopRankInfo().getRankUserList() != null) {
                            rankUserList.addAll(talentListMenu.get(i).getMostTopRankInfo().getRankUserList());
                        }
                        // Storing the type in the bean lets a later bind of the same item reselect
                        // this tab instead of the first one.
                        topTalentInfoBean.setCurrentType(talentListMenu.get(i).getQueryType());

                        break;
                    }
                }
                // rankType is set before the refresh because TalentListAdapter uses it to choose
                // which field each cell shows.
                talentListAdapter.setRankType(topTalentInfoBean.getCurrentType());
                talentListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // A currentType of 0 means nothing was chosen yet, so the first tab is selected; with an
        // empty menu getTabAt returns null and nothing is selected. Otherwise the tab with the
        // matching queryType is chosen, for example currentType 3 with menu types [1, 2, 3]
        // selects index 2.
        if (topTalentInfoBean.getCurrentType() == 0) {
            //默认选中第一个
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
            }
        } else {
            for (int i = 0; i < talentListMenu.size(); i++) {
                if (talentListMenu.get(i).getQueryType() == topTalentInfoBean.getCurrentType()) {
                    //根据选择的类型选择
                    tabLayout.getTabAt(i).select();
                    break;
                }
            }
        }
    }
}
