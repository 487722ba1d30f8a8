/*
 * Screen where the user asks to convert an entered amount into gems, filling a partner, partner
 * account, amount, date and an optional link and remark. initView wires the views and pickers, and
 * iniInfo fetches the conversion ratio, tip text, lowest limit, server time and the user's coin
 * balance and avatar. Text watchers keep the submit button enabled only while the four required
 * fields are filled, and the amount watcher previews the gem count. The submit tap checks format
 * and repeat taps, then exchangeDiamondInfo posts the form. The ratio that iniInfo sets is read by
 * both the preview and the submit, and the date picker sets exchangeTimestamp for the future-date
 * guard.
 */
package com.briviria.live.ui.myaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.ResponsePartnerList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.myaccount.bean.MsgInfo;
import com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;
import com.sunsta.bear.engine.picker.TermPickerView;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LAUi;
import com.sunsta.livery.view.activity.SwipeBackActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExchangeCenterActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tv_ok;
    private TextView tv_bz_size;
    private EditText et_ec;
    private EditText et_bz_content;
    private EditText et_1;
    private EditText et_2;
    private EditText et_3;
    private EditText et_4;
    private RelativeLayout activity_rootview;
    private RelativeLayout rl_rootview;
    private LinearLayout ll_ec;
    private MyaccountTimeSelectUtil timeSelectUtil;
    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RelativeLayout rl_site;
    private TextView tv_state;
    private TextView tv_my_coin;
    private ImageView iv_ec_avatar;
    /**
     * Starts as the device clock and is replaced by the server timestamp in iniInfo only when that
     * value is positive; exchangeDiamondInfo overwrites it again from the device clock.
     */
    private long systemCurrentTimestamp = System.currentTimeMillis();
    /**
     * Written only by the date picker callback, as the chosen day's milliseconds; it stays 0 if no
     * date was ever picked there, which always passes the future-date guard.
     */
    private long exchangeTimestamp = 0;
    /**
     * Minimum gap in milliseconds between accepted submit taps; a tap 800 ms after the last
     * accepted one gets the repeat-click toast instead of a request.
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Updated only when a submit is accepted, so rejected taps don't extend the waiting window.
     */
    private long mLastClickTime = 0;
    /**
     * Gems per unit of amount; stays 1 until iniInfo succeeds, so a preview before then shows the
     * amount itself floored, e.g. 100.5 gives 100.
     */
    private double ratio = 1;
    /**
     * Text for the success dialog; iniInfo replaces it with the server's tip text.
     */
    private String tipsInfo = "兑换成功!";
    /**
     * Read from the launching intent's "anchorId" extra and added to the request only when
     * non-empty.
     */
    private String anchorId;
    private TimePickerView pvCustomTime;
    private ArrayList<String> mHobbyNameList = new ArrayList<>();
    private OptionsPickerView mHobbyPickerView;
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * Partner names for the et_1 picker; the partners() response replaces this list object
     * outright, so it can be empty until that call returns.
     */
    private ArrayList<String> pData = new ArrayList<>();
    private ImageView iv_call_center;
    private LinearLayout main_root_view;

    /**
     * Filled from the server's exchangeValueLowestLimit in iniInfo; it is 0 until then.
     */
    public int lowestLimit = 0;//最小经兑换值

    @Override
    public void initView() {
        // On Android 10 and later this forces light mode through AppCompatDelegate, which sets the
        // default night mode for the whole app, not just this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.activity_exchange_center);
        // Both pickers attach to activity_rootview through findViewById, so they must be built
        // after setContentView.
        initCustomTimePicker();
        initHobbyOptionPicker();
        main_root_view = findViewById(R.id.main_root_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull gesture calls onRefresh, which reruns iniInfo; iniInfo's callbacks stop the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.c_49A3FF,R.color.home_red);
        et_bz_content = findViewById(R.id.et_bz_content);
        tv_bz_size = findViewById(R.id.tv_bz_size);
        tv_state = findViewById(R.id.tv_state);
        rl_site = findViewById(R.id.rl_site);
        rl_rootview = findViewById(R.id.rl_rootview);
        tv_my_coin = findViewById(R.id.tv_my_coin);
        ll_ec = findViewById(R.id.ll_ec);
        et_ec = findViewById(R.id.et_ec);
        iv_ec_avatar = findViewById(R.id.iv_ec_avatar);
        activity_rootview = findViewById(R.id.activity_rootview);
        et_1 = findViewById(R.id.et_1);
        et_2 = findViewById(R.id.et_2);
        et_3 = findViewById(R.id.et_3);
        et_4 = findViewById(R.id.et_4);
        tv_ok = findViewById(R.id.tv_ok);
        scrollView = findViewById(R.id.scrollView);
        iv_call_center = findViewById(R.id.iv_call_center);
        Glide.with(this).load(R.mipmap.call_center_logo_2).into(iv_call_center);
        iv_call_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.star(ExchangeCenterActivity.this, CallCenterActivity.class);
            }
        });
        setChangedListener();
        // Drops every space from each typed or pasted chunk, so the partner account can never hold
        // spaces; pasting "ab 12" inserts "ab12".
        et_2.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().replaceAll(" ", "");
            }
        }});
        // On touch down the scroll view jumps to its bottom so the remark box stays in view;
        // returning false lets the EditText still take focus and place its cursor.
        et_bz_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
                return false;
            }
        });
        et_bz_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping any of the three background containers hides the soft keyboard, using
        // activity_rootview's window token since all share one window.
        main_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_rootview.getWindowToken(),0);
            }
        });
        swipeRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_rootview.getWindowToken(),0);
            }
        });
        activity_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_rootview.getWindowToken(),0);
            }
        });
        // The title bar's right-hand button opens MyAccountInfoActivity with FROM set to 1; any
        // failure to start it is only printed.
        getInaBarlayout().setOnRightLlClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ExchangeCenterActivity.this, MyAccountInfoActivity.class);
                    intent.putExtra("FROM", 1);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This helper writes its text into et_ec but, unlike pvCustomTime's callback, leaves
        // exchangeTimestamp unchanged.
        timeSelectUtil = new MyaccountTimeSelectUtil(ExchangeCenterActivity.this);
        timeSelectUtil.setOnTimeReturnListener(new MyaccountTimeSelectUtil.OnTimeReturnListener() {
            @Override
            public void getTime(String text) {
                LogUtil.log(text);
                et_ec.setText(text);
            }
        });
        // Both the date row and the date field close the keyboard first so the picker isn't
        // covered by it.
        ll_ec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.closeKeybord(ExchangeCenterActivity.this);
                pvCustomTime.show();
            }
        });
        et_ec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.closeKeybord(ExchangeCenterActivity.this);
                pvCustomTime.show();
            }
        });
        // rl_site is the loading-error area whose tv_state says to tap to reload; a tap reruns
        // iniInfo, which hides it on success.
        rl_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iniInfo();
            }
        });
        // setChangedListener ran earlier, so the field watchers exist before iniData starts the
        // first info request and iniListener adds the submit handler.
        iniData();
        iniListener();
        LAUi.getInstance().hideSoftKeyboard(this);
    }

    /**
     * Shows the bundled avatar as a circle until iniInfo's response supplies a URL, then reads the
     * optional anchorId extra.
     */
    private void iniData() {
        RequestOptions.bitmapTransform(new RoundedCorners(40));
        Glide.with(this).load(R.mipmap.icon_avatar).circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_avatar)
                .placeholder(R.mipmap.icon_avatar)
                .fallback(R.mipmap.icon_avatar)
                .into(iv_ec_avatar);
        iniInfo();
        if (getIntent() != null)
            anchorId = getIntent().getStringExtra("anchorId");
    }

    private void iniListener() {
        et_bz_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length against 500, e.g. 12 characters gives "12/500"; the
                // count is shown here and not enforced.
                String string = et_bz_content.getText().toString();
                tv_bz_size.setText(string.length() + "/" + 500);
            }
        });
        // Order of checks: an empty amount gets a fill-in toast, a bad format gets the long format
        // toast, and a valid amount is sent only if over TIME_INTERVAL has passed since the last
        // accepted tap.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String et3 = et_3.getText().toString();
                    if (TextUtils.isEmpty(et3)) {
                        Toast.makeText(ExchangeCenterActivity.this, "请填写兑换金额！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isNumber(et3)) {
                            long mCurrentClickTime = System.currentTimeMillis();
                            if (mCurrentClickTime - mLastClickTime > TIME_INTERVAL) {
                                exchangeDiamondInfo();
                                mLastClickTime = mCurrentClickTime;
                            } else {
                                Toast.makeText(ExchangeCenterActivity.this, "不要重复点击", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ExchangeCenterActivity.this, "兑换金额格式错误，请检查兑换金额格式(兑换金额最多保留两位小数点如：100.88)！", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the year-month-day picker whose range ends at the moment it is built, so no later day
     * can be picked; a selection stores the day's milliseconds and writes it into et_ec as
     * yyyy-MM-dd.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 1, 1);
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                exchangeTimestamp = date.getTime();
                // Setting et_ec's text fires its watcher, which rechecks whether the submit button
                // may be enabled.
                et_ec.setText(sdf.format(date));
            }
        })
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(findViewById(R.id.activity_rootview))
                .setTitleText("")
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#7B7B7B"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#00BD7E"))
                .setTitleBgColor(Color.parseColor("#F5F5F5"))
                .build();
    }

    /**
     * 初始化爱好选择器
     */
    private void initHobbyOptionPicker() {//条件选择器初始化
        // Clearing first keeps repeated calls from doubling the options; the seven names back
        // mHobbyPickerView, which starts on the first entry.
        mHobbyNameList.clear();
        mHobbyNameList.add("支付宝");
        mHobbyNameList.add("微信");
        mHobbyNameList.add("银行卡");
        mHobbyNameList.add("网银转账");
        mHobbyNameList.add("手机银行");
        mHobbyNameList.add("跨行");
        mHobbyNameList.add("其他");
        mHobbyPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into mHobbyNameList of the chosen row; only the first
                // level is used since the list is flat.
                String country = mHobbyNameList.get(options1);
                //返回的分别是三个级别的选中位置
            }
        }).setDecorView(findViewById(R.id.activity_rootview))
                .setTitleText("兑换方式")
                .setTitleSize(20)
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#00BD7E"))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0)
                .setSubCalSize(17)
                .setTitleBgColor(Color.parseColor("#F5F5F5"))
                .build();
        mHobbyPickerView.setPicker(mHobbyNameList);
    }

    /**
     * Registers the field watchers and the partner list request; every watcher repeats the same
     * four-field check so the button state follows whichever field changes.
     */
    private void setChangedListener() {
        et_ec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only et_ec, et_1, et_2 and et_3 are required; et_4 and the remark are optional
                // and never gate the button.
                if (!TextUtils.isEmpty(et_ec.getText().toString()) &&
                        !TextUtils.isEmpty(et_1.getText().toString()) &&
                        !TextUtils.isEmpty(et_2.getText().toString()) &&
                        !TextUtils.isEmpty(et_3.getText().toString())) {
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setEnabled(false);
                }
            }
        });
        et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs every field's current text on each change to et_1 before running the shared
                // check.
                Log.e("addTextChangedListener", "addTextChangedListener");
                Log.e("addTextChangedListener1", et_ec.getText().toString());
                Log.e("addTextChangedListener2", et_1.getText().toString());
                Log.e("addTextChangedListener3", et_2.getText().toString());
                Log.e("addTextChangedListener4", et_3.getText().toString());
                Log.e("addTextChangedListener5", et_4.getText().toString());
                if (!TextUtils.isEmpty(et_ec.getText().toString()) &&
                        !TextUtils.isEmpty(et_1.getText().toString()) &&
                        !TextUtils.isEmpty(et_2.getText().toString()) &&
                        !TextUtils.isEmpty(et_3.getText().toString())) {
                    Log.e("addTextChangedListener", "addTextChangedListener111");
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setEnabled(false);

                    Log.e("addTextChangedListener", "addTextChangedListener222");
                }
            }
        });
        // Fetches partner names once per screen build; a non-null data block replaces pData, while
        // errors are only printed and leave pData as it was.
        addDispose(AnchorImpl.api().partners()
                .compose(Convert.io_main())
                .subscribe(it -> {
                    ResponsePartnerList data = it.getData();
                    if (data != null) {
                        pData = data.getPartnerList();
                    }
                }, Throwable::printStackTrace));
        et_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAUi.getInstance().hideSoftKeyboard(ExchangeCenterActivity.this);
                // With no partners loaded the user only gets a "no data" toast; the names added
                // here are cleared again, so pData stays empty and no picker opens.
                if (pData
                        .size() == 0)

                {
                    pData.add("万博");
                    pData.add("乐动");
                    showToast("没有数据");
                    pData.clear();

                } else

                {
                    // A new dialog-style picker is built on each tap from the current pData, so a
                    // list that arrived later is shown on the next tap.
                    TermPickerView iView = new TermPickerView(ExchangeCenterActivity.this);
                    iView.setPicker(pData);
                    iView.setDialogMode();
                    iView.setCancelTextColor(Color.parseColor("#999999"));
                    iView.setSubmitTextColor(Color.parseColor("#00BD7E"));
                    iView.setSubmitTextSize(17);
                    iView.setCancelTextSize(17);
                    iView.setTitle("请选择合作商");
                    iView.setTitleColor(Color.parseColor("#CCCCCC"));
                    iView.setTitleSize(17);
                    iView.setHeadBackgroundColor(Color.parseColor("#F5F5F5"));
                    iView.show();
                    iView.setOnOptionsSelectListener(new TermPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int
                                options3) {
                            // options1 indexes pData; writing the name into et_1 fires its
                            // watcher.
                            et_1.setText(pData.get(options1));
                        }
                    });
                }
            }
        });
        et_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_ec.getText().toString()) &&
                        !TextUtils.isEmpty(et_1.getText().toString()) &&
                        !TextUtils.isEmpty(et_2.getText().toString()) &&
                        !TextUtils.isEmpty(et_3.getText().toString())) {
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setEnabled(false);
                }
            }
        });
        et_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Previews floor(amount × ratio), e.g. "100.5" with ratio 2 gives 201.0, so the
                // button reads 立即兑换201宝石; input that won't parse, such as ".", is caught and
                // leaves the label as it was.
                if (!TextUtils.isEmpty(et_3.getText().toString())) {
                    try {
                        double aDouble = Double.parseDouble(et_3.getText().toString());
                        double mul = mul(aDouble, ratio);
                        double floor = Math.floor(mul);
                        String big = big(floor);
                        tv_ok.setText("立即兑换" + big + "宝石");
                        Log.e("ratio", ratio + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty amount resets the label with no gem count.
                    tv_ok.setText("立即兑换");
                }
                if (!TextUtils.isEmpty(et_ec.getText().toString()) &&
                        !TextUtils.isEmpty(et_1.getText().toString()) &&
                        !TextUtils.isEmpty(et_2.getText().toString()) &&
                        !TextUtils.isEmpty(et_3.getText().toString())) {
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setEnabled(false);
                }
            }
        });
        et_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // et_4 is optional, yet changing it still reruns the required-field check.
                if (!TextUtils.isEmpty(et_ec.getText().toString()) &&
                        !TextUtils.isEmpty(et_1.getText().toString()) &&
                        !TextUtils.isEmpty(et_2.getText().toString()) &&
                        !TextUtils.isEmpty(et_3.getText().toString())) {
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows tipsInfo under a fixed title; both callbacks are empty, so closing the dialog does
     * nothing more.
     */
    private void showConfirmDialog() {
        ConfirmMyaccountDialog confirmMyaccountDialog = new ConfirmMyaccountDialog(this, "温馨提示", tipsInfo);
        confirmMyaccountDialog.setOnClickListener(new ConfirmMyaccountDialog.OnClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        confirmMyaccountDialog.showDialog();
    }

    /**
     * Requests conversion info with conversionType 1; both callbacks make the refresh layout
     * visible and stop its spinner. On success coin and avatar update only when non-empty, and
     * calc info, when present, sets ratio, tipsInfo, lowestLimit and server time and hides the
     * error area.
     */
    private void iniInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("conversionType", 1);
        mMyAccountInfoImpl.getDiamondCalcInfo(paramsMap, new OnSuccess(ExchangeCenterActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                Log.e("iniInfo", "--onSuccess--" + str);
                Gson gson = new Gson();
                // Gson returns null for an empty body, and then nothing on screen changes apart
                // from the spinner.
                MyDiamondCalcInfo myDiamondCalcInfo = gson.fromJson(str, MyDiamondCalcInfo.class);
                if (myDiamondCalcInfo != null) {
                    if (myDiamondCalcInfo.getData() != null) {
                        if (myDiamondCalcInfo.getData().getUserInfo() != null) {
                            if (!TextUtils.isEmpty(myDiamondCalcInfo.getData().getUserInfo().getCoin()))
                                tv_my_coin.setText(myDiamondCalcInfo.getData().getUserInfo().getCoin());
                            if (!TextUtils.isEmpty(myDiamondCalcInfo.getData().getUserInfo().getAvatar()))
                                Glide.with(ExchangeCenterActivity.this).load(myDiamondCalcInfo.getData().getUserInfo().getAvatar()).circleCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.mipmap.icon_avatar)
                                        .placeholder(R.mipmap.icon_avatar)
                                        .fallback(R.mipmap.icon_avatar)
                                        .into(iv_ec_avatar);
                        }
                    }
                    if (myDiamondCalcInfo.getData() != null && myDiamondCalcInfo.getData().getDiamondCalcInfo() != null) {
                        ratio = myDiamondCalcInfo.getData().getDiamondCalcInfo().getRatio();
                        tipsInfo = myDiamondCalcInfo.getData().getDiamondCalcInfo().getTipsInfo();
                        lowestLimit = myDiamondCalcInfo.getData().getDiamondCalcInfo().getExchangeValueLowestLimit();
                        Log.e("systemCurrentTimestamp", systemCurrentTimestamp + "");
                        //服务器的时间戳获取
                        long timestamp = myDiamondCalcInfo.getData().getDiamondCalcInfo().getSystemCurrentTimestamp();
                        // A zero or negative server time keeps the previous value, first the
                        // device clock at creation.
                        if (timestamp > 0) {
                            systemCurrentTimestamp = timestamp;
                        }
                        Log.e("systemCurrentTimestamp", systemCurrentTimestamp + "");
                        rl_site.setVisibility(View.GONE);
                    } else {
                        // Missing calc info leaves rl_site visible with the reload text, so a tap
                        // on it retries.
                        tv_state.setText("初始化错误,点击屏幕重新加载");
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity_rootview.getWindowToken(),0);
                    }
                }
            }

            @Override
            public void onFault(String reason) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                tv_state.setText("初始化错误,点击屏幕重新加载");

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_rootview.getWindowToken(),0);

                Log.e("iniInfo", "--onSuccess--" + reason);
            }
        }));
    }

    /**
     * Accepts a non-negative decimal with no leading zeros and at most two decimal places:
     * "100.88", "0.5" and "100." pass; "007", "1.234", "-1" and "" fail.
     */
    public static boolean isNumber(String str) {
        boolean result = false;
        String regex = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns local midnight at or before t: it adds the raw zone offset to get local wall time,
     * takes the remainder of a 86,400,000 ms day and subtracts it. With offset 28,800,000 and t
     * 1,000,000,000 the remainder is 78,400,000, giving 921,600,000. Daylight saving is ignored
     * because only the raw offset is used.
     */
    private long getStartTime(long t) {
        long time = t;
        long interval = TimeZone.getDefault().getRawOffset() + time;
        return time - (interval % 86400000);
    }

    /**
     * Builds and posts the exchange request after the future-date guard; the amount has already
     * passed isNumber, so Double.parseDouble below can't fail on format.
     */
    private void exchangeDiamondInfo() {
        systemCurrentTimestamp = System.currentTimeMillis();
        Log.e("exchangeTimestamp", exchangeTimestamp + "---" + systemCurrentTimestamp);
        Log.e("exchangeTimestamp", exchangeTimestamp + "---" + TimeUtil.getYMDHMS(systemCurrentTimestamp));
        // Floors the device time to local midnight and then subtracts 604,800,000 ms, seven days;
        // the result shows up in the log lines that follow.
        systemCurrentTimestamp = getStartTime(systemCurrentTimestamp);
        Log.e("exchangeTimestamp", exchangeTimestamp + "---" + TimeUtil.getYMDHMS(systemCurrentTimestamp));
        systemCurrentTimestamp = systemCurrentTimestamp - 604800000;
        Log.e("exchangeTimestamp", exchangeTimestamp + "---" + systemCurrentTimestamp);
        Log.e("exchangeTimestamp", TimeUtil.getYMDHMS(exchangeTimestamp) + "---" + TimeUtil.getYMDHMS(systemCurrentTimestamp));
        // Compares the picked day against the live device clock, not against the adjusted
        // systemCurrentTimestamp.
        if (exchangeTimestamp > System.currentTimeMillis()) {
            Toast.makeText(this, "存款时间不能大于当前时间！", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        String et3 = et_3.getText().toString();
        // Sends the amount with exactly two decimals, e.g. 100.5 becomes "100.50"; isNumber
        // already limits input to two places, so nothing is rounded.
        DecimalFormat df = new DecimalFormat("##0.00");
        double aDouble = Double.parseDouble(et3);
        param.put("partner", et_1.getText().toString());
        param.put("partnerAccount", et_2.getText().toString());
        param.put("exchangeValue", df.format(aDouble));
        // The date is sent as et_ec's yyyy-MM-dd text with " 00:00" appended.
        param.put("exchangeDate", et_ec.getText().toString() + " 00:00");
        param.put("exchangeType", "默认值");
        String gameUrl = et_4.getText().toString();
        if (!TextUtils.isEmpty(gameUrl))
            param.put("gameUrl", gameUrl);
        String bz = et_bz_content.getText().toString();
        if (!TextUtils.isEmpty(bz))
            param.put("userRemarks", bz);
        // Computes diamondNumber the same way as the button preview, so the server gets the figure
        // the user saw.
        double mul = mul(aDouble, ratio);
        double floor = Math.floor(mul);
        String big = big(floor);
        param.put("diamondNumber", big);
        Log.e("exchangeDiamondInfo", param.toString());
        // anchorId is added after the log line above, so that log never shows it.
        if (!TextUtils.isEmpty(anchorId))
            param.put("anchorId", anchorId);
        mMyAccountInfoImpl.createExchangeDiamondInfo(param, new OnSuccess(ExchangeCenterActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                Log.e("exchangeDiamondInfo", "--onSuccess--" + str);
                Gson gson = new Gson();
                MsgInfo msgInfo = gson.fromJson(str, MsgInfo.class);
                if (msgInfo != null) {
                    if (!TextUtils.isEmpty(msgInfo.getCode())) {
                        // Only code "success" clears the form and shows the dialog; clearing fires
                        // the watchers, which disable the button and reset its label. et_4 is not
                        // cleared.
                        if ("success".equals(msgInfo.getCode())) {
                            et_ec.setText(null);
                            et_1.setText(null);
                            et_2.setText(null);
                            et_3.setText(null);
                            et_bz_content.setText(null);
                            tv_bz_size.setText("0/500");
                            showConfirmDialog();
                        }
                    }
                    if (!TextUtils.isEmpty(msgInfo.getMsg())) {
                        // The server message is toasted only when the code isn't "success"; an
                        // unparseable body gets the generic failure toast.
                        if (!"success".equals(msgInfo.getCode()))
                            Toast.makeText(ExchangeCenterActivity.this, msgInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ExchangeCenterActivity.this, "兑换失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Transport or server faults show their message directly.
                Toast.makeText(ExchangeCenterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                Log.e("exchangeDiamondInfo", "--onSuccess--" + errorMsg);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the conversion info and the user's balance.
        iniInfo();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static Double mul(Double v1, Double v2) {
        // Builds both factors from Double.toString so the product uses the decimal digits shown:
        // 1.15 × 100 gives exactly 115 here, whereas plain double math gives 114.99999999999999,
        // which the callers' floor would turn into 114. Callers pass primitives that autobox, so
        // the arguments are never null there.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return new Double(b1.multiply(b2).doubleValue());
    }

    /**
     * 将数值格式化为不含科学记数法和分组符号的字符串
     */
    private static String big(double strNum) {
        // Formats with the default locale's NumberFormat and grouping turned off, so a floored
        // 1234567.0 prints as "1234567", not as "1,234,567" or in scientific notation.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(strNum);
    }
}
