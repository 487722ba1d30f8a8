// Stand-in for Agora RTM 1.x: RtmMessage (a text message).
package io.agora.rtm;

public class RtmMessage {
    private String text = "";
    private long serverReceivedTs;
    private boolean offlineMessage;

    RtmMessage() {
    }

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    /**
     * This is always TEXT here, since this stub makes no raw messages.
     */
    public int getMessageType() { return RtmMessageType.TEXT; }
    public long getServerReceivedTs() { return serverReceivedTs; }
    public boolean isOfflineMessage() { return offlineMessage; }

    RtmMessage copyReceived() {
        RtmMessage m = new RtmMessage(text);
        m.serverReceivedTs = System.currentTimeMillis();
        return m;
    }
}
