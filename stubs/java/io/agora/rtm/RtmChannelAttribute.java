// Stand-in for Agora RTM 1.x: RtmChannelAttribute.
package io.agora.rtm;

public class RtmChannelAttribute {
    private String key;
    private String value;
    private String lastUpdateUserId;
    private long lastUpdateTs;

    public RtmChannelAttribute() {
    }

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getLastUpdateUserId() { return lastUpdateUserId; }
    public long getLastUpdateTs() { return lastUpdateTs; }

    /**
     * The timestamp comes from this device's clock, not from a server.
     */
    void stamp(String userId) {
        lastUpdateUserId = userId;
        lastUpdateTs = System.currentTimeMillis();
    }
}
