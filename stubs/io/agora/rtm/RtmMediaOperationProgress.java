// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk 1.x is not served; the real-time messaging
// service is not rebuilt here).
// RtmMediaOperationProgress: progress of a media upload or download (the app ignores it).
package io.agora.rtm;

public class RtmMediaOperationProgress {
}
