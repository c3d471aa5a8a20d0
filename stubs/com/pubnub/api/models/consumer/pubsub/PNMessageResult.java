// Stand-in for PubNub's PNMessageResult (com.pubnub:pubnub-gson is not served): one received
// message, its channel and the publisher's uuid.
package com.pubnub.api.models.consumer.pubsub;

import com.google.gson.JsonElement;

public class PNMessageResult {
    private final String channel;
    private final JsonElement message;
    private final String publisher;

    public PNMessageResult(String channel, JsonElement message, String publisher) {
        this.channel = channel;
        this.message = message;
        this.publisher = publisher;
    }

    public String getChannel() {
        return channel;
    }

    public JsonElement getMessage() {
        return message;
    }

    public String getPublisher() {
        return publisher;
    }
}
