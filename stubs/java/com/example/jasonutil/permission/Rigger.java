// Stand-in for the app maker's library "jasonutil": Rigger (asks for runtime permissions).
package com.example.jasonutil.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

public class Rigger {

    private final Activity activity;
    private String[] permissions = new String[0];
    private boolean showDialog;

    private Rigger(Activity activity) {
        this.activity = activity;
    }

    public static Rigger on(Activity activity) {
        return new Rigger(activity);
    }

    /** Whether a refused permission is followed by a hint (kept; the answer still goes to the callback). */
    public Rigger isShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public Rigger permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void start() {
        start(null);
    }

    public void start(PermissionCallback callback) {
        PermissionRequestFragment.request(activity, permissions, 0x52, results -> {
            if (callback == null) return;
            HashMap<String, Boolean> denied = new HashMap<>();
            for (Map.Entry<String, Boolean> e : results.entrySet()) {
                if (!e.getValue()) {
                    denied.put(e.getKey(), ActivityCompat.shouldShowRequestPermissionRationale(activity, e.getKey()));
                }
            }
            if (denied.isEmpty()) callback.onGranted(); else callback.onDenied(denied);
        });
    }
}
