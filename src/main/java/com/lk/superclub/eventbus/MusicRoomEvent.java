/*
 * Mutable music-room event carrying a message type plus up to four payloads: a playlist entry, a
 * nested MusicRtm record, a Member and a song name. Instances come only from getInstance and start
 * with every payload null and messageType 0. Callers fill them through plain void setters.
 * MusicRtm groups the fields of one music message, and its inner UserInfoEntity holds one user's
 * profile. Every setter stores the reference it is given, so the event shares those objects with
 * its creator rather than owning copies.
 */
package com.lk.superclub.eventbus;

import com.lk.superclub.model.Member;
import com.lk.superclub.model.MusicInfo;
import com.lk.superclub.model.MusicPlayerListBean;

/**
 * 播放器
 */

public class MusicRoomEvent {
    /**
     * messageType starts at 0, which matches neither code. A receiver comparing against these
     * constants therefore finds no match until setMessageType has run.
     */
    public static final int ROOM_MUSIC_SEAT_CHANGE = 1001;//上/下麦
    public static final int ROOM_MESSAGE_TYPE_MUSIC_NAME_REFRESH = 1000;

    /**
     * A nested list-item type inside MusicPlayerListBean. The setter keeps the caller's reference,
     * so later changes to that object are visible to whoever reads the event.
     */
    private MusicPlayerListBean.DataEntity.ListEntity musicInfo;

    public MusicPlayerListBean.DataEntity.ListEntity getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicPlayerListBean.DataEntity.ListEntity musicInfo) {
        this.musicInfo = musicInfo;
    }

    public MusicRtm getMusicRtm() {
        return musicRtm;
    }

    public void setMusicRtm(MusicRtm musicRtm) {
        this.musicRtm = musicRtm;
    }

    /**
     * Fields are declared in between the accessors. The full state is musicInfo, musicRtm, member,
     * musicName and messageType.
     */
    private MusicRtm musicRtm;
    private Member member;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    private String musicName;
    /**
     * This is independent of MusicRtm.messageType. Setting one leaves the other unchanged, so a
     * receiver must read the one it expects.
     */
    private int messageType;

    public static MusicRoomEvent getInstance() {
        return new MusicRoomEvent();
    }

    /**
     * The constructor is private, so code outside this class must go through getInstance.
     */
    private MusicRoomEvent() {
    }
    /**
     * A static nested class, so it can be created on its own without an enclosing MusicRoomEvent.
     * It is a plain bean with one setter and one getter per field and no validation.
     */
    public static class MusicRtm{

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public void setMusic(MusicInfo music) {
            this.music = music;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getOrderType() {
            return orderType;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public MusicInfo getMusic() {
            return music;
        }

        public String getSendId() {
            return sendId;
        }

        public int getMessageType() {
            return messageType;
        }

        public int getSessionType() {
            return sessionType;
        }

        public String getContent() {
            return content;
        }

        public String getRoomId() {
            return roomId;
        }

        /**
         * All eight fields default to 0 or null until the matching setter runs.
         */
        private int orderType;
        private UserInfoEntity userInfo;
        private MusicInfo music;
        private String sendId;
        private int messageType;
        private int sessionType;
        private String content;
        private String roomId;

        /**
         * A non-static inner class, so every instance needs an existing MusicRtm and keeps a
         * hidden reference to it. Outside code must create it as rtm.new UserInfoEntity().
         */
        public class UserInfoEntity {
            private String role;
            private String gender;
            private String avatarUrl;
            private int level;
            private String rtcUid;
            private String name;
            /**
             * level and avatarIndex default to 0 and the string fields to null. userId is declared
             * last, after the accessors.
             */
            private int avatarIndex;

            public void setRole(String role) {
                this.role = role;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setRtcUid(String rtcUid) {
                this.rtcUid = rtcUid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAvatarIndex(int avatarIndex) {
                this.avatarIndex = avatarIndex;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRole() {
                return role;
            }

            public String getGender() {
                return gender;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public int getLevel() {
                return level;
            }

            public String getRtcUid() {
                return rtcUid;
            }

            public String getName() {
                return name;
            }

            public int getAvatarIndex() {
                return avatarIndex;
            }

            public String getUserId() {
                return userId;
            }

            private String userId;
        }
    }
}
