// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk 1.x is not served; the real-time messaging
// service is not rebuilt here).
// RtmFileMessage: a file message (the app ignores its content).
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
    public RtmFileMessage(String text) {
        super(text);
    }
}
