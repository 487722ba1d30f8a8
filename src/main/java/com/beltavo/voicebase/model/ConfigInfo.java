/*
 * A display switch from the server: an int switchType paired with a showLevel flag. A factory
 * supplies the default to use when the server sends none. Equality and hashing compare both
 * fields.
 */
package com.beltavo.voicebase.model;

public class ConfigInfo {

    /** 开关类型：1 等级显示 */
    private int switchType;
    private boolean showLevel;

    /** 没有服务端配置时的默认开关（显示） */
    public static ConfigInfo newConfigInfo(int switchType) {
        // The fields are written directly. showLevel starts true here, whereas a bare constructor
        // leaves it false.
        ConfigInfo info = new ConfigInfo();
        info.switchType = switchType;
        info.showLevel = true;
        return info;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public boolean isShowLevel() {
        return showLevel;
    }

    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigInfo that = (ConfigInfo) o;
        // Objects.equals boxes both primitives, so this is a plain value comparison. Two infos
        // match only when switchType and showLevel both match.
        return java.util.Objects.equals(switchType, that.switchType) && java.util.Objects.equals(showLevel, that.showLevel);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(switchType, showLevel);
    }

}
