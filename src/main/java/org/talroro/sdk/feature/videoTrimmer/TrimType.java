/*
 * Trim modes; TrimVideoOptions parcels them by ordinal, so reordering changes stored meaning.
 */
package org.talroro.sdk.feature.videoTrimmer;

public enum TrimType {
    DEFAULT, FIXED_DURATION, MIN_DURATION, MIN_MAX_DURATION
}
