/*
 * Maps an icon key to its src, with equality decided by the key only.
 */
package com.beltavo.voicebase.model;

public class IconInfo {

    private String key;
    private String src;

    public IconInfo() {
    }

    /**
     * A key-only instance equals any stored IconInfo with the same key, so it can serve as a
     * lookup probe in a list or set.
     */
    public IconInfo(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IconInfo that = (IconInfo) o;
        // src is ignored in this comparison. Two null keys count as equal.
        return java.util.Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key);
    }

}
