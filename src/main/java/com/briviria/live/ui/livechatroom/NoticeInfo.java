/*
 * Response wrapper whose only payload is the room post text nested in data. data can be null, so
 * check it before reading the post.
 */
package com.briviria.live.ui.livechatroom;

/**
 * 主播房间公告（get_anchor_room_notice_info）的返回。
 */
public class NoticeInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String anchorRoomPost;

        public String getAnchorRoomPost() {
            return anchorRoomPost;
        }
    }
}
