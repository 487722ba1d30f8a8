/*
 * Hosts the circle-publishing screen. init reads the circle and topic extras from the launching
 * intent, attaches a PublishingCircleFragment to the container, and wires the top bar: the cancel
 * text finishes the activity and the publish text asks the fragment to send. The fragment reports
 * whether it can be submitted through a state callback that toggles the publish text. Activity
 * results are forwarded to the fragment, and the back key closes the fragment's emoticon panel
 * before normal handling.
 */
package com.briviria.live.ui.circle.publish;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishingCircleActivity extends BaseActivity {

    private TextView tvCancel;
    private TextView tv_publishing;
    private PublishingCircleFragment mFragment;

    private int circleId;
    private String circleName;
    private int topId;
    private String topName;

    /**
     * Passed straight to the fragment; it stays 0 when the intent carries no extras.
     */
    private int circleFrom = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBar();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();//设置黑色字体
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishing_circle;
    }

    @Override
    protected void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            circleId = extras.getInt("circle_id");
            circleName = extras.getString("circle_name");
            circleFrom = extras.getInt("circle_from");
            // A missing topic id falls back to 0, the same value used when there are no extras at
            // all.
            topId = extras.getInt("topic_id", 0);
            topName = extras.getString("topic_name");
        }
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tv_publishing = (TextView) findViewById(R.id.tv_publishing);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager has already restored the fragment into the
        // container, so it is looked up first; adding a new one would stack a second instance.
        mFragment = (PublishingCircleFragment) fragmentManager.findFragmentById(R.id.container_for_fragment);
        boolean restored = mFragment != null;
        if (!restored) {
            mFragment = PublishingCircleFragment.newInstance(false, circleId, circleName, topId, topName, circleFrom);
        }
        // Set on both fresh and restored fragments, so the enabled state of the publish text
        // always follows this activity's view.
        mFragment.setFragmentStateCallBack(new PublishingCircleFragment.FragmentStateCallBack() {
            @Override
            public void submitBtnStateChange(boolean enabled) {
                tv_publishing.setEnabled(enabled);

            }
        });
        if (!restored) {
            transaction.add(R.id.container_for_fragment, mFragment).commit();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_publishing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    Log.e("mFragment.sendcircle", "mFragment.sendcircle");
                    mFragment.sendcircle();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the hosted fragment first, then to the default handling.
        mFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            // A message id of -1 closes the screen; every other id is ignored.
            case -1:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.e("onKeyDown", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the fragment's emoticon grid is showing, back only hides it and returns true
            // so the activity stays open; the next back press falls through to the default
            // handling.
            if (mFragment != null && mFragment.emoticonGv.getVisibility() != View.GONE) {
                mFragment.goneEmoticon();
                Log.e("onKeyDown", "falseKEYCODE_BACK");
                return true;
            }
            Log.e("onKeyDown", "KEYCODE_BACK");
        }

        return super.onKeyDown(keyCode, event);

    }


}
