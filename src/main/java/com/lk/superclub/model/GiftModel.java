/*
 * Describes one gift event and converts it to and from JSON with Gson: toJsonString writes the
 * whole object and fromJsonString builds one from a string. It nests the sender as a Member, the
 * gift as a GiftItemBean and the recipient as a ReceiverBean, alongside several counts, a send
 * type, a time value and a key. Gson matches JSON keys to field names, so renaming a field changes
 * the JSON it reads and writes. All accessors are plain field reads and writes.
 */
package com.lk.superclub.model;

import com.google.gson.Gson;

public class GiftModel {

    private Member userInfo;
    private GiftItemBean giftItem;
    /**
     * doubleHitCount, giftTotalNum, giftNum, sendType and time are ints, so a key missing from the
     * JSON leaves them at 0 after fromJsonString.
     */
    private int doubleHitCount;
    private ReceiverBean receiver;
    private int giftTotalNum;
    private int sendType;
    private int giftNum;
    private int time;
    private String giftKey;

    public Member getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Member userInfo) {
        this.userInfo = userInfo;
    }
    public String getGiftKey() {
        return giftKey;
    }

    public void setGiftKey(String giftKey) {
        this.giftKey = giftKey;
    }

    public int getGiftTotalNum() {
        return giftTotalNum;
    }

    public void setGiftTotalNum(int giftTotalNum) {
        this.giftTotalNum = giftTotalNum;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getDoubleHitCount() {
        return doubleHitCount;
    }

    public void setDoubleHitCount(int doubleHitCount) {
        this.doubleHitCount = doubleHitCount;
    }
    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public GiftItemBean getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(GiftItemBean giftItem) {
        this.giftItem = giftItem;
    }

    /**
     * A fresh Gson per call; null fields are left out of the output and come back as null when
     * read by fromJsonString.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gift details as the JSON carries them; charmValue and value are strings, so any arithmetic
     * on them needs the caller to parse them first.
     */
    public static class GiftItemBean {

        private String charmValue;
        private String effects;
        private String effectsName;
        private String tag;
        private String id;
        private String name;
        private String image;
        private String value;
        /**
         * type is the only int field of the gift; its values are not interpreted here.
         */
        private int type;

        public String getEffects() {
            return effects;
        }

        public void setEffects(String effects) {
            this.effects = effects;
        }

        public String getEffectsName() {
            return effectsName;
        }

        public void setEffectsName(String effectsName) {
            this.effectsName = effectsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(String charmValue) {
            this.charmValue = charmValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Recipient identity and display data; userId and rtcUid are kept as separate strings, and
     * neither is derived from the other.
     */
    public static class ReceiverBean {

        /**
         * avatarIndex and role are ints that default to 0 when absent; every other field is a
         * string that defaults to null.
         */
        private int avatarIndex;
        private String avatarUrl;
        private String gender;
        private String name;

        private String level;
        private int role;
        private String rtcUid;
        private String userId;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRtcUid() {
            return rtcUid;
        }

        public void setRtcUid(String rtcUid) {
            this.rtcUid = rtcUid;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getAvatarIndex() {
            return avatarIndex;
        }

        public void setAvatarIndex(int avatarIndex) {
            this.avatarIndex = avatarIndex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Returns null for null or empty input, as Gson does; a malformed string makes Gson throw
     * instead of returning a partial object.
     */
    public static GiftModel fromJsonString(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, GiftModel.class);
    }

}
