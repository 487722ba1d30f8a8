/*
 * Renders the task-centre list, where one adapter instance shows one kind of task chosen by the
 * type given at construction. The type picks the row layout in onCreateViewHolder and the branch
 * in onBindViewHolder. That branch builds the title, two reward texts and an extra info line as
 * strings, which are written to the holder after the switch. Unfinished rows of types 4 and 5 that
 * have a jump code name get a clickable button, which passes the task's jump code to
 * startActivityByType to open a screen. New data arrives through notifyDataSetChanged(List), which
 * stores it and redraws every row.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.ReplyTaskListMode;
import com.briviria.live.modle.ReplyTaskProgressMode;
import com.briviria.live.ui.activity.TaskActivity;
import com.briviria.live.utils.IntentStart;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.ScreenUtils;
import com.sunsta.bear.immersion.RichTextView;
import com.sunsta.bear.listener.OnSmartClickListener;
import com.sunsta.bear.model.adapter.SmartRecyclerAdapter;

import java.util.List;

public class TaskAdapter extends SmartRecyclerAdapter<ReplyTaskListMode, TaskAdapter.ViewHolder> {

    private OnSmartClickListener<Integer> onItemSmartClickListener;
    /**
     * Set once in the constructor and read on every create and bind. The values 3 and 6 each have
     * their own layout and binding rules, and any other value falls back to the general task
     * layout.
     */
    private int type;


    public TaskAdapter(Context context, List<ReplyTaskListMode> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored; every row in one adapter shares the layout picked by type.
        if (type == 3) {
            return new ViewHolder(getInflaterView(R.layout.item_task_sign, viewGroup));
        } else if (type == 6) {
            return new ViewHolder(getInflaterView(R.layout.item_task_ta_level, viewGroup));
        }
        return new ViewHolder(getInflaterView(R.layout.item_task_new, viewGroup));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no data the row frame is hidden and binding stops, since every later step reads
        // data.get(position).
        if (data.size() == 0) {
            holder.frameLayout.setVisibility(View.GONE);
            return;
        }
        holder.frameLayout.setVisibility(View.VISIBLE);
        // These four strings collect the title, the two reward texts and the extra info line. Each
        // stays empty unless later code fills it, and all four are written to the views after the
        // switch.
        String buttonName = "";
        String buttonName2 = "";
        String buttonName3 = "";
        String buttonName6 = "";
        ReplyTaskProgressMode info = data.get(position).getProgressInfo();
        // Clearing the image first keeps a recycled holder from showing the previous task's icon
        // while the new one loads, or when the new task has no icon.
        if (type != 3) {
            holder.ivGif.setImageDrawable(null);
        }
        if (data.get(position).getTaskIconInfo() != null) {
            String path = data.get(position).getTaskIconInfo().getResourceThumbUrl();
            if (!TextUtils.isEmpty(path) && type != 3) {
                GlideEngine.getInstance().loadCircleImage(path, R.mipmap.missioncenter_fail_gray, holder.ivGif);
            }
        }

        if (data.get(position).getTaskInfo() != null) {
            buttonName = DataService.getInstance().defaultEmpty(data.get(position).getTaskInfo().getTaskName(), "null");
        }
        switch (type) {
            case 1:
            case 2:
                holder.tvGot.setVisibility(View.GONE);
                // Types 1 and 2 hide the action button and leave both reward texts empty; only
                // type 1 recolours the info line.
                if (type == 1) {
                    RichTextView.setTextColor(holder.txAddInfo, R.color.TaskColorBlue);
                }
                buttonName2 += "";
                buttonName3 += "";

                break;

            case 3:// 签到
                String signInDiamonds = DataService.getInstance().defaultEmpty(data.get(position).getTaskInfo().getRewardDiamonds(), "0");
                String signInFishBalls = DataService.getInstance().defaultEmpty(data.get(position).getTaskInfo().getRewardFishBalls(), "0");
                buttonName2 = "鱼蛋+" + signInFishBalls;
                buttonName3 = "宝石+" + signInDiamonds;
                // Position 6, the seventh sign-in cell, gets half the screen width and every other
                // cell gets a quarter; on a 1080-pixel-wide screen that is 540 against 270 pixels.
                if (position == 6) {
                    holder.tvTitle.setWidth(ScreenUtils.getScreenWidth(mContext) / 2);
                } else {
                    holder.tvTitle.setWidth(ScreenUtils.getScreenWidth(mContext) / 4);
                }
                // A reused holder may have shown a signed day, so every day starts from the row's
                // unsigned look: the theme's secondary text colour, no background, top-start text.
                holder.tvTitle.setTextColor(Color.parseColor("#8A000000"));
                holder.tvFishEgg.setTextColor(Color.parseColor("#8A000000"));
                holder.tvTips.setTextColor(Color.parseColor("#8A000000"));
                holder.action1.setBackgroundResource(0);
                holder.tvTips.setGravity(Gravity.TOP | Gravity.START);
                holder.tvFishEgg.setGravity(Gravity.TOP | Gravity.START);
                // Only a task whose progress status is 1 is drawn as signed. Its title is replaced
                // by the fixed signed label, the reward texts are recoloured and centred, ivGif is
                // shown and the red background is applied.
                if (info != null) {
                    if (info.getTaskStatus() == 1) {
                        buttonName = "已签";
                        holder.tvTitle.setTextColor(Color.parseColor("#00BD7E"));
                        RichTextView.setTextColor(holder.tvFishEgg, R.color.ColorSignedTips);
                        RichTextView.setTextColor(holder.tvTips, R.color.ColorSignedTips);
                        holder.ivGif.setVisibility(View.VISIBLE);
                        holder.action1.setBackgroundResource(R.drawable.drawable_sign_red);
                        holder.tvTips.setGravity(Gravity.CENTER);
                        holder.tvFishEgg.setGravity(Gravity.CENTER);
                    }
                }
                break;
            case 4:
            case 5:
                holder.tvGot.setVisibility(View.VISIBLE);
                // Type 5 keeps the quota in the title and hides the info line; type 4 puts the
                // quota into the info line instead.
                if (this.type == 5) {
                    holder.txAddInfo.setVisibility(View.GONE);
                    if (info != null) {
                        if (info.getQuotaShowFlag() == 1) {
                            int hasFinishQuota = info.getHasFinishQuota();
                            // The total is the finished quota plus the remaining quota, so 2
                            // finished and 3 remaining give (2/5) after the task name.
                            int all = hasFinishQuota + info.getStayFinishQuota();
                            // The title is HTML shown through setRichText, so the markup and the
                            // &nbsp; spacing are rendered, not printed.
                            buttonName += "&nbsp;&nbsp;<font color=\"#00BD7E\">(" + hasFinishQuota + "/" + all + ")</font>";

                        } else {
                            buttonName = "<font>" + buttonName + "</font>";
                        }
                    }
                } else {
                    holder.txAddInfo.setVisibility(View.VISIBLE);
                    if (info != null) {
                        int hasFinishQuota = info.getHasFinishQuota();
                        int all = hasFinishQuota + info.getStayFinishQuota();
                        // With 2 finished and 3 remaining this shows 2 in green followed by /5,
                        // between the fixed prefix and suffix.
                        buttonName6 = "&nbsp;&nbsp;今日<font color=\"#00BD7E\">" + hasFinishQuota + "</font>/" + all + "次";

                    }
                    // Visibility here is decided by the quota flag, which overrides the VISIBLE
                    // set above.
                    if (info != null && info.getQuotaShowFlag() == 1) {
                        holder.txAddInfo.setVisibility(View.VISIBLE);
                    } else {
                        holder.txAddInfo.setVisibility(View.GONE);
                    }
                }

                // Reward texts are filled only when progress info exists, so a task without it
                // shows empty reward texts.
                if (info != null) {
                    String rewardFishBalls = DataService.getInstance().defaultEmpty(data.get(position).getTaskInfo().getRewardFishBalls(), "0");
                    String rewardDiamonds = DataService.getInstance().defaultEmpty(data.get(position).getTaskInfo().getRewardDiamonds(), "0");
                    buttonName2 = "+" + rewardFishBalls + "鱼蛋";
                    buttonName3 = "+" + rewardDiamonds + "宝石";
                }

                if (info != null) {
                    int status = info.getTaskStatus();
                    // Without a jump code name there is no button to show; INVISIBLE rather than
                    // GONE keeps its space in the row.
                    if (TextUtils.isEmpty(data.get(position).getJumpCodeName())) {
                        holder.tvGot.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvGot.setVisibility(View.VISIBLE);
                        holder.tvGot.setText(data.get(position).getJumpCodeName());
                        // A finished task gets a disabled button whose jump code name is replaced
                        // by the fixed completed label.
                        if (status == 1) {
                            holder.tvGot.setEnabled(false);
                            holder.tvGot.setText("已完成");
                        } else {
                            holder.tvGot.setEnabled(true);
                            RichTextView.setTextColor(holder.tvGot, R.color.ColorWhite);
                            holder.tvGot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click reads data at the position captured when this row
                                    // was bound, and does nothing for a task with no jump code.
                                    if (!TextUtils.isEmpty(data.get(position).getJumpCode())) {
                                        startActivityByType(data.get(position).getJumpCode());
                                    }
                                }
                            });
                        }
                    }

                }
                break;
            default:
                break;
        }
        // These texts are written for every type, so rows whose branch left them empty clear any
        // text left in a reused holder.
        holder.tvFishEgg.setText(buttonName2);
        holder.tvTips.setText(buttonName3);

        // setRichText renders the HTML built for types 4 and 5; plain titles from the other types
        // also pass through it.
        RichTextView.setRichText(holder.tvTitle, buttonName);
        RichTextView.setRichText(holder.txAddInfo, buttonName6);

        holder.frameLayout.setOnClickListener(v -> {
            LaLog.d("hhhhhhhhhhhhhhhhhhhh");
        });

        // Type 6 falls through the switch's default and is styled only here. Its title becomes the
        // jump code name in bold, replacing the text set just above.
        if (type == 6) {
            holder.ivRightStatusLast.setVisibility(View.GONE);
            holder.tvTitle.setText(data.get(position).getJumpCodeName());
            RichTextView.setTextBold(holder.tvTitle);
            holder.tvTips.setGravity(Gravity.CENTER);
        }

    }

    @Override
    public void notifyDataSetChanged(List<ReplyTaskListMode> taskList) {
        setData(taskList);
        notifyDataSetChanged();
    }

    public void setOnSmartClickListener(OnSmartClickListener<Integer> onItemSmartClickListener) {
        this.onItemSmartClickListener = onItemSmartClickListener;
    }


    /**
     * Maps a jump code to the screen where the user can do that task. Several codes share a
     * screen, and an unknown code is only logged. Because of the cast, this must only be called
     * while the adapter's context is a TaskActivity.
     */
    private void startActivityByType(String type) {
        TaskActivity context = (TaskActivity) mContext;
        if (context == null) return;
        if (type.equals("subscribe_anchor")) {
            IntentStart.jumpDuanShiping(context);
        } else if (type.equals("bind_wechat")
                || type.equals("bind_email")
                || type.equals("set_avatar")) {
            IntentStart.startAccountSettingActivity(context);
        } else if (type.equals("first_push_plan")
                || type.equals("push_plan")) {
            IntentStart.startProjectActivity(context);
        } else if (type.equals("first_push_circle")
                || type.equals("push_circle_post")) {
            IntentStart.startPublicCircle(context);
        } else if (type.equals("first_comment_video")
                || type.equals("comment_video")) {
            IntentStart.startVideoListActivity(context);
        } else if (type.equals("first_comment_article")
                || type.equals("comment_article")) {
            IntentStart.jumpMainZiXun(context);
        } else if (type.equals("first_comment_circle")
                || type.equals("comment_circle")) {
            IntentStart.jumpMainSequence(context);
        } else if (type.equals("first_exchange_diamond")) {
            IntentStart.startExchangeCenterActivity(context);
        } else if (type.equals("first_quiz")) {
            IntentStart.startComppppActivity(context);
        } else {
            LaLog.d("无对应该类型的跳转-请检查");

        }
    }

    /**
     * One holder class serves all three row layouts, so each layout must supply every field;
     * fields that a type does not use are still bound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout frameLayout;

        RelativeLayout action1;

        ImageView ivGif;

        TextView tvTitle;

        TextView tvFishEgg;

        TextView tvTips;

        TextView tvGot;

        TextView txAddInfo;

        ImageView itsIvIcon;

        ImageView ivRightStatusLast;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }


    }


}
