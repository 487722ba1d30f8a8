// Stand-in for the app maker's library "jasonutil": PermissionCallback (answer of a Rigger request).
package com.example.jasonutil.permission;

import java.util.HashMap;

public interface PermissionCallback {
    void onGranted();

    /** The permissions not granted, each with true when the user may still be asked again. */
    void onDenied(HashMap<String, Boolean> deniedPermissions);
}
