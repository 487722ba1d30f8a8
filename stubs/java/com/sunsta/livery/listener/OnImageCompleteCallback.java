// Stand-in for the app maker's library "livery": OnImageCompleteCallback (loading state of an image load).
package com.sunsta.livery.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
