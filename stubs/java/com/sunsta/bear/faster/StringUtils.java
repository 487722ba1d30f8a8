// Stand-in for the app maker's library "bear": StringUtils (string resources from the app context).
package com.sunsta.bear.faster;

import com.sunsta.bear.AnApplication;

public final class StringUtils {
    private StringUtils() {
    }

    public static String getString(int resId) {
        return AnApplication.getApplication().getString(resId);
    }
}
