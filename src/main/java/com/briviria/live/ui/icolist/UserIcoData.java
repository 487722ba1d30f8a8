/*
 * Data holder for one team icon entry: server-supplied id, image, names and in-use flag, plus a
 * selection flag that lives only on the client.
 */
package com.briviria.live.ui.icolist;

/**
 * 用户图标（球队图标）
 */
public class UserIcoData {

    private long id;
    private String iconUrl;
    private String teamName;
    private String leagueName;
    private String typeName;
    /** 是否正在使用 */
    private boolean using;
    /** 管理页中的本地勾选状态，不来自服务器 */
    private transient boolean localSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isUsing() {
        return using;
    }

    /**
     * Lets the client mark an icon as in use without reloading the list.
     */
    public void setUsing(boolean using) {
        this.using = using;
    }

    /**
     * Because the field is transient, default serialization skips it, so a freshly deserialized
     * entry starts unselected.
     */
    public boolean isLocalSelected() {
        return localSelected;
    }

    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }
}
