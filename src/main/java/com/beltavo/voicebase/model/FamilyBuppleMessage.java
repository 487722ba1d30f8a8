/*
 * Plain holder for a family member's chat bubble data: family id, member title and level, left and
 * right bubble images, and the user's name, user id and room id. Each field has a getter and
 * setter and there is no other logic.
 */
package com.beltavo.voicebase.model;

public class FamilyBuppleMessage {

    /**
     * familyId is an int, but userId and roomId are strings.
     */
    private int familyId;
    private String memberTitle;
    /**
     * memberLevel is a String here, while FamilyMemberInfo stores memberLevel as an int, so
     * copying between them needs a conversion.
     */
    private String memberLevel;
    private String leftBubblePic;
    private String rightBubblePic;
    private String userName;
    private String userId;
    private String roomId;

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getRightBubblePic() {
        return rightBubblePic;
    }

    public void setRightBubblePic(String rightBubblePic) {
        this.rightBubblePic = rightBubblePic;
    }

    public String getLeftBubblePic() {
        return leftBubblePic;
    }

    public void setLeftBubblePic(String leftBubblePic) {
        this.leftBubblePic = leftBubblePic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
