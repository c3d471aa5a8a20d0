/*
 * Declares the channel-level callbacks a live-stream screen implements. Membership changes and
 * attribute updates arrive separately from text, image and file messages, and each message
 * callback carries the sending member so the screen can resolve its author.
 */
package com.galvatro.feature.agoraLiveStream.misc.rtm;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;

/**
 * The RTM channel callbacks (members and channel messages) the live-stream screens receive once
 * AgoraRTMService.createChannel has registered them.
 */
public interface RtmChannelEventHandler {

    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributeList);

    /**
     * Text messages only; image and file messages come through their own callbacks below.
     */
    void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember fromMember);

    /**
     * Join and leave report one member at a time, while the total arrives separately through
     * onMemberCountUpdated.
     */
    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
