// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk 1.x is not served; the real-time messaging
// service is not rebuilt here).
// RtmChannelAttribute: a key/value attribute of a channel (the app ignores its content).
package io.agora.rtm;

public class RtmChannelAttribute {
}
