package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity;
import com.google.gson.JsonObject;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A learner opens another user's live stream: the viewer's download-speed test reads the backend
 * replacement's download (assets' speed.test.download.url), after which the viewer joins the stream on the backend,
 * subscribes to the stream's PubNub channel (the backend's PubNub endpoint, assets' pubnub.origin) and shows what
 * other viewers say there; it follows the streamer from the broadcaster's sheet and leaves with the close button. When
 * the broadcaster stops, the end overview opens. The video itself is not played: the Bambuser application id
 * (assets' iris.application.id) is a vendor key the assets leave out, so the player is not initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchStreamTest extends CreateJobs {

    private static final String PLAYBACK = "http://127.0.0.1:8080/streams/review-9.m3u8";

    /** The speed test's download and PubNub are the backend replacement's, at the assets' addresses (port 8080). */
    @Override
    protected int port() {
        return 8080;
    }

    @Test
    public void watchLiveStream() throws Exception {
        LiveStreamViewerActivity viewer = openStream();
        assertTrue("joined", related("streamViewer", "2", "401"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.main_container).getVisibility());

        says(1, "Ada", "comment", "Nice board layout");
        drain(3000);
        RecyclerView comments = layout(viewer.findViewById(R.id.comment_rv));
        String shown = String.join(" | ", ProgramStart.texts(comments));
        assertTrue(shown, shown.contains("Nice board layout"));

        viewer.findViewById(R.id.broadcaster_info_view).performClick();
        drain(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.follow_unfollow_button).performClick();
        drain(2000);
        assertTrue("follows the streamer", related("follow", "2", "3"));

        viewer.findViewById(R.id.live_stream_close_image).performClick();
        drain(2000);
        assertFalse("left", related("streamViewer", "2", "401"));
        assertTrue(viewer.isFinishing());
    }

    /** Ada joins while the learner watches; Maria stops: the end overview opens on the stream, handed its joined viewers. */
    @Test
    public void broadcasterStopsStream() throws Exception {
        LiveStreamViewerActivity viewer = openStream();
        says(1, "Ada", "join", null);
        drain(2000);
        says(3, "Maria", "stop", null);
        drain(3000);
        Intent end = nextStarted(viewer);
        assertEquals(LiveStreamEndOverviewActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("401", end.getStringExtra("card_id"));
        assertEquals(java.util.List.of(1), end.getIntegerArrayListExtra("joined_user_list"));
        LiveStreamEndOverviewActivity overview = org.robolectric.Robolectric.buildActivity(LiveStreamEndOverviewActivity.class, end).setup().get();
        drain(4000);
        assertTrue(screenText(overview), screenText(overview).contains("Design review"));
        assertEquals(1, summaries(overview));
    }

    /** The end overview opened with no joined viewers shows its summary once. */
    @Test
    public void endOverviewWithoutViewersShowsOneSummary() throws Exception {
        signIn("learner@acme.test", "Learner#2024");
        Intent end = LiveStreamEndOverviewActivity.Companion.createIntent(app);
        end.putExtra("card_id", "401");
        end.putExtra("screen_type", "live_stream_viewer_end_overview_screen");
        LiveStreamEndOverviewActivity overview = org.robolectric.Robolectric.buildActivity(LiveStreamEndOverviewActivity.class, end).setup().get();
        drain(3000);
        assertEquals(1, summaries(overview));
    }

    /** How many end overview fragments the screen holds. */
    private static long summaries(LiveStreamEndOverviewActivity overview) {
        return overview.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveStreamEndOverviewFragment).count();
    }

    /** A live stream card opened for direct play where no user is at hand opens the viewer, not a crash. */
    @Test
    public void liveCardOpensViewerWithoutUser() throws Exception {
        Card live = new Card();
        live.id = "401";
        live.cardType = "video_stream";
        live.videoStream = new VideoStream();
        live.videoStream.status = "live";
        live.isNeedToPlayDirectVideo = true;
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.galvatro.navigator.CardNavigator.openCardDetail(host, live);
        assertTrue(nextStarted(host).getComponent().getClassName().contains("LiveStreamViewer"));
    }

    /** Maria's live stream card in the backend, and the learner's viewer opened on it as the stream list hands it on. */
    private LiveStreamViewerActivity openStream() {
        JsonObject stream = new JsonObject();
        stream.addProperty("id", 9);
        stream.addProperty("status", "live");
        stream.addProperty("name", "Design review");
        stream.addProperty("uuid", "review-9");
        stream.addProperty("playbackUrl", PLAYBACK);
        JsonObject card = new JsonObject();
        card.addProperty("id", "401");
        card.addProperty("cardType", "video_stream");
        card.addProperty("cardSubtype", "simple");
        card.addProperty("message", "Design review");
        card.addProperty("authorId", 3);
        card.add("videoStream", stream);
        store("cards", card);
        signIn("learner@acme.test", "Learner#2024");

        Card shown = new Card();
        shown.id = "401";
        shown.cardType = "video_stream";
        shown.videoStream = new VideoStream();
        shown.videoStream.id = 9;
        shown.videoStream.status = "live";
        shown.videoStream.uuid = "review-9";
        shown.videoStream.playbackUrl = PLAYBACK;
        Intent intent = LiveStreamViewerActivity.Companion.newIntent(app);
        intent.putExtra("videoStream", shown);
        LiveStreamViewerActivity viewer = org.robolectric.Robolectric.buildActivity(LiveStreamViewerActivity.class, intent).setup().get();
        drain(5000);
        return viewer;
    }

    /** A message on the stream's channel from another user's app (its own PubNub client on the organisation's keys). */
    private static void says(int uid, String name, String action, String text) throws Exception {
        PubNub other = new PubNub(new PNConfiguration().setPublishKey("pub-acme-local").setSubscribeKey("sub-acme-local")
                .setOrigin("127.0.0.1:8080").setSecure(false).setUuid(String.valueOf(uid)));
        Map<String, String> message = new HashMap<>();
        message.put("a", action);
        message.put("m", text);
        message.put("uid", String.valueOf(uid));
        message.put("fn", name);
        message.put("ln", "Example");
        message.put("h", "@" + name.toLowerCase());
        other.publish().channel("review-9").message(message).sync();
        other.destroy();
    }
}
