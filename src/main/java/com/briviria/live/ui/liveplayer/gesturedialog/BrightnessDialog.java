/*
 * Reads the current brightness on a 0 to 100 scale. It prefers the window's own override and
 * otherwise scales the system setting; a null activity or a missing setting gives 0.
 */
package com.briviria.live.ui.liveplayer.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度相关：getActivityBrightness 取当前页面的亮度（0-100）；页面未设置时取系统亮度。
 */
public class BrightnessDialog {

    public static int getActivityBrightness(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float screenBrightness = lp.screenBrightness;
            // A negative value means the window follows the system. Example: an override of 0.5
            // gives 50, and a system value of 128 gives 128 * 100 / 255 = 50.
            if (screenBrightness >= 0) {
                return (int) (screenBrightness * 100);
            }
            try {
                int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                return system * 100 / 255;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
