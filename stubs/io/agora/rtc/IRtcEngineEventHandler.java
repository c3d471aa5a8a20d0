// Stand-in for Agora RTC 3.x IRtcEngineEventHandler (io.agora.rtc:full-sdk 3.x is not served; the
// live-video engine is not rebuilt here): the statistics types its callbacks carry and the
// network-quality ratings.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Network quality ratings passed to onNetworkQuality. */
    public static class Quality {
        public static final int UNKNOWN = 0;
        public static final int EXCELLENT = 1;
        public static final int GOOD = 2;
        public static final int POOR = 3;
        public static final int BAD = 4;
        public static final int VBAD = 5;
        public static final int DOWN = 6;
        public static final int DETECTING = 8;
    }

    public static class RtcStats {
    }

    public static class LocalVideoStats {
    }

    public static class RemoteVideoStats {
    }

    public static class RemoteAudioStats {
    }

    public static class LastmileProbeResult {
    }
}
