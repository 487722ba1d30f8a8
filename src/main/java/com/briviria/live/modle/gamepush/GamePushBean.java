/*
 * Serializable push envelope holding a category string, an event type string and an untyped
 * message object, each stored without checks.
 */
package com.briviria.live.modle.gamepush;

import java.io.Serializable;

public class GamePushBean implements Serializable {

    /**
     * Typed as Object, so readers must check the runtime type before casting. Java serialization
     * of this bean also fails unless that object is Serializable.
     */
    private Object message;
    private String category;
    private String eventType;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
