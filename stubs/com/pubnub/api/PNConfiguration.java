// Stand-in for PubNub's PNConfiguration (com.pubnub:pubnub-gson is not served): holds the keys
// and the client's uuid.
package com.pubnub.api;

public class PNConfiguration {
    private String publishKey;
    private String subscribeKey;
    private String uuid;

    public PNConfiguration setPublishKey(String publishKey) {
        this.publishKey = publishKey;
        return this;
    }

    public PNConfiguration setSubscribeKey(String subscribeKey) {
        this.subscribeKey = subscribeKey;
        return this;
    }

    public PNConfiguration setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getPublishKey() {
        return publishKey;
    }

    public String getSubscribeKey() {
        return subscribeKey;
    }

    public String getUuid() {
        return uuid;
    }
}
