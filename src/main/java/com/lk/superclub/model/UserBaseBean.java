/*
 * One room user entry, shared by the online list, room managers, the blacklist and the mute list.
 * Identity rests on userId alone: equals and hashCode compare only that field. compareTo orders
 * entries by role and then by mic state. update overwrites the profile fields with a fresher
 * lookup of the same user.
 */
package com.lk.superclub.model;

import android.text.TextUtils;

/**
 * 房间用户条目（在线用户、房管、黑名单、禁言名单共用）。
 * housingManagement：0 房主，1 房管，2 普通用户；同一用户以 userId 判等。
 * 排序：房主、房管、普通用户，同类中麦上的在前。
 */
public class UserBaseBean implements Comparable<UserBaseBean> {
    /**
     * Separate from userId; equals and hashCode ignore it, so two entries with different id but
     * equal userId count as the same user.
     */
    private String id;
    private String userId;
    private String adminId;
    private String roomId;
    private String nickName;
    /**
     * Two spellings of the nickname exist side by side; update writes only this lowercase one and
     * leaves nickName untouched.
     */
    private String nickname;
    private String userIcon;
    /**
     * Likewise paired with userIcon; update refreshes only this field.
     */
    private String icon;
    private int grade;
    private int sex;
    /**
     * 0 is the owner, 1 a room manager, 2 an ordinary user; compareTo sorts ascending, so lower
     * values come first.
     */
    private int housingManagement;
    private int isForbidden;
    private int onWheat;
    private boolean speak;
    private boolean black;
    private long relevancePlatformId;
    private String score;

    public UserBaseBean() {
    }

    public UserBaseBean(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHousingManagement() {
        return housingManagement;
    }

    /**
     * Returns this so a caller can chain it with setIsForbidden, as in new
     * UserBaseBean(id).setHousingManagement(1).setIsForbidden(0).
     */
    public UserBaseBean setHousingManagement(int housingManagement) {
        this.housingManagement = housingManagement;
        return this;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public UserBaseBean setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
        return this;
    }

    public int getOnWheat() {
        return onWheat;
    }

    public void setOnWheat(int onWheat) {
        this.onWheat = onWheat;
    }

    public boolean isSpeak() {
        return speak;
    }

    public void setSpeak(boolean speak) {
        this.speak = speak;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public long getRelevancePlatformId() {
        return relevancePlatformId;
    }

    public void setRelevancePlatformId(long relevancePlatformId) {
        this.relevancePlatformId = relevancePlatformId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 用按 id 查到的基本信息覆盖昵称、头像、性别、等级与 rtc id
     */
    public void update(UserBaseBean bean) {
        // A null lookup result leaves the entry as it was; a non-null one copies every listed
        // field, even null or zero values, over the current ones.
        if (bean == null) {
            return;
        }
        this.nickname = bean.nickname;
        this.icon = bean.icon;
        this.sex = bean.sex;
        this.grade = bean.grade;
        this.relevancePlatformId = bean.relevancePlatformId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserBaseBean) {
            // TextUtils.equals treats two null userIds as equal, which matches hashCode returning
            // 0 for a null userId.
            return TextUtils.equals(userId, ((UserBaseBean) obj).userId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    @Override
    public int compareTo(UserBaseBean o) {
        // Role decides first: an owner (0) sorts before a manager (1), who sorts before an
        // ordinary user (2).
        if (housingManagement != o.housingManagement) {
            return Integer.compare(housingManagement, o.housingManagement);
        }
        // Arguments are swapped, so a larger onWheat comes first within a role. Different users
        // with the same role and onWheat compare as 0, so a stable sort such as Collections.sort
        // keeps their existing order.
        return Integer.compare(o.onWheat, onWheat);
    }
}
