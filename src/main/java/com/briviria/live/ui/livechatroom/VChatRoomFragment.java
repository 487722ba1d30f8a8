/*
 * Adds no behaviour of its own: both constructors forward to ChatRoomFragment.
 */
package com.briviria.live.ui.livechatroom;

/**
 * 竖屏直播间聊天室：与 ChatRoomFragment 是同一个聊天页，视图相同（由自己的注入器绑定）。
 */
public class VChatRoomFragment extends ChatRoomFragment {

    /**
     * No-argument constructor so the framework can re-create the fragment.
     */
    public VChatRoomFragment() {
    }

    public VChatRoomFragment(String roomId, int vType) {
        super(roomId, vType);
    }
}
