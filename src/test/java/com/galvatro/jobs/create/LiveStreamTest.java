/*
 * Runs LiveStreamingActivity's go-live flow and three ways a stream continues. goLive signs in,
 * grants camera and audio permissions, registers a back camera, titles the stream, confirms and
 * continues. It then finds the admin's video_stream card as pending and moves it to live through
 * onBroadcastInfoAvailable. Each test starts with goLive, which also sets the screen field the
 * test then works on. The videoStream object it returns is read again after later drains, so its
 * status tracks the backend's updates.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bambuser.broadcaster.BroadcastStatus;
import com.galvatro.R;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Live streams; the video goes through the Bambuser and Agora stand-ins, the rest against the backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest extends CreateJobs {

    /**
     * Set only by goLive, so it stays null in any test that does not call goLive first.
     */
    private LiveStreamingActivity screen;

    /** The author titles the stream and goes live: the stream card is made, started when the broadcaster publishes, and stopped at the end. */
    @Test
    public void goLiveWithBambuser() {
        JsonObject videoStream = goLive();
        screen.findViewById(R.id.end_stream_button).performClick();
        // The drain lets the end button's work show its dialog before the latest dialog is read.
        drain(500);
        Dialog end = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) end).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        drain(1500);
        assertEquals("past", videoStream.get("status").getAsString());
    }

    /** The broadcaster reports a poor uplink for five checks; the author answers No on the slow-network dialog and the stream is stopped. */
    @Test
    public void endStreamAfterPoorHealth() {
        JsonObject videoStream = goLive();
        LiveStreamingFragment live = fragment(screen, LiveStreamingFragment.class);
        // The fragment is put into the capturing state before the health report, so the low value
        // counts against a running broadcast.
        live.onConnectionStatusChange(BroadcastStatus.CAPTURING);
        live.onStreamHealthUpdate(10);
        // Six one-second steps of the shadow clock, each followed by a drain, let the time-driven
        // health checks run and raise the slow-network dialog.
        for (int second = 0; second < 6; second++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            drain(200);
        }
        Dialog slow = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) slow).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        drain(1500);
        assertEquals("past", videoStream.get("status").getAsString());
    }

    /** Maria joins the live stream; the author follows her from the viewers list, then unfollows while the server is gone: her row still says Following. */
    @Test
    public void failedUnfollowKeepsFollowing() throws Exception {
        goLive();
        PubNubMessage join = new PubNubMessage();
        join.a = "join";
        join.uid = "3";
        join.fn = "Maria";
        join.ln = "Example";
        PubNubMessageEvent event = new PubNubMessageEvent();
        event.pubNubMessage = join;
        // The join event is handed straight to the fragment's main-thread handler, as if it had
        // arrived from PubNub.
        fragment(screen, LiveStreamingFragment.class).onEventMainThread(event);
        drain(2000);
        // Only one viewer has joined, so child 0 is Maria's row.
        RecyclerView viewers = layout(screen.findViewById(R.id.joined_rv));
        TextView follow = viewers.getChildAt(0).findViewById(R.id.follow_unfollow_button);
        follow.performClick();
        drain(1500);
        // User 1 is the author (goLive matches authorId "1") and user 3 is Maria.
        assertTrue("follows Maria", related("follow", "1", "3"));
        String following = follow.getText().toString();
        // With the backend stopped the unfollow request fails, so the button text captured before
        // must remain.
        backend.stop();
        follow.performClick();
        drain(3000);
        assertEquals(following, follow.getText().toString());
    }

    private JsonObject goLive() {
        signIn("admin@acme.test", "Admin#2024");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as back-facing so the screen finds a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        screen = open(LiveStreamingActivity.class, LiveStreamingActivity.Companion.createIntent(app));
        ((TextView) screen.findViewById(R.id.stream_title_text_layout)).setText("Friday demo");
        click(screen, R.id.live_stream_start_view);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's accepting view carries the id logout_button.
        confirm.findViewById(R.id.logout_button).performClick();
        idle(3);
        click(screen, R.id.live_stream_continue_button_view);
        idle(3);
        JsonObject stream = null;
        // The loop keeps the last matching card, so a second video_stream by author 1 would be the
        // one checked.
        for (JsonObject card : stored("cards")) if ("video_stream".equals(card.get("cardType").getAsString()) && "1".equals(card.get("authorId").getAsString())) stream = card;
        assertNotNull(stored("cards").toString(), stream);
        JsonObject videoStream = stream.getAsJsonObject("videoStream");
        assertEquals("pending", videoStream.get("status").getAsString());
        // The broadcaster (the Bambuser stand-in carries no video) reports the published broadcast.
        LiveStreamingFragment live = fragment(screen, LiveStreamingFragment.class);
        // The stream URL ends in the card's uuid, which ties the broadcast to this card.
        live.onBroadcastInfoAvailable("broadcast-1", "rtmp://127.0.0.1/live/" + videoStream.get("uuid").getAsString());
        drain(1500);
        assertEquals("live", videoStream.get("status").getAsString());
        return videoStream;
    }
}
