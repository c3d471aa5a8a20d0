package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job #109: a learner opens another user's live stream (Bambuser player stand-in): the stream card is loaded from the
 * backend and the viewer's screen (comments, viewers) is shown. Joining follows the player's download-speed test,
 * which measures against an outside host: without it the viewer content is shown without joining. Presence goes
 * through PubNub (outside service, no stand-in); the backend gives the user no PubNub keys, and the app's connect
 * then throws on the main thread (reported by the default handler, as Android's would).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchStreamTest extends CreateJobs {

    @Test
    public void watchLiveStream() {
        JsonObject stream = new JsonObject();
        stream.addProperty("id", 9);
        stream.addProperty("status", "live");
        stream.addProperty("name", "Design review");
        stream.addProperty("uuid", "review-9");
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
        Intent intent = LiveStreamViewerActivity.Companion.newIntent(app);
        intent.putExtra("videoStream", shown);
        LiveStreamViewerActivity viewer = org.robolectric.Robolectric.buildActivity(LiveStreamViewerActivity.class, intent).setup().get();
        drain(4000);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.main_container).getVisibility());
    }
}
