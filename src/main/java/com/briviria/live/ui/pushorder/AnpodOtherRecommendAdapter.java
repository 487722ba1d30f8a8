/*
 * Binds rows of other recommended plans for the same event. Each row shows the author's avatar and
 * name and the reward ratio. The win-rate block appears only when that ratio parses as a positive
 * number. A nested horizontal list shows skill tags. The first win label, a title prefixed by a
 * colored play-type label, the hit count and the publish time follow, and tapping the row opens
 * the plan's detail page by plan id.
 */
package com.briviria.live.ui.pushorder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.PlanDetailsInfo;
import com.briviria.live.ui.pushorder.adapter.UserTagsAdapter;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.ListUtil;

import java.util.List;

public class AnpodOtherRecommendAdapter extends BaseQuickAdapter<PlanDetailsInfo.ThisEventOtherRecommendPlanListBean, BaseViewHolder> {
    /**
     * Indexed by play type minus one: type 1 gives "[全场让球]" and type 6 gives "[全场大小分]".
     */
    private String[] typeContents = new String[]{"[全场让球]", "[全场独赢]", "[全场大小球]", "[全场让分]", "[全场胜负]", "[全场大小分]"};

    public AnpodOtherRecommendAdapter(int layoutResId, List<PlanDetailsInfo.ThisEventOtherRecommendPlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanDetailsInfo.ThisEventOtherRecommendPlanListBean item) {
        // A missing user info is replaced on the item itself, so the getters below never
        // dereference null and the replacement stays in the data list.
        if (item.getUserInfo() == null) {
            item.setUserInfo(new PlanDetailsInfo.RecommendPlanUserInfo());
        }
        GlideUtil.setCircleImg(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.iaor_photo_view));
        helper.setText(R.id.iaor_tv_user_name, item.getUserInfo().getUsername());
        helper.setText(R.id.iaor_tv_percent, String.format("%s", item.getRewardRatio()));
        helper.setText(R.id.iaor_tv_percent_desc, item.getRewardRatioLabel());
        // Passing true shows the win-rate layout and false removes it.
        helper.setGone(R.id.winRateLayout, isShow(item));
        RecyclerView recommendTagView = helper.getView(R.id.iaor_rlv_recommend_tags);
        // Each bind gives the nested list a fresh horizontal layout manager and a new
        // UserTagsAdapter over this item's skills; the list is hidden when it has none.
        recommendTagView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recommendTagView.setVisibility(ListUtil.isEmpty(item.getSpecialSkill()) ? View.GONE : View.VISIBLE);
        recommendTagView.setAdapter(new UserTagsAdapter(R.layout.item_recommed_user_tags, item.getSpecialSkill()));
        AuthorPushOrderRecordView typeText = helper.getView(R.id.typeText);
        List<PlanDetailsInfo.WinLabelInfoBean> winLabelInfos = item.getWinLabelList();
        // Only the first win label is shown; a null or empty list hides typeText.
        if (winLabelInfos != null && winLabelInfos.size() > 0) {
            PlanDetailsInfo.WinLabelInfoBean winLabelInfoBean = winLabelInfos.get(0);
            typeText.updateUI(winLabelInfoBean.getWinLabeType(), winLabelInfoBean.getLabelContent());
            helper.setGone(R.id.typeText, true);
        } else helper.setGone(R.id.typeText, false);
        // Builds the title from the play-type label in accent color followed by the plain plan
        // title, with either part able to be absent. Play type 2 with title "X" gives "[全场独赢]X",
        // where the first 6 characters are colored.
        SpannableStringBuilder styledPlainTitle = new SpannableStringBuilder();
        String typeContent = getTypeContent(item.getPlayType());
        if (!TextUtils.isEmpty(typeContent)) {
            SpannableString styledText = new SpannableString(typeContent);
            // SPAN_INCLUSIVE_EXCLUSIVE does not grow at its end, so the plan title appended after
            // it stays uncolored.
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 0, typeContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledPlainTitle.append(styledText);
        }
        String planTitle = item.getPlanTitle();
        if (!TextUtils.isEmpty(planTitle)) {
            styledPlainTitle.append(new SpannableString(planTitle));
        }
        helper.setText(R.id.playType, styledPlainTitle);
        helper.setText(R.id.hitNum, item.getHitNum() + "");
        helper.setText(R.id.timeDistance, item.getTimeDistance() + "发布");
        // The listener is set again on every bind and captures this item, so a tap opens the plan
        // bound to the row at that moment.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPushOrderDetailsActivity.start(mContext, item.getPlanId());
            }
        });
    }


    /**
     * A null or non-numeric ratio throws inside the try and is logged, leaving false; a zero or
     * negative ratio also gives false.
     */
    private boolean isShow(PlanDetailsInfo.ThisEventOtherRecommendPlanListBean item) {
        boolean show = false;
        try {
            double winRate = Double.parseDouble(item.getRewardRatio());
            if (winRate > 0) {
                show = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    /**
     * Zero or a negative type yields an empty string, and the caller then adds no label.
     */
    private String getTypeContent(int type) {
        if (type <= 0) {
            return "";
        }
        return typeContents[type - 1];
    }
}
