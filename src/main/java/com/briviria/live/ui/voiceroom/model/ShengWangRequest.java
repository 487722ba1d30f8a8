/*
 * Mutable request body with a destination, a string payload and two flags for offline and
 * historical messaging. Both flags default to false until they are set.
 */
package com.briviria.live.ui.voiceroom.model;

public class ShengWangRequest {

    private String destination;
    /**
     * The field names use snake_case, so a serializer that maps field names directly writes
     * exactly these keys.
     */
    private boolean enable_offline_messaging;
    private boolean enable_historical_messaging;
    private String payload;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public boolean isEnable_offline_messaging() {
        return enable_offline_messaging;
    }

    public void setEnable_offline_messaging(boolean enable_offline_messaging) {
        this.enable_offline_messaging = enable_offline_messaging;
    }

    public boolean isEnable_historical_messaging() {
        return enable_historical_messaging;
    }

    public void setEnable_historical_messaging(boolean enable_historical_messaging) {
        this.enable_historical_messaging = enable_historical_messaging;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
