package com.galvatro.domain.feature.pubnub.event;

import com.galvatro.domain.model.PubNubMessage;

/**
 * Carries a message received on a live stream's channel.
 */
public class PubNubMessageEvent {
    public PubNubMessage pubNubMessage;
}
