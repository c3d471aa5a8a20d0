// Stand-in for the Bambuser broadcaster SDK (a vendor download, not served). The live-video
// engine itself is not rebuilt: the app only implements these callbacks, so nothing here streams.
// Broadcaster: holds the callback interface of the broadcasting side.
package com.bambuser.broadcaster;

public final class Broadcaster {
    private Broadcaster() {
    }

    /** Callbacks of a broadcast in progress. */
    public interface Observer {
        void onConnectionStatusChange(BroadcastStatus status);

        void onStreamHealthUpdate(int health);

        void onConnectionError(ConnectionError type, String message);

        void onCameraError(CameraError error);

        void onChatMessage(String message);

        void onResolutionsScanned();

        void onCameraPreviewStateChanged();

        void onBroadcastInfoAvailable(String videoId, String url);

        void onBroadcastIdAvailable(String broadcastId);
    }
}
