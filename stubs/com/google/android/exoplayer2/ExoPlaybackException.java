// Stand-in for ExoPlayer 2's ExoPlaybackException (not served): why playback failed.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
