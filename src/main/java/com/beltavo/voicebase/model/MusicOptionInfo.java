/*
 * Pairs an int option type with the MediaResourceInfo it applies to. The resource is null and the
 * type 0 until set.
 */
package com.beltavo.voicebase.model;

public class MusicOptionInfo {

    private int type;
    private MediaResourceInfo resourceInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(MediaResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

}
