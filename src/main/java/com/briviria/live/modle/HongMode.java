/*
 * Serializable record for a red packet in a room: sender details, timing, a type, a merge count
 * and a list of HongDetailMode entries. Most members only store and return fields. equals and
 * hashCode define identity by hongId, redType, startTime and endTime, so hash-based collections
 * and List.contains treat packets that share those four values as one item. Other fields,
 * including hongNumber and redSendLogId, play no part in that identity.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class HongMode implements Serializable {

    private String redSendLogId;
    private long startTime;
    private long endTime;
    private long sendTime;
    /**
     * Stored as given, with no copy; null until set.
     */
    private List<HongDetailMode> hongDetailMode;
    /**
     * The initializer runs on every construction, so a new object starts at 1 rather than 0;
     * equals and hashCode ignore this count.
     */
    private int hongNumber = 1; // 合并的红包个数，单个为 1
    private String avatar;
    private String hongId;
    private String redName;
    private String redType;
    private String roomId;
    private String uid;
    private String usersName;
    private int position;
    private int type;
    private String peterTimeCountRefresh;
    private String peterTimeCountRefreshMore;
    private String remainingTime;
    /**
     * false until set; not part of equals or hashCode.
     */
    private boolean goted;

    public HongMode() {
    }

    public String getRedSendLogId() {
        return redSendLogId;
    }

    public void setRedSendLogId(String redSendLogId) {
        this.redSendLogId = redSendLogId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public List<HongDetailMode> getHongDetailMode() {
        return hongDetailMode;
    }

    public void setHongDetailMode(List<HongDetailMode> hongDetailMode) {
        this.hongDetailMode = hongDetailMode;
    }

    public int getHongNumber() {
        return hongNumber;
    }

    public void setHongNumber(int hongNumber) {
        this.hongNumber = hongNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHongId() {
        return hongId;
    }

    public void setHongId(String hongId) {
        this.hongId = hongId;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPeterTimeCountRefresh() {
        return peterTimeCountRefresh;
    }

    public void setPeterTimeCountRefresh(String peterTimeCountRefresh) {
        this.peterTimeCountRefresh = peterTimeCountRefresh;
    }

    public String getPeterTimeCountRefreshMore() {
        return peterTimeCountRefreshMore;
    }

    public void setPeterTimeCountRefreshMore(String peterTimeCountRefreshMore) {
        this.peterTimeCountRefreshMore = peterTimeCountRefreshMore;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public boolean isGoted() {
        return goted;
    }

    public void setGoted(boolean goted) {
        this.goted = goted;
    }

    /**
     * 同一人同时发出的同类红包合为一项（房间的红包列表按此合并，数量为合并的个数）
     */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true without comparing fields.
        if (this == o) return true;
        // instanceof also rejects null and accepts subclasses of HongMode.
        if (!(o instanceof HongMode)) return false;
        HongMode that = (HongMode) o;
        // Objects.equals treats two null hongId or redType values as equal. Example: two packets
        // with hongId "h1", redType "2", startTime 100 and endTime 200 but different redSendLogId,
        // uid or hongNumber compare equal.
        return startTime == that.startTime && endTime == that.endTime
                && Objects.equals(hongId, that.hongId) && Objects.equals(redType, that.redType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal objects always share a hash;
        // changing any of them while the object sits in a HashSet or as a HashMap key leaves it in
        // the wrong bucket, and lookups miss it.
        return Objects.hash(hongId, redType, startTime, endTime);
    }
}
