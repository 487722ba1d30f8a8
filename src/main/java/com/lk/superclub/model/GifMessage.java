/*
 * Describes one room message that Gson serializes to JSON: message type, session type, room id,
 * content, sender id, an optional seat emotion, an order type and sender info. Both constructors
 * fill the sender id from the user info stored in SPUtils, so it reflects the user stored at the
 * moment of construction. toJsonString writes the whole object, including a nested SeatEmotion
 * when one is set.
 */
package com.lk.superclub.model;

import com.google.gson.Gson;
import com.lk.superclub.utils.SPUtils;

public class GifMessage {

    /**
     * content
     * messageType
     * roomId
     * sendId //自己的id
     * sessionType
     * userInfo
     */
    private int messageType;
    private int sessionType;
    private String roomId;
    private String content;


    private String sendId;
    /**
     * Null unless setSeatEmotion is called; Gson then leaves it out of the JSON.
     */
    private SeatEmotion seatEmotion;
    private int orderType;
    /**
     * Neither constructor sets it; it stays null until setUserInfo is called.
     */
    private Member userInfo;

    public Member getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Member userInfo) {
        this.userInfo = userInfo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * sessionType and orderType stay 0 here. The stored user info must already be available,
     * because its id is read right away.
     */
    public GifMessage(int messageType,String content,String roomId){
        this.content = content;
        this.messageType = messageType;
        this.roomId = roomId;
        this.sendId = SPUtils.getInstance().getUserInfo().getId();
    }

    /**
     * Same as the three-argument form, except that it also records orderType.
     */
    public GifMessage(int messageType,String content,String roomId,int orderType){
        this.content = content;
        this.messageType = messageType;
        this.roomId = roomId;
        this.orderType = orderType;
        this.sendId = SPUtils.getInstance().getUserInfo().getId();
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getRoomId() {
        return roomId;
    }

    public String getContent() {
        return content;
    }

    public SeatEmotion getSeatEmotion() {
        return seatEmotion;
    }

    public void setSeatEmotion(SeatEmotion seatEmotion) {
        this.seatEmotion = seatEmotion;
    }

    /**
     * A new Gson per call serializes every field and, by Gson's default, skips null ones.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * 麦位表情相关的数据结构
     */
    public static class SeatEmotion {
        private int emotionIndex;
        private int randomNum;

        public SeatEmotion(){}
        public SeatEmotion(int index, int num) {
            setEmotionIndex(index);
            setRandomNum(num);
        }

        public void setEmotionIndex(int emotionIndex) {
            this.emotionIndex = emotionIndex;
        }

        public void setRandomNum(int randomNum) {
            this.randomNum = randomNum;
        }

        public int getEmotionIndex() {
            return emotionIndex;
        }

        public int getRandomNum() {
            return randomNum;
        }
    }

}
