/*
 * Serializable holder for one image category: an id, a display name and an icon, all Strings that
 * read null until set and are returned unchanged.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class HomeImageType implements Serializable {

    private String id;
    private String typeName;
    private String typeIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }
}
