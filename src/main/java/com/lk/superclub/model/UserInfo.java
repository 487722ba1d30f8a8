/*
 * A serializable holder for one user's profile, account, room and counter data, kept as plain
 * strings, ints, one long and two string lists. Instances are built empty, through the positional
 * all-field constructor, or filled through setters. update merges a second instance into this one
 * field by field: a null or empty string, a null list or a number equal to -1 in the source is
 * read as no value, so the current value is kept. Getters and setters only read and write the
 * fields, with no checks or copying, and gradeLimit takes part in neither the full constructor nor
 * the merge.
 */
package com.lk.superclub.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so a whole instance can be written and read with Java object streams; every field
 * here is a String, a primitive or a List of String, and the version id is pinned further down.
 */
public class UserInfo implements Serializable {
    private String nickname;
    private String lastLoginTime;
    private String sex;
    private String updatedTime;
    private String relevancePlatform;
    private String relevancePlatformId;
    private String token;
    private String aboutUs;
    /**
     * Numeric fields start at 0 in every constructed instance unless set, and update treats only
     * -1 as no value, so a 0 here in a merge source still overwrites the target.
     */
    private int isDelete;
    private String background;
    private String roomTypeName;
    private int isSynchronize;
    private int usercp;
    private String rtmToken;
    private String roomId;
    private String password;
    private String revision;
    private String createdBy;
    private String followerId;
    private int grade;
    private String identityAuthentication;
    private int isInit;
    private String signature;
    private String userAgreement;
    private String updatedBy;
    private String source;
    private String id;
    private String privacyPolicy;
    private String icon;
    private String lastLoginIp;
    private String username;
    private String relevancePlatformToken;
    private String registerTime;
    private String createdTime;
    /**
     * Held as long while the full constructor takes an int, so values built through that
     * constructor are limited to the int range before widening.
     */
    private long coin;
    private int status;
    private int trendsCount;
    private int fansCount;
    private int followerCount;
    /**
     * Stored by reference in the constructor, the setter and update alike, so later changes to the
     * caller's list show up here.
     */
    private List<String> thumbImages;
    private int videoCount;
    private List<String> videoImages;
    private String picture;
    private String bwh;
    private int age;
    /**
     * The only field with an initializer; it runs before the body of either constructor, so both
     * start at 1, and neither the full constructor nor update touches it.
     */
    private int gradeLimit = 1;

    /**
     * Leaves every string and list null and every number 0 except gradeLimit; used as an update
     * source it keeps all strings and lists but resets each number to 0.
     */
    public UserInfo() {

    }

    /**
     * @param nickname               昵称
     */
    public UserInfo(String nickname, String lastLoginTime, String sex, String updatedTime, String relevancePlatform,
                    String relevancePlatformId, String token, String aboutUs, int isDelete, String background, String roomTypeName,
                    int isSynchronize, int usercp, String rtmToken, String roomId, String password, String revision, String createdBy,
                    String followerId, int grade, String identityAuthentication, int isInit, String signature, String userAgreement,
                    String updatedBy, String source, String id, String privacyPolicy, String icon, String picture, String lastLoginIp,
                    String username, String registerTime, String createdTime, int coin, int status, int trendsCount, int videoCount,
                    int fansCount, int followerCount, List<String> thumbImages, List<String> videoImages, String bwh, int age) {
        // Arguments are positional and do not follow field order: picture comes after icon, and
        // videoCount comes before fansCount and followerCount. relevancePlatformToken is not a
        // parameter and stays null until set.
        this.nickname = nickname;
        this.lastLoginTime = lastLoginTime;
        this.sex = sex;
        this.updatedTime = updatedTime;
        this.relevancePlatform = relevancePlatform;
        this.relevancePlatformId = relevancePlatformId;
        this.token = token;
        this.aboutUs = aboutUs;
        this.isDelete = isDelete;
        this.background = background;
        this.roomTypeName = roomTypeName;
        this.isSynchronize = isSynchronize;
        this.usercp = usercp;
        this.rtmToken = rtmToken;
        this.roomId = roomId;
        this.password = password;
        this.revision = revision;
        this.createdBy = createdBy;
        this.followerId = followerId;
        this.grade = grade;
        this.identityAuthentication = identityAuthentication;
        this.isInit = isInit;
        this.signature = signature;
        this.userAgreement = userAgreement;
        this.updatedBy = updatedBy;
        this.source = source;
        this.id = id;
        this.privacyPolicy = privacyPolicy;
        this.icon = icon;
        this.picture = picture;
        this.lastLoginIp = lastLoginIp;
        this.username = username;
        this.registerTime = registerTime;
        this.createdTime = createdTime;
        // The int argument widens to long here; no information is lost, but no value above the int
        // maximum can arrive this way.
        this.coin = coin;
        this.status = status;
        this.trendsCount = trendsCount;
        this.videoCount = videoCount;
        this.fansCount = fansCount;
        this.followerCount = followerCount;
        this.thumbImages = thumbImages;
        this.videoImages = videoImages;
        this.bwh = bwh;
        this.age = age;
    }

