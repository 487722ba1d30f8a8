/*
 * Shows the activity_test layout when created; it holds no state and has no other behaviour.
 */
package com.briviria.live.ui.activity.person;

import android.app.Activity;
import android.os.Bundle;

import com.briviria.live.R;

public class TestActivity extends  Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
