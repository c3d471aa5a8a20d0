// Stand-in for ExoPlayer 2's MediaSource (not served): the media a player is prepared with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

public interface MediaSource {
    Uri getUri();

    /** Request headers to send with the media's URI. */
    Map<String, String> getHeaders();
}
