/*
 * Carries a family id and its new title; familyTitle is public, so it can be written directly as
 * well as through its setter.
 */
package com.beltavo.voicebase.model;

public class UpdateFamilyName {

    private int familyId;

    public String familyTitle;

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyTitle() {
        return familyTitle;
    }

    public void setFamilyTitle(String familyTitle) {
        this.familyTitle = familyTitle;
    }
}
