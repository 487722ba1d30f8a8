// Stand-in for the app maker's library "livery": SwipeBackActivity (base activity; the bear AliActivity frame).
package com.sunsta.livery.view.activity;

import com.sunsta.bear.view.AliActivity;

public abstract class SwipeBackActivity extends AliActivity {
}
