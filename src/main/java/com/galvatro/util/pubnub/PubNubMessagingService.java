/*
 * getInstance lazily creates the single instance, which the application component injects in the
 * constructor. initialize reads the signed-in user through the session manager, retrying while the
 * session is not yet stored, then connects and subscribes to the user's channel list. connect
 * builds a new PubNub client and attaches the one shared subscribeCallback, which turns each
 * incoming message into an EventBus event and tracks connection status. sendComment and
 * publishLikeMessage build a short key map carrying the user's identity and publish it
 * synchronously. The methods that touch pubNub synchronize on the instance because connect
 * replaces the client.
 */
package com.galvatro.util.pubnub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.gson.Gson;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.PubNubException;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;
import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Real-time messages of the signed-in user: the user's PubNub channels, and a live stream's channel
 * where viewers' comments, likes, joins and leaves travel. Every message received is posted on the
 * EventBus as a PubNubMessageEvent. One instance per process.
 */
public class PubNubMessagingService {

    /**
     * Values placed under the "a" key of an outgoing message.
     */
    private static final String ACTION_COMMENT = "comment";
    private static final String ACTION_LIKE = "like";

    /**
     * Created on first use inside the class-locked getInstance.
     */
    private static PubNubMessagingService instance;

    @Inject
    GetPubnubChannelListUseCase mGetPubnubChannelListUseCase;
    @Inject
    SessionManagerService mSessionManagerService;
    @Inject
    SessionRequest mSessionUseCase;

    /**
     * Null until the first connect and replaced on each later one, which is why every channel and
     * publish method checks it for null.
     */
    private PubNub pubNub;
    private User user;
    private String videoUuid;
    /**
     * Set true by connect and reconnect, set false by disconnect, and overwritten by each status
     * callback with whether that status was not an error.
     */
    private boolean connected;
    /**
     * Failed session reads in the current retry run. It is reset to 0 on success and after the
     * retries run out.
     */
    private int sessionReads;

    /**
     * One listener object, added to each new client that connect builds.
     */
    private final SubscribeCallback subscribeCallback = new SubscribeCallback() {
        @Override
        public void message(PubNub pubnub, PNMessageResult message) {
            PubNubMessageEvent event = new PubNubMessageEvent();
            // The message payload is mapped onto PubNubMessage by Gson, field by field by name.
            event.pubNubMessage = new Gson().fromJson(message.getMessage(), PubNubMessage.class);
            EventBus.getDefault().post(event);
        }

        @Override
        public void status(PubNub pubnub, PNStatus status) {
            // The latest status decides: a non-error status marks the service connected, an error
            // marks it disconnected.
            connected = !status.isError();
        }

        @Override
        public void presence(PubNub pubnub, PNPresenceEventResult presence) {
        }

        @Override
        public void signal(PubNub pubnub, PNSignalResult signal) {
        }

        @Override
        public void user(PubNub pubnub, PNUserResult user) {
        }

        @Override
        public void space(PubNub pubnub, PNSpaceResult space) {
        }

        @Override
        public void membership(PubNub pubnub, PNMembershipResult membership) {
        }

        @Override
        public void messageAction(PubNub pubnub, PNMessageActionResult messageAction) {
        }
    };

    private PubNubMessagingService() {
        // Injection happens here, so the injected fields are set before any caller can reach
        // initialize.
        GalvaTroApplication.getApplicationComponent().inject(this);
    }

    /**
     * The context is not kept; the application's component injects the single instance.
     */
    public static synchronized PubNubMessagingService getInstance(Context context) {
        if (instance == null) {
            instance = new PubNubMessagingService();
        }
        return instance;
    }

