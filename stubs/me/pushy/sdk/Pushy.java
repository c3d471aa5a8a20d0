// Stand-in for the Pushy push SDK (me.pushy:sdk is not served). There is no Pushy service here:
// registering fails as it does without a network; listening, subscribing and unregistering do nothing.
package me.pushy.sdk;

import android.content.Context;

import java.io.IOException;

public final class Pushy {
    private Pushy() {
    }

    /** Registers the device and returns its token; here the service can't be reached. */
    public static String register(Context context) throws IOException {
        throw new IOException("Pushy service not available");
    }

    public static void listen(Context context) {
    }

    public static void subscribe(String[] topics, Context context) {
    }

    public static void unregister(Context context) {
    }
}
