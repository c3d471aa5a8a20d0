// Stand-in for the Bambuser broadcaster SDK (a vendor download, not served). The live-video
// engine itself is not rebuilt: the app only implements these callbacks, so nothing here streams.
// BroadcastPlayer: holds the callback interface of the viewing side.
package com.bambuser.broadcaster;

public final class BroadcastPlayer {
    private BroadcastPlayer() {
    }

    /** Callbacks of a broadcast being played. */
    public interface Observer {
        void onStateChange(PlayerState state);

        void onBroadcastLoaded(boolean live, int width, int height);
    }
}
