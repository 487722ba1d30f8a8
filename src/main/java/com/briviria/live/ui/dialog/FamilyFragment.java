/*
 * Shows the viewer's intimacy status with an anchor inside a FamilyDialog and lists intimacy tasks
 * that can be claimed or acted on. initViews registers with EventBus and starts loadData, which
 * asks FamilyManager to refresh intimacy info. updateViews then fills the header from the
 * IntimacyInfoBean that FamilyManager holds and calls queryIntimacyTaskList, whose result passes
 * through handleTaskTime before it reaches the adapter. Watch tasks not yet reached are held in
 * tempTasks and returned to the list one at a time when message 305 arrives. Task taps go through
 * SmartClickListener, and onDestroyView undoes registration and drops the pending request and
 * lists.
 */
package com.briviria.live.ui.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.FamilyTaskBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyTaskListMode;
import com.briviria.live.modle.response.IntimacyInfoBean;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.adapter.FamilyTaskAdapter;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.view.FamilyProgressBar;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.listener.OnSmartClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.ll_content)
    LinearLayout content1;
    @InjectView(R.id.ll_content2)
    LinearLayout content2;
    @InjectView(R.id.iv_learn_more)
    ImageView ivLearnMore;
    @InjectView(R.id.iv_level_start)
    ImageView ivLevelStart;
    @InjectView(R.id.iv_level_end)
    ImageView ivLevelEnd;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_value)
    TextView tvValue;
    @InjectView(R.id.tv_get)
    TextView tvGet;
    @InjectView(R.id.tv_member)
    TextView tvMember;
    @InjectView(R.id.tv_popularity)
    TextView tvPopularity;
    @InjectView(R.id.progress)
    FamilyProgressBar progressBar;
    @InjectView(R.id.srl_family)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the arguments in initArguments and passed to every server call and child fragment;
     * it stays null if no arguments bundle was set.
     */
    private String anchorId;
    private String anchorName;
    private FamilyTaskAdapter adapter;
    private int neededDiamonds;//开通所需钻石数
    private TipDialog tipDialog;
    /**
     * Position at which the next stashed watch task is reinserted. handleTaskTime sets it to the
     * list position of the last completed watch task scanned, and onMessageEvent resets it after
     * each insert; it starts at 0.
     */
    private int index;
    private SmartClickListener smartClickListener;
    private final ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Callback of the latest task-list request, disposed before a new request replaces it and
     * again in onDestroyView.
     */
    private OnSuccess onSuccess;
    /**
     * The list returned by handleTaskTime, which is also the list handed to the adapter.
     */
    private List<ReplyTaskListMode> mDatas;
    /**
     * Incomplete watch tasks taken out of the displayed list, in scan order; each handleTaskTime
     * run clears it first.
     */
    private List<ReplyTaskListMode> tempTasks = new ArrayList<>();

    /**
     * The values go into the arguments Bundle so they survive fragment recreation, and
     * initArguments reads them back under the same keys.
     */
    public static FamilyFragment newInstance(String anchorId, String anchorName) {
        FamilyFragment fragment = new FamilyFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putString("anchorName", anchorName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            anchorId = bundle.getString("anchorId");
            anchorName = bundle.getString("anchorName");
        }
    }

    @Override
    protected void initViews() {
        // Pairs with unregister in onDestroyView, and onMessageEvent receives nothing without it.
        EventBus.getDefault().register(this);
        mRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        // Pull-to-refresh reruns the whole load chain. The spinner is stopped in the task-list
        // callbacks, not here.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                loadData();
            }
        });
        // An exception thrown synchronously while starting the load is printed and swallowed, so
        // view setup still completes.
        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData() {
        // The join state is read before the query and captured by the lambda, so updateViews gets
        // the value from before the refresh.
        boolean joinFamily = FamilyManager.getInstance().isJoinFamily();
        // Only code 200 goes on to updateViews and the task list. Any other code shows msg as a
        // toast.
        FamilyManager.getInstance().queryMyIntimacyInfo(anchorId, (Integer code, String msg) -> {
            if (code == 200) {
                updateViews(joinFamily);
            } else {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * isJoin picks the visible content block and the title. If the cached info has no level
     * object, that choice is overridden back to the not-joined layout. Every call ends by
     * requesting the task list.
     */
    protected void updateViews(boolean isJoin) {
        //判断是否加入了家族
        content1.setVisibility(isJoin?View.GONE:View.VISIBLE);
        content2.setVisibility(isJoin?View.VISIBLE:View.GONE);
        tvTitle.setText(isJoin?"我的亲密度":"领取亲密度");
        // When FamilyManager holds no info, only the visibility and title set above apply.
        IntimacyInfoBean infoBean = FamilyManager.getInstance().getIntimacyInfoBean();
        if (infoBean != null) {
            tvMember.setText(String.format("%s人", infoBean.getIntimacyGroupMemberCount()));
            tvPopularity.setText(String.format("%s", infoBean.getIntimacyGroupPopularityRank()));
            tvValue.setText(String.format("%s", infoBean.getUnclaimedIntimacyValue()));
            neededDiamonds = infoBean.getNeededDiamonds();
            tvGet.setText(String.format("%s宝石开通并领取", neededDiamonds));
            IntimacyInfoBean.IntimacyLevelBean mIntimacyLevelBean = infoBean.getFansIntimacyLevelVo();
            if (mIntimacyLevelBean != null) {
                // The start icon is for the level below the current one, and the end icon is for
                // the current level.
                int start = CommonUtils.getFamilyLevelIcon(getContext(), mIntimacyLevelBean.getLevelId()-1);
                int end = CommonUtils.getFamilyLevelIcon(getContext(), mIntimacyLevelBean.getLevelId());
                ivLevelStart.setImageResource(start);
                // Above level 17 the end icon is hidden instead of being set.
                if (mIntimacyLevelBean.getLevelId() <= 17) {
                    ivLevelEnd.setImageResource(end);
                } else {
                    ivLevelEnd.setVisibility(View.GONE);
                }
                // The maximum is the intimacy still needed plus the current value. With
                // nextLevelIntimacy "300" and intimacyValue 200, the bar runs to 500 and stands at
                // 200. An empty nextLevelIntimacy leaves the maximum at 1500.
                int maxProgress = 1500;
                if (!TextUtils.isEmpty(mIntimacyLevelBean.getNextLevelIntimacy())) {
                    maxProgress = Integer.parseInt(mIntimacyLevelBean.getNextLevelIntimacy()) + mIntimacyLevelBean.getIntimacyValue();
                }
                progressBar.setMaxProgress(maxProgress);
                progressBar.setProgress(mIntimacyLevelBean.getIntimacyValue());
            } else {
                tvTitle.setText("领取亲密度");
                content1.setVisibility(View.VISIBLE);
                content2.setVisibility(View.GONE);
            }
        }
        queryIntimacyTaskList();
    }

    private void queryIntimacyTaskList() {
        // The new callback is built first, then the old one is disposed and this one takes its
        // place in onSuccess.
        OnSuccess success = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                Log.i("Tag","查询亲密度任务列表error=>"+errMsg);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                // TypeToken keeps the generic type so Gson can build NetJsonBean<FamilyTaskBean>.
                Type type = new TypeToken<NetJsonBean<FamilyTaskBean>>() { }.getType();
                NetJsonBean<FamilyTaskBean> taskBean = (NetJsonBean<FamilyTaskBean>) GsonTool.json2Bean(result, type);
                if (taskBean.isSuccess()) {
                    // handleTaskTime returns null for a null or empty task list or for missing
                    // duration data. In that case the spinner is stopped and the adapter is left
                    // as it was.
                    mDatas = handleTaskTime(taskBean.getData().getTaskList());
                    if (mDatas == null) {
                        mRefreshLayout.finishRefresh();
                        return;
                    }
                    // The adapter and layout manager are created only on the first result. Later
                    // results replace the adapter's data and redraw it.
                    if (adapter == null) {
                        adapter = new FamilyTaskAdapter(getContext(), mDatas);
                        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getInstance());
                        recyclerview.setLayoutManager(manager);
                        recyclerview.setAdapter(adapter);
                    } else {
                        adapter.setData(mDatas);
                        adapter.notifyDataSetChanged();
                    }
                    // One SmartClickListener is reused across refreshes and set on the adapter
                    // after each load.
                    if (smartClickListener == null) {
                        smartClickListener = new SmartClickListener();
                    }
                    adapter.setOnSmartClickListener(smartClickListener);
                }
                // Reached both when taskBean succeeded and when it did not, so the spinner stops
                // either way.
                mRefreshLayout.finishRefresh();
            }
        });
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = success;
        mChatRoomImpl.queryIntimacyTaskList(anchorId, success);
    }

    /**
     * Filters the list in place by elapsed watch time and returns the same list, or null. With
     * getTotalTime 1000 and getTaskDurations [900, 2100], watch_minutes_15 stays and index becomes
     * its position, while watch_minutes_35 moves to tempTasks. watch_minutes_5 counts as done
     * whatever the time.
     */
    private List<ReplyTaskListMode> handleTaskTime(List<ReplyTaskListMode> tasks) {
        if (tasks == null || tasks.size() == 0) return null;
        long[] durations = FamilyManager.getInstance().getTaskDurations();
        long total = FamilyManager.getInstance().getTotalTime();
        if (durations == null || durations.length == 0) {//接口数据异常
            return null;
        }
        //暂存未完成任务
        tempTasks.clear();
        // A removal shifts later elements left, so i-- makes the next pass examine the element
        // that moved into slot i.
        for (int i = 0; i < tasks.size(); i++) {
            ReplyTaskListMode bean = tasks.get(i);
            if (bean.getJumpCode().equals("watch_minutes_5")) {//默认5分钟是已完成的
                index = tasks.indexOf(bean);
            } else if (bean.getJumpCode().equals("watch_minutes_15")) {//处理15分钟的任务 未完成 的操作
                if (total >= durations[0]) {
                    index = tasks.indexOf(bean);
                } else {
                    tempTasks.add(bean);
                    tasks.remove(bean);//可以先把未完成的删除，然后收到完成的Event再添加进来
                    i--;
                }

            } else if (bean.getJumpCode().equals("watch_minutes_35")) {//处理35分钟的任务 未完成 的操作
                // The 35-minute task needs a second duration. With only one entry, it stays in the
                // list and index is not touched.
                if (durations.length >= 2) {
                    if (total >= durations[1]) {
                        index = tasks.indexOf(bean);
                    } else {
                        tempTasks.add(bean);
                        tasks.remove(bean);
                        i--;
                    }
                }
            }
        }
        return tasks;
    }

    /**
     * Runs on the main thread because it changes the adapter. Message 305 is ignored until the
     * adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 305 && adapter != null) {//完成某个任务后，收到时间变化的通知后先刷新一下任务状态
            Log.i("Tag","收到任务完成EventBus tempTasks.size()-》"+tempTasks.size());
            if (tempTasks != null && tempTasks.size() > 0) {
                // Takes the most recently stashed task and passes it to the adapter's addData with
                // the current index.
                ReplyTaskListMode bean = tempTasks.remove(tempTasks.size()-1);
                adapter.addData(index, bean);
                //添加完后 重新计算index，方便后面任务的再次添加
                if (mDatas != null && mDatas.contains(bean)) {
                    index = mDatas.indexOf(bean);
                }
            } else {
                // With nothing stashed, the event only redraws the current list.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the parent FamilyDialog, and does nothing when the fragment has another parent.
     */
    private void dismiss() {
        if (checkNull()) {
            FamilyDialog dialog = (FamilyDialog) getParentFragment();
            dialog.dismiss();
        }
    }

    /**
     * These four ids match the listeners the injector wires, and each branch keys on the clicked
     * view's id.
     */
    @OnClick({R.id.rl_member, R.id.rl_rank, R.id.iv_learn_more, R.id.tv_get})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_member:
                // 1 is passed for the member entry and 2 for the rank entry. changeFragment also
                // uses the number to pick the tag string given to switchFragment.
                changeFragment(1);
                break;
            case R.id.rl_rank:
                changeFragment(2);
                break;
            case R.id.iv_learn_more:
                Bundle bundle = new Bundle();
                bundle.putString("title", "亲密度玩法规则");
                // Opens the rules page in HtmlActivity at the H5 base URL followed by
                // intimacyrule.
                bundle.putString("url", Constants.BASE_URL_H5 +"intimacyrule");
                bundle.putString("source_page", "亲密团");
                IntentStart.star(getContext(), HtmlActivity.class, bundle);
                break;
            case R.id.tv_get://领取（开通）
                intimacyTask(1);
                break;
        }
    }

    private void changeFragment(int index) {
        if (checkNull()) {
            FamilyDialog dialog = (FamilyDialog) getParentFragment();
            // Passes the member count as currently displayed, which is the formatted text set in
            // updateViews.
            dialog.switchFragment(IntimateFragment.newInstance(index, anchorId, tvMember.getText().toString(), anchorName), index == 1 ? "MemberFragment" : "RankFragment");
        }
    }

    private boolean checkNull() {
        // Both dismiss and changeFragment cast the parent only after this check passes, so their
        // casts cannot fail.
        return getParentFragment() != null && getParentFragment() instanceof FamilyDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The tip dialog is dismissed but the field keeps it, so showTipDialog shows the same
        // instance again.
        super.onConfigurationChanged(newConfig);
        //横竖屏切换时对话框消失
        if (tipDialog != null) tipDialog.dismiss();
    }

    /**
     * Built once and reused, with its positive button opening the exchange center.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getContext());
            tipDialog.setTitle("宝石余额不足").setOkString("宝石兑换")
                    .setOnClickBottomListener(new TipDialog.OnClickBottomListener(){
                        @Override
                        public void onPositiveClick() {
                            startActivity(new Intent(getContext(), ExchangeCenterActivity.class));
                        }
                        @Override
                        public void onNegativeClick() { }
                    });
        }
        tipDialog.show();
    }

    /**
     * @param taskType	任务类型（1：开通亲密度并领取；2：签到）
     */
    private void intimacyTask(int taskType) {
         // When the user is not logged in, the login screen opens and no request is sent.
         if (!SignOutUtil.getIsLogin()) {
             // 未登录
             startActivity(new Intent(getContext(), LoginActivity.class));
             return;
         }
        // Type 1 success refreshes the cached level info and redraws the view as joined, which
        // also reloads the tasks. Type 2 success has the adapter mark daily_check_in. A type 1
        // failure whose message contains the balance text shows the exchange tip instead of a
        // toast.
        FamilyManager.getInstance().finishIntimacyTask(anchorId, taskType, (Integer code, String msg) -> {
            if (code == 200) {
                if (taskType == 1) {
                    ToastUtils.show(getContext(), "开通成功");
                    FamilyManager.getInstance().initLevelInfo();//开通后更新内存中的亲密度信息
                    updateViews(true);
                } else if (taskType == 2) {
                    ToastUtils.show(getContext(), "签到成功");
                    adapter.updateTaskStatus("daily_check_in");
                }
            } else if (taskType == 1 && msg.contains("余额不足")) {
                showTipDialog();
            } else {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting nulls the injected views. Unregistering stops onMessageEvent from reaching the
        // adapter after the views are gone.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        tipDialog = null;
        smartClickListener = null;
        // The pending task-list callback is disposed and dropped, and both task lists are emptied.
        if (onSuccess != null) {
            onSuccess.dispose();
            onSuccess = null;
        }
        if (tempTasks != null) {
            tempTasks.clear();
        }
        if (mDatas != null) {
            mDatas.clear();
            mDatas = null;
        }
    }

    /**
     * Maps a task's jump code to an action. The open-and-claim and check-in codes call
     * intimacyTask with 1 and 2, and watch codes only close the dialog. Chat and gift post
     * messages 303 and 302 and then close, while share closes and then posts 304. Exchange closes
     * the dialog and opens the exchange center with anchorId, refresh reloads the task list, and
     * any other code is only logged.
     */
    private class SmartClickListener implements OnSmartClickListener<String> {
        @Override
        public void onSmartClick(String jumpCode) {
            if (TextUtils.isEmpty(jumpCode)) return;
            if (jumpCode.equals("init_intimacy_group")) { //开通并领取
                intimacyTask(1);
            } else if (jumpCode.equals("daily_check_in")) { //签到
                intimacyTask(2);
            } else if (jumpCode.contains("watch_minutes")) { //观看直播
                dismiss();
            } else if (jumpCode.equals("chat_interaction")) { // 公屏互动
                MessageEvent event = new MessageEvent(303);
                EventBus.getDefault().post(event);
                dismiss();
            } else if (jumpCode.equals("send_gift")) { // 送礼物
                MessageEvent event = new MessageEvent(302);
                EventBus.getDefault().post(event);
                dismiss();
            } else if (jumpCode.equals("exchang_coin")) { // 兑换金币
                dismiss();
                Intent intent = new Intent(getContext(), ExchangeCenterActivity.class);
                intent.putExtra("anchorId", anchorId);
                startActivity(intent);
            } else if (jumpCode.equals("share_liveroom")) { // 分享
                dismiss();
                MessageEvent event = new MessageEvent(304);
                EventBus.getDefault().post(event);
            } else if (jumpCode.equals("refresh")) {//刷新一下最新任务完成状态
                queryIntimacyTaskList();
            } else {
                LaLog.d("无对应该类型的跳转-请检查");
            }
        }
    }
}
