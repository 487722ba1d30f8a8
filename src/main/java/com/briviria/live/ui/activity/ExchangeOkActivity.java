/*
 * Converts part of the user's balance into red diamonds. The balance comes from the intent or
 * shared preferences and is shown in tvDemon. The input is capped at the balance's digit count,
 * and each edit recomputes redDiamondNum from the rate and shows it in tvNeed. Confirm checks the
 * amount and sends both numbers through AnchorImpl.eGold. On success it lowers the shown balance,
 * posts event 107, shows a dialog and closes after three seconds. The requesting and successFull
 * flags block repeat submits.
 */
package com.briviria.live.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.dialog.HongDialogMore;
import com.briviria.live.modle.response.ResponseRedOk;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.MessageEvent;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换界面
 */
public class ExchangeOkActivity extends AliActivity {
    /**
     * Bound by ExchangeOkActivity$$ViewInjector during initView and set to null in onDestroy.
     */
    EditText editText;
    TextView tvDemon;//可兑换棉豆
    LinearLayout frameLayout;
    TextView tvAll;//全部

    TextView tvNeed;//需要钻石

    TextView tvOk;//确定

    TextView tvBili;//兑换比例

    /**
     * Balance as a decimal string. It is the upper bound checked on confirm and sets the maximum
     * input length.
     */
    private String FROM;//从上个页面传递过来的数值
    /**
     * Value sent as redDiamondNum. It is recomputed on every edit and set to "0" when the input is
     * empty.
     */
    private String redDiamondNum = "";//需要花费钻石
    private String RATE;//兑换比例
    /**
     * Static, so the delayed runnable r must be removed in onDestroy, or it would keep this
     * activity reachable until it runs.
     */
    private static Handler mhandler = new Handler();
    /**
     * Once true, confirm is ignored and a tap on frameLayout closes the screen.
     */
    private boolean successFull = false;//是否成功兑换
    private boolean requesting = false;//是否正在兑换
    private HongDialogMore bindPhoneDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_exchange_ok);
        ButterKnife.inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Falls back to the stored USER_COIN value when the intent carries no non-empty FROM.
        FROM = getIntent().getStringExtra("FROM");
        if (TextUtils.isEmpty(FROM)) {
            FROM = MySharedPreferences.getInstance().getString("USER_COIN");
        }
        tvDemon.setText(FROM);
        redDiamondNum = SPUtils.getInstance().getString("USER_REDDIAMOND");//红钻数量
        // Parsed as an int by usefulHong; if it is not numeric, redDiamondNum keeps its previous
        // value.
        RATE = SPUtils.getInstance().getString("USER_RAT");//兑换比例
        tvBili.setText("当前兑换比例：1:" + RATE);
        // The title bar's right button opens ExchangeHistoryActivity.
        getInaBarlayout().setOnRightLlClickListener(view -> showDateWindow(view));
        //全部的点击事件
        tvAll.setOnClickListener(view -> {
            editText.setText(FROM);
            // Puts the cursor after the filled-in balance.
            editText.setSelection(editText.getText().length());
        });
        // Only afterTextChanged is used. It refreshes the confirm button and the tvNeed label
        // after every edit, including the one from the all button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                okStatus();
            }
        });
        tvOk.setOnClickListener(view -> {
            // A confirm tap while a request is pending or after success does nothing.
            if (requesting || successFull) {
                return;
            }
            try {
                // Empty or non-numeric input throws here, and the tap is silently ignored.
                // Example: balance 50 and input 60 shows the insufficient toast; input 0 shows the
                // zero toast; input 20 sends the request.
                int reget = Integer.parseInt(editText.getText().toString().trim());
                int renow = Integer.parseInt(FROM);
                if (reget == 0) {
                    showToast("宝石不能为0");
                } else if (reget > renow) {
                    showToast("宝石不足");
                } else {
                    _loadData();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
        // Computes the value for the full balance up front. tvNeed is not updated until the first
        // edit.
        usefulHong(FROM);
        // Limits the number of digits, not the value. For example, a balance of "500" allows at
        // most three digits, so 999 can still be typed and is rejected on confirm.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FROM.length())});
        frameLayout.setOnClickListener(view -> {
            if (successFull) {
                finish();
            }
        });
    }

    /**
     * Enables confirm only for non-empty text, then shows the computed amount, or 0 for empty
     * input.
     */
    private void okStatus() {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            tvOk.setEnabled(true);
        } else {
            tvOk.setEnabled(false);
        }
        if (TextUtils.isEmpty(editText.getText().toString())) {
            redDiamondNum = "0";
        } else {
            usefulHong(editText.getText().toString());
        }
        tvNeed.setText("可兑换宝石：" + redDiamondNum);
    }

    private void showDateWindow(View view) {
        Intent intent = new Intent(this, ExchangeHistoryActivity.class);
        intent.putExtra("FROM", 0);
        startActivity(intent);
    }

    /**
     * 兑换比例的计算方法
     * 整型的计算方式
     */
    private void usefulHong1(String str) {
        try {
            int origan = Integer.parseInt(str);
            int multi = Integer.parseInt(RATE);
            if (multi == 1) {
                redDiamondNum = str;
            } else if (multi == 2) {
                redDiamondNum = String.valueOf(origan / 2);
            } else if (multi == 10) {
                redDiamondNum = String.valueOf(10 * (origan / 10));
            } else if (multi == 100) {
                redDiamondNum = String.valueOf(100 * (origan / 100));
            } else if (multi == 1000) {
                redDiamondNum = String.valueOf(1000 * (origan / 1000));
            } else {
                redDiamondNum = String.valueOf(origan / multi);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 兑换比例的计算方法，当text的内容改变的时候再使用这个
     */
    private void usefulHong(String str) {
        try {
            int origan = Integer.parseInt(str);
            double multi = Integer.parseInt(RATE);
            if (multi == 1) {
                redDiamondNum = str;
            } else if (multi == 2) {
                redDiamondNum = String.valueOf(origan * 2L);
            } else if (multi == 10) {
                redDiamondNum = String.valueOf(origan * 10L);
            } else if (multi == 100) {
                redDiamondNum = String.valueOf(origan * 100L);
            } else {
                redDiamondNum = new BigDecimal(origan * multi).toString();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void _loadData() {
        // Set before the call so that further confirm taps are ignored until a result or error
        // arrives.
        requesting = true;
        Map<String, Object> map = new HashMap<>();
        map.put("diamondNum", editText.getText().toString().trim());
        map.put("redDiamondNum", redDiamondNum);
        addDispose(AnchorImpl.api()
                .eGold(map)
                .compose(Convert.io_main())
                .subscribe(
                        redgold -> {
                            ResponseRedOk data = redgold.getData();
                            // No data means the exchange did not happen. The server's message is
                            // shown and requesting is cleared so the user can retry.
                            if (data == null) {
                                requesting = false;
                                showToast(redgold.getMsg());
                            } else {
                                FROM = String.valueOf(data.getRedDiamond());
                                try {
                                    int change = Integer.parseInt(editText.getText().toString().trim());
                                    // Updates the shown balance locally from its current text
                                    // minus the exchanged amount, for example 50 - 20 = 30. A
                                    // negative result leaves the text unchanged.
                                    int result = Integer.parseInt(tvDemon.getText().toString().trim()) - change;
                                    if (result >= 0) {
                                        tvDemon.setText(String.valueOf(result));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // Event 107 carries the server's new red diamond count and the
                                // remaining balance text to EventBus subscribers.
                                MessageEvent messageEvent = new MessageEvent(107);
                                messageEvent.setRedDiamond(FROM);
                                messageEvent.setName(tvDemon.getText().toString());
                                EventBus.getDefault().post(messageEvent);//发出去
                                //这个就显示对话框
                                bindPhoneDialog = new HongDialogMore(this);
                                bindPhoneDialog.setCancelable(true);
                                bindPhoneDialog.show();
                                successFull = true;
                                mhandler.postDelayed(r, 3000);//延迟3秒后关闭这个
                            }
                        }
                        , new InternetException() {
                            @Override
                            public void onError(int Code, String Error) {
                                // Clears requesting so confirm works again after a failed request.
                                requesting = false;
                                showToast("请勿重复提交");
                            }
                        }));
    }

    private Runnable r = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending auto-close so that finish is not called on an already destroyed
        // activity.
        mhandler.removeCallbacks(r);
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {//接受EventBus发出的事件方法的写法

    }
}
