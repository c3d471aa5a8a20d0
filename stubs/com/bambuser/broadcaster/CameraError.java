// Stand-in for the Bambuser broadcaster SDK (a vendor download, not served). The live-video
// engine itself is not rebuilt: the app only implements these callbacks, so nothing here streams.
// CameraError: the kind of a camera failure reported to Broadcaster.Observer.onCameraError.
package com.bambuser.broadcaster;

public enum CameraError {
}
