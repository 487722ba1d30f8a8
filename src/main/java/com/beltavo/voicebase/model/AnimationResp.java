/*
 * Plain response holder for an animation tied to a user: userId, animationName, animationIcon and
 * animationUrl, all strings with getters and setters and no other logic.
 */
package com.beltavo.voicebase.model;

public class AnimationResp {

    private String userId;
    private String animationName;
    private String animationIcon;
    private String animationUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public String getAnimationIcon() {
        return animationIcon;
    }

    public void setAnimationIcon(String animationIcon) {
        this.animationIcon = animationIcon;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

}
