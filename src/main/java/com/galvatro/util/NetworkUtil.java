package com.galvatro.util;

/**
 * Whether the measured upload speed carries a live video stream.
 */
public final class NetworkUtil {

    /** Below this upload rate (bits per second) a live stream stutters. */
    private static final long MIN_STREAM_BITS_PER_SECOND = 1_000_000L;

    public enum QualityStatus {
        GOOD,
        BAD
    }

    private NetworkUtil() {
    }

    public static QualityStatus getIrisUpLinkSpeedStatus(long bitsPerSecond) {
        return bitsPerSecond >= MIN_STREAM_BITS_PER_SECOND ? QualityStatus.GOOD : QualityStatus.BAD;
    }
}
