/*
 * Shows a list of intimacy tasks in a RecyclerView, with one row per ReplyTaskListMode held in the
 * inherited data list. Each row gets an icon, a title with a grey reward suffix, a progress tip
 * chosen by the task's jump code, and an action button. For the watch-time tasks, getTime reads
 * the thresholds and the accumulated time from the FamilyManager singleton. It can also rewire the
 * button so that a click claims the reward through liveWatchTime. Jump codes from button clicks
 * and "refresh" after a successful claim both go to the one OnSmartClickListener set by
 * setOnSmartClickListener.
 */
package com.briviria.live.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.ReplyTaskListMode;
import com.briviria.live.modle.ReplyTaskProgressMode;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.ToastUtils;
import com.sunsta.bear.immersion.RichTextView;
import com.sunsta.bear.listener.OnSmartClickListener;
import com.sunsta.bear.model.adapter.SmartRecyclerAdapter;

import java.util.List;

/**
 * 直播 任务列表
 */
public class FamilyTaskAdapter extends SmartRecyclerAdapter<ReplyTaskListMode, FamilyTaskAdapter.ViewHolder> {


    public FamilyTaskAdapter(Context mContext, List<ReplyTaskListMode> mData) {
        super(mContext, mData);
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getInflaterView(R.layout.item_task_new, parent);
        return new ViewHolder(view);
    }


