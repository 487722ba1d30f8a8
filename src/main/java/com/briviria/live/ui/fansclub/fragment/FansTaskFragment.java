/*
 * Loads and draws the fans club task list for one anchor. paraInfo arrives through the arguments
 * in initArguments, or later through setParaInfo. loadData runs from initViews, and again from
 * setParaInfo once the views exist. Each load disposes the previous OnSuccess before starting a
 * new one. showTasks rebuilds the whole list as inflated section headers and rows inside a
 * LinearLayout, not a RecyclerView.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.FansClubTaskInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fansclub.FansClubEventInterface;
import com.briviria.live.ui.fansclub.ParaInfo;
import com.briviria.live.utils.ToastUtils;

import java.util.List;

/**
 * 粉丝团任务（fans/query_fans_task_list）：每日、每周、每月和其它任务，显示进度与奖励。
 * 未完成的任务点“去完成”回到直播间观看（FansClubEventInterface.watchLive）。
 */
public class FansTaskFragment extends BaseFragment {

    /**
     * Order matters: entry i names the list and reward returned by getTaskListByIndex(i) and
     * getTaskRewardByIndex(i).
     */
    private static final String[] SECTION_NAMES = {"每日任务", "每周任务", "每月任务", "其它任务"};

    private ParaInfo paraInfo;
    /**
     * Set by the host; while it is null, the task buttons do nothing.
     */
    private FansClubEventInterface fansClubEventInterface;
    private LinearLayout llTasks;
    private TextView tvTotalReward;
    private final AnchorImpl anchorImpl = new AnchorImpl();
    /**
     * Callback of the latest request, kept so it can be disposed on reload or when the view is
     * destroyed.
     */
    private OnSuccess onSuccess;

    public static FansTaskFragment newInstance(ParaInfo paraInfo) {
        FansTaskFragment fragment = new FansTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paraInfo", paraInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // A value already set through setParaInfo is kept in preference to the argument copy.
        if (paraInfo == null && arguments != null) {
            paraInfo = (ParaInfo) arguments.getSerializable("paraInfo");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_task;
    }

    @Override
    protected void initViews() {
        llTasks = parentView.findViewById(R.id.fft_ll_tasks);
        tvTotalReward = parentView.findViewById(R.id.fft_tv_total_reward);
        // Loads as soon as the views exist. If paraInfo is still null, loadData returns quietly
        // and a later setParaInfo starts it.
        loadData();
    }

    public void setEventInterface(FansClubEventInterface fansClubEventInterface) {
        this.fansClubEventInterface = fansClubEventInterface;
    }

    /**
     * 头部数据到达后替换参数并重新加载。
     */
    public void setParaInfo(ParaInfo paraInfo) {
        this.paraInfo = paraInfo;
        // Before initViews the views do not exist, so only the value is stored and initViews
        // performs the load.
        if (llTasks != null) {
            loadData();
        }
    }

    private void loadData() {
        if (paraInfo == null) {
            return;
        }
        // Disposing the old callback keeps an earlier, slower reply from drawing over a newer one.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<FansClubTaskInfo> bean = com.briviria.live.utils.GsonTool.json2Bean(json, new TypeToken<NetJsonBean<FansClubTaskInfo>>() {
                }.getType());
                // A failure flag or missing data shows the server message instead of touching the
                // list.
                if (bean.isSuccess() && bean.getData() != null) {
                    showTasks(bean.getData());
                } else {
                    ToastUtils.show(getContext(), bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
        anchorImpl.queryFansTaskList(paraInfo.getAnchorId(), onSuccess);
    }

    private void showTasks(FansClubTaskInfo info) {
        // The reply can arrive after the view is gone or the fragment has left its context; then
        // nothing is drawn.
        if (llTasks == null || getContext() == null) {
            return;
        }
        // Clearing first keeps a reload from stacking a second copy of every section.
        llTasks.removeAllViews();
        tvTotalReward.setText(String.format("已获得陪伴值：%s", info.getUserGetSumReward()));
        for (int i = 0; i < SECTION_NAMES.length; i++) {
            List<FansClubTaskInfo.TaskInfo> tasks = info.getTaskListByIndex(i);
            // Empty groups get no header either; e.g. with no weekly tasks, the daily section is
            // followed directly by the monthly one.
            if (tasks == null || tasks.isEmpty()) {
                continue;
            }
            TextView section = (TextView) View.inflate(getContext(), R.layout.item_fans_task_section, null);
            // Example: index 0 with a reward of 50 gives 每日任务（最多50陪伴值）.
            section.setText(String.format("%s（最多%s陪伴值）", SECTION_NAMES[i], info.getTaskRewardByIndex(i)));
            llTasks.addView(section);
            for (FansClubTaskInfo.TaskInfo task : tasks) {
                View item = View.inflate(getContext(), R.layout.item_fans_task, null);
                ((TextView) item.findViewById(R.id.ift_tv_name)).setText(task.getTaskName());
                ((TextView) item.findViewById(R.id.ift_tv_title)).setText(task.getTaskTitle());
                ((TextView) item.findViewById(R.id.ift_tv_progress)).setText(
                        String.format("%s/%s", task.getUserFinishQuota(), task.getTaskDayQuota()));
                TextView btn = item.findViewById(R.id.ift_tv_do);
                // A task counts as done only when its quota is positive and reached. So 3/3 is
                // done and 2/3 is not, and 0/0 stays open because a zero quota never counts as
                // finished.
                boolean finished = task.getTaskDayQuota() > 0 && task.getUserFinishQuota() >= task.getTaskDayQuota();
                btn.setText(finished ? "已完成" : "去完成");
                btn.setEnabled(!finished);
                // Finished rows get the listener too, but their disabled button does not deliver
                // clicks.
                btn.setOnClickListener(v -> {
                    if (fansClubEventInterface != null) {
                        fansClubEventInterface.watchLive();
                    }
                });
                llTasks.addView(item);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pending request's callback so a late reply does not reach this fragment's
        // views.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }
}
