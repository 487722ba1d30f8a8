/*
 * Runs a screen that checks a user's phone number and bank card. It loads the saved details and
 * review status from the server, lets the user request an SMS code and type a card number, and
 * submits everything for review. init calls initView, which wires the listeners, the loading
 * dialog and card-number formatting. It then calls initData, whose callback fills the fields and
 * the bank spinner and applies the status. A successful code request starts a 60-second countdown.
 * Submitting runs local checks in onClick, shows the loading dialog and calls identityAuth, whose
 * replies dismiss it; confirming the follow-up dialog closes the screen.
 */
package com.briviria.live.ui.king;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.OkConfirmDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.IdentityAuthResp;
import com.briviria.live.modle.response.IdentityInfoResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MobileUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.TextInputHelper;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityAuthActivity extends BaseActivity implements View.OnClickListener, OkConfirmDialog.OnClickListener {

    /**
     * These fields are assigned by the generated view injector, which is why none of them is
     * private.
     */
    EditText phoneNumber;
    TextView phoneHint;
    EditText phoneCode;
    TextView phoneCodeHint;
    LinearLayout phoneCodeLl;
    TextView msgCountDown;
    EditText cardName;
    Spinner cardType;
    EditText cardNo;
    Button identityAuth;
    RelativeLayout msgCodeLL;

    /**
     * Bank names from the server that back the spinner; list indexes match spinner positions.
     */
    private List<String> names;
    private CountDownTimer timer;
    private TextInputHelper mTextInputHelper;
    /**
     * The bank name last reported by the spinner, sent as bankName. It stays null until a
     * selection is reported.
     */
    private String cardNameStr;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private LoadingProgressDialog mLoadingProgressDialog;
    private OkConfirmDialog dialog;
    /**
     * Length of the card-number text just before the current edit, which the watcher uses to tell
     * insertions from deletions.
     */
    private int cardNoBefore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markBarStyles = 1;
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
    }


    @Override
    protected void init() {
        // Views are set up first because initData's callback writes into them and applies the
        // status.
        initView();
        initData();
    }

    private void initView() {
        setTitle("身份校验");
        this.identityAuth.setOnClickListener(this);
        phoneCodeLl.setOnClickListener(this);
        // The helper is given the submit button and the four inputs, and onDestroy undoes this
        // with removeViews.
        mTextInputHelper = new TextInputHelper(this.identityAuth);
        mTextInputHelper.addViews(phoneNumber, phoneCode, cardName, cardNo);
        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        // Groups the card number into blocks of four digits while typing
        cardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cardNoBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int cardNoLength = s.length();
                // Only growth is reformatted. Deletions, including deleting a separator space, are
                // left as typed.
                if (cardNoBefore < cardNoLength) {
                    // Lengths 4, 9, 14, 19 and 24 end a full block (four digits plus one space per
                    // earlier block), so a space is appended. Typing the fourth digit turns "1234"
                    // into "1234 ".
                    if (cardNoLength == 4 || cardNoLength == 9 || cardNoLength == 14 || cardNoLength == 19 ||
                            cardNoLength == 24) {
                        // Calling setText inside this callback runs the watcher again on the new
                        // text. The cursor is moved to the end so that typing continues after the
                        // inserted text.
                        cardNo.setText(String.format("%s ", s.toString()));
                        cardNo.setSelection(cardNo.getText().toString().length());
                    } else {
                        String sToChar = s.toString();
                        // A space typed into an empty field is cleared.
                        if (cardNoLength == 1 && sToChar.equals(" ")) {
                            cardNo.setText("");
                        } else if (cardNoLength == 5 || cardNoLength == 10 || cardNoLength == 15 || cardNoLength ==
                                20 || cardNoLength == 25) {
                            // At lengths 5, 10, 15, 20 and 25 the last character starts a new
                            // block with no space before it, for example after a separator was
                            // deleted and a digit typed. "12345" becomes "1234 5".
                            cardNo.setText(String.format("%s %s", sToChar.substring(0, cardNoLength - 1), sToChar
                                    .substring(cardNoLength - 1, cardNoLength)));
                            cardNo.setSelection(cardNo.getText().toString().length());
                        } else {
                            // Any other space the user types is removed, so "12 " goes back to
                            // "12".
                            if (sToChar.substring(cardNoLength - 1, cardNoLength).equals(" ")) {
                                cardNo.setText(sToChar.substring(0, cardNoLength - 1));
                                cardNo.setSelection(cardNo.getText().toString().length());
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        // A failed request or an unsuccessful response only shows a toast, which leaves the fields
        // empty and the status unapplied.
        mAnchorImpl.getIdentityInfo(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                Toast.makeText(IdentityAuthActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<IdentityInfoResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    IdentityInfoResp identityInfoResp = (IdentityInfoResp) netJsonBean.getData();
                    initIdentityInfo(identityInfoResp.getIdentityInitInfo());
                } else {
                    Toast.makeText(IdentityAuthActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    private void initIdentityInfo(IdentityInfoResp.IdentityInitInfo identityInfo) {
        String phoneNumberTemp = identityInfo.getTelephone();
        phoneNumber.setText(TextUtils.isEmpty(phoneNumberTemp) ? "" : phoneNumberTemp);
        String cardNameTemp = identityInfo.getBankAccountName();
        cardName.setText(TextUtils.isEmpty(cardNameTemp) ? "" : cardNameTemp);
        String cardNoTemp = identityInfo.getBankAccount();
        // The server's card number is regrouped into blocks of four before display, matching the
        // format used while typing.
        String formattedCardNo = getCardNo(cardNoTemp);
        this.cardNo.setText(!TextUtils.isEmpty(formattedCardNo) ? formattedCardNo : "");
        // The spinner is rebuilt from the server's list, and its listener records the chosen name
        // for submission.
        names = identityInfo.getBankName();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                names);
        cardType.setAdapter(adapter);
        cardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cardNameStr = names.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        int status = identityInfo.getStatus();
        initStatus(status);
    }

    /**
     * Status 0 disables the submit button with the review text, hides the code row and phone hint,
     * and locks the phone, name, card and bank inputs. Status 1 does the same and also hides the
     * button. Status 2 only hides the phone hint, and any other value leaves the form unchanged.
     */
    private void initStatus(int status) {
        if (status == 0) {
            setIdentityAuthBtn(false);
            identityAuth.setText("审核中");
            msgCodeLL.setVisibility(View.GONE);
            phoneHint.setVisibility(View.GONE);
            phoneNumber.setEnabled(false);
            cardName.setEnabled(false);
            cardNo.setEnabled(false);
            cardType.setEnabled(false);
        } else if (status == 1) {
            setIdentityAuthBtn(false);
            identityAuth.setText("审核成功");
            identityAuth.setVisibility(View.GONE);
            msgCodeLL.setVisibility(View.GONE);
            phoneHint.setVisibility(View.GONE);
            phoneNumber.setEnabled(false);
            cardName.setEnabled(false);
            cardNo.setEnabled(false);
            cardType.setEnabled(false);
        } else if (status == 2) {
            phoneHint.setVisibility(View.GONE);
        }
    }

    private void getMsgCode() {
        Map<String, Object> params = new HashMap<>();
        // The prefix is fixed. Only numbers that pass MobileUtil.isMobile in onClick reach this
        // request.
        params.put("telephoneNumPrefix", "+86");
        params.put("telephoneNum", phoneNumber.getText().toString().trim());
        params.put("smsType", "kingIdentityVerify");
        mAnchorImpl.getKingIdentityMsgCode(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                Toast.makeText(IdentityAuthActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the get-code area usable.
                    countDown();
                    Toast.makeText(IdentityAuthActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IdentityAuthActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    private void countDown() {
        // Runs for 60 s with one tick per second. Each tick shows the whole seconds left, so 30000
        // ms left shows 30, and keeps the get-code area disabled and greyed. onFinish restores its
        // text, color and background.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                msgCountDown.setTextColor(0xFF999999);
                msgCountDown.setText(millisUntilFinished / 1000 + "s重新获取");
                phoneCodeLl.setEnabled(false);
                phoneCodeLl.setBackgroundResource(R.drawable.bg_event_item_btn_ccc);
            }

            public void onFinish() {
                msgCountDown.setTextColor(0xFFFE555F);
                msgCountDown.setText("获取验证码");
                phoneCodeLl.setEnabled(true);
                phoneCodeLl.setBackgroundResource(R.drawable.bg_stroke_ff3d3d_btn);
            }
        }.start();
    }

    private void identityAuth() {
        Map<String, Object> params = new HashMap<>();
        // Values are trimmed, and the card number also loses the spaces added by formatting, so
        // "1234 5678" is sent as "12345678".
        params.put("telephone", phoneNumber.getText().toString().trim());
        params.put("smsCode", phoneCode.getText().toString().trim());
        params.put("bankAccountName", cardName.getText().toString().trim());
        // This is null if the spinner never reported a selection.
        params.put("bankName", cardNameStr);
        params.put("bankAccount", cardNo.getText().toString().trim().replace(" ", ""));
        params.put("smsType", "kingIdentityVerify");
        mAnchorImpl.kingIdentityAuth(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                // The loading dialog shown in onClick is dismissed on failure here and after every
                // reply in onSuccess.
                mLoadingProgressDialog.dismiss();
                Toast.makeText(IdentityAuthActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<IdentityAuthResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    IdentityAuthResp identityAuthResp = (IdentityAuthResp) netJsonBean.getData();
                    String certificationTips = identityAuthResp.getCertificationTips();
                    // Shows the server's tips. The screen closes only when the user confirms that
                    // dialog.
                    showDialogHit(certificationTips);
                    setIdentityAuthBtn(false);
                    identityAuth.setText("审核中");
                } else {
                    Toast.makeText(IdentityAuthActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                mLoadingProgressDialog.dismiss();
            }
        }));
    }

    /**
     * Enabled state and background are changed together so the button's look matches whether it
     * can be clicked.
     */
    private void setIdentityAuthBtn(boolean enabled) {
        identityAuth.setEnabled(enabled);
        if (enabled) {
            identityAuth.setBackgroundResource(R.drawable.bg_subscribe_item_button_1);
        } else {
            identityAuth.setBackgroundResource(R.drawable.bg_subscribe_item_button_2);
        }
    }

    // Formats the card number into space-separated blocks of four
    private String getCardNo(String str) {
        // Null or empty input gives an empty string, so callers need no null check.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        str = str.trim();
        int strLen = str.length();
        // The block count is the length divided by 4, rounded up. Ten digits give 3 blocks, built
        // as "1234 ", "5678 " and the short tail "90", so the result is "1234 5678 90". A full
        // final block keeps its trailing space.
        int count = strLen / 4;
        if (strLen % 4 != 0) {
            count++;
        }
        StringBuilder cardNo = new StringBuilder();
        for (int i = 1; i < count + 1; i++) {
            if (strLen < i * 4) {
                cardNo.append(str, (i - 1) * 4, strLen);
            } else {
                cardNo.append(str.substring((i - 1) * 4, i * 4) + " ");
            }
        }
        return cardNo.toString();
    }

    private void showDialogHit(String certificationTips) {
        this.dialog = new OkConfirmDialog(this, "已申请，审核中", certificationTips);
        this.dialog.setOnClickListener(this);
        this.dialog.showDialog();
    }

    /**
     * Confirming the review dialog sets the button to its review state and closes the screen.
     */
    @Override
    public void onConfirm() {
        setIdentityAuthBtn(false);
        identityAuth.setText("审核中");
        finish();
    }

    /**
     * Cancelling leaves the user on this screen, with the button already disabled after the
     * submission.
     */
    @Override
    public void onCancel() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the helper registration from initView and cancels any running countdown so that
        // no further ticks update this screen.
        mTextInputHelper.removeViews();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_get_msg_code:
                // A code is requested only for a non-empty number that passes MobileUtil.isMobile.
                if (phoneNumber.getText().toString().trim().isEmpty() || !MobileUtil.isMobile(phoneNumber.getText()
                        .toString().trim())) {
                    Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getMsgCode();
                }
                break;
            case R.id.btn_identity_auth:
                // This length includes the formatting spaces. Fifteen digits show as "1234 5678
                // 9012 345" (18 characters) and pass, while fourteen digits give 17 characters and
                // are rejected.
                if (cardNo.getText().toString().length() < 18){
                    ToastUtils.show(this,"请输入正确的银行卡号");
                    return;
                }
                String cardNameTemp = cardName.getText().toString();
                // The name must be at least two characters long. The phone number and SMS code are
                // not checked here.
                if (TextUtils.isEmpty(cardNameTemp) || cardNameTemp.length() < 2 ){
                    ToastUtils.show(this,"请输入正确的姓名");
                    return;
                }
                // The dialog is shown before the request, and identityAuth's callbacks dismiss it.
                mLoadingProgressDialog.showDialog();
                identityAuth();
                break;
            default:
                break;
        }
    }
}
