/*
 * Bottom dialog that, when created, requests the reward ranking for one piece of content. It shows
 * the count in the title and each rewarder in a list. The content is fixed by the constructor's
 * type and id. RewardWidgetView opens this dialog and sends the same request for its own bar.
 */
package com.briviria.live.ui.pushorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RewardUsersInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.adapter.RewardUsersListAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 赞赏用户列表（底部弹窗）：谁赞赏了这条内容、多少宝石、时间。
 */
public class RewardUsersDialog extends Dialog {

    private final int rewardType;
    private final String contentId;
    private RewardUsersListAdapter adapter;
    private TextView tvTitle;

    /**
     * @param rewardType 赞赏类型（同 RewardParm.rewardType）
     * @param contentId  内容 id
     */
    public RewardUsersDialog(@NonNull Context context, int rewardType, String contentId) {
        super(context);
        this.rewardType = rewardType;
        this.contentId = contentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward_users);
        Window window = getWindow();
        // Bottom gravity with full width and wrapped height places the dialog along the bottom
        // edge of the screen.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows appear only after load succeeds.
        adapter = new RewardUsersListAdapter(R.layout.item_reward_users_list, null);
        recyclerView.setAdapter(adapter);
        // The request is sent from onCreate, so each new dialog instance loads once, when it is
        // first shown.
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("rewardType", rewardType);
        map.put("contentId", contentId);
        new AnchorImpl().get_user_reward_ranking_list_info(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<RewardUsersInfo> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<RewardUsersInfo>>() {
                }.getType());
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    // The title counts the entries in the returned list; for example, 3 entries
                    // give "3人赞赏".
                    tvTitle.setText(String.format("%s人赞赏", ListUtil.getSize(bean.getData().getRewardRankList())));
                    adapter.setNewData(bean.getData().getRewardRankList());
                }
            }

            // Failures are silent: the title keeps its layout text and the list stays empty.
            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }
}
