// Stand-in for the PubNub client (com.pubnub:pubnub-gson is not served). There is no PubNub
// network here: every client in this process that uses the same subscribe key shares one
// in-memory hub, so a message published on a channel reaches the listeners of every client of
// this process subscribed to that channel (the publisher too, as with PubNub). Nothing leaves the
// process.
package com.pubnub.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PubNub {
    private static final List<PubNub> CLIENTS = new CopyOnWriteArrayList<>();

    private final PNConfiguration configuration;
    private final List<SubscribeCallback> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> channels = new LinkedHashSet<>();
    private boolean connected = true;

    public PubNub(PNConfiguration configuration) {
        this.configuration = configuration;
        CLIENTS.add(this);
    }

    public PNConfiguration getConfiguration() {
        return configuration;
    }

    public void addListener(SubscribeCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(SubscribeCallback listener) {
        listeners.remove(listener);
    }

    public SubscribeBuilder subscribe() {
        return new SubscribeBuilder(true);
    }

    public SubscribeBuilder unsubscribe() {
        return new SubscribeBuilder(false);
    }

    public synchronized void unsubscribeAll() {
        channels.clear();
    }

    public synchronized List<String> getSubscribedChannels() {
        return new ArrayList<>(channels);
    }

    public PublishBuilder publish() {
        return new PublishBuilder();
    }

    public synchronized void disconnect() {
        connected = false;
    }

    public synchronized void reconnect() {
        connected = true;
    }

    /**
     * Leaves the hub for good.
     */
    public void destroy() {
        disconnect();
        CLIENTS.remove(this);
    }

    private synchronized boolean receives(String channel) {
        return connected && channels.contains(channel);
    }

    private boolean sameKeys(PubNub other) {
        String key = configuration.getSubscribeKey();
        return key == null ? other.configuration.getSubscribeKey() == null : key.equals(other.configuration.getSubscribeKey());
    }

    public final class SubscribeBuilder {
        private final boolean subscribe;
        private final List<String> names = new ArrayList<>();

        private SubscribeBuilder(boolean subscribe) {
            this.subscribe = subscribe;
        }

        public SubscribeBuilder channels(List<String> channelNames) {
            names.addAll(channelNames);
            return this;
        }

        public void execute() {
            synchronized (PubNub.this) {
                if (subscribe) {
                    channels.addAll(names);
                } else {
                    channels.removeAll(names);
                }
            }
        }
    }

    public final class PublishBuilder {
        private String channel;
        private Object message;

        private PublishBuilder() {
        }

        public PublishBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public PublishBuilder message(Object message) {
            this.message = message;
            return this;
        }

        /**
         * Delivers the message at once; false when this client is disconnected or nothing is set.
         */
        public boolean sync() {
            synchronized (PubNub.this) {
                if (!connected || channel == null || message == null) {
                    return false;
                }
            }
            JsonElement json = new Gson().toJsonTree(message);
            PNMessageResult result = new PNMessageResult(channel, json, configuration.getUuid());
            for (PubNub client : CLIENTS) {
                if (client.sameKeys(PubNub.this) && client.receives(channel)) {
                    for (SubscribeCallback listener : client.listeners) {
                        listener.message(client, result);
                    }
                }
            }
            return true;
        }
    }
}