    /**
     * Loads the signed-in user, connects with the user's PubNub keys and subscribes to the user's
     * channels. Without a signed-in user (or without keys) it stays disconnected.
     */
    public void initialize() {
        // The session manager answers through this use case, so it must be set before fetchList.
        mSessionManagerService.setUseCase(mSessionUseCase);
        mSessionManagerService.fetchList(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User currentUser) {
                // A successful read ends the retry run.
                sessionReads = 0;
                // No user or no keys: nothing is connected and no retry follows.
                if (currentUser == null || currentUser.pubnubKeys == null) {
                    return;
                }
                // The user is stored before connecting, so messages published from here on carry
                // the user's identity.
                setUser(currentUser);
                connect(currentUser);
                // Channels are fetched for the user's id once the client exists, so
                // subscribeToChannels finds a non-null pubNub.
                mGetPubnubChannelListUseCase.execute(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> channels) {
                        subscribeToChannels(channels);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in PubNub channel list : %s", error.getMessage());
                        }
                    }
                }, currentUser.id, true);
            }

            @Override
            public void onError(Throwable error) {
                // Every caller stores the session right after this call: until it is written, it is read again.
                if (sessionReads++ < 10) {
                    // The retry runs on the main looper whatever thread the error arrives on.
                    // sessionReads values 0 to 9 retry and 10 gives up, so initialize runs at most
                    // 11 times, about 5 seconds apart in total.
                    new Handler(Looper.getMainLooper()).postDelayed(PubNubMessagingService.this::initialize, 500);
                    return;
                }
                sessionReads = 0;
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in PubNub initialize : %s", error.getMessage());
                }
            }
        });
    }

    public synchronized void connect(User currentUser) {
        if (pubNub != null) {
            // The old client is destroyed first, so a reconnect with new keys does not leave two
            // clients delivering events.
            pubNub.destroy();
        }
        PNConfiguration configuration = new PNConfiguration()
                .setPublishKey(currentUser.pubnubKeys.publish)
                .setSubscribeKey(currentUser.pubnubKeys.subscribe)
                .setUuid(String.valueOf(currentUser.id));
        // The PubNub host the environment's properties name ("pubnub.origin", plain http), else PubNub's own.
        String origin = EdDomainUtility.loadProperties(GalvaTroApplication.getApplication(),
                EdDomainUtility.getPropertiesFileName(GalvaTroApplication.getApplication())).getProperty("pubnub.origin");
        if (origin != null && !origin.isEmpty()) {
            configuration.setOrigin(origin).setSecure(false);
        }
        // connected is set true below before any status arrives. The status callback corrects it
        // later.
        pubNub = new PubNub(configuration);
        pubNub.addListener(subscribeCallback);
        connected = true;
    }

    public synchronized boolean isConnected() {
        return pubNub != null && connected;
    }

    public synchronized boolean isDisconnected() {
        return !isConnected();
    }

    public synchronized void reconnect() {
        if (pubNub != null) {
            pubNub.reconnect();
            connected = true;
        }
    }

    /**
     * Leaves every channel and closes the connection (logout, organization switch).
     */
    public synchronized void disconnect() {
        if (pubNub != null) {
            pubNub.unsubscribeAll();
            pubNub.disconnect();
        }
        connected = false;
    }

    /**
     * A null or empty channel name is ignored.
     */
    public synchronized void subscribe(String channel) {
        // The channel becomes a one-element list for the subscribe builder.
        if (pubNub != null && channel != null && !channel.isEmpty()) {
            pubNub.subscribe().channels(Collections.singletonList(channel)).execute();
        }
    }

    public synchronized void subscribeToChannels(List<String> channels) {
        if (pubNub == null || channels == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String channel : channels) {
            // Null and empty names are dropped from the list before subscribing.
            if (channel != null && !channel.isEmpty()) {
                names.add(channel);
            }
        }
        pubNub.subscribe().channels(names).execute();
    }

    public synchronized void unsubscribe(String channel) {
        if (pubNub != null && channel != null) {
            pubNub.unsubscribe().channels(Collections.singletonList(channel)).execute();
        }
    }

    public synchronized void unsubscribeAll() {
        if (pubNub != null) {
            pubNub.unsubscribeAll();
        }
    }

    /**
     * The user whose name, handle and picture go with the messages sent.
     */
    public void setUser(User currentUser) {
        user = currentUser;
    }

    public void setVideoUuid(String uuid) {
        videoUuid = uuid;
    }

    /**
     * Subscribes to the channel of the video set with setVideoUuid.
     */
    public void startListening() {
        // With no uuid set, subscribe ignores the null and nothing happens.
        subscribe(videoUuid);
    }

    public void sendComment(String comment, String channel) {
        Map<String, String> message = buildMessage(ACTION_COMMENT);
        // The text goes under "m"; a like message has no such key.
        message.put("m", comment);
        publish(channel, message);
    }

    public void publishLikeMessage(String channel) {
        publish(channel, buildMessage(ACTION_LIKE));
    }

    /**
     * Message keys: a (action), m (text), uid, fn, ln, h (handle), p (picture).
     */
    private Map<String, String> buildMessage(String action) {
        Map<String, String> message = new HashMap<>();
        message.put("a", action);
        // Without a user, the message carries only the action (and the text for a comment).
        if (user != null) {
            message.put("uid", String.valueOf(user.id));
            message.put("fn", user.firstName);
            message.put("ln", user.lastName);
            message.put("h", user.handle);
            message.put("p", user.picture);
        }
        return message;
    }

    private synchronized void publish(String channel, Map<String, String> message) {
        if (pubNub == null || channel == null) {
            return;
        }
        try {
            // sync() blocks the calling thread until PubNub answers. A failure is only logged, and
            // only when the flag is on, so callers get no signal that the message was not sent.
            pubNub.publish().channel(channel).message(message).sync();
        } catch (PubNubException e) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PubNub message not sent on %s", channel);
            }
        }
    }
}
