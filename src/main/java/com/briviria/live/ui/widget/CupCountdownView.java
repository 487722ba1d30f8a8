/*
 * A FrameLayout widget that inflates its layout, binds its children and fetches the tournament
 * start and end times as soon as it is built. On success, the times are compared with the device
 * clock. Before the start, it runs a one-second CountDownTimer that fills day, hour, minute and
 * second boxes, and swaps to the started layout when the timer ends. Between start and end, it
 * shows the current day number of the tournament. After the end, it hides itself. Detaching
 * disposes the pending request and stops a running timer, and reattaching fetches again. A click
 * opens an in-app web page carrying the user token.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.WorldCupTimeBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import java.lang.reflect.Type;

public class CupCountdownView extends FrameLayout implements View.OnClickListener {

    @InjectView(R.id.world_cup_layout)
    FrameLayout flCupLayout;
    @InjectView(R.id.ll_cup_countdown_layout)
    LinearLayout llCupCountdownLayout;
    @InjectView(R.id.tv_cup_day)
    TextView tvCupDay;
    @InjectView(R.id.tv_cup_hour)
    TextView tvCupHour;
    @InjectView(R.id.tv_cup_minute)
    TextView tvCupMinute;
    @InjectView(R.id.tv_cup_second)
    TextView tvCupSecond;

    @InjectView(R.id.ll_cup_started_layout)
    LinearLayout llCupStartedLayout;
    @InjectView(R.id.tv_cup_started_day)
    TextView tvCupStartedDay;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds the latest request callback so it can be disposed before a new query or on detach.
     */
    private OnSuccess queryWorldCupConfigOnSuccess;

    private CountDownTimer countDownTimer;
    /**
     * Set only when detaching stopped a live timer. It makes reattaching fetch fresh times instead
     * of resuming from a stale remaining duration.
     */
    private boolean countDownPaused;
    public CupCountdownView(Context context) {
        this(context, null);
    }

    public CupCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CupCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CupCountdownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Must run before ButterKnife.inject, because injection looks the ids up among these
        // inflated children and would throw without them.
        inflate(context, R.layout.view_cup_coutdown, this);
        ButterKnife.inject(this);
        setOnClickListener(this);
        // The network query starts from the constructor, so every instance fetches once on
        // creation.
        queryWorldCupConfig();
    }

    public void startCountDown(long millisInFuture) {
        // Stops any earlier timer so only one timer writes to the text views.
        cancelCountDown();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long l) {
                // The compound /= steps reuse newValue. For example, l = 90061000 becomes 90061 s,
                // giving 1 s and 1501 min. That gives 1 min and 25 h, which is day 1 and hour 1,
                // shown as 01 01 01 01.
                long newValue = l / 1000;
                long miao = newValue % 60;
                long fen = (newValue /= 60) % 60;
                long day = (newValue /= 60) / 24;
                long hour = newValue % 24;
                tvCupDay.setText(String.format("%02d", day));
                tvCupHour.setText(String.format("%02d", hour));
                tvCupMinute.setText(String.format("%02d", fen));
                tvCupSecond.setText(String.format("%02d", miao));
            }

            @Override
            public void onFinish() {
                // Drops the timer reference and switches to the started layout on day one.
                cancelCountDown();
                flCupLayout.setBackgroundResource(R.mipmap.world_cup_started);
                llCupCountdownLayout.setVisibility(GONE);
                llCupStartedLayout.setVisibility(View.VISIBLE);
                tvCupStartedDay.setText(String.format("%02d", 1L));
            }
        };
        countDownTimer.start();
    }

    /**
     * Calling this twice is harmless. Clearing the field lets onDetachedFromWindow tell whether a
     * timer is still running. Because onFinish also clears it, detaching after the finish does not
     * set countDownPaused.
     */
    public void cancelCountDown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void queryWorldCupConfig() {
        // Disposes the previous callback so an older response cannot overwrite the state set by a
        // newer one.
        if(queryWorldCupConfigOnSuccess !=null){
            queryWorldCupConfigOnSuccess.dispose();
        }
        queryWorldCupConfigOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type jsonType = new TypeToken<NetJsonBean<WorldCupTimeBean>>() {
                }.getType();
                NetJsonBean<WorldCupTimeBean> bean = (NetJsonBean<WorldCupTimeBean>) GsonTool.json2Bean(json, jsonType);
                // A non-success response, like onFault, leaves visibility and layouts exactly as
                // they were.
                if (bean.isSuccess()) {
                    long currentTime = System.currentTimeMillis();
                    // The end time and the device clock must share the same millisecond epoch as
                    // System.currentTimeMillis.
                    if (currentTime < bean.getData().getEndTime()) {
                        setVisibility(VISIBLE);
                        initCountdownTime(currentTime, bean.getData().getStartTime(), bean.getData().getEndTime());
                    } else {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        mAnchorImpl.queryWorldCupConfig(queryWorldCupConfigOnSuccess);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(queryWorldCupConfigOnSuccess !=null){
            queryWorldCupConfigOnSuccess.dispose();
        }
        // Only a timer that was still running marks the view as paused. A view that was showing
        // the day number does not refetch on reattach.
        if (countDownTimer != null) {
            cancelCountDown();
            countDownPaused = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The query recomputes the remaining time from the current clock, so time spent detached
        // is counted.
        if (countDownPaused) {
            countDownPaused = false;
            queryWorldCupConfig();
        }
    }

    /**
     * When curr is at or past end, nothing changes. The caller has already hidden the view in that
     * case.
     */
    public void initCountdownTime(long curr, long start, long end) {
        if (curr < start) {
            //还没有开始
            flCupLayout.setBackgroundResource(R.mipmap.world_cup_countdown);
            llCupCountdownLayout.setVisibility(View.VISIBLE);
            llCupStartedLayout.setVisibility(GONE);
            startCountDown(start - curr);
        } else if (curr < end) {
            //更新世界杯进行时间
            flCupLayout.setBackgroundResource(R.mipmap.world_cup_started);
            llCupCountdownLayout.setVisibility(GONE);
            llCupStartedLayout.setVisibility(View.VISIBLE);
            // Whole elapsed days plus one, so the first 24 hours show 01. For example, 36 h after
            // start gives 129600000 / 86400000 = 1, plus 1, shown as 02.
            long startedDay = ((curr - start) / (3600 * 24 * 1000L)) + 1;
            tvCupStartedDay.setText(String.format("%02d", startedDay));
        }
    }

    @Override
    public void onClick(View v) {
        // The token is concatenated into the query string without URL encoding.
        String url = Constants.BASE_URL_H5 + "worldcup?token=" + SignOutUtil.getToken();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "世界杯");
        // HtmlActivity receives the page address under "url" and the heading under "title".
        IntentStart.starLogin(getContext(), HtmlActivity.class, bundle);
    }
}