    // Copies over non-empty strings, non-null lists and numbers other than -1.
    public void update(UserInfo userInfo) {
        // The source must be non-null, or the first field access throws NullPointerException.
        // TextUtils.isEmpty is true for null and for a zero-length string, so both keep the
        // current value, while a string of spaces is not empty and replaces it.
        if (!TextUtils.isEmpty(userInfo.nickname)) this.nickname = userInfo.nickname;
        if (!TextUtils.isEmpty(userInfo.lastLoginTime)) this.lastLoginTime = userInfo.lastLoginTime;
        if (!TextUtils.isEmpty(userInfo.sex)) this.sex = userInfo.sex;
        if (!TextUtils.isEmpty(userInfo.updatedTime)) this.updatedTime = userInfo.updatedTime;
        if (!TextUtils.isEmpty(userInfo.relevancePlatform)) this.relevancePlatform = userInfo.relevancePlatform;
        if (!TextUtils.isEmpty(userInfo.relevancePlatformId)) this.relevancePlatformId = userInfo.relevancePlatformId;
        if (!TextUtils.isEmpty(userInfo.token)) this.token = userInfo.token;
        if (!TextUtils.isEmpty(userInfo.aboutUs)) this.aboutUs = userInfo.aboutUs;
        // Numbers use -1 as their no value mark because primitives cannot be null. Example: with
        // this.isDelete at 1, a source value of -1 keeps 1, while a source value of 0 sets it to
        // 0.
        if (userInfo.isDelete != -1) this.isDelete = userInfo.isDelete;
        if (!TextUtils.isEmpty(userInfo.background)) this.background = userInfo.background;
        if (!TextUtils.isEmpty(userInfo.roomTypeName)) this.roomTypeName = userInfo.roomTypeName;
        if (userInfo.isSynchronize != -1) this.isSynchronize = userInfo.isSynchronize;
        if (userInfo.usercp != -1) this.usercp = userInfo.usercp;
        if (!TextUtils.isEmpty(userInfo.rtmToken)) this.rtmToken = userInfo.rtmToken;
        if (!TextUtils.isEmpty(userInfo.roomId)) this.roomId = userInfo.roomId;
        // Copied like every other string, so a non-empty password or token in the source replaces
        // the stored one without any further check.
        if (!TextUtils.isEmpty(userInfo.password)) this.password = userInfo.password;
        if (!TextUtils.isEmpty(userInfo.revision)) this.revision = userInfo.revision;
        if (!TextUtils.isEmpty(userInfo.createdBy)) this.createdBy = userInfo.createdBy;
        if (!TextUtils.isEmpty(userInfo.followerId)) this.followerId = userInfo.followerId;
        if (userInfo.grade != -1) this.grade = userInfo.grade;
        if (!TextUtils.isEmpty(userInfo.identityAuthentication)) this.identityAuthentication = userInfo.identityAuthentication;
        if (userInfo.isInit != -1) this.isInit = userInfo.isInit;
        if (!TextUtils.isEmpty(userInfo.signature)) this.signature = userInfo.signature;
        if (!TextUtils.isEmpty(userInfo.userAgreement)) this.userAgreement = userInfo.userAgreement;
        if (!TextUtils.isEmpty(userInfo.updatedBy)) this.updatedBy = userInfo.updatedBy;
        if (!TextUtils.isEmpty(userInfo.source)) this.source = userInfo.source;
        // The id is merged like any other field, so merging a record with a different non-empty id
        // changes which user this object describes.
        if (!TextUtils.isEmpty(userInfo.id)) this.id = userInfo.id;
        if (!TextUtils.isEmpty(userInfo.privacyPolicy)) this.privacyPolicy = userInfo.privacyPolicy;
        if (!TextUtils.isEmpty(userInfo.icon)) this.icon = userInfo.icon;
        if (!TextUtils.isEmpty(userInfo.picture)) this.picture = userInfo.picture;
        if (!TextUtils.isEmpty(userInfo.lastLoginIp)) this.lastLoginIp = userInfo.lastLoginIp;
        if (!TextUtils.isEmpty(userInfo.username)) this.username = userInfo.username;
        // relevancePlatformToken can only be filled through this merge or its setter, since the
        // full constructor has no parameter for it.
        if (!TextUtils.isEmpty(userInfo.relevancePlatformToken)) this.relevancePlatformToken = userInfo.relevancePlatformToken;
        if (!TextUtils.isEmpty(userInfo.registerTime)) this.registerTime = userInfo.registerTime;
        if (!TextUtils.isEmpty(userInfo.createdTime)) this.createdTime = userInfo.createdTime;
        // The int literal -1 is widened to long for the comparison, so only a coin value of
        // exactly -1 keeps the current balance.
        if (userInfo.coin != -1) this.coin = userInfo.coin;
        if (userInfo.status != -1) this.status = userInfo.status;
        if (userInfo.trendsCount != -1) this.trendsCount = userInfo.trendsCount;
        if (userInfo.videoCount != -1) this.videoCount = userInfo.videoCount;
        if (userInfo.fansCount != -1) this.fansCount = userInfo.fansCount;
        if (userInfo.followerCount != -1) this.followerCount = userInfo.followerCount;
        // An empty list is non-null and replaces the current one; afterwards both objects hold the
        // same list instance, so editing it through either one changes both.
        if (userInfo.thumbImages != null) this.thumbImages = userInfo.thumbImages;
        if (userInfo.videoImages != null) this.videoImages = userInfo.videoImages;
        if (!TextUtils.isEmpty(userInfo.bwh)) this.bwh = userInfo.bwh;
        // This is the last field merged; gradeLimit is not merged, so it keeps whatever this
        // object already held.
        if (userInfo.age != -1) this.age = userInfo.age;
    }

