package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewBottomSheet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A podcast on its preview screen, opened for editing from a pathway (the pathway editor caches the card and
 * opens the preview); its new title goes through the settings screen to the backend. A new recording is stored through
 * the upload service at Filestack's store call (on the host of the content server), its metadata read at the content server the assets name (the backend replacement on
 * 127.0.0.1:8080), and the podcast card made with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest extends CreateJobs {

    @Override
    protected int port() {
        return 8080;
    }

    @Test
    public void createPodcastFromRecording() throws java.io.IOException {
        signIn("maria@acme.test", "Maria#2024");
        java.io.File recording = new java.io.File(app.getCacheDir(), "standup.mp3");
        java.nio.file.Files.write(recording.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4});
        // The recording's length, as the device's media player would find it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(recording.getPath())), new ShadowMediaPlayer.MediaInfo(42_000, 0));
        Intent intent = PodcastPreviewScreenActivity.createIntent(app);
        intent.putExtra("recorded_file_path", recording.getPath());
        intent.putExtra("import_from_phone", false);
        PodcastPreviewScreenActivity screen = open(PodcastPreviewScreenActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_podCastCardCreationV2_titleField)).setText("Team stand-up");
        ProgramStart.screen(screen, "create-podcast");
        click(screen, R.id.btn_podCastCardCreationV2_next);
        runStartedServices(screen);
        idle(2);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        idle(2);
        JsonObject created = null;
        for (JsonObject c : stored("cards")) if ("Team stand-up".equals(c.get("message").getAsString())) created = c;
        JsonObject file = stored("files").get(0);
        JsonObject audio = created.getAsJsonArray("filestack").get(0).getAsJsonObject();
        assertEquals(file.get("id").getAsString(), audio.get("handle").getAsString());
        assertEquals(file.get("key").getAsString(), audio.get("key").getAsString());
    }

    /** A new podcast whose audio is recorded again (Retry, Record) after the first Next is made with the new recording. */
    @Test
    public void recordedAgainPodcastKeepsTheNewRecording() throws java.io.IOException {
        signIn("maria@acme.test", "Maria#2024");
        java.io.File first = new java.io.File(app.getCacheDir(), "standup.mp3");
        java.io.File second = new java.io.File(app.getCacheDir(), "standup-again.mp3");
        java.nio.file.Files.write(first.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4});
        java.nio.file.Files.write(second.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0, 5, 6, 7, 8, 9});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(first.getPath())), new ShadowMediaPlayer.MediaInfo(42_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(second.getPath())), new ShadowMediaPlayer.MediaInfo(48_000, 0));
        Intent intent = PodcastPreviewScreenActivity.createIntent(app);
        intent.putExtra("recorded_file_path", first.getPath());
        intent.putExtra("import_from_phone", false);
        PodcastPreviewScreenActivity screen = open(PodcastPreviewScreenActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_podCastCardCreationV2_titleField)).setText("Team stand-up");
        click(screen, R.id.btn_podCastCardCreationV2_next);
        runStartedServices(screen);
        idle(2);
        nextStarted(screen);
        // Back from the settings screen, the user records the audio again.
        click(screen, R.id.btn_podCastCardCreationV2_retry);
        sheetView(fragment(screen, PodcastPreviewBottomSheet.class), R.id.clRecordAudio).performClick();
        idle(1);
        Intent recorder = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra("recorded_file_path", second.getPath()).putExtra("import_from_phone", false));
        idle(1);
        click(screen, R.id.btn_podCastCardCreationV2_next);
        runStartedServices(screen);
        idle(2);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        idle(2);
        JsonObject created = null;
        for (JsonObject c : stored("cards")) if ("Team stand-up".equals(c.get("message").getAsString())) created = c;
        assertEquals(2, stored("files").size());
        JsonObject audio = created.getAsJsonArray("filestack").get(0).getAsJsonObject();
        assertEquals(stored("files").get(1).get("id").getAsString(), audio.get("handle").getAsString());
    }

    @Test
    public void editPodcast() {
        signIn("maria@acme.test", "Maria#2024");
        Card podcast = loadCard("107");
        // The episode the card's audio file holds, as the device's media player would find it at its address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(podcast.filestack.get(0).url)), new ShadowMediaPlayer.MediaInfo(95_800, 0));
        ((GalvaTroApplication) app).mSessionManagerService.fetchCardProgress(new rx.SingleSubscriber<Object>() {
            @Override public void onSuccess(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        }, podcast, 3);
        Intent intent = PodcastPreviewScreenActivity.createIntent(app);
        intent.putExtra("recorded_file_path", (String) null);
        intent.putExtra("import_from_phone", false);
        intent.putExtra("screen_type", "edit_pathway_request");
        intent.putExtra("cardId", "107");
        PodcastPreviewScreenActivity screen = open(PodcastPreviewScreenActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_podCastCardCreationV2_titleField)).setText("Design talk: episode one");
        click(screen, R.id.btn_podCastCardCreationV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        idle(2);
        JsonObject stored = null;
        for (JsonObject c : stored("cards")) if ("107".equals(c.get("id").getAsString())) stored = c;
        assertEquals("Design talk: episode one", stored.get("message").getAsString());
    }
}
