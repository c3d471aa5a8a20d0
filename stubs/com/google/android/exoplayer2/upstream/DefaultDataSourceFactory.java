// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (not served): keeps the user agent that
// media requests are sent with.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class DefaultDataSourceFactory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    /** The headers media requests carry. */
    public Map<String, String> getRequestHeaders() {
        return userAgent == null ? Collections.emptyMap() : Collections.singletonMap("User-Agent", userAgent);
    }
}
