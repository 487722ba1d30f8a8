/*
 * Wraps ItemTouchHelper around a DefaultItemTouchHelpCallback and keeps that same callback, so
 * drag and swipe can be switched on or off through the helper.
 */
package com.briviria.live.ui.activity.person.itemhelper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * <p>Description: 继承ItemTouchHelper的类
 * <p>
 * <p>
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {
    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback itemTouchHelpCallback){
        super(itemTouchHelpCallback);
        this.itemTouchHelpCallback = itemTouchHelpCallback;
    }

    /**
     * Forwards to the callback the helper queries, so the change applies from the next gesture.
     */
    public void setDragEnable(boolean enable){
        itemTouchHelpCallback.setDragEnable(enable);
    }

    public void setSwipeEnable(boolean enable){
        itemTouchHelpCallback.setSwipeEnable(enable);
    }
}
