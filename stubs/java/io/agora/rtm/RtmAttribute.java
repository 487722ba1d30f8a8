// Stand-in for Agora RTM 1.x: RtmAttribute (a user attribute).
package io.agora.rtm;

public class RtmAttribute {
    private String key;
    private String value;

    public RtmAttribute() {
    }

    public RtmAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
