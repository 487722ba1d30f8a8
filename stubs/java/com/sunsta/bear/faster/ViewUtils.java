// Stand-in for the app maker's library "bear": ViewUtils.
package com.sunsta.bear.faster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static View getInflaterView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
