/*
 * Describes a question that can be voted or bet on: its name, ordering and display times,
 * attention count, type and mode codes, delivery, bet amount and a list of options. Every accessor
 * passes a field straight through, with no validation or derived values.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class QuestionVoteInfo {

    private int id;
    private String questionName;
    private int orderType;
    /**
     * Both times are plain Strings; no parsing or format check happens in this class.
     */
    private String orderTime;
    private String showTime;
    private int attentionCount;
    /**
     * The only boxed numeric field here, so it can be null when no tab id is set, whereas the int
     * fields default to 0; callers unboxing it must check for null first.
     */
    private Integer voteTabId;
    private int aqType;
    private int mode;
    /**
     * Kept as a String here, unlike the int roomType in PropInfo, so comparing it with an int code
     * needs a conversion.
     */
    private String roomType;
    private int delivery;
    private int betAmount;
    /**
     * getOption returns this same list reference; it stays null until setOption is called, and
     * null and an empty list stay distinct.
     */
    private List<OptionInfo> option;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public Integer getVoteTabId() {
        return voteTabId;
    }

    public void setVoteTabId(Integer voteTabId) {
        this.voteTabId = voteTabId;
    }

    public int getAqType() {
        return aqType;
    }

    public void setAqType(int aqType) {
        this.aqType = aqType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public List<OptionInfo> getOption() {
        return option;
    }

    public void setOption(List<OptionInfo> option) {
        this.option = option;
    }
}
