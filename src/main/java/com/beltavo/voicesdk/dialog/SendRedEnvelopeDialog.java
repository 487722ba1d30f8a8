/*
 * A bottom dialog that collects a total amount, an envelope count and a split type, then sends a
 * red-envelope rain request for the current room. initView binds the widgets, initData puts the
 * platform currency in both unit labels, and initListener wires the three buttons and mirrors the
 * amount field into a total label. send checks the two numbers, calls addRedEnvelopeRain and, on
 * error code "10002", offers an exchange prompt. The request's subscription is kept in one field
 * and unsubscribed in onDestroy, and currentType starts at the first option until the picker
 * callback replaces it.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.PickerOptionInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixedCursorEditText;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRecordActivity;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

import java.util.Arrays;
import java.util.List;

import rx.Subscription;

public class SendRedEnvelopeDialog extends BaseDialogFragment {


    private TextView dsreBtRecord;
    private TextView dsreTvType;
    private FixedCursorEditText dsreEtAmount;
    private FixedCursorEditText dsreEtCount;
    private TextView dsreTvAmount;
    private TextView dsreBtSend;
    private TextView dsreTvUnit;
    private TextView dsreTvUnit1;
    /**
     * The ids 1 and 2 are what send passes to addRedEnvelopeRain as the envelope type.
     */
    private List<PickerOptionInfo> optionList = Arrays.asList(
            new PickerOptionInfo(1, "拼手气红包"),
            new PickerOptionInfo(2, "均分红包")
    );
    /**
     * The type label is not set from this value at start; it keeps the layout's text until the
     * user picks a type and updateTypeUI runs.
     */
    private PickerOptionInfo currentType = optionList.get(0);
    /**
     * Holds the latest send request so onDestroy can unsubscribe it and its callbacks stop after
     * the fragment is destroyed.
     */
    private Subscription subscribe;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_send_red_envelope_vs;
    }

    @Override
    protected void initView(View view) {
        dsreBtRecord = view.findViewById(R.id.dsre_bt_record);
        dsreTvType = (TextView) view.findViewById(R.id.dsre_tv_type);
        dsreEtAmount = view.findViewById(R.id.dsre_et_amount);
        dsreEtCount = view.findViewById(R.id.dsre_et_count);
        dsreTvAmount = (TextView) view.findViewById(R.id.dsre_tv_amount);
        dsreBtSend = view.findViewById(R.id.dsre_bt_send);
        dsreTvUnit = view.findViewById(R.id.dsre_tv_unit);
        dsreTvUnit1 = view.findViewById(R.id.dsre_tv_unit1);
    }

    @Override
    protected void initData() {
        String currency = ConfigHelper.getPlatformInfo().getCurrency();
        dsreTvUnit.setText(currency);
        dsreTvUnit1.setText(currency);
    }

    @Override
    protected void initListener() {
        dsreBtRecord.setOnClickListener(v -> {
            // A click is dropped whenever ClickUtil.hasExecute() returns false; all three buttons
            // use the same gate.
            if (!ClickUtil.hasExecute()) return;
            //跳转到红包记录Activity
            startActivity(new Intent(getContext(), RedEnvelopeRecordActivity.class));

        });
        dsreTvType.setOnClickListener(v -> {
            if (!ClickUtil.hasExecute()) return;
            showSelectTypeDialog();
        });

        dsreBtSend.setOnClickListener(v -> {
            if (!ClickUtil.hasExecute()) return;
            send();
        });

        dsreEtAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and shows the parsed value, not the raw text, so "007" shows
                // 7 and an empty or non-numeric field such as "12a" shows 0.
                dsreTvAmount.setText(String.valueOf(getNumber(dsreEtAmount)));
            }
        });

    }

    /**
     * Checks run in a fixed order and stop at the first failure: amount, then count, then count
     * against amount; amount 5 with count 6 is rejected, while amount 5 with count 5 is sent.
     */
    private void send() {
        int amount = getNumber(dsreEtAmount);
        if (amount <= 0) {
            ToastUtils.toastS("总金额不能为0");
            return;
        }
        int count = getNumber(dsreEtCount);
        if (count <= 0) {
            ToastUtils.toastS("红包数量不能为0");
            return;
        }
        if (count > amount) {
            ToastUtils.toastL("红包个数必须小于等于总金额数");
            return;
        }
        // Every outcome below dismisses this loading dialog, including a non-success response,
        // which reaches it through onError.
        showLoadingDialog();
        subscribe = HttpRequest.getApiImpl().addRedEnvelopeRain(VoiceRoomManage.getInstance().getRoomId(), currentType.getId(), amount, count)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse<Boolean>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                        // Beyond the toast, error code "10002" opens a prompt saying the balance
                        // is too low and offering an exchange.
                        if ("10002".equals(e.getErrorCode())) {
                            showExchangeDialog();
                        }
                    }

                    @Override
                    public void onNext(NetResponse<Boolean> response) {
                        // A non-success response is wrapped in an ApiHttpException and routed
                        // through onError, so it gets the same toast and "10002" handling; a
                        // success carrying false keeps this dialog open and only shows the
                        // message.
                        if (response.isSuccess()) {
                            dismissLoadingDialog();
                            if (response.getData()) {
                                ToastUtils.toastS("红包发送成功");
                                dismiss();
                            } else {
                                ToastUtils.toastS(response.getMsg());
                            }
                        } else {
                            onError(ApiHttpException.createError(response));
                        }
                    }
                });
    }

    /**
     * 从指定EditText中获取数字
     *
     * @return 结果数字
     */
    private int getNumber(EditText et) {
        // Trims, then parses; any failure, whether empty text, letters or a value beyond int
        // range, yields 0, which send treats as invalid; "  42 " gives 42 and "-3" gives -3, which
        // the checks for values of 0 or less reject.
        String trim = et.getText().toString().trim();
        int number;
        try {
            number = Integer.parseInt(trim);
        } catch (Exception e) {
            e.printStackTrace();
            number = 0;
        }
        return number;
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }


    /**
     * 弹出兑换弹窗
     */
    private void showExchangeDialog() {
        new DefHintDialog.DefHintBuilder()
                .title("余额不足")
                .content("账户余额不足，请立即兑换宝石！")
                .leftButtonText("取消")
                .rightButtonText("立即兑换")
                .onRightButtonClickListener((v -> {
                    //跳转到兑换界面
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                }))
                .build()
                .show(getChildFragmentManager(), "Exchange");
    }

    /**
     * 选择类型弹窗
     */
    private void showSelectTypeDialog() {
        PickerViewDialog dialog = new PickerViewDialog();
        // The picker opens at the current type's index, and the chosen option replaces currentType
        // and refreshes the label.
        dialog.setData(optionList, "请选择红包类型", ListUtils.getPosition(optionList, currentType), new PickerViewDialog.OnPickerItemChangeListener() {
            @Override
            public void onItemChange(PickerOptionInfo info) {
                currentType = info;
                updateTypeUI();
            }
        });
        dialog.show(getChildFragmentManager(), "pickerViewDialog");
    }

    private void updateTypeUI() {
        dsreTvType.setText(currentType.getTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until the first send, because no request exists before then.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
