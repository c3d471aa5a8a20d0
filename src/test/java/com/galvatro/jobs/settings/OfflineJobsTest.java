/*
 * Tests offline saving and downloads for a signed-in learner or admin. Services are not run by the
 * system here, so each test takes the intent the app started, builds that service with Robolectric
 * and runs one start command itself. It then polls with until and settle until the result appears.
 * The results are checked in the offline database through OfflineAccessHelper, in the picked
 * document's bytes, or in the extras of the service intent.
 */
package com.galvatro.jobs.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvatro.ProgramStart;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectViewSubmissionActivity;
import com.galvatro.service.DownloadProjectAttachmentService;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.util.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import java.util.List;

/** Offline and download jobs. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest extends SignedIn {

    /**
     * A card opened and then saved for offline (as the card menu's "Download" saves it) goes through the
     * download queue service and is listed, downloaded, on the offline screen.
     */
    @Test
    public void savedCardIsDownloadedAndListedOffline() throws Exception {
        signIn();
        // The app link is resolved by AppLinkActivity, which starts the card's detail screen;
        // opening that screen loads the card as a user would before choosing Download.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/insights/103")).setClassName(app, AppLinkActivity.class.getName());
        Intent detail = nextStarted(open(AppLinkActivity.class, link), 15);
        open(activityClass(detail), detail);
        settle(3);
        OfflineContent content = new OfflineContent();
        content.contentID = "103";
        content.contentType = "media";
        content.createTimestamp = DateTimeUtil.getCurrentTimestamp();
        content.modifyTimestamp = content.createTimestamp;
        // Saved with status 1, so the row is found by getOfflineCards(1) below; once the download
        // service has run, the card is found by getOfflineCards(3) instead.
        content.status = 1;
        content.uid = userId("learner@acme.test"); // the session user's uid, as the card menu takes it
        // The helper is scoped to the same uid the content row carries, so its queries see this
        // row.
        OfflineAccessHelper helper = new OfflineAccessHelper(app, content.uid);
        helper.addOfflineContent(content);
        until(() -> helper.getOfflineCards(1).toBlocking().value().size() == 1, 10);
        settle(1);
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 on the service built
        // from the intent the app started.
        Robolectric.buildService(OfflineAccessDownloadService.class, startedService(OfflineAccessDownloadService.class)).create().startCommand(0, 1);
        until(() -> !helper.getOfflineCards(3).toBlocking().value().isEmpty(), 10);
        List<Card> downloaded = helper.getOfflineCards(3).toBlocking().value();
        assertEquals("103", downloaded.get(0).id);
        OfflineActivity offline = open(OfflineActivity.class, OfflineActivity.newIntent(app));
        // The offline screen loads its list asynchronously, so the test waits for the title served
        // for card 103 to appear.
        until(() -> ProgramStart.texts(offline.getWindow().getDecorView()).contains("Design tokens"), 10);
        assertTrue(ProgramStart.texts(offline.getWindow().getDecorView()).contains("Design tokens"));
        // Opening a video or a podcast card and leaving its screen keeps the saved card.
        for (String card : new String[] {"102", "107"}) {
            // Card 102 is a video and card 107 a podcast; each link must resolve to a detail
            // screen, as the next line checks.
            Intent shown = nextStarted(open(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/insights/" + card)).setClassName(app, AppLinkActivity.class.getName())), 15);
            assertTrue(shown.getComponent().getClassName(), shown.getComponent().getClassName().endsWith("DetailV2Activity"));
            // setup() takes the screen through create, start and resume; the lifecycle calls below
            // then leave it completely.
            ActivityController<Activity> screen = Robolectric.buildActivity(activityClass(shown), shown).setup();
            settle(3);
            screen.pause().stop().destroy();
            settle(2);
            // The card id is the assertion's message; exactly one saved card must remain after
            // each screen is left.
            assertEquals(card, 1, helper.getOfflineCards(3).toBlocking().value().size());
        }
    }

    /**
     * A project submission's file, downloaded from the submissions list, is saved by DownloadProjectAttachmentService
     * into the document the user picked.
     */
    @Test
    public void attachmentIsSavedInThePickedDocument() throws Exception {
        signIn("admin@acme.test");
        ProjectViewSubmissionActivity submissions = open(ProjectViewSubmissionActivity.class,
                new Intent(app, ProjectViewSubmissionActivity.class).putExtra("card_id", "108"));
        // The same URL is fetched directly at the end of the test, so the saved bytes are compared
        // with what the server serves.
        String url = "http://127.0.0.1:" + port + "/api/v2/organizations/details";
        // This starts a create-document picker for a result instead of downloading at once.
        submissions.openAttachment(url, "application/json", "details.json");
        ShadowActivity.IntentForResult pick = shadowOf(submissions).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.getAction());
        File document = new File(app.getCacheDir(), "details.json");
        // Robolectric shows no picker, so the test creates the empty file the picker would have
        // produced.
        assertTrue(document.createNewFile()); // the picker creates the (empty) document
        shadowOf(submissions).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // Delivering the picked URI makes the screen start DownloadProjectAttachmentService, which
        // the test then runs itself.
        Robolectric.buildService(DownloadProjectAttachmentService.class, startedService(DownloadProjectAttachmentService.class)).create().startCommand(0, 1);
        // Waits for the first written bytes; the settle afterwards lets the write finish before
        // the comparison.
        until(() -> document.length() > 0, 10);
        settle(1);
        byte[] served = new URL(url).openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(document.toPath()));
    }

    /**
     * The attachment is in the picked document by the time DownloadProjectAttachmentService stops itself, so the
     * download does not outlive the service that keeps the process alive.
     */
    @Test
    public void attachmentIsSavedBeforeTheServiceStops() throws Exception {
        signIn("admin@acme.test");
        ProjectViewSubmissionActivity submissions = open(ProjectViewSubmissionActivity.class,
                new Intent(app, ProjectViewSubmissionActivity.class).putExtra("card_id", "108"));
        String url = "http://127.0.0.1:" + port + "/api/v2/organizations/details";
        submissions.openAttachment(url, "application/json", "details.json");
        ShadowActivity.IntentForResult pick = shadowOf(submissions).getNextStartedActivityForResult();
        File document = new File(app.getCacheDir(), "details.json");
        assertTrue(document.createNewFile());
        shadowOf(submissions).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        DownloadProjectAttachmentService service = Robolectric.buildService(DownloadProjectAttachmentService.class,
                startedService(DownloadProjectAttachmentService.class)).create().startCommand(0, 1).get();
        until(() -> shadowOf(service).isStoppedBySelf(), 10);
        // The comparison runs with no further wait, so the file must be complete when stopSelf is
        // reached.
        assertArrayEquals(new URL(url).openStream().readAllBytes(), Files.readAllBytes(document.toPath()));
    }

    /** The screen is recreated (rotated) while the document picker is open; the attachment still goes to the picked document. */
    @Test
    public void attachmentIsSavedWhenTheScreenIsRecreatedDuringThePick() throws Exception {
        signIn("admin@acme.test");
        ActivityController<ProjectViewSubmissionActivity> submissions = Robolectric.buildActivity(ProjectViewSubmissionActivity.class,
                new Intent(app, ProjectViewSubmissionActivity.class).putExtra("card_id", "108")).setup();
        String url = "http://127.0.0.1:" + port + "/api/v2/organizations/details";
        submissions.get().openAttachment(url, "application/json", "details.json");
        ShadowActivity.IntentForResult pick = shadowOf(submissions.get()).getNextStartedActivityForResult();
        // recreate() destroys the screen and builds a new one, as a rotation does; the result
        // below goes to the new instance.
        submissions.recreate();
        File document = new File(app.getCacheDir(), "details.json");
        assertTrue(document.createNewFile());
        // The original request code is reused, so the new instance has to recognise the pick
        // started by the old one.
        shadowOf(submissions.get()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // Checks the service intent instead of running the service, to show that the URL and the
        // file name survived the recreation.
        Intent save = startedService(DownloadProjectAttachmentService.class);
        assertEquals(url, save.getStringExtra(DownloadProjectAttachmentService.EXTRA_URL_PATH));
        assertEquals("details.json", save.getStringExtra(DownloadProjectAttachmentService.EXTRA_FILE_NAME));
    }

    /**
     * Two saves of a forum post's comments for reading offline (a page loaded, then a comment posted), both scheduled
     * before either job runs: the database then holds both lists' comments.
     */
    @Test
    public void forumCommentSavesScheduledTogetherAreBothKept() throws Exception {
        signIn();
        int uid = userId("learner@acme.test");
        com.galvatro.data.feature.forumPost.worker.ForumPostWorker worker = new com.galvatro.data.feature.forumPost.worker.ForumPostWorker();
        // The worker's dependencies are assigned directly, and both saves are scheduled on the
        // app's WorkManager.
        worker.mWorkManager = androidx.work.WorkManager.getInstance(app);
        worker.mWorkManagerRequestHolder = new com.galvatro.data.workmanager.WorkManagerRequestHolder();
        com.galvatro.domain.model.Comment loaded = new com.galvatro.domain.model.Comment();
        loaded.id = 41;
        loaded.message = "NVDA and VoiceOver";
        com.galvatro.domain.model.Comment posted = new com.galvatro.domain.model.Comment();
        posted.id = 42;
        posted.message = "TalkBack too";
        worker.scheduleSaveComments(List.of(loaded), 7, uid);
        // Both saves use card 7 and are scheduled before either job has run, so the second must
        // not replace the first.
        worker.scheduleSaveComments(List.of(posted), 7, uid);
        java.util.function.Supplier<List<String>> saved = () -> {
            List<String> messages = new java.util.ArrayList<>();
            // Reads card 7's stored comments for this uid; the supplier is re-run on every poll.
            for (com.galvatro.domain.model.Comment c : new com.galvatro.data.database.impl.SQLiteDatabaseImpl(app)
                    .fetchCommentsForCard("7", uid, 0, 0).toBlocking().value()) messages.add(c.message);
            return messages;
        };
        // Waits until both comments 41 and 42 are stored; the assertion message shows the stored
        // messages if either is missing.
        until(() -> saved.get().size() == 2, 10);
        settle(1);
        assertTrue(saved.get().toString(), saved.get().containsAll(List.of("NVDA and VoiceOver", "TalkBack too")));
    }

    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component; the cast is unchecked, and an unknown
        // name throws ClassNotFoundException.
        return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
