/*
 * Lets the user enter a room password in a PasswordView and sends it to the room-update endpoint
 * along with the room id from the launching intent. A finished input calls updateRoomName, and a
 * successful response returns the password to the caller under result code 7 and closes the
 * screen. The back action returns the same result with the last password submitted. The activity
 * is registered on the default EventBus from onCreate until onDestroy, so a UserEvent of type 404
 * can close it.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.views.PasswordView;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordSetActivity extends CustomActivity {
    private String TAG = "PasswordSetActivity";
   
    /**
     * Bound in onCreate to R.id.pv_password; its onSuccess callback hands over the finished
     * password.
     */
    PasswordView passwordView;
    private String roomId;
    private String rtcId;
    /**
     * Last password passed to updateRoomName; it stays null until the first submission, so
     * onBackClick then puts a null extra.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        passwordView = findViewById(R.id.pv_password);
        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paired with the unregister in onDestroy; EventBus finds onEventMainThread through its
        // @Subscribe annotation, so that method must stay public.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            rtcId = intent.getStringExtra("rtcId");
        }
        passwordView.showSoftInput();
        passwordView.setOnInputListener(new PasswordView.OnInputListener() {
            @Override
            public void onInput() {
            }

            @Override
            public void onSuccess(String password) {
                updateRoomName(password);
            }
        });
    }

    @Override
    public boolean onBackClick() {
        // Sets result code 7 with the stored password before finishing, so the caller gets the
        // same extra here as after a successful update.
        Intent intent = new Intent();
        intent.putExtra("password", password);
        setResult(7, intent);
        finish();
        return true;
    }


    private void updateRoomName(String password) {
        // Stored before the request, so the success callback and onBackClick read this field
        // rather than the parameter.
        this.password = password;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            // Every call from this screen sends prohibitPassword as 1 together with the password.
            jsonObject.put("prohibitPassword", 1);
            jsonObject.put("password", password);
        } catch (JSONException e) {

        }

        // The request runs on the io scheduler and the callback on the main thread, so setResult
        // and finish are called on the UI thread.
        RetrofitUtils.getService()
                .updateRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Only code 1 counts as success; any other code shows the server's msg and
                        // keeps the screen open so another password can be entered.
                        if (bean.code == 1){
                            AlertUtil.showToast("\u4fee\u6539\u6210\u529f");
                            Intent intent = new Intent();
                            intent.putExtra("password", PasswordSetActivity.this.password);
                            setResult(7, intent);
                            finish();
                        }else {
                            AlertUtil.showToast(bean.msg);
                        }
                    }
                });
    }


    /**
     * 收到 404 事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        final int type = event.getType();
        switch (type) {
            case 404:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
