/*
 * Declares the messaging calls and leaves their implementation to the class behind it. Only
 * createChannel takes a channel name; joinChannel, getChannelMembers and both leaveChannel
 * overloads name none. Most of the per-user signalling calls take an io.agora.rtm
 * ResultCallback<Void>, whose onSuccess or onFailure reports each call's outcome. sendComment,
 * sendLike, sendShareScreenStarted and updateStreamDuration take no callback, so their callers get
 * no outcome.
 */
package com.galvatro.service;

import android.content.Context;

import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.List;

/**
 * The real-time messaging (RTM) side of an Agora live stream, shared by the broadcaster and the
 * viewer screen of one activity: login, the stream's channel, and the stream's messages (comments,
 * likes, raised hands, invites, mute state, screen share, duration).
 */
public interface AgoraRTMService {

    void init(Context context, String appId, User user, String token);

    /**
     * addClientEventHandler and addEventHandler both take an RtmClientEventHandler, while channel
     * events go to the RtmChannelEventHandler given to createChannel.
     */
    void addClientEventHandler(RtmClientEventHandler handler);

    void addEventHandler(RtmClientEventHandler handler);

    void removeEventHandler(RtmClientEventHandler handler);

    void login();

    void logout();

    void renewToken(String token);

    void createChannel(String channelName, RtmChannelEventHandler handler);

    void joinChannel(ResultCallback<Void> callback);

    void getChannelMembers(ResultCallback<List<RtmChannelMember>> callback);

    void leaveChannel();

    /**
     * This overload differs from the one above only by reporting the outcome to a callback.
     */
    void leaveChannel(ResultCallback<Void> callback);

    void sendComment(String comment);

    void sendLike(String userId);

    void raiseHand(String hostUserId, ResultCallback<Void> callback);

    void lowerHand(String hostUserId, ResultCallback<Void> callback);

    void acceptRaiseHand(String userId, ResultCallback<Void> callback);

    void cancelRaiseHand(String userId, ResultCallback<Void> callback);

    void sendInvite(String userId, ResultCallback<Void> callback);

    void cancelInvite(String userId, ResultCallback<Void> callback);

    void declineInvite(String hostUserId, ResultCallback<Void> callback);

    void removeBroadcaster(String userId, ResultCallback<Void> callback);

    void muteBroadcaster(String userId, boolean mute, ResultCallback<Void> callback);

    void sendMuteState(String hostUserId, boolean mute, ResultCallback<Void> callback);

    void sendShareScreenStarted();

    void updateStreamDuration(long durationSeconds);

    void release();
}
