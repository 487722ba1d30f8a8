/*
 * Creates and fills the view that ScrollNotificationView shows for one queued item.
 */
package com.beltavo.voicebase.widget.scrollnotification;

import android.content.Context;
import android.view.View;

public abstract class BaseNotificationAdapter<T> {

    public abstract View getView(Context context, T t);

    public abstract void onBindView(View contentView, T t);
}
