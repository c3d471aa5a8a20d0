package com.galvatro.feature.agoraLiveStream.misc.rtm;

import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

/**
 * The RTM client callbacks (connection, peer messages, token) the live-stream screens receive from
 * AgoraRTMService.addClientEventHandler/addEventHandler. Callbacks only one screen acts on have an
 * empty default.
 */
public interface RtmClientEventHandler {

    void onMessageReceived(RtmMessage rtmMessage, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId);

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> map);

    default void onConnectionStateChanged(int state, int reason) {
    }

    /** Login succeeded (broadcaster screen). */
    default void onRtmConnected() {
    }

    /** Login succeeded (viewer screen). */
    default void onRtmLoginSuccess() {
    }

    /** An own channel message went out (broadcaster screen). */
    default void onChannelMessageSent(String message) {
    }

    /** An own channel message went out (viewer screen). */
    default void onMessageSent(String message) {
    }
}
