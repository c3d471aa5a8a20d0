/*
 * Drives a live stream end to end through the program's screens against the in-process
 * BackendServer, then checks the stored card's stream status once it starts and again after it
 * ends. The test writes the Agora provider into the server's configs and organization before
 * signing in. It then grants media permissions, walks from the create menu to the live screen and
 * the settings screen, and reports a good network probe on the fragment to start the stream. The
 * private helpers read the server's private store by reflection and return its own objects, so the
 * test's edits land in the store itself.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.google.gson.JsonObject;

import io.agora.rtc.IRtcEngineEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Going live, with the Agora stand-in: in an organisation that streams with Agora, the create menu's live stream opens the
 * Agora screen; the author titles the stream, confirms its settings and goes live: the stream card is made and started,
 * and stopped when the author ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraLiveTest extends CreateJobs {

    @Test
    public void goLiveWithAgora() throws Exception {
        // The organisation's live streams go through Agora: its config names the provider, its details the app id.
        organization().addProperty("agoraAppId", "acme-agora-app");
        // A config entry whose name selects the live-stream provider and whose value is agora,
        // appended before sign-in so the load that follows sees it.
        JsonObject provider = new JsonObject();
        provider.addProperty("id", 90);
        provider.addProperty("name", "live_stream_provider");
        provider.addProperty("value", "agora");
        configs().add(provider);
        // Home loads the organisation's Agora details, as after every sign-in.
        com.galvatro.jobs.SignIn.signIn(backend, "admin@acme.test", "Admin#2024");
        // Gives home about two seconds to finish the loads that sign-in triggers.
        idle(2);
        // Granted on the application's shadow so the streaming screens find camera, microphone and
        // media access already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        Intent intent = intent(PostInsightActivity.class);
        intent.putExtra("screen_type", "home_screen");
        PostInsightActivity menu = open(PostInsightActivity.class, intent);
        RecyclerView options = menu.findViewById(R.id.card_create_options_recycler_view);
        // Laid out so view holders exist; the row is then found by option type rather than a fixed
        // position.
        layout(options);
        item(options, optionRow(options, CardCreateOption.CardTypeOption.LIVE_STREAM)).performClick();
        idle(1);
        // Robolectric records the started activity instead of launching it, so the test takes the
        // intent and opens the screen itself.
        Intent next = nextStarted(menu);
        assertNotNull(next);
        assertEquals(LiveStreamingActivity.class.getName(), next.getComponent().getClassName());
        LiveStreamingActivity screen = open(LiveStreamingActivity.class, next);
        ((TextView) screen.findViewById(R.id.edt_liveStreamV2_titleField)).setText("Friday demo");
        click(screen, R.id.btn_liveStreamV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        // Runs the main looper in 50 ms rounds of at most 200 tasks, 60 rounds for 3000 ms, so the
        // screen's endless animations cannot stall the test.
        drain(3000);
        // The RTC engine (the stand-in has none) reports the last-mile probe: a good network starts the stream.
        fragment(screen, LiveStreamingFragment.class).onLastmileQuality(IRtcEngineEventHandler.Quality.GOOD);
        drain(3000);
        JsonObject stream = null;
        // Keeps the last stored card that is a video_stream by author 1 with the typed title.
        for (JsonObject c : stored("cards")) if ("video_stream".equals(c.get("cardType").getAsString()) && "1".equals(c.get("authorId").getAsString()) && "Friday demo".equals(c.get("message").getAsString())) stream = c;
        // The failure message lists every stored card to show what was made instead.
        assertNotNull(stored("cards").toString(), stream);
        // stream is the store's own object, so reading it again after the close shows the server's
        // later change.
        assertEquals("live", stream.getAsJsonObject("videoStream").get("status").getAsString());
        screen.findViewById(R.id.actv_live_stream_broadcaster_close_icon).performClick();
        drain(500);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drain(2000);
        assertEquals("past", stream.getAsJsonObject("videoStream").get("status").getAsString());
    }

    @SuppressWarnings("unchecked")
    private java.util.List<JsonObject> configs() {
        // Unchecked cast: the store's configs field is read as a list of JSON objects.
        return (java.util.List<JsonObject>) storeField("configs");
    }

    private JsonObject organization() {
        return (JsonObject) storeField("organization");
    }

    /**
     * Reads a private field of the server's private store field by name; fields are looked up on
     * the store's own class.
     */
    private Object storeField(String name) {
        try {
            java.lang.reflect.Field field = backend.BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(backend);
            java.lang.reflect.Field member = store.getClass().getDeclaredField(name);
            member.setAccessible(true);
            return member.get(store);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test with the reflective cause attached.
            throw new AssertionError(e);
        }
    }
}
