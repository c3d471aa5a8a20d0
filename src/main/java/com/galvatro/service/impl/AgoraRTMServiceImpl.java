/*
 * Encodes live-stream actions as prefixed JSON payloads and routes them. Channel messages go to
 * the registered client handlers, and peer messages end at their callback. State runs from init
 * through login, createChannel and joinChannel to leaveChannel, logout and release. joinChannel
 * needs mLoggedIn and a channel name, and channel sends need mInChannel. login and logout both set
 * mLoggedIn to false, so joinChannel reports failure and channel sends stop at the mInChannel
 * check. Each failure reaches the caller as an ErrorInfo built in fail.
 */
package com.galvatro.service.impl;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.service.AgoraRTMService;
import com.google.gson.Gson;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The Agora real-time messaging service given to the live-stream screens (one per activity). It
 * builds the stream's messages in the form the screens parse ("GALVATRO_JSON" followed by an
 * RtmMessagePayload as JSON: comments, likes, raised hands, invites, mute state, screen share). The
 * RTM client itself is not part of this build (io.agora.rtm is only a stand-in), so nothing is
 * delivered: every call that needs the client reports failure to its callback.
 */
public class AgoraRTMServiceImpl implements AgoraRTMService {

    /**
     * Put directly in front of the JSON with no separator, so receivers strip exactly this text
     * before parsing.
     */
    private static final String MESSAGE_PREFIX = "GALVATRO_JSON";
    /**
     * The error code carried by every failure that fail reports.
     */
    private static final int ERROR_NOT_AVAILABLE = 101;

    private final List<RtmClientEventHandler> mClientEventHandlers = new ArrayList<>();
    private final Gson mGson = new Gson();
    private RtmChannelEventHandler mChannelEventHandler;
    private String mAppId;
    private User mUser;
    private String mToken;
    private String mChannelName;
    private boolean mLoggedIn;
    private boolean mInChannel;
    private long mStreamDurationSeconds;

    @Override
    public void init(Context context, String appId, User user, String token) {
        // Only stores the values; no connection is attempted here.
        mAppId = appId;
        mUser = user;
        mToken = token;
    }

    @Override
    public void addClientEventHandler(RtmClientEventHandler handler) {
        // Delegates to addEventHandler, so a handler added through either method is held once.
        addEventHandler(handler);
    }

    @Override
    public void addEventHandler(RtmClientEventHandler handler) {
        if (handler != null && !mClientEventHandlers.contains(handler)) {
            mClientEventHandlers.add(handler);
        }
    }

    @Override
    public void removeEventHandler(RtmClientEventHandler handler) {
        mClientEventHandlers.remove(handler);
    }

    @Override
    public void login() {
        // No RTM client: the login cannot succeed, so onRtmConnected/onRtmLoginSuccess never come.
        mLoggedIn = false;
        if (EdDataConstant.enableFlag) {
            Timber.d("RTM login for %s not possible: no RTM client", mUser != null ? mUser.id : null);
        }
    }

    @Override
    public void logout() {
        // Also drops channel membership, so after logout channel sends fail until a new join
        // succeeds.
        mLoggedIn = false;
        mInChannel = false;
    }

    @Override
    public void renewToken(String token) {
        mToken = token;
    }

    @Override
    public void createChannel(String channelName, RtmChannelEventHandler handler) {
        // Only records the name and the handler. joinChannel checks this name; leaveChannel drops
        // the handler but keeps the name.
        mChannelName = channelName;
        mChannelEventHandler = handler;
    }

