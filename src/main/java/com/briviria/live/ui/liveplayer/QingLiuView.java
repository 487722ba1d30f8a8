/*
 * Shows one match's live details and keeps them current by polling: event name, status, time, both
 * teams' logos and names, the score, a horizontal row of playback channels and a row of anchors.
 * Callers set type, query date and play position, then pass an event to setEventInfo. setEventInfo
 * draws the event, reports the current channel to the listener and schedules the first query five
 * seconds later. Each query response or failure schedules the next one, and a successful non-empty
 * response replaces eventInfo and redraws. The two lists and playPosition are shared by the
 * adapters, the click handlers and showData, and detaching from the window stops the timer and
 * disposes the pending request.
 */
package com.briviria.live.ui.liveplayer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoDetail;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.widget.ShapeView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 清流播放视图
 */
public class QingLiuView extends RelativeLayout implements LifecycleObserver {
    /**
     * These view fields are filled by the generated injector during initView and set back to null
     * on detach, so they are usable only between those two points.
     */
    RecyclerView channelRv;
    TextView leagueMatchName;
    TextView speedText;
    TextView time;
    ImageView teamLogo;
    TextView teamName;
    TextView score;
    ImageView teamLogo2;
    TextView teamName2;
    LinearLayout anchorLayout;
    RecyclerView anchorRv;
    ImageView ivRefresh;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds the callback of the most recent query; each query replaces it, and
     * onDetachedFromWindow disposes only that last one.
     */
    private OnSuccess eventInfoOnSuccess;
    private QingLiuViewClickListener mListener;
    private String type, queryDate;
    /**
     * Index into itemChannelList of the channel being played; it drives the highlight in the
     * channel adapter and decides which channel update reports.
     */
    private int playPosition;
    private EventInfoDetailsBean eventInfo;
    private BaseQuickAdapter channelAdapter, anchorAdapter;
    /**
     * These lists are the adapters' backing data. showData clears and refills them in place rather
     * than replacing them, so the adapters keep seeing the same list objects.
     */
    private List<EventInfoDetailsBean.ChannelInfoBean> itemChannelList = new ArrayList<>();
    private List<EventInfoDetailsBean.AnchorListBean> itemList = new ArrayList<>();
    /**
     * The polling task. run posts this same instance and onDetachedFromWindow removes it, which is
     * what lets removeCallbacks cancel a pending poll.
     */
    Runnable runnable = () -> query_event_info_detail();

    public QingLiuView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public QingLiuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * The setters return this so calls can be chained. type and queryDate feed the query map and
     * must be set before setEventInfo, because the first scheduled query reads them.
     */
    public QingLiuView setType(String type) {
        this.type = type;
        return this;
    }

    public QingLiuView setQueryDate(String queryDate) {
        this.queryDate = queryDate;
        return this;
    }

    public QingLiuView setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    /**
     * Order matters here. showData fills itemChannelList first so that update can look up the
     * channel at playPosition, and then run schedules the first poll five seconds later.
     */
    public QingLiuView setEventInfo(EventInfoDetailsBean eventInfo) {
        this.eventInfo = eventInfo;
        showData();
        update();
        run();
        return this;
    }

    private void update() {
        // Reports the current channel only when a listener exists and that channel's status is
        // enabled; a disabled channel is skipped without any callback.
        if (mListener == null || !itemChannelList.get(playPosition).isStatus()) return;
        mListener.onChannelClick(itemChannelList.get(playPosition));
    }

    private void initView() {
        // The layout is inflated before inject because the injector looks the views up under this
        // view, and both adapters need the injected RecyclerViews.
        View.inflate(mContext, R.layout.view_qing_liu, this);
        ButterKnife.inject(this);
        initChannelAdapter();
        initAnchorAdapter();
    }

