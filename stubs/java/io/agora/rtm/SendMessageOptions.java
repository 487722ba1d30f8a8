// Stand-in for Agora RTM 1.x: SendMessageOptions.
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
