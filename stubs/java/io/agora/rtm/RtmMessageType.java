// Stand-in for Agora RTM 1.x: RtmMessageType.
package io.agora.rtm;

public class RtmMessageType {
    public static final int UNDEFINED = 0;
    public static final int TEXT = 1;
    public static final int RAW = 2;
}
