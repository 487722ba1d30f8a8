/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException during layout and only logs it. Any
 * other exception still propagates.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表的 LinearLayoutManager：消息在布局中途增删时 RecyclerView 会抛
 * IndexOutOfBoundsException，这里吞掉该异常，列表下一次布局时恢复。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the exception is thrown, this layout pass is dropped part way through, and the
            // list stays as it was until the next layout.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
