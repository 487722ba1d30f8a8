/*
 * Lets the user pick or type a red packet amount and sends it to the room whose id arrives as the
 * channelId extra. onCreate loads the amount options with getRedPackageSetting. That method sorts
 * them by order, drops entries whose value and maxValue are both zero, and moves the redType 1
 * entry to the end, where the last position acts as the typed-amount option. Item clicks and typed
 * text both write the shared coin field, and onResume reads blance from cached user info. On send,
 * an amount above the balance fetches recharge settings and opens a RechargeDialog; otherwise
 * sendRedPackage posts the request and lowers the cached coin on success.
 */
package com.lk.superclub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.adapter.RedEnvelopeAdapter;
import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.dialog.RechargeDialog;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.RechargeBean;
import com.lk.superclub.model.RedPackageSettingBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.RxTimerUtil;
import com.lk.superclub.utils.SPUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeActivity extends CustomActivity {
    private String TAG = "RedEnvelopeActivity";


    RecyclerView rvOption;
    TextView tvBalance;
    TextView tvSend;
    private RedEnvelopeAdapter mAdapter;

    private int coin; //发送红包金额
    /**
     * Read from cached user info in onResume and compared with coin on every send click.
     */
    private long blance; //余额
   private String roomId;
   /**
    * Sorted and filtered options in display order; adapter click positions index this list, so it
    * must match what mAdapter shows. It stays null until getRedPackageSetting succeeds.
    */
   private List<RedPackageSettingBean.DataBean> mDatas;
   /**
    * True only while the last option is selected; it makes the send click take the amount from the
    * adapter's EditText.
    */
   private boolean isInputCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_red_envelope);
        rvOption = findViewById(R.id.rv_option);
        tvBalance = findViewById(R.id.tv_balance);
        tvSend = findViewById(R.id.tv_commit);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed amount replaces coin only when it parses to more than 1; otherwise
                // coin keeps the clicked item's preset value. For example, typing 50 with the last
                // option selected sets coin to 50.
                if(isInputCoin && mAdapter.getEditText() != null && mAdapter.getEditText().getText() != null &&
                        !TextUtils.isEmpty(mAdapter.getEditText().getText().toString())
                        && Integer.parseInt(mAdapter.getEditText().getText().toString()) > 1){
                    coin = Integer.parseInt(mAdapter.getEditText().getText().toString().trim());
                }
                // The balance check runs before the minimum check, so an amount above the balance
                // opens the recharge flow instead of sending.
                if (coin > blance){
                    rechargeSetting();
                    return;
                }
                if (coin < 1){
                    AlertUtil.showToast("\u8bf7\u9009\u62e9\u7ea2\u5305\u6570\u91cf");
                    return;
                }
                sendRedPackage(); //发送红包
            }
        });

        setTitle(R.string.send_red_envelopes);

        initView();

        if(getIntent() != null){
            roomId = getIntent().getStringExtra("channelId");
        }
        // Called after initView, so mAdapter exists when the response calls refresh.
        getRedPackageSetting();
    }


    private void initView(){
        // Amount options are laid out in three columns.
        rvOption.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RedEnvelopeAdapter(this);
        rvOption.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RedEnvelopeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag before marking the clicked item, so only one option in mDatas
                // is selected.
                for (int i = 0; i < mDatas.size(); i++){
                    mDatas.get(i).setSelected(false);
                }
                mDatas.get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
                // After getRedPackageSetting reorders the list, the last position is the
                // typed-amount option.
                if(position == mDatas.size() -1){
                    isInputCoin = true;
                }else {
                    isInputCoin = false;
                }
                // For the typed option, this is its preset value until the send click reads the
                // EditText.
                coin = mDatas.get(position).getValue();

                // Only the button text changes here; the send click still decides by comparing
                // coin with blance.
                if (coin > blance){
                    tvSend.setText("\u94bb\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so changes made to the cached user info while this screen was
        // paused are shown.
        if (SPUtils.getInstance().getUserInfo() != null){
            blance = SPUtils.getInstance().getUserInfo().getCoin();
            tvBalance.setText(blance+"");
        }

    }

    private void getRedPackageSetting(){
        RetrofitUtils.getService()
                .getRedPackageSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RedPackageSettingBean>(this, false) {
                    @Override
                    protected void onSuccess(RedPackageSettingBean bean) {
                        // Any code other than 1, or null data, leaves mDatas null and the adapter
                        // without items.
                        if (bean != null && bean.getCode() == 1){
                            if (bean.getData() == null){
                                return;
                            }
                            mDatas = bean.getData();
                            // Sorts ascending by order; entries with equal order keep their
                            // relative position because Collections.sort is stable.
                            Collections.sort(mDatas, new Comparator<RedPackageSettingBean.DataBean>() {
                                @Override
                                public int compare(RedPackageSettingBean.DataBean a, RedPackageSettingBean.DataBean b) {
                                    if (a.getOrder() > b.getOrder()){
                                        return 1;
                                    }else if (a.getOrder() < b.getOrder()){
                                        return -1;
                                    }else {
                                        return 0;
                                    }
                                }
                            });
                            RedPackageSettingBean.DataBean redPackDataBean = null;
                            // Each i-- after a removal rechecks the element that shifted into
                            // index i. Example: [A(value 0, maxValue 0), B, C(redType 1)] removes
                            // A, then C, leaving [B], and C is appended after the loop.
                            for (int i = 0; i < mDatas.size(); i++){
                                if (mDatas.get(i).getMaxValue() == 0 && mDatas.get(i).getValue() == 0){
                                    mDatas.remove(i);
                                    i--;
                                    continue;
                                }
                                if (mDatas.get(i).getRedType() == 1) {
                                    redPackDataBean = mDatas.remove(i);
                                    i--;
                                }
                            }
                            // Appending it last puts it at the position initView treats as the
                            // typed-amount option.
                            if (redPackDataBean != null){
                                mDatas.add(mDatas.size(), redPackDataBean);
                            }
                            mAdapter.refresh(mDatas);
                            // Waits 500 ms before looking up the EditText, giving the RecyclerView
                            // time to bind the row that holds it. If the EditText is still null,
                            // no listener is attached.
                            RxTimerUtil.delayExcute(500L, new RxTimerUtil.DelayNex() {
                                @Override
                                public void doNext() {
                                    EditText editText = mAdapter.getEditText();
                                    if (editText == null){
                                        return;
                                    }
                                    editText.setSelection(editText.getText().length());
                                    editText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }
                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            if (!TextUtils.isEmpty(s)){
                                                // Clamps typed amounts above the adapter's max. For
                                                // example, typing 9999 with a max of 5000 replaces
                                                // the text with 5000 and moves the cursor to the
                                                // end; setText fires this listener again with the
                                                // in-range value.
                                                if (Integer.parseInt(s.toString()) > mAdapter.getMaxValue()){
                                                    editText.setText(String.valueOf(mAdapter.getMaxValue()));
                                                    editText.setSelection(editText.getText().length());
                                                }
                                            }else {
                                                // Clearing the field resets coin, so the send click
                                                // rejects the empty amount through the check for
                                                // values below 1.
                                                coin = 0;
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    private void sendRedPackage(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The room id read from the channelId extra is sent as roomNo.
            jsonObject.put("roomNo", roomId);
            jsonObject.put("coin", coin);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService()
                .sendRedPackage(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, true, false) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (bean.code == 1){
                            AlertUtil.showToast("\u7ea2\u5305\u53d1\u9001\u6210\u529f");
                            // The shown and cached balances are lowered locally by coin; for
                            // example, a balance of 100 and a send of 30 stores 70.
                            tvBalance.setText(String.valueOf(blance - coin));
                            SPUtils.getInstance().updateCoin(blance - coin);
                            finish();
                        }else {
                            AlertUtil.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling and adds a send-failed toast.
                        AlertUtil.showToast("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u7ea2\u5305\u53d1\u9001\u5931\u8d25!");
                    }
                });
    }

    /**
     * Shows a RechargeDialog and sets msg as its tip after show.
     */
    private void showBalanceLow(String msg, String url) {
        RechargeDialog dialog = new RechargeDialog(this);
        dialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
        dialog.setTip(msg);
    }

    /**
     * Fetched only when coin exceeds blance; only a code 1 response opens the dialog, and other
     * responses are ignored here.
     */
    private void rechargeSetting() {
        RetrofitUtils.getService()
                .rechargeSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RechargeBean>(this, false) {
                    @Override
                    protected void onSuccess(RechargeBean bean) {
                        if (bean != null && bean.getCode() == 1){
                            showBalanceLow(bean.getData().getDescription(), bean.getData().getUrl());
                        }
                    }
                });
    }
}
