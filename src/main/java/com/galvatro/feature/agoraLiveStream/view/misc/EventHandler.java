/*
 * Declares the RTC engine callbacks a screen implements to hear about channel, user, quality,
 * statistics and media-state events. The argument types come from the Agora SDK's
 * IRtcEngineEventHandler. The first twelve methods are abstract, so every implementer must write
 * them. Every method from onLeaveChannel onward has an empty default body, so an implementer
 * overrides only the ones it acts on.
 */
package com.galvatro.feature.agoraLiveStream.view.misc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The RTC engine callbacks the live-stream screens receive from AgoraLiveStreamService (the
 * broadcaster and the viewer screen both register through addEventHandler). Callbacks only one
 * of the screens acts on have an empty default.
 */
public interface EventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onLastmileQuality(int quality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    /**
     * txQuality and rxQuality are engine quality codes; AgoraUtility.isNetworkQualityGood and
     * isNetworkQualityAcceptable test such codes against IRtcEngineEventHandler.Quality constants.
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);

    /**
     * Because this body is empty, the event is dropped for any implementer that does not override
     * it.
     */
    default void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    default void onRejoinChannelSuccess(int elapsed, int errorLevel) {
    }

    default void onFirstRemoteVideoFrame(int channelId, int uid) {
    }

    default void onEngineError(int error, int streamDetails) {
    }

    default void onNetworkSpeedChanged(float inSpeedInKBPerSec) {
    }

    default void onTokenPrivilegeWillExpire(String token) {
    }

    default void onClientRoleChanged(int oldRole, int newRole) {
    }

    default void onLocalAudioStateChanged(int state, int reason) {
    }

    default void onAudioStateChanged(int state, int reason) {
    }

    default void onRtcStatsUpdated(IRtcEngineEventHandler.RtcStats stats) {
    }

    default void onRtcTokenWillExpire(String token) {
    }

    default void onStreamMessage(String message) {
    }

    default void onUserMuted(String userId) {
    }
}
