/*
 * Hosts the personal-centre layout with a light white status bar and a back button that finishes
 * the screen. Every activity result is rebroadcast on EventBus as message 43, carrying the request
 * code, result code and data intent. All video playback is released both on pause and on destroy.
 */
package com.briviria.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.StateUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;

public class UserHomePageActivity extends AppCompatActivity {

    ImageView backBtn;
    TextView titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home_page);
        // Must follow setContentView so the IDs resolve in the inflated layout; titleText is
        // usable only after this call.
        ButterKnife.inject(this);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        titleText.setText("个人中心");
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Posts every result, whatever its request code, before the default handling in super
        // runs.
        MessageEvent messageEvent = new MessageEvent(43);
        messageEvent.setData(intent);
        messageEvent.setRequestCode(requestCode);
        messageEvent.setResultCode(resultCode);
        EventBus.getDefault().post(messageEvent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound views back to null.
        ButterKnife.reset(this);
        GSYVideoManager.releaseAllVideos();
    }

}
