/*
 * Holds a reply made of an intimacy level, its name and a message, all strings.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ShareLiveReply implements Serializable {

    /**
     * The snake_case field and accessor names are kept as they stand, so renaming a field also
     * means renaming its getter and setter.
     */
    private String intimacy_level;
    private String intimacy_level_name;
    private String msg;

    public String getIntimacy_level() {
        return intimacy_level;
    }

    public void setIntimacy_level(String intimacy_level) {
        this.intimacy_level = intimacy_level;
    }

    public String getIntimacy_level_name() {
        return intimacy_level_name;
    }

    public void setIntimacy_level_name(String intimacy_level_name) {
        this.intimacy_level_name = intimacy_level_name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
