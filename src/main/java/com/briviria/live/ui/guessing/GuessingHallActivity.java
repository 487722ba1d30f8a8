/*
 * Shows the guessing hall: a header with login or gem state, a rolling ticker of recent bets and
 * wins, and a pageable guess list with pull-to-refresh. init binds the layout's views, loads the
 * header info and first list page, and binds JCService. Refresh, load-more and EventBus messages
 * re-run the same header and list loads. The latest header request callback is kept so it can be
 * disposed before a new one starts and when the activity is destroyed.
 */
package com.briviria.live.ui.guessing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.constant.WZConstants;
import com.briviria.live.modle.GuessHallHeadInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.JCService;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessingHallActivity extends BaseActivity {

    /**
     * These fields are package-private so the view injector in this package can assign them
     * directly.
     */
    RelativeLayout title_bar;

    ImageView backBtn;
    TextView loginBtn;

    TextView diamond;
    LinearLayout diamondLayout;
    TextView mall;
    TextView record;
    TextView ranking;
    TextView rule;

    LinearLayout guessingRollLayout;
    ViewFlipper guessingRollVf;

    GuessingListView guessingListView;
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    /**
     * Read from the "position" intent extra, -1 when absent, and handed to the list view before
     * its first load.
     */
    private int position;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Kept so the previous header request's callback can be disposed before a new one replaces it,
     * and again in onDestroy.
     */
    private OnSuccess guessHallHeadInfoOnSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guessing_hall;
    }

    @Override
    protected void init() {
        mContext = this;
        // The guard matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        position = getIntent().getIntExtra("position", -1);
        // The refresh listener is installed before the list view is given refreshLayout and asked
        // for its first page.
        initRefreshLayout();
        guessHallHead();
        getGuessHallHeadInfo();
        guessingListView.setRefreshLayout(refreshLayout).setPosition(position).getGuessList(true, 1);
        // BIND_AUTO_CREATE starts JCService if it isn't running. isBind keeps the result so
        // onDestroy only unbinds a binding that succeeded.
        isBind = bindService(new Intent(GuessingHallActivity.this, JCService.class),
                conn, Context.BIND_AUTO_CREATE);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh reloads both header and list. A load-more only asks the list
                // view for more, passing false instead of true.
                getGuessHallHeadInfo();
                guessingListView.getGuessList(true, 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                guessingListView.getGuessList(false, 1);
            }
        });
    }

    private void guessHallHead() {
        // Shows exactly one of the login button or the gem counter, depending on the stored login
        // state.
        if (!SignOutUtil.getIsLogin()) { // 未登录
            loginBtn.setVisibility(View.VISIBLE);
            diamondLayout.setVisibility(View.GONE);
        } else {
            loginBtn.setVisibility(View.GONE);
            diamondLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getGuessHallHeadInfo() {
        if (guessHallHeadInfoOnSuccess != null) {
            guessHallHeadInfoOnSuccess.dispose();
        }
        guessHallHeadInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // The TypeToken keeps the generic NetJsonBean<GuessHallHeadInfo> type at runtime
                // so Gson can build the nested data object.
                NetJsonBean<GuessHallHeadInfo> netJsonBean = GsonTool.json2Bean(
                        jsonStr, new TypeToken<NetJsonBean<GuessHallHeadInfo>>() {
                        }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    // An empty diamond value leaves the previously shown count in place rather
                    // than blanking it.
                    if (!TextUtils.isEmpty(netJsonBean.getData().getDiamond())) { // 我的宝石数量
                        diamond.setText(netJsonBean.getData().getDiamond());
                    }
                    // The ticker is hidden when the response fails, has no data, or lists no
                    // entries; it is shown and refilled otherwise.
                    if (netJsonBean.getData().getDateList() != null && netJsonBean.getData().getDateList().size() > 0) {
                        guessingRollLayout.setVisibility(View.VISIBLE);
                        startFlipping(netJsonBean.getData().getDateList());
                    } else {
                        guessingRollLayout.setVisibility(View.GONE);
                    }
                } else {
                    guessingRollLayout.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, so the header keeps whatever it last showed.
            @Override
            public void onFault(String errorMsg) {
            }
        });
        mAnchorImpl.get_guess_hall_head_info(guessHallHeadInfoOnSuccess);
    }

    /**
     * 自动轮播ViewFlipper
     */
    public void startFlipping(List<GuessHallHeadInfo.DateListBean> dateList) {
        // 设置进场和出场动画
        guessingRollVf.setInAnimation(this, R.anim.notice_in);
        guessingRollVf.setOutAnimation(this, R.anim.notice_out);

        // 设置自动轮播时间间隔
        guessingRollVf.setFlipInterval(4000);
        // Clears the flipper first so repeated refreshes replace the ticker entries instead of
        // stacking them.
        guessingRollVf.removeAllViews();
        int size = dateList.size();
        for (int i = 0; i < size; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_guessing_roll, null);
            ImageView avatar = view.findViewById(R.id.ivHead);
            GlideUtil.showNetCircleImg(mContext, dateList.get(i).getUserInfo().getAvatar(), avatar);
            TextView userNameTv = view.findViewById(R.id.userName);
            userNameTv.setText(dateList.get(i).getUserInfo().getUsername());
            TextView guessingTv = view.findViewById(R.id.guessingText);
            // Status 1 shows the win text with the settled gems, e.g. settleDiamond "50" gives
            // "参与竞猜赢得50宝石". Any other status shows the date and the bet amount.
            if (dateList.get(i).getStatus() == 1) {
                guessingTv.setText(String.format("参与竞猜赢得%s宝石", dateList.get(i).getSettleDiamond()));
            } else {
                guessingTv.setText(String.format("%s投注了%s宝石", dateList.get(i).getDateFormat(), dateList.get(i).getBetDiamond()));
            }
            // This local variable refers to the row inside the inflated item and shadows the
            // activity field of the same name.
            LinearLayout guessingRollLayout = view.findViewById(R.id.guessingRollLayout);
            guessingRollLayout.setOnClickListener(view1 -> {
            });
            guessingRollVf.addView(view);
        }
        // Flips every 4000 ms between the entries just added, using the enter and exit animations
        // set above.
        guessingRollVf.startFlipping();
    }

    /**
     * Handles every click forwarded by the injector; an id with no case here, such as
     * diamondLayout, does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.loginBtn: //登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.mall:
                IntentStart.toHtmlMall(mContext, "");
                break;
            case R.id.record:
                IntentStart.starLogin(mContext, GuessingRecordActivity.class);
                break;
            case R.id.ranking:
                startActivity(new Intent(mContext, GuessingRankingActivity.class));
                break;
            case R.id.rule:
                Bundle bundle = new Bundle();
                bundle.putString("title", "竞猜玩法说明");
                bundle.putString("url", WZConstants.GUESS_RULE);
                // HtmlActivity receives the page title and rule URL through the bundle keys
                // "title" and "url".
                IntentStart.star(mContext, HtmlActivity.class, bundle);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            // Ids 6 and 7 share one path: refresh the adapter's login id, the header visibility,
            // the header data and the list from the first page. Id 104 reloads only the header
            // data, and any other id is ignored.
            case 6:
            case 7:
                if (guessingListView.getAdapter() != null) {
                    guessingListView.getAdapter().updateLoginId();
                }
                guessHallHead();
                getGuessHallHeadInfo();
                guessingListView.setRefreshLayout(refreshLayout).getGuessList(true, 1);
                break;
            case 104:
                getGuessHallHeadInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further messages to this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (conn != null && isBind) {
            unbindService(conn);//解绑服务
            // Resetting isBind prevents a second unbindService, which Android rejects for a
            // connection that is no longer bound.
            isBind = false;
        }

        // Disposes the pending header request so its callback does not run after destruction.
        if(guessHallHeadInfoOnSuccess != null){
            guessHallHeadInfoOnSuccess.dispose();
        }
    }

    /**
     * 服务类
     */
    private boolean isBind = false;//服务连接状态
    /**
     * Set only while connected; it is null before onServiceConnected and after
     * onServiceDisconnected.
     */
    private JCService myservice = null;
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("myservice", "onServiceDisconnected>>>>>>>>");
            myservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("myservice", "onServiceConnected>>>>>>>>");
            // The cast assumes JCService hands back its own MyBinder, which holds only when the
            // service runs in this process.
            myservice = ((JCService.MyBinder) service).getService();
            Log.e("myservice", myservice + ">>>>>>>>");

        }
    };
}
