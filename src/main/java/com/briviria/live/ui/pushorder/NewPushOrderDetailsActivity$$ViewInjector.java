/*
 * Binds the activity's header widgets. inject looks up each id in the given source view, casts it
 * to the declared type of the matching package-visible field of the target, and stores it there.
 * reset sets those same fields back to null. The activity calls ButterKnife.inject with its
 * inflated header view as the source, so every id used here must exist in that header layout
 * rather than in the activity's content view. Each string argument only names the field in the
 * error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.briviria.live.ui.pushorder;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * Generic over T so that a subclass of the activity can use the same injector, but it only touches
 * fields declared in NewPushOrderDetailsActivity.
 */
public class NewPushOrderDetailsActivity$$ViewInjector<T extends NewPushOrderDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup before the result is cast and
        // stored.
        View view;
        view = finder.findRequiredView(source, R.id.anpod_aporv, "field 'anpod_aporv'");
        // castView converts the found view to the field's declared type, here
        // AuthorPushOrderRecordView. On a type mismatch it reports an error that uses the
        // descriptive string.
        target.anpod_aporv = finder.castView(view, R.id.anpod_aporv, "field 'anpod_aporv'");
        view = finder.findRequiredView(source, R.id.anpod_iv_upv, "field 'anpodIvUpv'");
        target.anpodIvUpv = finder.castView(view, R.id.anpod_iv_upv, "field 'anpodIvUpv'");
        view = finder.findRequiredView(source, R.id.anpod_tv_user_name, "field 'anpodTvUserName'");
        target.anpodTvUserName = finder.castView(view, R.id.anpod_tv_user_name, "field 'anpodTvUserName'");
        view = finder.findRequiredView(source, R.id.anpod_bt_follow, "field 'anpodBtFollow'");
        target.anpodBtFollow = finder.castView(view, R.id.anpod_bt_follow, "field 'anpodBtFollow'");
        view = finder.findRequiredView(source, R.id.anpod_rlv_user_be_good_at, "field 'anpodRlvUserBeGoodAt'");
        target.anpodRlvUserBeGoodAt = finder.castView(view, R.id.anpod_rlv_user_be_good_at, "field 'anpodRlvUserBeGoodAt'");
        view = finder.findRequiredView(source, R.id.anpod_tv_user_sign, "field 'anpodTvUserSign'");
        target.anpodTvUserSign = finder.castView(view, R.id.anpod_tv_user_sign, "field 'anpodTvUserSign'");
        view = finder.findRequiredView(source, R.id.anpod_tv_type, "field 'anpodTvType'");
        target.anpodTvType = finder.castView(view, R.id.anpod_tv_type, "field 'anpodTvType'");
        view = finder.findRequiredView(source, R.id.anpod_tv_date, "field 'anpodTvDate'");
        target.anpodTvDate = finder.castView(view, R.id.anpod_tv_date, "field 'anpodTvDate'");
        view = finder.findRequiredView(source, R.id.anpod_tv_number_left, "field 'anpodTvNumberLeft'");
        target.anpodTvNumberLeft = finder.castView(view, R.id.anpod_tv_number_left, "field 'anpodTvNumberLeft'");
        view = finder.findRequiredView(source, R.id.anpod_tv_number_right, "field 'anpodTvNumberRight'");
        target.anpodTvNumberRight = finder.castView(view, R.id.anpod_tv_number_right, "field 'anpodTvNumberRight'");
        view = finder.findRequiredView(source, R.id.anpod_team_layout_number, "field 'anpodTeamLayoutNumber'");
        target.anpodTeamLayoutNumber = finder.castView(view, R.id.anpod_team_layout_number, "field 'anpodTeamLayoutNumber'");
        view = finder.findRequiredView(source, R.id.anpod_iv_team_left, "field 'anpodIvTeamLeft'");
        target.anpodIvTeamLeft = finder.castView(view, R.id.anpod_iv_team_left, "field 'anpodIvTeamLeft'");
        view = finder.findRequiredView(source, R.id.anpod_iv_team_right, "field 'anpodIvTeamRight'");
        target.anpodIvTeamRight = finder.castView(view, R.id.anpod_iv_team_right, "field 'anpodIvTeamRight'");
        view = finder.findRequiredView(source, R.id.anpod_tv_team_left, "field 'anpodTvTeamLeft'");
        target.anpodTvTeamLeft = finder.castView(view, R.id.anpod_tv_team_left, "field 'anpodTvTeamLeft'");
        view = finder.findRequiredView(source, R.id.anpod_tv_team_right, "field 'anpodTvTeamRight'");
        target.anpodTvTeamRight = finder.castView(view, R.id.anpod_tv_team_right, "field 'anpodTvTeamRight'");
        view = finder.findRequiredView(source, R.id.anpod_tv_data, "field 'anpodTvData'");
        target.anpodTvData = finder.castView(view, R.id.anpod_tv_data, "field 'anpodTvData'");
        view = finder.findRequiredView(source, R.id.anpod_iv_plan_status, "field 'anpodIvPlanStatus'");
        target.anpodIvPlanStatus = finder.castView(view, R.id.anpod_iv_plan_status, "field 'anpodIvPlanStatus'");
        view = finder.findRequiredView(source, R.id.anpod_layout_card, "field 'anpodLayoutCard'");
        target.anpodLayoutCard = finder.castView(view, R.id.anpod_layout_card, "field 'anpodLayoutCard'");
        view = finder.findRequiredView(source, R.id.anpod_tv_reward_number, "field 'anpodTvRewardNumber'");
        target.anpodTvRewardNumber = finder.castView(view, R.id.anpod_tv_reward_number, "field 'anpodTvRewardNumber'");
        view = finder.findRequiredView(source, R.id.anpod_rlv_reward, "field 'anpodRlvReward'");
        target.anpodRlvReward = finder.castView(view, R.id.anpod_rlv_reward, "field 'anpodRlvReward'");
        view = finder.findRequiredView(source, R.id.anpod_tv_title, "field 'anpodTvTitle'");
        target.anpodTvTitle = finder.castView(view, R.id.anpod_tv_title, "field 'anpodTvTitle'");
        view = finder.findRequiredView(source, R.id.anpod_tv_content, "field 'anpodTvContent'");
        target.anpodTvContent = finder.castView(view, R.id.anpod_tv_content, "field 'anpodTvContent'");
        view = finder.findRequiredView(source, R.id.anpod_bt_reward, "field 'anpodBtReward'");
        target.anpodBtReward = finder.castView(view, R.id.anpod_bt_reward, "field 'anpodBtReward'");
        view = finder.findRequiredView(source, R.id.anpod_tv_expert_recommend_title, "field 'anpodTvExpertRecommendTitle'");
        target.anpodTvExpertRecommendTitle = finder.castView(view, R.id.anpod_tv_expert_recommend_title, "field 'anpodTvExpertRecommendTitle'");
        view = finder.findRequiredView(source, R.id.anpod_rlv_expert_recommend, "field 'anpodRlvExpertRecommend'");
        target.anpodRlvExpertRecommend = finder.castView(view, R.id.anpod_rlv_expert_recommend, "field 'anpodRlvExpertRecommend'");
        view = finder.findRequiredView(source, R.id.anpod_tv_other_recommend_title, "field 'anpodTvOtherRecommendTitle'");
        target.anpodTvOtherRecommendTitle = finder.castView(view, R.id.anpod_tv_other_recommend_title, "field 'anpodTvOtherRecommendTitle'");
        view = finder.findRequiredView(source, R.id.anpod_rlv_other_recommend, "field 'anpodRlvOtherRecommend'");
        target.anpodRlvOtherRecommend = finder.castView(view, R.id.anpod_rlv_other_recommend, "field 'anpodRlvOtherRecommend'");
        view = finder.findRequiredView(source, R.id.anpod_gray_line, "field 'anpodGrayLine'");
        // The field is declared as plain View, so the found view is stored directly with no cast.
        target.anpodGrayLine = view;
        // The field name tvVs differs from the id anpod_tv_vs. The message string follows the
        // field name, so errors mention tvVs.
        view = finder.findRequiredView(source, R.id.anpod_tv_vs, "field 'tvVs'");
        target.tvVs = finder.castView(view, R.id.anpod_tv_vs, "field 'tvVs'");
        view = finder.findRequiredView(source, R.id.anpod_bt_watch_live, "field 'anpodBtWatchLive'");
        target.anpodBtWatchLive = finder.castView(view, R.id.anpod_bt_watch_live, "field 'anpodBtWatchLive'");
        view = finder.findRequiredView(source, R.id.anpod_line, "field 'anpodLine'");
        // Same as the gray line above: a plain View field that needs no cast.
        target.anpodLine = view;
        // These three ids lack the anpod_ prefix, but they are still looked up in the same source,
        // so they too must be part of the header layout.
        view = finder.findRequiredView(source, R.id.rv_reward, "field 'rvReward'");
        target.rvReward = finder.castView(view, R.id.rv_reward, "field 'rvReward'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
        target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
        view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    }

    @Override
    public void reset(T target) {
        target.anpod_aporv = null;
        target.anpodIvUpv = null;
        target.anpodTvUserName = null;
        target.anpodBtFollow = null;
        target.anpodRlvUserBeGoodAt = null;
        target.anpodTvUserSign = null;
        target.anpodTvType = null;
        target.anpodTvDate = null;
        target.anpodTvNumberLeft = null;
        target.anpodTvNumberRight = null;
        target.anpodTeamLayoutNumber = null;
        target.anpodIvTeamLeft = null;
        target.anpodIvTeamRight = null;
        target.anpodTvTeamLeft = null;
        target.anpodTvTeamRight = null;
        target.anpodTvData = null;
        target.anpodIvPlanStatus = null;
        target.anpodLayoutCard = null;
        target.anpodTvRewardNumber = null;
        target.anpodRlvReward = null;
        target.anpodTvTitle = null;
        target.anpodTvContent = null;
        target.anpodBtReward = null;
        target.anpodTvExpertRecommendTitle = null;
        target.anpodRlvExpertRecommend = null;
        target.anpodTvOtherRecommendTitle = null;
        target.anpodRlvOtherRecommend = null;
        target.anpodGrayLine = null;
        target.tvVs = null;
        target.anpodBtWatchLive = null;
        target.anpodLine = null;
        target.rvReward = null;
        target.tv_comment_count = null;
        target.llComment = null;
    }
}
