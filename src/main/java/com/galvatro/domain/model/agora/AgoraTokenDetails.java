/*
 * Holds RTC and RTM token strings with a uid String.
 */
package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class AgoraTokenDetails implements Serializable {
    public String agoraRtcToken;
    public String agoraRtmToken;
    public String uid;
}
