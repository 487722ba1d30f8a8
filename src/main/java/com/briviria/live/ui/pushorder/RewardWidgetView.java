/*
 * Reward bar whose content is set by loadData. loadData keeps the RewardParm and requests the
 * ranking for that content, filling the count line and a horizontal avatar row. The reward button,
 * the count and the avatars all read the stored RewardParm, so they do nothing until loadData has
 * run. After a reward in RewardDialog, its callback calls loadData again to refresh the bar.
 */
package com.briviria.live.ui.pushorder;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.RewardDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RewardUsersInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.adapter.RewardUsersAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容底部的赞赏栏：赞赏按钮、赞赏人数和头像；点按钮打开赞赏弹窗，点头像打开赞赏用户列表。
 */
public class RewardWidgetView extends LinearLayout {

    private final TextView tvDesc;
    private final TextView tvRewardNumber;
    private final RewardUsersAdapter usersAdapter;
    /**
     * Set by loadData and reused by reward() and showUsers(); it stays null until the first
     * loadData.
     */
    private RewardParm rewardParm;

    public RewardWidgetView(Context context) {
        this(context, null);
    }

    public RewardWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attach set to true makes the layout's views direct children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_reward_widget, this, true);
        tvDesc = findViewById(R.id.tv_reward_desc);
        tvRewardNumber = findViewById(R.id.tv_reward_number);
        RecyclerView rvUsers = findViewById(R.id.rv_reward_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        usersAdapter = new RewardUsersAdapter(R.layout.item_reward_widget_user, null);
        rvUsers.setAdapter(usersAdapter);
        // Tapping any avatar opens the full rewarder list, not that user's own page.
        usersAdapter.setOnItemClickListener((adapter, view, position) -> showUsers());
        tvRewardNumber.setOnClickListener(v -> showUsers());
        findViewById(R.id.tv_reward_btn).setOnClickListener(v -> reward());
    }

    public void setDescVisibility(int visibility) {
        tvDesc.setVisibility(visibility);
    }

    public void loadData(RewardParm rewardParm) {
        this.rewardParm = rewardParm;
        Map<String, Object> map = new HashMap<>();
        map.put("rewardType", rewardParm.rewardType);
        map.put("contentId", rewardParm.contentId);
        new AnchorImpl().get_user_reward_ranking_list_info(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<RewardUsersInfo> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<RewardUsersInfo>>() {
                }.getType());
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    int size = ListUtil.getSize(bean.getData().getRewardRankList());
                    tvRewardNumber.setText(String.format("%s人赞赏", size));
                    // The count line is hidden when nobody has rewarded: size 0 hides it, and size
                    // 2 shows "2人赞赏".
                    tvRewardNumber.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                    usersAdapter.setNewData(bean.getData().getRewardRankList());
                }
            }

            // Failures leave the previous count and avatars unchanged.
            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    private void reward() {
        // Stops when no content has been set or when starLogin returns true.
        if (rewardParm == null || IntentStart.starLogin(getContext())) {
            return;
        }
        // RewardDialog needs an Activity, so a view built with any other Context type shows
        // nothing on tap.
        if (getContext() instanceof Activity) {
            // The callback ignores its argument and reloads the same content to refresh the count
            // and avatars.
            new RewardDialog((Activity) getContext(), rewardParm, reward -> loadData(rewardParm)).show();
        }
    }

    private void showUsers() {
        if (rewardParm != null) {
            new RewardUsersDialog(getContext(), rewardParm.rewardType, rewardParm.contentId).show();
        }
    }
}
