/*
 * A bound service that does nothing beyond returning a binder. The binder gives a client in the
 * same process a direct reference to the running service instance.
 */
package com.briviria.live.ui.chatroom;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * 竞猜大厅绑定的服务：绑定期间存在，MyBinder 交回服务本身。
 */
public class JCService extends Service {

    private static final String LOG = JCService.class.getSimpleName();
    /**
     * A single binder per service instance, so every bind receives the same object.
     */
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG, "onBind............");
        return binder;
    }

    public class MyBinder extends Binder {
        public JCService getService() {
            // Returns the enclosing instance. This only works when the client runs in the same
            // process, because the binder is not used across processes here.
            return JCService.this;
        }
    }
}
