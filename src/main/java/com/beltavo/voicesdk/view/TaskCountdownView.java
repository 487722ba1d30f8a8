/*
 * Shows the countdown for one of two shared countdown tasks held by VoiceCountDownTaskManager. A
 * vs_task_type of 1 selects the voice task, and any other value selects the mic task. The view
 * registers as that task's CountDownCallback, so the task's onStart, onTick and onFinish calls
 * drive the label. At construction it also catches up with a task that is already running or
 * finished. Once the task has finished, a tap hides the view, clears the finished flag, posts
 * ROOM_START_TASK_FINISH with the task type and opens HtmlActivity.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.manage.VoiceTask;
import com.beltavo.voicebase.utils.DateUtils;
import com.beltavo.voicesdk.HtmlActivity;
import com.beltavo.voicesdk.R;

/**
 * Description：任务动画倒计时控件
 */
public class TaskCountdownView extends LinearLayout implements VoiceTask.CountDownCallback {
    private View rerLayout;
    private ImageView vreIv;
    private TextView vreTvCountDown;


    public TaskCountdownView(Context context) {
        super(context);
        init(context, null);
    }

    public TaskCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TaskCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attributes (a view built in code) this stays at its field default of 0, which
     * selects the mic task. From XML, the fallback is 1, the voice task.
     */
    private int taskType;


    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_task_countdown, this);
        rerLayout = findViewById(R.id.rer_layout);
        vreIv = findViewById(R.id.vre_iv);
        vreTvCountDown = findViewById(R.id.vre_tv_count_down);

        // Starts hidden. It becomes visible only through onStart or through the catch-up checks
        // below for a task that is running or finished.
        rerLayout.setVisibility(GONE);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TaskCountdownView);
            taskType = typedArray.getInt(R.styleable.TaskCountdownView_vs_task_type, 1);
            typedArray.recycle();
        }

        // A tap does nothing unless the selected task exists and reports finished, so taps during
        // the countdown are ignored.
        rerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceTask voiceTask;
                if (taskType == 1) {
                    voiceTask = VoiceCountDownTaskManager.getInstance().getVoiceTask();
                } else {
                    voiceTask = VoiceCountDownTaskManager.getInstance().getMicTask();
                }
                if (voiceTask != null && voiceTask.isFinish()) {
                    rerLayout.setVisibility(GONE);
                    if (taskType == 1) {
                        // Clearing the flag marks the reward as claimed, so a later tap on this
                        // view finds the task unfinished and returns without posting again.
                        VoiceCountDownTaskManager.getInstance().getVoiceTask().setIsFinish(false);
                    } else {
                        VoiceCountDownTaskManager.getInstance().getMicTask().setIsFinish(false);
                    }
                    // The event carries the task type boxed as an Integer payload: 1 for the voice
                    // task, any other value for the mic task.
                    VoiceEventBus.post(new MessageEvent(MessageEvent.ROOM_START_TASK_FINISH, Integer.valueOf(taskType)));
                    //跳转页面
                    HtmlActivity.instance(context, 0);

                }
            }
        });

        // Catches up with a task that began before this view existed. If it is running, the
        // current time is shown at once. If it has finished, the claim label is shown. Both checks
        // run, so a task reporting both states ends on the claim label.
        if (taskType == 1) {
            VoiceCountDownTaskManager.getInstance().getVoiceTask().setCountCallback(this);
            if (VoiceCountDownTaskManager.getInstance().getVoiceTask().isStartTask()) {
                onTick(VoiceCountDownTaskManager.getInstance().getVoiceTask().getCurrentTime());
                rerLayout.setVisibility(VISIBLE);
            }
            if (VoiceCountDownTaskManager.getInstance().getVoiceTask().isFinish()) {
                rerLayout.setVisibility(VISIBLE);
                onFinish();
            }
        } else {
            VoiceCountDownTaskManager.getInstance().getMicTask().setCountCallback(this);
            if (VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask()) {
                onTick(VoiceCountDownTaskManager.getInstance().getMicTask().getCurrentTime());
                rerLayout.setVisibility(VISIBLE);
            }
            if (VoiceCountDownTaskManager.getInstance().getMicTask().isFinish()) {
                rerLayout.setVisibility(VISIBLE);
                onFinish();
            }

        }

    }

    /**
     * The task is shared and outlives the screen, so a detached view lets go of it (and of its
     * activity) and takes it back when it is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (taskType == 1) {
            VoiceCountDownTaskManager.getInstance().getVoiceTask().setCountCallback(this);
        } else {
            VoiceCountDownTaskManager.getInstance().getMicTask().setCountCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (taskType == 1) {
            VoiceCountDownTaskManager.getInstance().getVoiceTask().setCountCallback(null);
        } else {
            VoiceCountDownTaskManager.getInstance().getMicTask().setCountCallback(null);
        }
    }

    @Override
    public void onStart(long time) {
        rerLayout.setVisibility(VISIBLE);
        // Time arrives in milliseconds and is cut to whole seconds before formatting, dropping the
        // remainder; for example, 90500 ms becomes 90 s.
        vreTvCountDown.setText(DateUtils.formatSeconds(time / 1000));
    }

    @Override
    public void onTick(long time) {

        // Unlike onStart, this only updates the text and leaves visibility unchanged.
        vreTvCountDown.setText(DateUtils.formatSeconds(time / 1000));
    }

    @Override
    public void onFinish() {
        // Replaces the countdown text with the claim-reward label. Visibility is set by the
        // caller, as the init code does.
        vreTvCountDown.setText("领取奖励");
    }


}
