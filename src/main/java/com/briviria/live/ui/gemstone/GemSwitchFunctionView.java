/*
 * Swaps in one of two inflated button layouts and routes taps on their image buttons to customer
 * service, a draw web page, a claw-machine game or an exchange screen. switchUIByTag clears the
 * frame, inflates the layout for the tag and wires the listeners. onClick then dispatches by view
 * id. The claw-machine path first asks the server whether the game is open for this user, then
 * either launches it or shows a tip dialog. Every constructor starts with the three-button layout.
 */
package com.briviria.live.ui.gemstone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.GemstoneBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.dialog.OpenVipDialog;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.moneychanger.ExchangeMainActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.umeng.analytics.MobclickAgent;

public class GemSwitchFunctionView extends FrameLayout implements View.OnClickListener {
    /**
     * Stored by each switchUIByTag call; the one-argument overload sets it to an empty string.
     */
    private String missionCenterUrl;

    public GemSwitchFunctionView(Context context) {
        super(context);
        // Each constructor builds the three-button layout so the view has buttons before any
        // caller picks a tag.
        switchUIByTag(3);
    }

    public GemSwitchFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchUIByTag(3);
    }

    public GemSwitchFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchUIByTag(3);
    }

    public void switchUIByTag(int tag) {
        switchUIByTag(tag, "");
    }

    /**
     * Any tag other than 4 falls to the three-button layout, so tags 0 and 3 both inflate
     * layout_gem_function_one. removeAllViews runs first so that repeated calls replace the layout
     * rather than stack a second one on top.
     */
    public void switchUIByTag(int tag, String missionCenterUrl) {
        this.missionCenterUrl = missionCenterUrl;
        removeAllViews();
        View rootView;
        switch (tag) {
            case 4:
                // Inflating with a null parent means the XML root's layout params are not applied;
                // addView below gives the root default FrameLayout params instead.
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gem_function_two, null, false);
                setFourBtnView(rootView);
                break;
            case 3:
            default:
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gem_function_one, null, false);
                setThreeBtnView(rootView);
                break;
        }
        addView(rootView);
    }

    public void setOneBtnView(View rootView) {
        ImageView ivHelper = rootView.findViewById(R.id.ivGemHelper);

        ivHelper.setOnClickListener(this);
    }

    public void setThreeBtnView(View rootView) {
        ImageView ivHelper = rootView.findViewById(R.id.ivGemHelper);
        ImageView ivZP = rootView.findViewById(R.id.ivGemZP);
        ImageView ivWWJ = rootView.findViewById(R.id.ivGemWWJ);

        ivHelper.setOnClickListener(this);
        ivZP.setOnClickListener(this);
        ivWWJ.setOnClickListener(this);
    }

    /**
     * No findViewById result is null-checked, so the inflated layout must contain all four ids or
     * setOnClickListener throws.
     */
    public void setFourBtnView(View rootView) {
        ImageView ivHelper = rootView.findViewById(R.id.ivGemHelper);
        ImageView ivZP = rootView.findViewById(R.id.ivGemZP);
        ImageView ivWWJ = rootView.findViewById(R.id.ivGemWWJ);
        ImageView ivMissionCenter = rootView.findViewById(R.id.ivGemTaskCenter);

        ivHelper.setOnClickListener(this);
        ivZP.setOnClickListener(this);
        ivWWJ.setOnClickListener(this);
        ivMissionCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored; each branch records an analytics event before it
        // navigates.
        switch (v.getId()) {
            case R.id.ivGemHelper:
                //客服中心
                MobclickAgent.onEvent(getContext(), "welfare_helper");
                IntentStart.star(getContext(), CallCenterActivity.class);
                break;
            case R.id.ivGemZP:
                //抽奖
                MobclickAgent.onEvent(getContext(), "welfare_turntable");
                // Logged-out users are sent to the login screen instead of the draw page.
                if (SignOutUtil.getIsLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source_page", "抽奖");
                    bundle.putString("title", "抽奖");
                    bundle.putString("url", Constants.LUCK_DRAW_URL);
                    IntentStart.star(getContext(), HtmlActivity.class, bundle);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.ivGemWWJ:
                //娃娃机
                MobclickAgent.onEvent(getContext(), "welfare_childMachine");
                if (SignOutUtil.getIsLogin()) {
                    initGemstone();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.ivGemTaskCenter:
                //任务中心
                MobclickAgent.onEvent(getContext(), "welfare_task");
                // No SignOutUtil check is made in this branch; navigation goes through
                // IntentStart.starLogin.
                IntentStart.starLogin(getContext(), ExchangeMainActivity.class);
                break;
        }
    }


    //宝石池 娃娃机
    private void initGemstone() {
        // The request is asynchronous, so nothing visible happens after the tap until the server
        // responds.
        new AnchorImpl().getGemstone(
                new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("iniInfo", "--onSuccess--" + result);
                        NetJsonBean<GemstoneBean> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<GemstoneBean>>() {
                        }.getType());
                        // A failed response or null data ends silently. With data,
                        // gashaponGameShow == 1 opens the game URL. Otherwise joinVip == 0 shows
                        // the VIP prompt, and any other joinVip value shows the server's level
                        // text after a fixed prefix.
                        if (netJsonBean.isSuccess()) {
                            if(netJsonBean.getData()==null){
                                return;
                            }
                            if (netJsonBean.getData().getGashaponGameShow() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", netJsonBean.getData().getGashaponGameUrl());
                                bundle.putString("title", "娃娃机");
                                IntentStart.star(getContext(), HtmlGameActivity.class, bundle);
                            } else {
                                if (netJsonBean.getData().getJoinVip() == 0) {
                                    showTipDialog("需要开通VIP俱乐部才能游戏~");
                                } else {
                                    showTipDialog("需要达到" + netJsonBean.getData().getGashaponCanNotPlayGameTitle());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFault(String reason) {
                        Log.e("iniInfo", "--onSuccess--" + reason);
                    }
                })
        );
    }

    /**
     * Builds a tip dialog with the given message: the positive button opens customer service, and
     * the negative button's callback does nothing.
     */
    private void showTipDialog(String message) {
        OpenVipDialog dialog = new OpenVipDialog(getContext());
        dialog.setTitle("温馨提示").setMessage(message).setOnClickBottomListener(new OpenVipDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                IntentStart.star(getContext(), CallCenterActivity.class);
            }

            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();
    }
}