    @Override
    public void joinChannel(ResultCallback<Void> callback) {
        // Both login state and a prior createChannel are needed; if either is missing, the
        // callback gets onFailure with code 101.
        if (!mLoggedIn || mChannelName == null) {
            fail(callback);
            return;
        }
        mInChannel = true;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void getChannelMembers(ResultCallback<List<RtmChannelMember>> callback) {
        if (!mInChannel) {
            fail(callback);
        } else if (callback != null) {
            // Even inside a channel, the members come back as an empty list.
            callback.onSuccess(new ArrayList<>());
        }
    }

    @Override
    public void leaveChannel() {
        leaveChannel(null);
    }

    @Override
    public void leaveChannel(ResultCallback<Void> callback) {
        // The flag is read before it is cleared, so the callback learns whether there was a
        // channel to leave: success if joined, failure otherwise. The handler is dropped either
        // way.
        boolean wasInChannel = mInChannel;
        mInChannel = false;
        mChannelEventHandler = null;
        if (callback != null) {
            if (wasInChannel) {
                callback.onSuccess(null);
            } else {
                fail(callback);
            }
        }
    }

    @Override
    public void sendComment(String comment) {
        RtmMessagePayload payload = new RtmMessagePayload();
        payload.type = "comment";
        payload.comment = comment;
        sendChannelMessage(payload, null);
    }

    @Override
    public void sendLike(String userId) {
        RtmMessagePayload payload = action("like");
        sendChannelMessage(payload, null);
    }

    @Override
    public void raiseHand(String hostUserId, ResultCallback<Void> callback) {
        sendPeerMessage(hostUserId, action("raiseHand"), callback);
    }

    @Override
    public void lowerHand(String hostUserId, ResultCallback<Void> callback) {
        RtmMessagePayload payload = action("raiseHand");
        // Lowering reuses the raiseHand action with cancelled set, so receivers tell a raise from
        // a lower only by that flag.
        payload.cancelled = true;
        sendPeerMessage(hostUserId, payload, callback);
    }

    @Override
    public void acceptRaiseHand(String userId, ResultCallback<Void> callback) {
        sendPeerMessage(userId, action("acceptRaisedHand"), callback);
    }

    @Override
    public void cancelRaiseHand(String userId, ResultCallback<Void> callback) {
        RtmMessagePayload payload = action("acceptRaisedHand");
        payload.cancelled = true;
        sendPeerMessage(userId, payload, callback);
    }

    @Override
    public void sendInvite(String userId, ResultCallback<Void> callback) {
        sendPeerMessage(userId, action("invite"), callback);
    }

    @Override
    public void cancelInvite(String userId, ResultCallback<Void> callback) {
        RtmMessagePayload payload = action("invite");
        payload.cancelled = true;
        sendPeerMessage(userId, payload, callback);
    }

    @Override
    public void declineInvite(String hostUserId, ResultCallback<Void> callback) {
        RtmMessagePayload payload = action("invite");
        // Builds the same payload as cancelInvite; the difference is the recipient, which here is
        // the host.
        payload.cancelled = true;
        sendPeerMessage(hostUserId, payload, callback);
    }

    @Override
    public void removeBroadcaster(String userId, ResultCallback<Void> callback) {
        sendPeerMessage(userId, action("stopStream"), callback);
    }

    @Override
    public void muteBroadcaster(String userId, boolean mute, ResultCallback<Void> callback) {
        RtmMessagePayload payload = action("mute");
        // The mute value travels in the payload as true or false; removing a broadcaster uses the
        // separate stopStream action.
        payload.mute = mute;
        sendPeerMessage(userId, payload, callback);
    }

    @Override
    public void sendMuteState(String hostUserId, boolean mute, ResultCallback<Void> callback) {
        RtmMessagePayload payload = action("updateMute");
        payload.mute = mute;
        sendPeerMessage(hostUserId, payload, callback);
    }

    @Override
    public void sendShareScreenStarted() {
        // Sent to the whole channel with no callback, so a failure is not reported anywhere.
        sendChannelMessage(action("share_screen_started"), null);
    }

    @Override
    public void updateStreamDuration(long durationSeconds) {
        mStreamDurationSeconds = durationSeconds;
    }

    @Override
    public void release() {
        logout();
        // logout runs first, then handlers, user and token are dropped; mAppId and mChannelName
        // stay set.
        mClientEventHandlers.clear();
        mChannelEventHandler = null;
        mUser = null;
        mToken = null;
    }

    /**
     * Builds a payload of type action; callers then set cancelled or mute as needed.
     */
    private RtmMessagePayload action(String action) {
        RtmMessagePayload payload = new RtmMessagePayload();
        payload.type = "action";
        payload.action = action;
        return payload;
    }

    private String encode(RtmMessagePayload payload) {
        // Stamps the send time in milliseconds as a string and overwrites any earlier value, so
        // each encode changes the caller's payload object.
        payload.createdAt = String.valueOf(System.currentTimeMillis());
        return MESSAGE_PREFIX + mGson.toJson(payload);
    }

    private void sendChannelMessage(RtmMessagePayload payload, ResultCallback<Void> callback) {
        String message = encode(payload);
        // Encoding happens before this check, so a send that fails has still stamped createdAt.
        if (!mInChannel) {
            fail(callback);
            return;
        }
        // Iterates over a copy, so a handler may add or remove handlers while it is being
        // notified. Each handler gets both callbacks with the same string.
        for (RtmClientEventHandler handler : new ArrayList<>(mClientEventHandlers)) {
            handler.onChannelMessageSent(message);
            handler.onMessageSent(message);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private void sendPeerMessage(String peerId, RtmMessagePayload payload, ResultCallback<Void> callback) {
        // Encoding still stamps createdAt on the payload before the failure is reported.
        encode(payload);
        // Peer messages need the RTM client, which this build has not got.
        fail(callback);
    }

    private static <T> void fail(ResultCallback<T> callback) {
        // With a null callback the failure is not reported.
        if (callback != null) {
            callback.onFailure(new ErrorInfo(ERROR_NOT_AVAILABLE, "RTM client not available"));
        }
    }
}
