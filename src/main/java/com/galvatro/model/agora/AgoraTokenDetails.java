/*
 * Holds RTC and RTM token strings alongside a uid, which is also a string.
 */
package com.galvatro.model.agora;

public class AgoraTokenDetails {
    public String agoraRtcToken;
    public String agoraRtmToken;
    public String uid;
}