    private void initChannelAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        channelRv.setLayoutManager(linearLayoutManager);
        channelAdapter = new BaseQuickAdapter<EventInfoDetailsBean.ChannelInfoBean, BaseViewHolder>(
                R.layout.item_channel_live, itemChannelList) {
            @Override
            protected void convert(BaseViewHolder helper, EventInfoDetailsBean.ChannelInfoBean item) {
                // Rows are recycled, so the shape is reset before restyling; otherwise a row could
                // keep the gradient or stroke it had for a previous channel.
                ShapeView view = helper.getView(R.id.channelIName);
                view.reset();
                // There are three styles. An enabled channel at playPosition gets a gradient fill
                // with white text, any other enabled channel gets a green outline on white, and a
                // disabled channel gets a grey outline with grey text and its view disabled.
                if (item.isStatus()) {
                    helper.getView(R.id.channelIName).setEnabled(true);
                    if (helper.getAdapterPosition() == playPosition) {
                        view.setShapeCornersRadius(12)
                                .setShapeStrokeWidth(0)
                                .setShapeGradientOrientation(2)
                                .setShapeGradientStartColor(Color.parseColor("#ff00BD7E"))
                                .setShapeGradientEndColor(Color.parseColor("#ff23b6e7"))
                                .setUseShape();
                        view.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        view.setShapeCornersRadius(12)
                                .setShapeStrokeWidth(1)
                                .setShapeStrokeWidth(1)
                                .setShapeStrokeColor(Color.parseColor("#ff00bd7e"))
                                .setShapeSolidColor(Color.parseColor("#FFFFFF"))
                                .setUseShape();
                        view.setTextColor(Color.parseColor("#00BD7E"));
                    }
                } else {
                    helper.getView(R.id.channelIName).setEnabled(false);
                    view.setShapeCornersRadius(12)
                            .setShapeStrokeWidth(1)
                            .setShapeStrokeWidth(1)
                            .setShapeStrokeColor(Color.parseColor("#ffececec"))
                            .setShapeSolidColor(Color.parseColor("#ffffffff"))
                            .setUseShape();
                    view.setTextColor(Color.parseColor("#ECECEC"));
                }
                helper.setText(R.id.channelIName, item.getChannelIName());
                // Registers the name view as a child click target, which is what routes taps to
                // the item child listener below.
                helper.addOnClickListener(R.id.channelIName);
            }
        };
        channelRv.setAdapter(channelAdapter);
        // A tap on an enabled channel notifies the listener first, then moves playPosition and
        // rebinds every row so the highlight follows it. With no listener set, the tap does
        // nothing and the highlight stays where it is.
        channelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mListener == null || !itemChannelList.get(position).isStatus()) return;
            mListener.onChannelClick(itemChannelList.get(position));
            playPosition = position;
            channelAdapter.notifyDataSetChanged();
        });
    }

    private void initAnchorAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        anchorRv.setLayoutManager(linearLayoutManager);
        anchorAdapter = new BaseQuickAdapter<EventInfoDetailsBean.AnchorListBean, BaseViewHolder>(
                R.layout.item_ql_anchor, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, EventInfoDetailsBean.AnchorListBean item) {
                helper.setText(R.id.anchorName, item.getName());
            }
        };
        anchorRv.setAdapter(anchorAdapter);
        anchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.onAnchorClick(itemList.get(position));
            }
        });
    }

    /**
     * Builds the request from type, queryDate and the current eventInfo, asking for page 1 with 20
     * items each time; eventInfo must be set before this runs.
     */
    public void query_event_info_detail() {
        Map<String, Object> map = new HashMap<>();
        map.put("sportId", type);
        map.put("matchId", eventInfo.getLeisuId());
        map.put("queryDate", queryDate);
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        map.put("sportName", eventInfo.getType());
        eventInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                TypeToken<NetJsonBean<EventInfoDetail>> type = new TypeToken<NetJsonBean<EventInfoDetail>>() {
                };
                NetJsonBean<EventInfoDetail> entityBaseBean = GsonTool.json2Bean(response, type.getType());
                // An unsuccessful response returns without calling run, so no further query is
                // scheduled from this path.
                if (!entityBaseBean.isSuccess()) return;
                // An empty detail list keeps the current eventInfo and only schedules the next
                // poll.
                if (entityBaseBean.getData().getEventInfos().getEventInfoDetails().isEmpty()) {
                    run();
                    return;
                }
                // Only the first detail is used. The next poll is scheduled before showData
                // redraws, so an exception caught inside showData does not stop the polling.
                eventInfo = entityBaseBean.getData().getEventInfos().getEventInfoDetails().get(0);
                run();
                showData();
            }

            @Override
            public void onFault(String reason) {
                // A failed request still schedules the next poll, so polling continues through
                // request errors.
                run();
            }
        });
        mAnchorImpl.query_event_info_detail(map, eventInfoOnSuccess);
    }

    private void run() {
        // Posts the shared runnable so that query_event_info_detail runs 5000 ms later on the
        // view's message queue.
        postDelayed(runnable, 5 * 1000);
    }

    private void showData() {
        // Any exception, such as a null part of eventInfo, is caught and printed. Fields after the
        // failing line keep their old values.
        try {
            leagueMatchName.setText(eventInfo.getEventDetail().getEventName());
            speedText.setText(eventInfo.getEventDetail().getEventStatus());
            time.setText(eventInfo.getEventDetail().getEventTime());
            GlideUtil.showNetCircleImg(mContext, eventInfo.getHomeTeamAvatar(), teamLogo);
            teamName.setText(eventInfo.getEventDetail().getHomeTeam());

            GlideUtil.showNetCircleImg(mContext, eventInfo.getVisitingTeamAvatar(), teamLogo2);
            teamName2.setText(eventInfo.getEventDetail().getVisitingTeam());
            score.setText(eventInfo.getEventDetail().getScore());

            itemChannelList.clear();
            itemChannelList.addAll(eventInfo.getChannelInfo());
            channelAdapter.notifyDataSetChanged();

            itemList.clear();
            itemList.addAll(eventInfo.getAnchorList());
            // The anchor row is hidden when there are no anchors; with at least one anchor it is
            // shown and its rows are rebound.
            if (itemList.size() > 0) {
                anchorLayout.setVisibility(VISIBLE);
                anchorAdapter.notifyDataSetChanged();
            } else {
                anchorLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onViewClick(View v) {
        if (v.getId() == R.id.refresh) {
            showAnimation();
        }

    }

    /**
     * A refresh re-reports the current channel to the listener and spins the refresh icon once,
     * from 0 to 360 degrees over 500 ms.
     */
    private void showAnimation() {
        update();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0, 360);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup on detach: reset nulls the injected view fields, removeCallbacks cancels any
        // pending poll, and dispose is called on the last request's callback.
        ButterKnife.reset(this);
        removeCallbacks(runnable);
        if (eventInfoOnSuccess != null) {
            eventInfoOnSuccess.dispose();
        }
    }

    public void setQingLiuViewClickListener(QingLiuViewClickListener mListener) {
        this.mListener = mListener;
    }

    public QingLiuViewClickListener getQingLiuViewClickListener() {
        return this.mListener;
    }

    /**
     * Implemented by the host to react to channel and anchor taps. Channel callbacks also come
     * from update, which runs on setEventInfo and on refresh.
     */
    public interface QingLiuViewClickListener {
        void onChannelClick(EventInfoDetailsBean.ChannelInfoBean channel);

        void onAnchorClick(EventInfoDetailsBean.AnchorListBean anchor);
    }

    /**
     * The lifecycle callbacks have empty bodies; the timer and the request are stopped in
     * onDetachedFromWindow instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }


}
