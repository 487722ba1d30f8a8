/*
 * Turns connectivity broadcasts into disconnect and reconnect callbacks that fire only when the
 * connected flag changes. startWatch registers the receiver once on the application context and
 * stopWatch unregisters it. The watching flag keeps these two calls paired.
 */
package com.briviria.live.ui.liveplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络监听：startWatch 后在网络断开时回调 onNetUnConnected，重新连上时回调
 * onReNetConnected(是否为移动网络)；stopWatch 停止监听。
 */
public class NetWatchdog {

    private final Context mContext;
    private NetConnectedListener mNetConnectedListener;
    private boolean watching;
    /**
     * Starts true, so a first broadcast that reports no network counts as a disconnect.
     */
    private boolean connected = true;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            boolean nowConnected = info != null && info.isConnected();
            // Without a listener, only the state is tracked, so a listener set later compares
            // against the real state.
            if (mNetConnectedListener == null) {
                connected = nowConnected;
                return;
            }
            if (connected && !nowConnected) {
                mNetConnectedListener.onNetUnConnected();
            } else if (!connected && nowConnected) {
                // The boolean says whether the active network is mobile. info cannot be null here
                // because nowConnected is true.
                mNetConnectedListener.onReNetConnected(info.getType() == ConnectivityManager.TYPE_MOBILE);
            }
            connected = nowConnected;
        }
    };

    public NetWatchdog(Context context) {
        // Only the application context is kept, so the registration holds no activity.
        this.mContext = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.mNetConnectedListener = listener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        watching = true;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        watching = false;
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public interface NetConnectedListener {
        /**
         * 网络已连接（重新连上）
         *
         * @param isReconnect 是否为移动网络
         */
        void onReNetConnected(boolean isReconnect);

        /**
         * 网络未连接
         */
        void onNetUnConnected();
    }
}
