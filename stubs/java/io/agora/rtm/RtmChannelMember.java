// Stand-in for Agora RTM 1.x: RtmChannelMember.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;
    private final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() { return userId; }
    public String getChannelId() { return channelId; }
}
