/*
 * Extends NetJsonBean with the type argument Object and adds one IntimacyInfoBean field.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.NetJsonBean;

/**
 * 亲密度任务（观看计时、完成任务）的返回：通用字段之外带回更新后的亲密度信息
 */
public class IntimacyTaskResp extends NetJsonBean<Object> {

    /**
     * Null until setIntimacyInfoBean is called, so readers must check it before using its level
     * data.
     */
    private IntimacyInfoBean intimacyInfoBean;

    public IntimacyInfoBean getIntimacyInfoBean() {
        return intimacyInfoBean;
    }

    public void setIntimacyInfoBean(IntimacyInfoBean intimacyInfoBean) {
        this.intimacyInfoBean = intimacyInfoBean;
    }
}
