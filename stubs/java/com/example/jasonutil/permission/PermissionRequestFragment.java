// Stand-in for the app maker's library "jasonutil": headless fragment that asks for runtime permissions (used by Rigger and by bear's EasyPermission).
package com.example.jasonutil.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import android.app.Fragment;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionRequestFragment extends Fragment {

    /** Answer per permission: true = granted. */
    public interface Result {
        void onResult(LinkedHashMap<String, Boolean> results);
    }

    private static final String TAG = "jasonutil.permission";
    private String[] permissions;
    private int requestCode;
    private Result result;

    /**
     * Answers at once when every permission is held; otherwise asks the user (through a framework
     * Fragment, so any Activity will do) and answers when the user has decided.
     */
    public static void request(Activity activity, String[] permissions, int requestCode, Result result) {
        LinkedHashMap<String, Boolean> now = check(activity, permissions);
        if (!now.containsValue(Boolean.FALSE)) {
            result.onResult(now);
            return;
        }
        PermissionRequestFragment f = new PermissionRequestFragment();
        f.permissions = permissions;
        f.requestCode = requestCode & 0xff;
        f.result = result;
        activity.getFragmentManager().beginTransaction().add(f, TAG).commitAllowingStateLoss();
    }

    public static LinkedHashMap<String, Boolean> check(Activity activity, String[] permissions) {
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
        for (String p : permissions) {
            map.put(p, ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED);
        }
        return map;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (permissions != null) {
            String[] asked = permissions;
            permissions = null;
            requestPermissions(asked, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] grants) {
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
        for (int i = 0; i < perms.length; i++) {
            map.put(perms[i], i < grants.length && grants[i] == PackageManager.PERMISSION_GRANTED);
        }
        Result r = result;
        result = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (r != null) r.onResult(map);
    }

    static boolean allGranted(Map<String, Boolean> map) {
        return !map.containsValue(Boolean.FALSE);
    }
}
