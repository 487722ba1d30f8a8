/*
 * Lets the chat service be bound as its own type: clients get a binder whose getService returns
 * this subclass, so they need no cast.
 */
package com.briviria.live.ui.chatroom;

import android.content.Intent;
import android.os.IBinder;

/**
 * 语音房使用的聊天室服务：就是 ChatRoomService（同一套 Socket 聊天），只是以自己的类型绑定，
 * MyBinder 交回 VChatRoomService。
 */
public class VChatRoomService extends ChatRoomService {

    @Override
    public IBinder onBind(Intent intent) {
        // The parent's onBind still runs, but the binder it returns is discarded.
        super.onBind(intent);
        return new MyBinder();
    }

    public class MyBinder extends ChatRoomService.MyBinder {
        @Override
        public VChatRoomService getService() {
            return VChatRoomService.this;
        }
    }
}
