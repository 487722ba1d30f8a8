/*
 * Chat message for a room's message list, carrying text, an answer hint, the sender, optional gift
 * and GIF payloads and a numeric message type. It implements the adapter library's multi-item
 * contract: getItemType combines messageType with whether the sender is the logged-in user from
 * LoginManager to choose a view type. isSelf runs the same sender check without guarding against
 * missing data.
 */
package com.beltavo.voicebase.model;

import com.chad2.library.adapter.base2.entity.MultiItemEntity;
import com.beltavo.voicebase.manage.LoginManager;
import com.google.gson.annotations.Expose;

public class TextMessage implements MultiItemEntity {

    private String text;
    private String answerHint;
    private VoiceUserInfo userInfo;
    private GiftMessage giftModel;
    private GifMessage gifAnimationModel;
    private int messageType;  // 消息类型
    private String sensitiveMsg;
    @Expose(serialize = false, deserialize = false)
    private boolean isLand;

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    public String getText() {
        // A null text is replaced by the empty string and stored, so later reads and any
        // serialization of this object see "" instead of null.
        if (text == null) {
            text = "";
        }
        return text;
    }

    public String getAnswerHint() {
        return answerHint;
    }

    public void setAnswerHint(String answerHint) {
        this.answerHint = answerHint;
    }

    public void setText(String text) {
        this.text = text;
    }

    public VoiceUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(VoiceUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public GiftMessage getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(GiftMessage giftModel) {
        this.giftModel = giftModel;
    }

    public GifMessage getGifAnimationModel() {
        return gifAnimationModel;
    }

    public void setGifAnimationModel(GifMessage gifAnimationModel) {
        this.gifAnimationModel = gifAnimationModel;
    }

    public String getSensitiveMsg() {
        return sensitiveMsg;
    }

    public void setSensitiveMsg(String sensitiveMsg) {
        this.sensitiveMsg = sensitiveMsg;
    }

    @Override
    public int getItemType() {
        int type = getMessageType();
        // Type 5 maps to view 5 before the sender is checked, so it looks the same whoever sent
        // it.
        if (type == 5) {
            return 5;
        }
        try {
            // Treated as another user's message when the sender id differs from the logged-in
            // user's or isLand is set. For example, a type 201 message from the user itself gives
            // 6, but gives 7 once isLand is true.
            if (!userInfo.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId()) || isLand) {
                // 用户消息
                if (type == 100 || type == 101) {
                    // 被点赞或被关注
                    return 2;
                }
                if (type == 102) {
                    // 被分享
                    return 4;
                }
                return type == 201 ? 7 : 2;
            } else {
                // Own-message views are one less than the other-user views: 100/101 give 1 instead
                // of 2, 102 gives 3 instead of 4, and 201 gives 6 instead of 7; other types give 2
                // either way.
                if (type == 100 || type == 101) {
                    return 1;
                }
                if (type == 102) {
                    return 3;
                }
                return type == 201 ? 6 : 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null sender, sender id or logged-in user throws inside the try and ends up here, so
        // such messages use view 2.
        return 2;
    }

    /**
     * 是否是自己的消息
     */
    public boolean isSelf() {
        // Unlike getItemType this has no catch, so a null userInfo, sender id or logged-in user
        // throws; it also ignores isLand.
        return getUserInfo().getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId());
    }

}
