/*
 * Hosts a web page for one of two games, chosen by the "index" extra, and turns the page's
 * JavaScript callbacks into native actions. instance builds the launch intent. initData builds the
 * URL from the base address, the page path, the login token and the room id, then loads it. The
 * callbacks start login, close the page, open the reward list or start coin exchange.
 */
package com.beltavo.voicesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.UrlManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.widget.HtmlWebView;
import com.beltavo.voicebase.widget.TitleBar;

/**
 * 语音SDK的H5页面：index 0 扭蛋机，1 砸金蛋
 */
public class HtmlActivity extends BaseActivity implements HtmlWebView.JsCallback {

    /**
     * These are the values of the "index" extra. Any value other than PAGE_GASHAPON selects the
     * smash-egg title and path.
     */
    public static final int PAGE_GASHAPON = 0;
    public static final int PAGE_SMASH_EGG = 1;

    private TitleBar titleBar;
    private HtmlWebView htmlWebView;

    public static void instance(Context context, int index) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("index", index);
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html_vs;
    }

    @Override
    protected void initViews(View view) {
        titleBar = findViewById(R.id.ah_title_bar);
        htmlWebView = findViewById(R.id.ah_web_view);
        htmlWebView.setJsCallback(this);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to the gashapon page.
        int index = getIntent().getIntExtra("index", PAGE_GASHAPON);
        titleBar.setTitle(index == PAGE_GASHAPON ? "扭蛋机" : "砸金蛋");
        VoiceUserInfo userInfo = LoginManager.getInstance().getVoiceUserInfo();
        // A null user or a null token becomes an empty string, so the query reads
        // "?token=&roomId=..." and not "token=null".
        String token = userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        // For example, index 1 with token t and room 5 gives the base URL +
        // "smashEgg?token=t&roomId=5". A null room id becomes an empty value in the same way.
        String url = UrlManager.getPwaUrl() + (index == PAGE_GASHAPON ? "gashapon" : "smashEgg")
                + "?token=" + token + "&roomId=" + (roomId == null ? "" : roomId);
        htmlWebView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void JsLogin() {
        CallbackManager.getInstance().callLogin(this);
    }

    @Override
    public void JsCloseBrowser() {
        finish();
    }

    @Override
    public void JsMyReward() {
        startActivity(new Intent(this, RewardListActivity.class));
    }

    @Override
    public void JsGashaponTask() {
        // 回到房间做任务
        finish();
    }

    @Override
    public void JsRecharge() {
        CallbackManager.getInstance().callExchangeCoin(this);
    }
}
