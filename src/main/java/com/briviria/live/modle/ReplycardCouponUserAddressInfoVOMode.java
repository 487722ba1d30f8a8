/*
 * Serializable record of where and to whom a coupon is delivered: partner name, platform account,
 * contact type and account, phone, postal address, receiver, a relation flag and a remark. It has
 * plain accessors and a toString.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplycardCouponUserAddressInfoVOMode implements Serializable{
    /**
     * Fixed serialization version; keep it when adding fields so that older streams still load.
     */
    private static final long serialVersionUID = -8135248219971643268L;
    private String partnerName;//渠道名称
    private String platformAccount;//平台账号ID，对话机器人用
    /**
     * contactType holds its codes as a String, so compare it with string literals such as "11";
     * comparing it against an int never matches.
     */
    private String contactType;//有值返回；常见的有 11代表虚拟卡，12代表话费充值，13 代表流量充值，14 代表交通卡 ,15,16,17对应充值卡，支付宝，微信
    private String contactAcount;//可以为卡号，可以是手机号，可以是qq，
    private String telephone;//电话
    private String address;//地址 被虚拟卡和实体卡用
    private String receiver;//收件人  被虚拟卡和实体卡用
    /**
     * useRelateId is an int that defaults to 0 when never set, so an unset value and "no mark"
     * read the same.
     */
    private int useRelateId;//有这个标记就是1，没有这个标记就是0；
    private String remark;//备注

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactAcount() {
        return contactAcount;
    }

    public void setContactAcount(String contactAcount) {
        this.contactAcount = contactAcount;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getUseRelateId() {
        return useRelateId;
    }

    public void setUseRelateId(int useRelateId) {
        this.useRelateId = useRelateId;
    }

    /**
     * Prints every field except remark, with string values in single quotes and null shown as the
     * text null, for example telephone='null'. The output includes telephone, address and
     * receiver, so any log of it carries those values.
     */
    @Override
    public String toString() {
        return "ReplycardCouponUserAddressInfoVOMode{" +
                "partnerName='" + partnerName + '\'' +
                ", platformAccount='" + platformAccount + '\'' +
                ", contactType='" + contactType + '\'' +
                ", contactAcount='" + contactAcount + '\'' +
                ", telephone='" + telephone + '\'' +
                ", address='" + address + '\'' +
                ", receiver='" + receiver + '\'' +
                ", useRelateId=" + useRelateId +
                '}';
    }
}
