/*
 * Shows the start layout for 3 seconds, then opens SplashActivity and finishes itself. Before
 * super.onCreate it sets the ON_OFF_SHOW_WINDOW preference to false.
 */
package com.briviria.live.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MySharedConstants;

public class StartActivity extends BaseActivity {

    /**
     * Created on the main thread, so the delayed runnable also runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MySharedPreferences.getInstance().setBoolean(MySharedConstants.ON_OFF_SHOW_WINDOW, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentStart.starNoAnimtor(StartActivity.this, SplashActivity.class);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable, so leaving early does not open SplashActivity from a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

}