    /**
     * Returns null for objects built with either constructor until setRelevancePlatformToken or
     * update supplies a value.
     */
    public String getRelevancePlatformToken() {
        return relevancePlatformToken;
    }

    public void setRelevancePlatformToken(String relevancePlatformToken) {
        this.relevancePlatformToken = relevancePlatformToken;
    }

    /**
     * picture is a separate field from icon and background; the constructor, update and these
     * accessors each handle it on its own.
     */
    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBwh() {
        return bwh;
    }

    public void setBwh(String bwh) {
        this.bwh = bwh;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getRelevancePlatform() {
        return relevancePlatform;
    }

    public void setRelevancePlatform(String relevancePlatform) {
        this.relevancePlatform = relevancePlatform;
    }

    public String getRelevancePlatformId() {
        return relevancePlatformId;
    }

    public void setRelevancePlatformId(String relevancePlatformId) {
        this.relevancePlatformId = relevancePlatformId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    /**
     * Returns the raw int with no mapping; the only value the class gives meaning to is -1, and
     * only as a merge source.
     */
    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Setters store any value as given; setting -1 here is kept on this object, but the same
     * object used as an update source would then leave the target's isDelete unchanged.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public int getIsSynchronize() {
        return isSynchronize;
    }

    public void setIsSynchronize(int isSynchronize) {
        this.isSynchronize = isSynchronize;
    }

    public int getUsercp() {
        return usercp;
    }

    public void setUsercp(int usercp) {
        this.usercp = usercp;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the stored string as given; the class applies no hashing or masking to password,
     * token or rtmToken.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getIdentityAuthentication() {
        return identityAuthentication;
    }

    public void setIdentityAuthentication(String identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    public int getIsInit() {
        return isInit;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the long field, so a balance set through setCoin may exceed the int range that the
     * full constructor accepts.
     */
    public long getCoin() {
        return coin;
    }

    /**
     * The only way to store a coin value beyond the int range, since the constructor parameter is
     * an int.
     */
    public void setCoin(long coin) {
        this.coin = coin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * object's state directly.
     */
    public List<String> getThumbImages() {
        return thumbImages;
    }

    public void setThumbImages(List<String> thumbImages) {
        this.thumbImages = thumbImages;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Like the thumbnail list, this returns the live list, which update may share with another
     * UserInfo.
     */
    public List<String> getVideoImages() {
        return videoImages;
    }

    public void setVideoImages(List<String> videoImages) {
        this.videoImages = videoImages;
    }

    /**
     * Java serialization compares this id between writer and reader; keeping it at 1L lets
     * previously written instances still deserialize after fields are added, with new fields left
     * at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returns 1 for any object built by a constructor and never changed; when read back through
     * Java serialization the value comes from the stream instead.
     */
    public int getGradeLimit() {
        return gradeLimit;
    }

    /**
     * The only code here that changes gradeLimit, since neither update nor the full constructor
     * assigns it; no range check is applied.
     */
    public void setGradeLimit(int gradeLimit) {
        this.gradeLimit = gradeLimit;
    }
}
