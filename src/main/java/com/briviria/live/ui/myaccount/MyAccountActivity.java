/*
 * Shows the signed-in user's account balances and links to the exchange, withdrawal, transaction,
 * guessing, gift and lottery record screens. initView binds the views and wires the click
 * handlers. It then starts two asynchronous requests: initUserData refreshes stored profile values
 * and shows or hides the anchor-only rows, and iniRedCoin fills the gemstone and egg counters.
 * Pull-to-refresh reruns both requests, and every success and failure callback ends the refresh
 * animation. An EventBus subscriber, registered in initView and removed in onDestroy, keeps the
 * coin and red-coin labels and their stored copies current while the screen exists.
 */
package com.briviria.live.ui.myaccount;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.modle.response.MyPageData;
import com.briviria.live.modle.response.UserInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.ExchangeHistoryActivity;
import com.briviria.live.ui.activity.ExchangeOkActivity;
import com.briviria.live.ui.activity.person.AmountAnnalActivity;
import com.briviria.live.ui.guessing.GuessingRecordActivity;
import com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.briviria.live.ui.pushorder.RewardHistoryActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.livery.view.activity.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends SwipeBackActivity {

    private TextView tv_demon;
    private TextView tv_rw;
    private LinearLayout ll_dh;
    private LinearLayout ll_tx;
    private LinearLayout ll_mx;
    private LinearLayout ll_jc;
    private LinearLayout ll_sl;
    private TextView tvHong;
    private TextView tv_tx;
    private LinearLayout ll_cj;
    private TextView tv_sl;

    //红币入口
    private LinearLayout llHongUse;
    private LinearLayout llHongGot;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_ds;
    private TextView tvGemstone;
    private TextView tvEgg;

    /**
     * Anchor flag for this screen; only the value 1 shows the withdrawal and gift rows, and any
     * other value hides them.
     */
    int isAnchor = 0;


    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, so the labels can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events with id 107 are handled. Their red-diamond text goes to tvHong and their
        // name text goes to tv_demon. Both values are also persisted, but into two different
        // preference stores, under USER_COIN and USER_REDDIAMOND.
        if (event.getMsgId() == 107) {
            tvHong.setText(event.getRedDiamond());
            tv_demon.setText(event.getName());

            MySharedPreferences.getInstance().setString("USER_COIN", event.getName());
            SPUtils.getInstance().putString("USER_REDDIAMOND", event.getRedDiamond());
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_myaccount_main);
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and the matching unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read here first. initUserData updates this field with the IsAnchor value its callback
        // stores, and its visibility branch uses that fresh value.
        isAnchor = MySharedPreferences.getInstance().getInteger("IsAnchor");
        tv_demon = findViewById(R.id.tv_demon);
        tv_rw = findViewById(R.id.tv_rw);
        ll_dh = findViewById(R.id.ll_dh);
        ll_tx = findViewById(R.id.ll_tx);
        ll_mx = findViewById(R.id.ll_mx);
        ll_jc = findViewById(R.id.ll_jc);
        ll_sl = findViewById(R.id.ll_sl);
        tvHong = findViewById(R.id.tvHong);
        tv_tx = findViewById(R.id.tv_tx);
        ll_cj = findViewById(R.id.ll_cj);
        tv_sl = findViewById(R.id.tv_sl);
        llHongUse = findViewById(R.id.llHongUse);
        llHongGot = findViewById(R.id.llHongGot);
        refreshLayout = findViewById(R.id.refreshLayout);
        ll_ds = findViewById(R.id.ll_ds);
        //宝石蛋数
        tvGemstone = findViewById(R.id.amm_tv_gemstone);
        tvEgg = findViewById(R.id.amm_tv_egg);

        // Any runtime exception from reading the locally stored user record is printed, so the
        // rest of setup still runs.
        try {
            anchorStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners and the refresh layout are bound before or alongside the requests. Both
        // requests answer later through callbacks that call refreshLayout.finishRefresh, which
        // needs the view found above.
        iniClickListener();
        initUserData();
        iniRedCoin();

        initRefreshLayout();
    }

    private void iniClickListener() {
        // Opens ExchangeOkActivity and passes the current coin label text as a String extra named
        // FROM, so that screen gets whatever tv_demon shows at click time.
        tv_rw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAccountActivity.this, ExchangeOkActivity.class);
                intent.putExtra("FROM", tv_demon.getText().toString());
                startActivity(intent);
            }
        });

        /**
         * 红币省钱
         */
        llHongUse.setOnClickListener(v -> {
            // Unlike the other FROM extras in this class, this one is an int, so the receiving
            // screen must read it with the matching type.
            Intent intent = new Intent(this, ExchangeHistoryActivity.class);
            intent.putExtra("FROM", 1);
            startActivity(intent);
        });

        /**
         * 领取红币
         */
        llHongGot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target and String extra as tv_rw, so both entries open an identical screen.
                Intent intent = new Intent(MyAccountActivity.this, ExchangeOkActivity.class);
                intent.putExtra("FROM", tv_demon.getText().toString());
                startActivity(intent);
            }
        });

        //兑换中心
        ll_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.star(MyAccountActivity.this, ExchangeCenterActivity.class);
            }
        });
        //提现
        ll_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.star(MyAccountActivity.this, DrawMoneyActivity.class);
            }
        });
        //交易明细
        ll_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.starLogin(MyAccountActivity.this, AmountAnnalActivity.class);
            }
        });

        ll_jc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.starLogin(MyAccountActivity.this, GuessingRecordActivity.class);
            }
        });

        ll_sl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FROM 3 makes MyAccountInfoActivity open its third tab, which exists only in its
                // four-tab anchor layout; this row is visible only when isAnchor is 1.
                Intent intent = new Intent(MyAccountActivity.this, MyAccountInfoActivity.class);
                intent.putExtra("FROM", 3);
                startActivity(intent);
            }
        });
        ll_cj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FROM 4 makes MyAccountInfoActivity open its fourth tab.
                Intent intent = new Intent(MyAccountActivity.this, MyAccountInfoActivity.class);
                intent.putExtra("FROM", 4);
                startActivity(intent);
            }
        });


        ll_ds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccountActivity.this, RewardHistoryActivity.class));
            }
        });
    }

    //读取本地用户信息中的主播状态
    private void anchorStatus() {
        // Loads the locally stored record for the current user id and reads its raw JSON.
        UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        String json = userInfo.getJson();
        String status = "";
        try {
            Log.e("jsonjsonjson", json + "");
            JSONObject objects = new JSONObject(json);
            // getString returns the userinfo value as text, which is parsed a second time as its
            // own object. On any JSON error, status stays empty and none of the branches below
            // match.
            JSONObject userinfo = new JSONObject(objects.getString("userinfo"));
            status = userinfo.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(status, "0")) {
        } else if (TextUtils.equals(status, "1")) {
        } else if (TextUtils.equals(status, "2")) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //获取用户余额
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Profile from the most recent successful initUserData response, or null before one arrives.
     */
    private UserInfoBean userInfoBean;

    private void initUserData() {
        // The response is decoded with a TypeToken so that Gson keeps the generic MyPageData type.
        // If the response is not a success, its message is shown as a toast. If the data is null,
        // nothing changes.
        mAnchorImpl.initUserData(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonSuccess) {
                refreshLayout.finishRefresh();
                Log.e("initUserData", jsonSuccess + "");
                NetJsonBean<MyPageData> uibNetJsonBean = (NetJsonBean<MyPageData>)
                        GsonTool.json2Bean(jsonSuccess, (new TypeToken<NetJsonBean<MyPageData>>() {
                        }).getType());
                if (uibNetJsonBean.isSuccess()) {
                    if (uibNetJsonBean.getData() == null) return;
                    userInfoBean = uibNetJsonBean.getData().getUserInfo();
                    if (userInfoBean != null) {
                        //用户获取余额
                        MySharedPreferences.getInstance().setInteger("IsAnchor", userInfoBean.getIsAnchor());
                        isAnchor = userInfoBean.getIsAnchor();
                        SignOutUtil.setIsKing(userInfoBean.getIsKing());
                        // The coin total is stored as text. For example, a diamondsTotal of 250 is
                        // saved as "250".
                        MySharedPreferences.getInstance().setString("USER_COIN", userInfoBean.getDiamondsTotal() + "");
                        //主播字段
                        if (isAnchor == 1) {
                            ll_sl.setVisibility(View.VISIBLE);
                            tv_sl.setVisibility(View.VISIBLE);
                            ll_tx.setVisibility(View.VISIBLE);
                            tv_tx.setVisibility(View.VISIBLE);
                        } else {
                            ll_sl.setVisibility(View.GONE);
                            tv_sl.setVisibility(View.GONE);
                            ll_tx.setVisibility(View.GONE);
                            tv_tx.setVisibility(View.GONE);
                        }
                        // Mirrors the nickname and VIP level into the local user record, which is
                        // written back only if a record exists for this user id.
                        UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
                        if (userInfo != null) {
                            userInfo.setNickName(userInfoBean.getUsername());
                            // The server VIP level is kept only when joinVip is 1. With joinVip 0
                            // and vipLevel "3", the record stores "-2".
                            if (userInfoBean.getJoinVip() == 1) {
                                userInfo.setVipLevel(userInfoBean.getVipLevel());
                            } else {
                                userInfo.setVipLevel("-2");
                            }
                            UserInfoDao.updateUser(userInfo);
                        }

                    }
                } else {
                    Toast.makeText(mContext, uibNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                refreshLayout.finishRefresh();
                // On failure the refresh spinner stops and the error text is shown, and the stored
                // values and labels keep their previous state.
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
        SignOutUtil.getIsLogin();
    }

    /*
     *红币,宝石，尤蛋数
     * */
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    /**
     * Requests the balance breakdown with conversionType 1. Each refresh calls this again, so a
     * new parameter map is built every time.
     */
    private void iniRedCoin() {
        Map<String, Object> parm = new HashMap<>();
        parm.put("conversionType", 1);
        mMyAccountInfoImpl.getDiamondCalcInfo(parm, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                // Plain Gson decoding is used here because MyDiamondCalcInfo is not generic. The
                // nested null checks skip the UI update when any level is missing.
                MyDiamondCalcInfo myDiamondCalcInfo = gson.fromJson(msg, MyDiamondCalcInfo.class);
                if (myDiamondCalcInfo != null) {
                    if (myDiamondCalcInfo.getData() != null) {
                        if (myDiamondCalcInfo.getData().getUserInfo() != null) {
                            Log.e("redCoin", myDiamondCalcInfo.getData().getUserInfo().getRedDiamond() + "");
                            // String.valueOf turns the counts into text. An int passed straight to
                            // setText would be treated as a string resource id instead.
                            tvGemstone.setText(String.valueOf(myDiamondCalcInfo.getData().getUserInfo().getCoin()));
                            tvEgg.setText(String.valueOf(myDiamondCalcInfo.getData().getUserInfo().getFishBall()));
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                // A failure only stops the spinner, and the counters keep the last values shown.
                refreshLayout.finishRefresh();
            }
        }));
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        // Load-more is disabled, so only a pull-down triggers a refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests run at once, and whichever answers first stops the spinner.
                initUserData();
                iniRedCoin();
            }
        });

    }
}
