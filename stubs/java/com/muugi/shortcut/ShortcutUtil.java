// Stand-in for the muugi shortcut library: ShortcutUtil (pins a launcher shortcut to an activity).
package com.muugi.shortcut;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.muugi.shortcut.core.ShortcutV2;

/**
 * addShortcut reports the request at once to ShortcutV2's listeners (onSyncCreate), and the launcher's
 * confirmation later (onAsyncCreate).
 */
public class ShortcutUtil {
    private static final String ACTION_PINNED = "com.muugi.shortcut.PINNED";

    public static boolean isShortCutExist(Context context, String name, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager sm = context.getSystemService(ShortcutManager.class);
            if (sm == null) return false;
            for (ShortcutInfo info : sm.getPinnedShortcuts()) {
                if (id.equals(info.getId())) return true;
            }
        }
        return false;
    }

    public static boolean addShortcut(Context context, int iconRes, String name, Class<?> activity, String id) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            report(false);
            return false;
        }
        Intent intent = new Intent(context, activity);
        intent.setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        Context app = context.getApplicationContext();
        String action = ACTION_PINNED + "." + id;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                app.unregisterReceiver(this);
                for (ShortcutV2.Callback cb : ShortcutV2.get().getCallbacks()) cb.onAsyncCreate(id, name, "");
            }
        }, new IntentFilter(action));
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent confirm = PendingIntent.getBroadcast(app, id.hashCode(), new Intent(action).setPackage(app.getPackageName()), flags);
        boolean requested = ShortcutManagerCompat.requestPinShortcut(context, info, confirm.getIntentSender());
        report(requested);
        return requested;
    }

    private static void report(boolean created) {
        for (ShortcutV2.Callback cb : ShortcutV2.get().getCallbacks()) cb.onSyncCreate(created);
    }
}
