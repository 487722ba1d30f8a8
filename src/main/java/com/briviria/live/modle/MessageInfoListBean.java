/*
 * One row of a message list that can hold any of four message kinds: a circle post, an anchor live
 * notice, a discount or a plan message, each with a plain getter and setter. It implements
 * MultiItemEntity, so the multi-item adapter of BaseRecyclerViewAdapterHelper reads getItemType to
 * choose the row's view.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageInfoListBean implements MultiItemEntity{

    private int type;
    private CirclePostMessageInfoBean circlePostMessageInfo;
    private AnchorLiveMessageInfoBean anchorLiveMessageInfo;
    private DiscountMessageInfoBean discountMessageInfo;
    private PlanMessageInfoBean planMessageInfo;


    /**
     * Returns type unchanged, the same value as getType. Nothing checks which payload field is
     * filled, so any of the four may be null whatever type holds.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PlanMessageInfoBean getPlanMessageInfo() {
        return planMessageInfo;
    }

    public void setPlanMessageInfo(PlanMessageInfoBean planMessageInfo) {
        this.planMessageInfo = planMessageInfo;
    }

    public AnchorLiveMessageInfoBean getAnchorLiveMessageInfo() {
        return anchorLiveMessageInfo;
    }

    public void setAnchorLiveMessageInfo(AnchorLiveMessageInfoBean anchorLiveMessageInfo) {
        this.anchorLiveMessageInfo = anchorLiveMessageInfo;
    }

    public CirclePostMessageInfoBean getCirclePostMessageInfo() {
        return circlePostMessageInfo;
    }

    public void setCirclePostMessageInfo(CirclePostMessageInfoBean circlePostMessageInfo) {
        this.circlePostMessageInfo = circlePostMessageInfo;
    }

    public DiscountMessageInfoBean getDiscountMessageInfo() {
        return discountMessageInfo;
    }

    public void setDiscountMessageInfo(DiscountMessageInfoBean discountMessageInfo) {
        this.discountMessageInfo = discountMessageInfo;
    }
}
