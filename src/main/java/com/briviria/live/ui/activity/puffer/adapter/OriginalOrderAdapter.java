/*
 * Renders one plan card per item from its plan info: avatar, name, and title with an optional
 * bracketed play-type prefix. It also shows a sport tag, the matchup, start time with league, and
 * a row of tag chips. The tags combine the first win label with all special skills, and the first
 * win label's type decides how the first chip looks. Items without plan info are skipped.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.activity.puffer.bean.original.OriginalAllData;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.SpannableStringUtils;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创-订单
 */
public class OriginalOrderAdapter extends BaseQuickAdapter<OriginalAllData, BaseViewHolder> {

    public OriginalOrderAdapter(List<OriginalAllData> data) {
        super(R.layout.item_original_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OriginalAllData item) {
        OriginalAllData.PlanInfo info = item.getPlanInfo();
        if (info == null) return;
        UserPhotoView userPhotoView = helper.getView(R.id.ivHead);
        userPhotoView.setSmallPhotoData(info.getAvatar(),
                1,
                DensityUtil.dp2px(3),
                DensityUtil.dp2px(3));
        helper.setText(R.id.tvName, info.getName());
        // When there is a play type, it appears in brackets in the accent colour before the title;
        // otherwise only the title is shown.
        if (!TextUtils.isEmpty(info.getPlayTypeContent())) {
            helper.setText(R.id.tvOrderInfo, SpannableStringUtils.getBuilder("[" + info.getPlayTypeContent() + "]")
                    .setForegroundColor(mContext.getResources().getColor(R.color.colorAccent))
                    .append(info.getPlanTitle()).setForegroundColor(Color.parseColor("#ff4d4d4d"))
                    .create());
        } else {
            helper.setText(R.id.tvOrderInfo, info.getPlanTitle());
        }

        if (!TextUtils.isEmpty(info.getSportsType())) {
            helper.setText(R.id.tvOrderType, info.getSportsType());
            helper.setVisible(R.id.tvOrderType, true);
        } else {
            // Hidden with GONE when there is no sport type, so it takes no space.
            helper.setGone(R.id.tvOrderType, false);
        }
        helper.setText(R.id.tvVs, info.getHomeTeam() + " VS " + info.getAwayTeam());
        // The two team labels are shown only when the sport type equals the basketball string; for
        // any other or missing sport they are hidden.
        if (TextUtils.equals(info.getSportsType(), "篮球")) {
            helper.setGone(R.id.homeTeamText, true);
            helper.setGone(R.id.visitingTeamText, true);
        } else {
            helper.setGone(R.id.homeTeamText, false);
            helper.setGone(R.id.visitingTeamText, false);
        }

        // The start time is formatted as month-day hour:minute and followed by the league name,
        // with two spaces before each.
        helper.setText(R.id.tvTime, "  " + TimeUtil.getTime(info.getStartTimestamp(), "MM-dd HH:mm") + "  " + info.getLeagueMatch());
        List<String> tags = new ArrayList<>();
        int labelType = 0; //标签类型

        // Only the first win label is used, and its type applies to the first chip only.
        if (info.getWinLabelList() != null && info.getWinLabelList().size() > 0) {
            tags.add(info.getWinLabelList().get(0).getContent());
            labelType = info.getWinLabelList().get(0).getLabelType();//标签类型
        }
        if (info.getSpecialSkill() != null && info.getSpecialSkill().size() > 0) {
            tags.addAll(info.getSpecialSkill());
        }
        LinearLayout llyRecordTagContainer = helper.getView(R.id.llyRecordTagContainer);
        // Cleared on every bind, so a reused row keeps none of the tags it showed before.
        llyRecordTagContainer.removeAllViews();
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                View chartView = null;
                // labelType stays 0 when there is no win label. In that case every chip, including
                // a leading special skill, uses the plain tag2 layout.
                if (i == 0 && labelType > 0) {
                    // Example: a first win label with content "5" and type 1 gives a tag5 chip
                    // reading "5连红". Any other positive type gives a tag1 chip with the content
                    // unchanged.
                    if (labelType == 1) {//1连红
                        chartView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.view_puffer_tag5, null, false);
                        ((TextView) chartView.findViewById(R.id.tvTags)).setText(tags.get(i) + "连红");
                    } else {
                        chartView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.view_puffer_tag1, null, false);
                        ((TextView) chartView.findViewById(R.id.tvTags)).setText(tags.get(i));
                    }

                } else {
                    // Special skills, and every chip after the first, use tag2.
                    chartView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.view_puffer_tag2, null, false);
                    ((TextView) chartView.findViewById(R.id.tvTags)).setText(tags.get(i));
                }
                llyRecordTagContainer.addView(chartView);
            }

        }

    }
}