    /**
     * Inserts only when index is below the current size, so appending at the end is ignored. For
     * example, size 3 with index 3 adds nothing. A null mode is also ignored, and a successful
     * insert refreshes the whole list.
     */
    public void addData(int index, ReplyTaskListMode mode) {
        if (index < data.size() && mode != null) {
            data.add(index, mode);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新任务状态
     *
     * @param jumpCode
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateTaskStatus(String jumpCode) {
        // Finds the first row whose jump code equals jumpCode and that has progress info, then
        // marks it done (status 1). It moves one unit from the stay quota to the finished quota,
        // so the total stays the same: 2 finished and 3 remaining become 3 and 2. Only that row is
        // redrawn. A matching row without progress info is skipped and the search goes on.
        if (data.size() > 0) {
            for (int i = 0, size = data.size(); i < size; i++) {
                ReplyTaskListMode replyTaskListMode = data.get(i);
                if (replyTaskListMode != null) {
                    if (jumpCode.equals(replyTaskListMode.getJumpCode())) {
                        if (replyTaskListMode.getProgressInfo() != null) {
                            replyTaskListMode.getProgressInfo().setTaskStatus(1);
                            replyTaskListMode.getProgressInfo().setHasFinishQuota(replyTaskListMode.getProgressInfo().getHasFinishQuota() + 1);
                            replyTaskListMode.getProgressInfo().setStayFinishQuota(replyTaskListMode.getProgressInfo().getStayFinishQuota() - 1);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }

        }
    }


    /**
     * Returns the minutes to show for the watch task whose threshold is taskDurations[index];
     * index is 0, 1 or 2 for the 5, 15 and 35 minute tasks. It returns 0 when FamilyManager holds
     * no durations. For a finished task it returns the threshold divided by 60, for example 900
     * gives 15. When the index is past the array, totalTime is returned without division.
     */
    private long getTime(TextView textView, int index, int status, int taskId) {
        long[] taskDurations = FamilyManager.getInstance().getTaskDurations();
        long totalTime = FamilyManager.getInstance().getTotalTime();
        if (taskDurations != null && taskDurations.length > 0) {
            if (status == 1) {
                if (index >= taskDurations.length) {
                    return totalTime;
                }
                return taskDurations[index] / 60;
            } else {
                // With no accumulated time, a task after the first shows the previous threshold in
                // minutes and returns before any click listener is attached.
                if (totalTime == 0) {
                    if (index > 0) {
                        return taskDurations[index - 1] / 60;
                    }
                }
                if (index >= taskDurations.length) {
                    return totalTime;
                }
                // Once the accumulated time reaches the threshold, the button text becomes the
                // claim label.
                if (totalTime >= taskDurations[index]) {
                    textView.setText("领取");
                }
                // This replaces the jump-code listener onBindViewHolder set earlier on the same
                // button. The check inside uses the totalTime captured at bind time, so a click
                // below the threshold does nothing.
                textView.setOnClickListener(v -> {
                    if (onItemSmartClickListener != null) {
                        if (totalTime >= taskDurations[index]) {
                            // The task id is sent as a string, and the callback's integer 200 is
                            // taken as success.
                            FamilyManager.getInstance().liveWatchTime(taskId + "", (integer, o) -> {
                                if (integer == 200) {
                                    ToastUtils.showSelfToast("领取亲密度成功");
                                    // Asks the host to reload, which is how the updated progress
                                    // reaches the list.
                                    onItemSmartClickListener.onSmartClick("refresh");
                                } else {
                                    ToastUtils.showSelfToast("领取亲密度失败");
                                }
                            });
                        }
                    }
                });
                // Caps the watched minutes at the threshold: 600 seconds watched against 900 gives
                // min(10, 15) = 10.
                return Math.min(totalTime / 60, taskDurations[index] / 60);
            }
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With an empty list the row is hidden and nothing else is bound.
        if (data.size() == 0) {
            holder.frameLayout.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled, so the visibility and text sizes are reset on every bind before
        // this row's data is applied.
        holder.txAddInfo.setVisibility(View.GONE);
        holder.tvFishEgg.setVisibility(View.GONE);
        holder.frameLayout.setVisibility(View.VISIBLE);
        holder.tvTips.setTextSize(12);
        holder.tvTitle.setTextSize(14);

        ReplyTaskProgressMode progressMode = data.get(position).getProgressInfo();
        // Cleared first so that a row without an icon URL does not keep the previous row's image.
        holder.ivGif.setImageDrawable(null);
        if (data.get(position).getTaskIconInfo() != null) {
            String resourceThumbUrl = data.get(position).getTaskIconInfo().getResourceThumbUrl();
            if (!TextUtils.isEmpty(resourceThumbUrl)) {
                GlideEngine.getInstance().loadCircleImage(resourceThumbUrl, R.mipmap.missioncenter_fail_gray, holder.ivGif);
            }
        }
        // Both default to empty, so the title spans below cover an empty range when there is no
        // task info.
        String taskName = "";
        String coinStr = "";
        if (data.get(position).getTaskInfo() != null) {

            // This default reward suffix is replaced by a per-gem ratio for the exchang_coin and
            // send_gift tasks.
            coinStr = String.format(" (亲密度+%s)", data.get(position).getTaskInfo().getRewardIntimacyValues());
            taskName = DataService.getInstance().defaultEmpty(data.get(position).getTaskInfo().getTaskName(), "null");
        }
        if (progressMode != null) {
            int taskStatus = progressMode.getTaskStatus();

            // Without a button label the button is INVISIBLE, not GONE, so it still takes up its
            // space in the layout.
            if (TextUtils.isEmpty(data.get(position).getJumpCodeName())) {
                holder.tvGot.setVisibility(View.INVISIBLE);
            } else {
                holder.tvGot.setVisibility(View.VISIBLE);
                holder.tvGot.setText(data.get(position).getJumpCodeName());
                // Status 1 means the task is complete: the button is disabled and shows the
                // completed label instead of the jump name.
                if (taskStatus == 1) {
                    holder.tvGot.setEnabled(false);
                    holder.tvGot.setText("已完成");
                } else {
                    holder.tvGot.setEnabled(true);
                    RichTextView.setTextColor(holder.tvGot, R.color.ColorWhite);
                    holder.tvGot.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(data.get(position).getJumpCode())) {
                            if (onItemSmartClickListener != null) {
                                onItemSmartClickListener.onSmartClick(data.get(position).getJumpCode());
                            }
                        }
                    });
                }
            }
            int finished = progressMode.getHasFinishQuota();
            // The quota shown is finished out of finished plus remaining: 2 finished and 3
            // remaining display as 2/5.
            int total = progressMode.getStayFinishQuota() + finished;
            String upperLimitName = progressMode.getTaskUpperLimitName();

            // tvTips is only set in this branch, so a row with no jump code gets no new tip text.
            if (!TextUtils.isEmpty(data.get(position).getJumpCode())) {
                switch (data.get(position).getJumpCode()) {
                    case "exchang_coin":
                    case "send_gift":
                        if (finished > 0) {
                            String tips = String.format("已获%s亲密度, %s +%s亲密度", finished, upperLimitName, progressMode.getMaxIntimacyValue());
                            Spannable sp = new SpannableString(tips);
                            // Colours the finished count that follows the two-character prefix.
                            // With finished = 12, characters 2 to 3 are coloured red.
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4F5D")), 2, ("" + finished).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tvTips.setText(sp);
                        } else {
                            String tips = String.format("%s +%s亲密度", upperLimitName, progressMode.getMaxIntimacyValue());
                            holder.tvTips.setText(tips);
                        }
                        if (data.get(position).getTaskInfo() != null) {
                            coinStr = String.format(" (每%s宝石+%s亲密度)", data.get(position).getTaskInfo().getRatioCoin(),data.get(position).getTaskInfo().getRatioIntimacy());
                        }
                        break;
                    case "watch_minutes_5":
                        if (data.get(position).getTaskInfo() == null) {
                            break;
                        }
                        // Each watch task passes its own threshold index (0, 1, 2) and tvGot,
                        // which getTime may relabel and rewire.
                        long totalTime = getTime(holder.tvGot, 0, taskStatus, data.get(position).getTaskInfo().getTaskId());
                        String totalTimeStr = String.format("已观看%s分钟，%s %s/%s次", totalTime, upperLimitName, finished, total);
                        // The minutes value starts after the three-character prefix, and its digit
                        // count gives the length to colour.
                        setWatchText(holder.tvTips, totalTimeStr, ("" + totalTime).length());
                        break;
                    case "watch_minutes_15":
                        if (data.get(position).getTaskInfo() == null) {
                            break;
                        }
                        long totalTime15 = getTime(holder.tvGot, 1, taskStatus, data.get(position).getTaskInfo().getTaskId());
                        String totalTimeStr15 = String.format("已观看%s分钟，%s %s/%s次", totalTime15, upperLimitName, finished, total);
                        setWatchText(holder.tvTips, totalTimeStr15, ("" + totalTime15).length());
                        break;
                    case "watch_minutes_35":
                        if (data.get(position).getTaskInfo() == null) {
                            break;
                        }
                        long totalTime35 = getTime(holder.tvGot, 2, taskStatus, data.get(position).getTaskInfo().getTaskId());
                        String totalTimeStr35 = String.format("已观看%s分钟，%s %s/%s次", totalTime35, upperLimitName, finished, total);
                        setWatchText(holder.tvTips, totalTimeStr35, ("" + totalTime35).length());
                        break;
                    default:
                        String des = String.format("%s %s/%s次", upperLimitName, finished, total);
                        holder.tvTips.setText(des);
                        break;
                }
            }
        }

        // The reward suffix, from the end of taskName to the end of the text, is drawn at 12dp in
        // grey after the task name.
        Spannable sp = new SpannableString(taskName + coinStr);
        sp.setSpan(new AbsoluteSizeSpan(12, true), taskName.length(), taskName.length() + coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), taskName.length(), taskName.length() + coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(sp);

    }


    /**
     * Despite its name, start is the length of the number to colour. The span always begins at
     * character 3, so for "已观看10分钟" characters 3 to 4 turn red.
     */
    private void setWatchText(TextView watchTips, String watchStr, int start) {
        Spannable watchSpan = new SpannableString(watchStr);
        watchSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4F5D")), 3, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        watchTips.setText(watchSpan);
    }


    /**
     * The widget fields are filled by ButterKnife.inject through
     * FamilyTaskAdapter$ViewHolder$$ViewInjector.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout frameLayout;
        RelativeLayout action1;
        ImageView ivGif;
        TextView tvTitle;
        TextView tvTips;
        TextView tvGot;
        TextView txAddInfo;
        ImageView itsIvIcon;
        TextView tvFishEgg;
        ImageView ivRightStatusLast;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Replaces the backing list through setData, then redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyDataSetChanged(List<ReplyTaskListMode> list) {
        setData(list);
        notifyDataSetChanged();

    }

    /**
     * Receives both the jump codes from button clicks and "refresh" after a successful claim. When
     * it is null, both are dropped.
     */
    private OnSmartClickListener<String> onItemSmartClickListener;

    public void setOnSmartClickListener(OnSmartClickListener<String> onItemSmartClickListener) {
        this.onItemSmartClickListener = onItemSmartClickListener;
    }


}
