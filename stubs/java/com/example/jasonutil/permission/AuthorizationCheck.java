// Stand-in for the app maker's library "jasonutil": AuthorizationCheck (tells the user a permission is missing and leads to the settings).
package com.example.jasonutil.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public final class AuthorizationCheck {
    public static final String WRITE_EXTERNAL_STORAGE = "存储";

    private AuthorizationCheck() {
    }

    /**
     * Shows "需要{name}权限" with a button to the app's settings page.
     *
     * @param cancelable whether the dialog can be dismissed
     * @param toSettings whether it offers the button to the settings page
     */
    public static void authorizationPrompt(Activity activity, String name, boolean cancelable, boolean toSettings) {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("需要" + name + "权限，请在设置中开启")
                .setCancelable(cancelable)
                .setNegativeButton("取消", null);
        if (toSettings) {
            builder.setPositiveButton("去设置", (d, w) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            });
        }
        builder.show();
    }
}
