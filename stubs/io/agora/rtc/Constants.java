// Stand-in for Agora RTC 3.x Constants (io.agora.rtc:full-sdk 3.x is not served; the live-video
// engine is not rebuilt here). Only the client roles and user-offline reasons the app reads.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_DROPPED = 1;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;
}
