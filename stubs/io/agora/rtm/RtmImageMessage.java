// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk 1.x is not served; the real-time messaging
// service is not rebuilt here).
// RtmImageMessage: an image message (the app ignores its content).
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    public RtmImageMessage(String text) {
        super(text);
    }
}
