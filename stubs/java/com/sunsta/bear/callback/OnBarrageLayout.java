// Stand-in for the app maker's library "bear": OnBarrageLayout (fills one barrage row).
package com.sunsta.bear.callback;

import android.view.View;

import com.sunsta.bear.entity.Barrage;

public interface OnBarrageLayout {
    View barrageLayout(View itemView, Barrage barrage);
}
