/*
 * Renders one reward record per row: icon, name, claim time, a validity line, a status flag and an
 * action button. The button's text and visibility depend on the reward type and on the status
 * fields. convert first applies defaults driven by useStatus, then a switch on rewardType
 * overrides them for each type, so the defaults must be set before the switch. Taps on the action
 * button reach the adapter's item-child click listener for the host to handle.
 */
package com.beltavo.voicesdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.model.RewardListBean;
import com.beltavo.voicesdk.R;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter<RewardListBean.Reward, BaseViewHolder> {

    public RewardListAdapter(List<RewardListBean.Reward> list) {
        super(R.layout.item_reward_list_vs, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, RewardListBean.Reward item) {
        // Registers the button so its taps reach the item-child click listener together with this
        // row's position.
        helper.addOnClickListener(R.id.useNow);

        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getCover(), (ImageView) helper.getView(R.id.rewardIcon),R.mipmap.reward_icon);
        helper.setText(R.id.rewardName, item.getName());
        helper.setText(R.id.rewardUserTime, item.getCreateTime());
        int rewardType = item.getRewardType();
        int status = item.getStatus();
        int useStatus = item.getUseStatus();
        TextView rewardValidTime = helper.getView(R.id.rewardValidTime);
        // Reset to visible on every bind because types 7 and 8 hide it and rows are recycled.
        rewardValidTime.setVisibility(View.VISIBLE);
        // useStatus 0 shows the validity period and 1 shows the remaining time, both from the same
        // end-time string; any other value shows expired.
        if (useStatus == 0) {
            //使用时效
            rewardValidTime.setText("使用时效：" + item.getUseEndTimeStr());
        } else if (useStatus == 1) {
            //剩余时间
            rewardValidTime.setText("剩余时间：" + item.getUseEndTimeStr());
        } else {
            rewardValidTime.setText("已过期");
        }
        // Gray is restored on every bind because cash rewards switch this text to the main color.
        rewardValidTime.setTextColor(mContext.getResources().getColor(R.color.voice_sdk_gray_99));
        if (useStatus == 2) {
            helper.setGone(R.id.rewardIconFlag, false);

        } else {
            //生效中 或者使用中
            helper.setGone(R.id.rewardIconFlag, useStatus == 1 || item.getIsActive() == 1);
            helper.setText(R.id.rewardIconFlag, item.getIsActive() == 1 ? "使用中" : "生效中");
        }
        TextView useNow = helper.getView(R.id.useNow);
        // Default background, replaced only by the pending state of types 7 and 8; resetting it
        // here keeps a recycled row from keeping the gray one.
        useNow.setBackgroundResource(R.drawable.shape_main_r23_vs);
        switch (rewardType) {
            case 2:
            case 3:
            case 5:
            case 6:
                useNow.setText("立即使用");
                // The button appears only while useStatus is 0, so in-use or expired rewards of
                // these types offer no use action.
                if (useStatus == 0) {
                    useNow.setVisibility(View.VISIBLE);
                } else {
                    useNow.setVisibility(View.GONE);
                }

                // The type alias is appended to the name with no separator.
                helper.setText(R.id.rewardName, item.getName() + item.getRewardTypeAlias());
                break;
            case 4:
                // Type 4 never shows the flag or the button, overriding the defaults set above.
                helper.setGone(R.id.rewardIconFlag, false);
                useNow.setVisibility(View.GONE);
                helper.setText(R.id.rewardName, item.getName() + item.getRewardTypeAlias());
                break;
            case 7:
            case 8:
                useNow.setVisibility(View.VISIBLE);
                rewardValidTime.setVisibility(View.GONE);
                // For types 7 and 8 the button shows the redemption state from status instead of
                // validity: 0 means redeem, 2 means distributed, and any other value means
                // pending, shown with the gray background.
                if (status == 0) {
                    //待兑换
                    useNow.setText("立刻兑换");
                    useNow.setBackgroundResource(R.drawable.shape_main_r23_vs);
                } else if (status == 2) {
                    //已发放
                    useNow.setText("已派发");
                    useNow.setBackgroundResource(R.drawable.shape_main_r23_vs);
                } else {
                    //待发放
                    useNow.setText("待派发");
                    useNow.setBackgroundResource(R.drawable.shape_gay_r23_vs);
                }
                break;
            case 9:
            case 10:
                // Status 0 or 1 keeps the button and blanks the validity text; any other status
                // hides the button and shows expired.
                if (status == 0 || status == 1) {
                    //待使用
                    useNow.setText("立即使用");
                    rewardValidTime.setText("");
                    useNow.setVisibility(View.VISIBLE);
                } else {
                    //已过期
                    useNow.setVisibility(View.GONE);
                    rewardValidTime.setText("已过期");
                }
                break;
            //现金
            case 1:
                // Cash rewards say the money was paid into the account, hide the button, and show
                // the amount followed by the platform currency, for example winAmount 50 with
                // currency "X" reads "50X".
                rewardValidTime.setText("已发放到账户中>");
                rewardValidTime.setTextColor(mContext.getResources().getColor(R.color.voice_sdk_main_color));
                useNow.setVisibility(View.GONE);
                helper.setText(R.id.rewardName, item.getWinAmount() + ConfigHelper.getPlatformInfo().getCurrency());

                // The cover loaded at the top of convert is replaced here by the platform's
                // currency picture.
                VoiceConfig.getInstance().getImageLoadEngine().load(mContext, ConfigHelper.getPlatformInfo().getCurrencyPic(), (ImageView) helper.getView(R.id.rewardIcon),R.mipmap.reward_icon);
                break;
            // Unlisted types keep the defaults set before the switch.
            default:
                break;
        }
    }
}
