/*
 * Mutable gift record; GiftController raises count in place when gifts merge, so a model passed to
 * addGift may change after the call.
 */
package com.briviria.live.listanim;

/**
 * 礼物条的一条礼物：送礼人 id 与昵称、礼物 id、名称、图片、数量与送出时间。
 * 同一送礼人连续送出同一礼物时合并为连击。
 */
public class MyGiftModel {

    private String giftId;
    private String giftName;
    private String giftPic;
    /**
     * Shown as "x" plus this value, and increased in place on every merge.
     */
    private int count;
    private String sendId;
    private String senderName;
    private long sendTime;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * 是否与另一条为同一送礼人的同一礼物（可连击）。
     */
    public boolean isSameGift(MyGiftModel other) {
        // Only sendId and giftId are compared; name, picture, count and sendTime are ignored, so
        // ("u1", "g7") matches ("u1", "g7") whatever the counts.
        return other != null && equalsText(sendId, other.sendId) && equalsText(giftId, other.giftId);
    }

    private static boolean equalsText(String a, String b) {
        // Null-aware: two null ids count as equal, while null and "g7" do not.
        return a == null ? b == null : a.equals(b);
    }
}
