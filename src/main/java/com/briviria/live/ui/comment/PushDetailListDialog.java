/*
 * Lists the other recommended plans carried by one PlanDetailsInfo, either from the same expert or
 * for the same event, in a fixed list 70% of the app screen tall. The constructor stores info as
 * JSON and the type in the arguments, and initViews rebuilds both from there. As a result, content
 * always comes from the arguments, including when the no-argument constructor is used for
 * re-creation.
 */
package com.briviria.live.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.briviria.live.R;
import com.briviria.live.dialog.BaseDialogFragment;
import com.briviria.live.modle.PlanDetailsInfo;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.pushorder.AnpodOtherRecommendAdapter;
import com.briviria.live.ui.pushorder.adapter.ExpertRecommendListAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushDetailListDialog extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlanDetailsInfo info;
    //1 该专家其他推荐 2 本场赛事其他推荐
    private int type;
    private ExpertRecommendListAdapter expertRecommendAdapter;
    private AnpodOtherRecommendAdapter otherRecommendAdapter;
    private TextView title;

    /**
     * type 1 lists the expert's other plans, type 2 the other plans for the same event. Any other
     * value leaves the title and list without content. Both are kept in the arguments (info as
     * JSON, it is neither Serializable nor Parcelable), so a re-created dialog shows the same list.
     */
    public PushDetailListDialog(PlanDetailsInfo info, int type) {
        this.info = info;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("info", new Gson().toJson(info));
        args.putInt("type", type);
        setArguments(args);
    }

    public PushDetailListDialog() {
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Both fields are overwritten from the arguments even when the constructor set them.
        // requireArguments throws if no arguments were ever set.
        info = new Gson().fromJson(requireArguments().getString("info"), PlanDetailsInfo.class);
        type = requireArguments().getInt("type");

        // Pull-to-refresh and load-more are turned off because the list is fully given by info.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        title = view.findViewById(R.id.title);

        if (type == 1) {
            title.setText("该专家其他相关推荐");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter starts with null data. If info parses to null, for example from a null
            // plan, the list stays empty.
            expertRecommendAdapter = new ExpertRecommendListAdapter(R.layout.item_expert_recommend, null);
            recyclerView.setAdapter(expertRecommendAdapter);

            if (info != null) {
                expertRecommendAdapter.setNewData(info.getThisExpertOtherPlanList());
            }
        } else if (type == 2) {
            title.setText("本场赛事其他相关推荐");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            otherRecommendAdapter = new AnpodOtherRecommendAdapter(R.layout.item_anpod_other_recommend, null);
            // Only the event list gets a one-column, 15dp item spacing decoration.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(15), false));
            recyclerView.setAdapter(otherRecommendAdapter);

            if (info != null) {
                otherRecommendAdapter.setNewData(info.getThisEventOtherRecommendPlanList());
            }
        }
    }

    @Override
    public int setHeight() {
        // For an app screen 2000 px tall this gives 1400. The cast truncates any fraction.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_push_detail_list;
    }

    @Override
    protected int getStyleId() {
        return R.style.comment_dialog_style;
    }
}
