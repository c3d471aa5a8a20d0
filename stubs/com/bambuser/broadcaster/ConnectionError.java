// Stand-in for the Bambuser broadcaster SDK (a vendor download, not served). The live-video
// engine itself is not rebuilt: the app only implements these callbacks, so nothing here streams.
package com.bambuser.broadcaster;

public enum ConnectionError {
    CONNECT_FAILED, SEND_FAILED, RECEIVE_FAILED, DISCONNECTED
}
