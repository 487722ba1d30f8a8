// Stand-in for the app maker's library "bear": OnSmartClickListener.
package com.sunsta.bear.listener;

public interface OnSmartClickListener<T> {
    void onSmartClick(T t);
}
