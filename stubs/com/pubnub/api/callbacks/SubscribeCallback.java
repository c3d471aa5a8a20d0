// Stand-in for PubNub's SubscribeCallback (com.pubnub:pubnub-gson is not served): receives the
// messages of the subscribed channels.
package com.pubnub.api.callbacks;

import com.pubnub.api.PubNub;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

public abstract class SubscribeCallback {
    public abstract void message(PubNub pubnub, PNMessageResult message);
}
