// Stand-in for the muugi shortcut library: ShortcutV2 (listeners told how a pin-shortcut request went).
package com.muugi.shortcut.core;

import java.util.ArrayList;
import java.util.List;

public class ShortcutV2 {

    public interface Callback {
        void onSyncCreate(boolean created);

        void onAsyncCreate(String id, String label, String extra);

        void onSyncUpdate(boolean updated);

        void onSyncAutoCreate(boolean created);

        void onAsyncAutoCreate(boolean created, String id, String label, String extra);
    }

    private static final ShortcutV2 INSTANCE = new ShortcutV2();
    private final List<Callback> callbacks = new ArrayList<>();

    public static ShortcutV2 get() {
        return INSTANCE;
    }

    public void addPinShortcutListener(Callback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removePinShortcutListener(Callback callback) {
        callbacks.remove(callback);
    }

    /** Copy of the listeners, for the one that reports. */
    public List<Callback> getCallbacks() {
        return new ArrayList<>(callbacks);
    }
}
