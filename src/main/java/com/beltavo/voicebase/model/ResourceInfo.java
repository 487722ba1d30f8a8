/*
 * Describes one resource entry as a serializable bean with string id, name and url, int counters
 * and flags, a boolean select and an end-time string. Every accessor only stores or returns its
 * field, so no range or consistency between the int fields is enforced. RoomResourceResp pages
 * lists of these objects.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class ResourceInfo implements Serializable {

    private String id;
    private String name;
    private String url;
    private int amount;
    /**
     * useStatus and isActive are plain ints with no enforced set of allowed values.
     */
    private int useStatus;
    /**
     * The only boolean field; unlike the int flags it defaults to false rather than 0 and uses
     * isSelect as its getter.
     */
    private boolean select;
    private int aging;
    private int classifyType;
    private int expiryDate;
    private int isActive;
    /**
     * Kept as a string, so no date parsing or formatting happens in this class.
     */
    private String useEndTimeStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAging() {
        return aging;
    }

    public void setAging(int aging) {
        this.aging = aging;
    }

    public int getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(int expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getUseEndTimeStr() {
        return useEndTimeStr;
    }

    public void setUseEndTimeStr(String useEndTimeStr) {
        this.useEndTimeStr = useEndTimeStr;
    }

}
