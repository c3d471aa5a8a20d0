package com.galvatro.service;

import android.content.Context;

import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;

/**
 * The live-video (RTC) side of an Agora live stream, shared by the broadcaster and the viewer screen
 * of one activity: engine set-up, channel join/leave, client role, local audio/video, and the
 * broadcaster tiles of the screen's VideoGridContainer. Engine events go to the registered
 * EventHandlers.
 */
public interface AgoraLiveStreamService {

    void init(Context context, String appId);

    boolean isEngineInitialized();

    void addEventHandler(EventHandler handler);

    void removeEventHandler(EventHandler handler);

    void joinChannel(String token, String channelName, String optionalInfo, int uid);

    void renewRtcToken(String token);

    void setClientRole(int role);

    void startBroadcasting(Context context, VideoGridContainer container, int role, boolean isLocal,
                           GridItemListener listener, boolean sheetShowing);

    void setupLocalVideo(Context context, VideoGridContainer container, int uid, boolean isScreenShare,
                         GridItemListener listener, boolean sheetShowing);

    void addRemoteVideo(Context context, VideoGridContainer container, int uid, GridItemListener listener,
                        boolean sheetShowing);

    void removeRemoteVideo(Context context, VideoGridContainer container, int uid, boolean sheetShowing);

    int getBroadcasterCount(VideoGridContainer container);

    void muteLocalAudio(boolean mute);

    void muteLocalVideo(boolean mute);

    void switchCamera();

    void startLastmileProbeTest();

    void stopLastmileProbeTest();

    void leaveStream(VideoGridContainer container, int role, boolean sheetShowing);

    void leaveChannel();

    void stop();

    void destroy();
}
