/*
 * Shows a bottom sheet for requesting a nickname change: it displays the current name, loads the
 * user's free-change and coin figures, and submits a new name to the server. onCreateView inflates
 * and injects the views; onViewCreated then adds a weighted length filter and a text watcher, and
 * finally starts the info request that fills cnBean. The watcher and the request result both read
 * cnBean to decide whether the commit button is enabled. onStart expands the sheet, and clicks on
 * back, exchange and commit all arrive at onViewClicked.
 */
package com.briviria.live.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beltavo.voicebase.utils.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briviria.live.R;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.CnInfoBean;
import com.briviria.live.newtwork.OnPersenterListener;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeNameBottomDialog extends BottomSheetDialogFragment {

    @InjectView(R.id.cn_nickname)
    TextView mNickName;
    @InjectView(R.id.cn_cost)
    TextView mCost;
    @InjectView(R.id.cn_lack)
    TextView mLack;
    @InjectView(R.id.cn_new_name)
    EditText mNewName;
    @InjectView(R.id.cn_commit)
    TextView mCommit;
    @InjectView(R.id.cn_tips)
    TextView mTips;
    /**
     * Null until getCnInfo parses a response; the text watcher treats null as permission to
     * commit.
     */
    private CnInfoBean cnBean;

    /**
     * The name is kept in the arguments bundle, so a dialog the system re-creates can show it
     * again.
     */
    public static ChangeNameBottomDialog newInstance(String nickName) {
        ChangeNameBottomDialog dialog = new ChangeNameBottomDialog();
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mV = inflater.inflate(R.layout.dialog_change_name, container, false);
        ButterKnife.inject(this, mV);
        return mV;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null)
            mNickName.setText(getArguments().getString("nickName"));
        // 20 is a weight rather than a character count: characters in the filter's range weigh 2
        // and all others weigh 1, so at most 10 of the former fit.
        InputFilter[] filters = {new NameLengthFilter(20)};
        mNewName.setFilters(filters);

        mNewName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit is allowed when the text is non-empty and either the info has not loaded,
                // free changes remain, or the coins cover the price. For example, with 0 free
                // changes, userCoin 30 and price "50", commit is disabled.
                if (s.length() != 0 && (cnBean == null ||
                        cnBean.modifyNicknameFreeCount != 0 || cnBean.userCoin >= Integer.parseInt(cnBean.modifyNicknameNeedPay))) {
                    mCommit.setSelected(true);
                    mCommit.setEnabled(true);
                } else {
                    mCommit.setSelected(false);
                    mCommit.setEnabled(false);
                }
            }
        });

        // The request starts only after the watcher is attached, so every later edit is checked
        // against the loaded figures.
        getCnInfo();
    }

    @OnClick({R.id.cn_back, R.id.cn_exchange, R.id.cn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cn_back:
                // Goes through the overridden dismiss, which also hides the keyboard.
                dismiss();
                break;
            case R.id.cn_exchange:
                IntentStart.starLogin(getActivity(), ExchangeCenterActivity.class);
                break;
            case R.id.cn_commit:
                commitCn();
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its bottom sheet view exist, which setLayout needs.
        setLayout();
    }


    /**
     * Expands the bottom sheet to the full screen height.
     */
    private void setLayout() {

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (getActivity() == null || dialog == null)
            return;
        View bottomSheet = dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (null == bottomSheet)
            return;
        // Making the peek height the full screen height means even the collapsed state shows the
        // whole sheet.
        int heightPixels = getActivity().getResources().getDisplayMetrics().heightPixels;
        BottomSheetBehavior.from(bottomSheet)
                .setPeekHeight(heightPixels);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    private void getCnInfo() {
        // Signed-out users get no request, so cnBean stays null and only the text decides whether
        // commit is enabled.
        if (!SignOutUtil.getIsLogin())
            return;
        OnSuccess onSucess = new OnSuccess(getActivity());
        onSucess.sendHttp(onSucess.getMyServer().getCnInfo(
                SignOutUtil.getUserId(), SignOutUtil.getToken()), true)
                .setOnPersenterListener(new OnPersenterListener() {
                    @Override
                    public void onSuccess(Object info) {

                        BaseMapInfo data = (BaseMapInfo) info;
                        // The "info" entry of the response data holds JSON that is parsed into
                        // CnInfoBean.
                        String infoStr = data.getData().get("info").toString();
                        cnBean = GsonTool.json2Bean(infoStr, CnInfoBean.class);
                        if (cnBean == null)
                            return;
                        mTips.setText(Html.fromHtml("每个用户都可免费修改" + cnBean.modifyNicknameFreeTotal + "次昵称；<br>" +
                                "后续每次修改昵称需要扣除<font color=\"#24B383\">" + cnBean.modifyNicknameNeedPay + "宝石</font>；<br>" +
                                "提交昵称修改后，需要等待审核。审核通过后扣除相应的宝石。<br>" +
                                "审核不通过则不予扣除，并以站内信通知。"));
                        // Shows the price only when no free changes are left and 0 otherwise; for
                        // example, 1 free change left with price "50" shows 0.
                        mCost.setText(Html.fromHtml("本次修改昵称需要花费<font color=\"#24B383\">" +
                                (cnBean.modifyNicknameFreeCount == 0 ? cnBean.modifyNicknameNeedPay : 0) + "宝石</font>"));
                        // If the price string cannot be parsed, the exception is swallowed and the
                        // lack notice and commit state stay as they were.
                        try {
                            // For example, userCoin 30, price "50" and 0 free changes shows the
                            // shortfall notice and disables commit.
                            if (cnBean.userCoin < Integer.parseInt(cnBean.modifyNicknameNeedPay) && cnBean.modifyNicknameFreeCount == 0) {
                                // 余额不足
                                mLack.setVisibility(View.VISIBLE);
                                mCommit.setEnabled(false);
                            } else {
                                mLack.setVisibility(View.GONE);
                                mCommit.setEnabled(true);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                });
    }

    private void commitCn() {
        String newName = mNewName.getText().toString();
        // An empty name sends no request.
        if (newName.length() == 0)
            return;
        OnSuccess onSucess = new OnSuccess(getActivity());
        onSucess.sendHttp(onSucess.getMyServer().applyChangeName(
                SignOutUtil.getUserId(), SignOutUtil.getToken(), newName), true)
                .setOnPersenterListener(new OnPersenterListener() {
                    @Override
                    public void onSuccess(Object info) {
                        BaseMapInfo data = (BaseMapInfo) info;
                        // The server's message is shown whatever the outcome, but the dialog
                        // closes only on success, so a rejected name can be edited and sent again.
                        ToastUtils.show(getActivity(), data.getMsg());
                        if (BaseMapInfo.getSuccess(data))
                            dismiss();
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                });
    }

    /**
     * Caps input by weighted length and rejects any insertion that would exceed it as a whole,
     * rather than cutting it short.
     */
    private class NameLengthFilter implements InputFilter {
        private final int MAX_EN;

        public NameLengthFilter(int max_en) {
            MAX_EN = max_en;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The current text counts, except any selected span the input is about to replace.
            // For example, "ab" plus typed "中文" weighs 2 + 4 = 6.
            String kept = dest.subSequence(0, dstart).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int destCount = kept.length()
                    + getChineseCount(kept);
            int sourceCount = source.toString().length()
                    + getChineseCount(source.toString());
            // For example, kept text weighing 19 plus a typed character weighing 2 gives 21, which
            // exceeds 20, so the insertion is dropped and a toast is shown.
            if (destCount + sourceCount > MAX_EN) {
                ToastUtils.show(getActivity(), "超过字符限制");
                return "";
            } else {
                return source;
            }
        }

        /**
         * Counts characters from U+0391 to U+FFE5. The pattern has no groups, so groupCount is 0
         * and the inner loop adds exactly 1 per match; "a中b文" gives 2.
         */
        private int getChineseCount(String str) {
            int count = 0;
            String regEx = "[\\u0391-\\uFFE5]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            while (m.find()) {
                for (int i = 0; i <= m.groupCount(); i++) {
                    count = count + 1;
                }
            }
            return count;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while mNewName is still bound, before the fragment is torn down.
        KeyboardUtils.hideSoftInput(mNewName);
        super.dismiss();
    }

}
