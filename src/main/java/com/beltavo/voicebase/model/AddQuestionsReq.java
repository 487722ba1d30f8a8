/*
 * Request body for creating a guessing game. Each setter returns this, so calls can be chained,
 * for example new AddQuestionsReq().setType(1).setBetAmount(10). The constructor gives option an
 * empty list and settleOption -1, so a fresh request has no options and no chosen option, and the
 * other numbers start at 0.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;
import java.util.List;

public class AddQuestionsReq {

    //游戏类型
    private int type;
    //模式
    private int mode;
    //竞猜游戏结束时间
    private int endTime;
    //竞猜持续时间
    private int countTime;
    //竞猜标题
    private String title;
    //选项  每一项为String
    private List<String> option;
    //默认选中的选项下标 未选中为-1
    private int settleOption = -1;
    //投机选项的下标
    private int otherOption;
    //单人下注数量
    private long betAmount;
    //红包金额
    private long reward;
    //红包个数
    private long rewardNum;

    public int getType() {
        return type;
    }

    public AddQuestionsReq setType(int type) {
        this.type = type;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public AddQuestionsReq setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getEndTime() {
        return endTime;
    }

    public AddQuestionsReq setEndTime(int endTime) {
        this.endTime = endTime;
        return this;
    }

    public int getCountTime() {
        return countTime;
    }

    public AddQuestionsReq setCountTime(int countTime) {
        this.countTime = countTime;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AddQuestionsReq setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getSettleOption() {
        return settleOption;
    }

    public AddQuestionsReq setSettleOption(int settleOption) {
        this.settleOption = settleOption;
        return this;
    }

    public int getOtherOption() {
        return otherOption;
    }

    public AddQuestionsReq setOtherOption(int otherOption) {
        this.otherOption = otherOption;
        return this;
    }

    /**
     * betAmount, reward and rewardNum are long, while the time fields are int.
     */
    public long getBetAmount() {
        return betAmount;
    }

    public AddQuestionsReq setBetAmount(long betAmount) {
        this.betAmount = betAmount;
        return this;
    }

    public long getReward() {
        return reward;
    }

    public AddQuestionsReq setReward(long reward) {
        this.reward = reward;
        return this;
    }

    public long getRewardNum() {
        return rewardNum;
    }

    public AddQuestionsReq setRewardNum(long rewardNum) {
        this.rewardNum = rewardNum;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request.
     */
    public List<String> getOption() {
        return option;
    }

    /**
     * Replaces the list reference, so passing null makes getOption return null.
     */
    public AddQuestionsReq setOption(List<String> option) {
        this.option = option;
        return this;
    }

    /**
     * settleOption is set to -1 again here, matching its initializer. option starts as an
     * ArrayList so callers can add to getOption() without a null check.
     */
    public AddQuestionsReq() {
        this.settleOption = -1;
        this.option = new ArrayList<>();
    }
}
