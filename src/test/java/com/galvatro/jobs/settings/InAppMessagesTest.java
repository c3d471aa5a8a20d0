package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

/**
 * In-app messages: after sign-in the program starts PubNubMessagingService, which subscribes with the
 * organisation's PubNub keys to the user's channels at the PubNub host of the app's services.properties
 * (127.0.0.1:8080, the backend replacement's PubNub endpoint); a message published there to the user's channel
 * reaches the program as a PubNubMessageEvent on the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessagesTest extends SignedIn {

    /** Receives what the service posts, as the program's subscribers (the live-stream screens) do. */
    public static final class Receiver {
        final AtomicReference<PubNubMessageEvent> received = new AtomicReference<>();

        public void onEventMainThread(PubNubMessageEvent event) {
            received.set(event);
        }
    }

    @Test
    public void messagePublishedToTheUsersChannelReachesTheProgram() throws Exception {
        BackendServer pubnub = new BackendServer();
        pubnub.start(8080);
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            signIn();
            // The service reads the session the sign-in stores, then subscribes to the user's channels.
            settle(5);
            String message = "{\"a\":\"comment\",\"m\":\"Your manager shared a pathway\",\"uid\":\"1\",\"fn\":\"Ada\",\"ln\":\"Admin\",\"h\":\"@ada\"}";
            HttpURLConnection publish = (HttpURLConnection) new URL("http://127.0.0.1:8080/publish/pub-acme-local/sub-acme-local/0/user_"
                    + userId("learner@acme.test") + "/0/" + URLEncoder.encode(message, StandardCharsets.UTF_8).replace("+", "%20")
                    + "?uuid=server").openConnection();
            assertEquals(200, publish.getResponseCode());
            until(() -> receiver.received.get() != null, 10);
            assertNotNull(receiver.received.get());
            assertEquals("Your manager shared a pathway", receiver.received.get().pubNubMessage.m);
            assertEquals("@ada", receiver.received.get().pubNubMessage.h);
        } finally {
            EventBus.getDefault().unregister(receiver);
            pubnub.stop();
        }
    }
}
