// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk 1.x is not served; the real-time messaging
// service is not rebuilt here).
// RtmChannelMember: a user present in an RTM channel.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;

    public RtmChannelMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
