/*
 * Plain holder for the five text fields of an anchor application: BecomeAnchorActivity fills it
 * through the setters and hands it whole to the presenter, and every field stays null until it is
 * set.
 */
package com.briviria.live.ui.activity.person;

/**
 * 主播申请资料，整体转成 JSON 提交（PersenterPersonal.anchorRegiste）。
 */
public class AnchorRequestParameterBean {

    /** 真实姓名 */
    private String realName;
    /** 身份证号 */
    private String idCardNo;
    /** 手机号 */
    private String mobile;
    /** 微信/QQ */
    private String contact;
    /** 个人简介 */
    private String introduction;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
