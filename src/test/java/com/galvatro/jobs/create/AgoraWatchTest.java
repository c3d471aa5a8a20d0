/*
 * Seeds another author's live video_stream card into the server store and signs in as a learner.
 * It then opens the viewer with a Card model built to match that card, and checks that the server
 * recorded the learner as a viewer of card 401.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watching, with the Agora stand-in: a learner opens a live stream; the viewer gets its Agora tokens from the backend and joins the stream. */
@RunWith(RobolectricTestRunner.class)
public class AgoraWatchTest extends CreateJobs {

    @Test
    public void watchWithAgora() {
        // The id 9 and uuid here must agree with the Card model built below, since the viewer is
        // handed only that model.
        JsonObject stream = new JsonObject();
        stream.addProperty("id", 9);
        stream.addProperty("status", "live");
        stream.addProperty("uuid", "review-9");
        JsonObject card = new JsonObject();
        card.addProperty("id", "401");
        card.addProperty("cardType", "video_stream");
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
        Intent intent = LiveStreamViewerActivity.getCallingIntent(app);
        intent.putExtra("videoStream", shown);
        // Built directly rather than through open(), so no idle follows; setup() takes the
        // activity through create, start, resume and visible.
        LiveStreamViewerActivity viewer = org.robolectric.Robolectric.buildActivity(LiveStreamViewerActivity.class, intent).setup().get();
        drain(4000);
        // Checks the store's streamViewer relation between user id 2 and card 401.
        assertTrue("the viewer joined the stream", related("streamViewer", "2", "401"));
    }
}
