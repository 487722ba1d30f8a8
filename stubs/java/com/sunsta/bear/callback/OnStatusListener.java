// Stand-in for the app maker's library "bear": OnStatusListener (result of an InternetObserver request).
package com.sunsta.bear.callback;

public interface OnStatusListener {
    void success(String data);

    void failure(String msg);
}
