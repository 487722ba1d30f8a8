/*
 * Mutable carrier for a notification about a room. It holds an int type, room and user identity,
 * answer text, and optional nested payloads: join effects, a RERWinContent, a reward, a
 * TwistedEggMachine and a list of users. Every field starts at its Java default (0 or null) and
 * changes only through a setter. Nothing here ties the type to which payloads are filled, so a
 * reader should null-check each nested object before using it.
 */
package com.beltavo.voicebase.model;

import com.beltavo.voicebase.model.message.RERWinContent;
import java.util.List;

public class AnswerNotification {

    /**
     * No constants for type are defined here. It reads 0 when never set, so an explicit 0 cannot
     * be told apart from a missing value.
     */
    private int type;
    private String roomId;
    private String userName;
    private String avatar;
    private String answerContent;
    private JoinRoomEffects joinRoomEffects;
    private RERWinContent rerWinContent;
    private String rewardName;
    /**
     * The reward count is kept as a String, so callers must parse it before doing any arithmetic;
     * it is null when unset.
     */
    private String rewardNum;
    private TwistedEggMachine twistedEggMachine;
    /**
     * Holds WinningAnswers.UserInfo entries. The setter stores the reference it is given, so later
     * changes to that list show through the getter.
     */
    private List<WinningAnswers.UserInfo> usernameList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public JoinRoomEffects getJoinRoomEffects() {
        return joinRoomEffects;
    }

    public void setJoinRoomEffects(JoinRoomEffects joinRoomEffects) {
        this.joinRoomEffects = joinRoomEffects;
    }

    public RERWinContent getRerWinContent() {
        return rerWinContent;
    }

    public void setRerWinContent(RERWinContent rerWinContent) {
        this.rerWinContent = rerWinContent;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public TwistedEggMachine getTwistedEggMachine() {
        return twistedEggMachine;
    }

    public void setTwistedEggMachine(TwistedEggMachine twistedEggMachine) {
        this.twistedEggMachine = twistedEggMachine;
    }

    public List<WinningAnswers.UserInfo> getUsernameList() {
        return usernameList;
    }

    public void setUsernameList(List<WinningAnswers.UserInfo> usernameList) {
        this.usernameList = usernameList;
    }

}
