/*
 * Tracks a live-video session as plain state and places video tiles on a VideoGridContainer for
 * the live-stream screens. init marks the engine ready only for a non-null context and a non-empty
 * app id, and joinChannel does nothing until then. The other setters record role, mute, camera and
 * probe flags without further checks. Tile methods forward to the container and skip a null one.
 * leaveStream, stop and destroy each end in leaveChannel; destroy also drops the handlers and the
 * initialized flag, so init must run again before a join counts.
 */
package com.galvatro.service.impl;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.service.AgoraLiveStreamService;

import io.agora.rtc.Constants;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The Agora live-video service given to the live-stream screens (one per activity). It keeps the
 * engine's state for the screens (app id, channel, token, client role, local mute state, probe) and
 * the broadcaster tiles of their VideoGridContainer. The RTC media engine itself is not part of this
 * build (io.agora.rtc is only a stand-in), so no media flows and no engine events are raised.
 */
public class AgoraLiveStreamServiceImpl implements AgoraLiveStreamService {

    /**
     * Registered listeners, each held once; only removeEventHandler and destroy take them out.
     */
    private final List<EventHandler> mEventHandlers = new ArrayList<>();
    private String mAppId;
    private String mToken;
    private String mChannelName;
    private int mLocalUid;
    /**
     * Starts as audience, and leaveStream puts it back here.
     */
    private int mClientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean mEngineInitialized;
    private boolean mInChannel;
    private boolean mLocalAudioMuted;
    private boolean mLocalVideoMuted;
    /**
     * True means the front camera; switchCamera only flips it.
     */
    private boolean mFrontCamera = true;
    private boolean mProbing;

    @Override
    public void init(Context context, String appId) {
        mAppId = appId;
        // A null context or a null or empty app id leaves the engine uninitialized, and
        // joinChannel then ignores its arguments.
        mEngineInitialized = context != null && appId != null && !appId.isEmpty();
        if (EdDataConstant.enableFlag) {
            Timber.d("Agora RTC engine init, initialized: %s", mEngineInitialized);
        }
    }

    @Override
    public boolean isEngineInitialized() {
        return mEngineInitialized;
    }

    @Override
    public void addEventHandler(EventHandler handler) {
        // Null and duplicate handlers are skipped; contains compares with equals, so two equal
        // handlers count as one.
        if (handler != null && !mEventHandlers.contains(handler)) {
            mEventHandlers.add(handler);
        }
    }

    @Override
    public void removeEventHandler(EventHandler handler) {
        mEventHandlers.remove(handler);
    }

    @Override
    public void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        // Before a successful init the call is dropped: no token, channel or uid is stored and
        // mInChannel stays false.
        if (!mEngineInitialized) {
            return;
        }
        mToken = token;
        mChannelName = channelName;
        mLocalUid = uid;
        mInChannel = true;
    }

    @Override
    public void renewRtcToken(String token) {
        // Replaces the token whether or not a channel is joined.
        mToken = token;
    }

    @Override
    public void setClientRole(int role) {
        mClientRole = role;
    }

    @Override
    public void startBroadcasting(Context context, VideoGridContainer container, int role, boolean isLocal,
                                  GridItemListener listener, boolean sheetShowing) {
        // The role is stored first. The tile uses mLocalUid from the last accepted joinChannel,
        // which is 0 if no join has been accepted.
        setClientRole(role);
        if (container != null) {
            container.addUser(mLocalUid, isLocal, listener, sheetShowing);
        }
    }

    @Override
    public void setupLocalVideo(Context context, VideoGridContainer container, int uid, boolean isScreenShare,
                                GridItemListener listener, boolean sheetShowing) {
        if (container != null) {
            // A screen-share tile is added as non-local and a camera tile as local.
            container.addUser(uid, !isScreenShare, listener, sheetShowing);
        }
    }

    @Override
    public void addRemoteVideo(Context context, VideoGridContainer container, int uid, GridItemListener listener,
                               boolean sheetShowing) {
        if (container != null) {
            container.addUser(uid, false, listener, sheetShowing);
        }
    }

    @Override
    public void removeRemoteVideo(Context context, VideoGridContainer container, int uid, boolean sheetShowing) {
        if (container != null) {
            container.removeUser(uid, sheetShowing);
        }
    }

    @Override
    public int getBroadcasterCount(VideoGridContainer container) {
        // A null container counts as zero broadcasters.
        return container != null ? container.getUserCount() : 0;
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        mLocalVideoMuted = mute;
    }

    @Override
    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    @Override
    public void startLastmileProbeTest() {
        // Probing turns on only when the engine is initialized.
        mProbing = mEngineInitialized;
    }

    @Override
    public void stopLastmileProbeTest() {
        mProbing = false;
    }

    /** Leaves the stream in the given role: the local tile goes, then the channel. */
    @Override
    public void leaveStream(VideoGridContainer container, int role, boolean sheetShowing) {
        // Only a broadcaster has a local tile to remove. An audience member goes straight to the
        // role reset and the leave.
        if (container != null && role == Constants.CLIENT_ROLE_BROADCASTER) {
            container.removeUser(mLocalUid, sheetShowing);
        }
        setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        leaveChannel();
    }

    @Override
    public void leaveChannel() {
        // Clears the channel and token but keeps mLocalUid, so a later startBroadcasting without a
        // new join reuses the old uid.
        mInChannel = false;
        mChannelName = null;
        mToken = null;
    }

    @Override
    public void stop() {
        stopLastmileProbeTest();
        leaveChannel();
    }

    @Override
    public void destroy() {
        // stop runs first, so the probe and the channel are cleared before the handlers and the
        // app id are dropped.
        stop();
        mEventHandlers.clear();
        mEngineInitialized = false;
        mAppId = null;
    }
}
