/*
 * Serializable pair of a comment text and the user name it belongs to, both Strings that read null
 * until the setters run.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class LegendCommentInfo implements Serializable {

    private String comment;
    private String userName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
