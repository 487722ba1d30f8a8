/*
 * Mutable record of one discount notice, holding its ids as ints and its text, image and page
 * links and creation time as Strings. It is Serializable, so a whole instance can be passed or
 * stored as a Java serialization stream.
 */
package com.briviria.live.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized earlier then fail to deserialize.
 */
public class DiscountMessageInfoBean implements Serializable {
    private int discountId;                       // 优惠活动ID(discountId)
    private String noticeTitle;                      //消息体标题(noticeTitle)
    private String discountImgUrl;                   //优惠活动体图片(discountImgUrl)
    private String noticeContent;                     //消息体内容(noticeContent)
    private String discountActiveUrl;                 //活动页URL(discountActiveUrl)
    /**
     * createTime is held exactly as given with no parsing, so its format is whatever the producer
     * supplied.
     */
    private String createTime;                        //消息创建时间(createTime)
    private int noticeId;                         //消息通知Id(noticeId)

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getDiscountImgUrl() {
        return discountImgUrl;
    }

    public void setDiscountImgUrl(String discountImgUrl) {
        this.discountImgUrl = discountImgUrl;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getDiscountActiveUrl() {
        return discountActiveUrl;
    }

    public void setDiscountActiveUrl(String discountActiveUrl) {
        this.discountActiveUrl = discountActiveUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
