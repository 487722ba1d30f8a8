/*
 * A Serializable gift catalog entry with display data, price fields and selection state. Its
 * identity is the giftId alone: equals and hashCode ignore name, icon, amount, select and every
 * other field.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class GiftInfo implements Serializable {

    private int giftId;
    private String giftName;
    private String giftIcon;
    /**
     * amount is an int and currency a separate String. No conversion between them happens here.
     */
    private int amount;
    private String currency;
    private String svga;
    /**
     * familyLevel is a String, not a number.
     */
    private String familyLevel;
    private boolean effects;
    /**
     * select is mutable UI state. Because it lies outside equals and hashCode, toggling it does
     * not move an entry within a hash collection.
     */
    private boolean select;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getFamilyLevel() {
        return familyLevel;
    }

    public void setFamilyLevel(String familyLevel) {
        this.familyLevel = familyLevel;
    }

    public boolean isEffects() {
        return effects;
    }

    public void setEffects(boolean effects) {
        this.effects = effects;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Two instances with the same giftId are equal even when their other fields differ, such as
     * one selected and one not. A HashSet keeps only the first one added, and List contains or
     * indexOf find entries by id. Changing giftId while an instance sits in a hash collection
     * breaks lookup of that entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GiftInfo that = (GiftInfo) o;
        return java.util.Objects.equals(giftId, that.giftId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(giftId);
    }

}
