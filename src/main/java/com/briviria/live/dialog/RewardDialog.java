/*
 * Shows a full-screen panel for tipping a content author in gems, with an optional text note.
 * onCreate fills in the author's name and avatar and requests the user's gem balance into
 * myConinCount; the radio group sets rewardParm.diamondNum to 10, 20 or 50 and refreshes the
 * button label and the balance line. commit checks the amount against the balance, posts the
 * reward, and on success calls submitComment, which posts the note if one was typed, then reports
 * whenSendReward and dismisses. One PayLoadingDialog field is replaced on each showLoading and
 * reused for the success toast.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.mall.PayLoadingDialog;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.briviria.live.ui.pushorder.RewardParm;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RewardDialog extends Dialog {

    /**
     * Delay in milliseconds between requesting focus and forcing the keyboard up in showSoftInput.
     */
    private static final long SHOW_SPACE = 200;

    private TextView tvName; //打赏对象名字

    private RoundedImageView ivHead;//头像

    private TextView tvChange;//兑换宝石按钮
    private TextView tvSubmit;//送出打赏按钮
    private TextView tvDimonRest;//钻石余额
    private EditText etRewardText;//打赏附言

    private RadioGroup rbgroup;


    private PayLoadingDialog payLoadingDialog;

    /**
     * Holds the author, the content ids and the chosen amount; the radio group writes diamondNum
     * straight into this object, so the caller's instance is changed.
     */
    private RewardParm rewardParm;

    private AnchorImpl anchorImpl = new AnchorImpl();


    /**
     * Gem balance parsed from the server reply; it stays 0 until initGemInfo succeeds, so check
     * rejects every positive amount before the balance loads.
     */
    private int myConinCount = 0;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * rewardCallBack may be null; submitComment checks it before each use.
     */
    public RewardDialog(Activity context,RewardParm rewardParm,RewardCallBack rewardCallBack) {
        super(context, R.style.an_dialog);
        this.rewardParm = rewardParm;
        this.rewardCallBack = rewardCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward);
        setLayout();
        initView();
        // The balance request runs after initView because its reply writes into tvDimonRest
        // through setTipText.
        initGemInfo();
    }

    /**
     * Reruns the balance request, so a changed balance refreshes myConinCount and the balance
     * line.
     */
    public void updateGemInfo(){
        initGemInfo();
    }


    /**
     * 使dialog充满屏幕
     */
    private void setLayout() {
        // 获取Window对象, 设置Dialog的全屏属性
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
        //设置dialog的宽高充满屏幕
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(dialogLayoutParams);

        setCancelable(true); // 设置是否可以按返回键取消
        setCanceledOnTouchOutside(true); // 设置点击外部是否可以取消
        // 如果显示后，点击输入法，可输入文字，点击其他地方无输入法，则执行此设置
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Keeps the keyboard closed when the panel first opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * 数据填充
     */

    private void initView() {

        // A click on the view_click view dismisses the dialog, which also hides the keyboard
        // through the dismiss override.
        findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        tvName = findViewById(R.id.tvName);
        tvName.setText(rewardParm.authorName);

        ivHead = findViewById(R.id.ivHead);
        // The placeholder shows while the avatar loads and also when loading fails.
        Glide.with(getContext())
                .load(rewardParm.authorAvatar)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(ivHead);

        tvChange = findViewById(R.id.tvChange);
        // Opens the exchange screen without closing this dialog.
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //兑换
                IntentStart.star(getContext(), ExchangeCenterActivity.class);
            }
        });


        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //送出打赏
                commit();
            }
        });
        tvDimonRest = findViewById(R.id.tvDimonRest);
        etRewardText = findViewById(R.id.etRewardText);


        rbgroup = findViewById(R.id.rbgroup);
        rbgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A checked id other than these three leaves diamondNum as it was; for example,
                // checking rbTwo sets 20, and the button label then shows 20 gems.
                switch (checkedId) {
                    case R.id.rbOne:
                        rewardParm.diamondNum = 10;
                        break;
                    case R.id.rbTwo:
                        rewardParm.diamondNum = 20;
                        break;
                    case R.id.rbThree:
                        rewardParm.diamondNum = 50;
                        break;
                }

                tvSubmit.setText("送出赞赏 " + rewardParm.diamondNum + "宝石");
                // Recolours the balance line against the newly chosen amount.
                setTipText();

            }
        });


    }


    private boolean check() {
        // Zero is treated as no amount chosen.
        if (rewardParm.diamondNum == 0) {
            ToastUtils.show(getContext(), "请选择赞赏宝石数量");
            return false;
        }

        // Example: with a balance of 15, choosing 20 fails here with the toast asking the user to
        // exchange first, while choosing 10 passes.
        if (rewardParm.diamondNum > myConinCount) {
            ToastUtils.show(getContext(), "宝石不足，请先兑换");
            return false;

        }

        return true;


    }


    /**
     * 提交打赏
     */
    private void commit() {
        if (check()) {
            // Hides the keyboard and shows loading before the request; both onFault and onSuccess
            // hide the loading dialog first.
            hideSoftInput(etRewardText);
            showLoading();
            // The note is not part of this request; submitComment sends it separately after the
            // reward succeeds.
            Map<String, Object> params = new HashMap<>();
            params.put("authorId", rewardParm.authorId);
            params.put("authorName", rewardParm.authorName);
            params.put("rewardTitle", rewardParm.rewardTitle);
            params.put("rewardType", rewardParm.rewardType);
            params.put("contentId", rewardParm.contentId);
            params.put("diamondNum", rewardParm.diamondNum);


            anchorImpl.save_user_reward(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                @Override
                public void onFault(String reason) {
                    hideLoading();
                    ToastUtils.show(getContext(), reason);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    NetJsonBean netJsonBean = GsonTool.json2Bean(json, NetJsonBean.class);
                    if (netJsonBean.isSuccess()) {
                        // payLoadingDialog is still the instance from showLoading, reused here as
                        // a success toast before submitComment replaces it with a new one.
                        payLoadingDialog.setTitleStr("赞赏成功")
                                .setIcon(R.mipmap.popovers_successful_normal).showToast();
                        submitComment();
                    } else {
                        // The server code balance_not_enough opens a confirm dialog that leads to
                        // the exchange screen; any other failure shows the server's message.
                        if ("balance_not_enough".equals(netJsonBean.getCode())) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "宝石不足", "您的宝石不足，是否立即去兑换")
                                    .setBtnConfirm("立即兑换");
                            confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    //兑换
                                    IntentStart.star(getContext(), ExchangeCenterActivity.class);

                                }

                                @Override
                                public void onCancel() {
                                }

                            });
                            confirmDialog.showDialog();
                        } else {
                            ToastUtils.show(getContext(), netJsonBean.getMsg());
                        }
                    }


                }
            }));

        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while the note field still has its
        // window token.
        hideSoftInput(etRewardText);
        super.dismiss();
    }

    /**
     * Requests focus at once and shows the keyboard with SHOW_FORCED SHOW_SPACE ms later; a null
     * view or one with no context does nothing.
     */
    public static void showSoftInput(View view) {
        if (view == null || view.getContext() == null) return;
        InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        view.requestFocus();
        view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_FORCED), SHOW_SPACE);
    }

    public static void hideSoftInput(View view) {
        if (view == null || view.getContext() == null) return;
        InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public void showLoading() {
        // Each call makes a new PayLoadingDialog, so hideLoading dismisses only the most recent
        // one.
        payLoadingDialog = new PayLoadingDialog(getContext());
        payLoadingDialog.show();
    }

    public void hideLoading() {
        if (payLoadingDialog != null && payLoadingDialog.isShowing())
            payLoadingDialog.dismiss();
    }

    private void initGemInfo(){

        Map<String,Object> requestParams = new HashMap<>();
        requestParams.put("conversionType",1);

        // A new MyAccountInfoImpl is created for each request, with conversionType 1 sent as the
        // only parameter.
        new MyAccountInfoImpl().getDiamondCalcInfo(requestParams, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Log.e("iniInfo","--onSuccess--"+json);
                MyDiamondCalcInfo diamondCalcInfo = new Gson().fromJson(json,MyDiamondCalcInfo.class);

                // Each level is checked, so a reply without data, userInfo or a coin value leaves
                // the balance unchanged; coin has to be an integer string for parseInt.
                if(diamondCalcInfo!=null && diamondCalcInfo.getData() !=null && diamondCalcInfo.getData().getUserInfo()!=null
                        && !TextUtils.isEmpty(diamondCalcInfo.getData().getUserInfo().getCoin())){
                    myConinCount = Integer.parseInt(diamondCalcInfo.getData().getUserInfo().getCoin());
                    setTipText();

                }
            }

            @Override
            public void onFault(String reason) {
                // A failure is only logged, and myConinCount keeps its previous value.
                Log.e("iniInfo","--onSuccess--"+reason);
            }
        }));

    }

    private void setTipText(){

        // Example: with a balance of 15 and 20 chosen, a red shortage note follows "宝石余额：15"; with
        // 10 chosen, only the balance is shown.
        if(rewardParm.diamondNum>myConinCount ){
            SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder("宝石余额："+myConinCount);
            SpannableString colorSpannable = new SpannableString(" (余额不足，请先兑换宝石)");
            colorSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3E3E")),0,colorSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(colorSpannable);
            tvDimonRest.setText(spannableStringBuilder);
        }else{
            tvDimonRest.setText("宝石余额："+myConinCount);
        }
    }

    /**
     * 提交文字评价
     */
    public void submitComment() {
        showLoading();
        String content = etRewardText.getText().toString();
        // With no note, the reward is already saved, so the callback and dismissal happen at once
        // without a comment request.
        if (TextUtils.isEmpty(content)) {
            hideLoading();
            if(rewardCallBack!=null){
                rewardCallBack.whenSendReward(rewardParm.contentId);
            }
            dismiss();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // contentId is sent as videoId here, the same id that is passed to whenSendReward.
        map.put("collectionId", rewardParm.videoCollectionId);
        map.put("videoId", rewardParm.contentId);
        map.put("commentType", 1);
        map.put("content", content);

        anchorImpl.userReleaseComments(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                if(rewardCallBack!=null){
                    rewardCallBack.whenSendReward(rewardParm.contentId);
                }
                RewardDialog.this.dismiss();
            }

            @Override
            public void onFault(String reason) {
                // On failure the dialog still closes, but whenSendReward is not called even though
                // the reward itself was saved.
                hideLoading();
                RewardDialog.this.dismiss();
                Toast.makeText(RewardDialog.this.getContext(),reason,Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Set by the constructor and read only in submitComment.
     */
    RewardCallBack rewardCallBack;

    /**
     * Receives the content id after the reward, and the note if one was typed, have both gone
     * through.
     */
    public interface RewardCallBack{
        void whenSendReward(String videoId);
    }

    }
