// Stand-in for the app maker's library "bear": EasyPermission (permission checks and requests answered through PermissionCallback).
package com.sunsta.bear.faster;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.example.jasonutil.permission.PermissionRequestFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyPermission {

    public static final String[] GROUP_PERMISSONS_CALENDAR = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /** Implemented by the activity that asks. */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    private final Activity activity;
    private String rationale;
    private int requestCode;
    private String[] permissions = new String[0];

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public EasyPermission rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public EasyPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks; the activity (a PermissionCallback) hears granted (all held) or denied (the refused ones). */
    public void request() {
        PermissionRequestFragment.request(activity, permissions, requestCode, results -> {
            if (!(activity instanceof PermissionCallback)) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : results.entrySet()) {
                (e.getValue() ? granted : denied).add(e.getKey());
            }
            if (denied.isEmpty()) {
                ((PermissionCallback) activity).onPermissionGranted(requestCode, granted);
            } else {
                ((PermissionCallback) activity).onPermissionDenied(requestCode, denied);
            }
        });
    }
}
