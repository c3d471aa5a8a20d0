/*
 * Robolectric tests that open one seed card of each type on its detail screen, check the screen
 * class and a title text, then tap the main control and check the intent or service it starts.
 * Some tests sign in as the admin to delete a card, to promote and unpromote cards on each screen,
 * or to mark assigned cards incomplete and dismiss their assignments. post() prepares backend
 * state for those tests with direct HTTP requests. Results are read from started intents, toasts
 * and server.records after idle lets requests finish.
 */
package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.R;

import org.junit.Test;

/** A card handed to CardNavigator opens its detail screen, which loads the card from the backend. */
public class CardDetailTest extends CardJobs {

    /**
     * Clicks the view, lets queued work run, and returns the next activity intent the app started;
     * if none started, the test fails. getNextStartedActivity removes the intent it returns, so a
     * later call does not see it again.
     */
    private Intent tap(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        idle(1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        return next;
    }

    private static String simpleName(Intent intent) {
        // Cuts everything up to the last dot, because the greedy .* reaches the final dot. For
        // example, com.galvatro.x.BrowserActivity becomes BrowserActivity.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Opens the card and asserts its screen class by simple name. It also asserts that one of the
     * screen's texts equals the given text exactly, then returns the screen for further taps.
     */
    private Activity show(String cardId, String screen, String text) throws Exception {
        Activity activity = openCard(cardId);
        assertEquals(screen, activity.getClass().getSimpleName());
        assertTrue(texts(activity).toString(), texts(activity).contains(text));
        return activity;
    }

    @Test
    public void articleCardOpensItsLink() throws Exception {
        Activity screen = show("101", "ArticleDetailV2Activity", "Readable code");
        com.galvatro.ProgramStart.screen(screen, "card-article");
        // The tags line reads the label in bold, then the card's tags.
        CharSequence tags = ((android.widget.TextView) screen.findViewById(R.id.readMoreTextView_detailCardV2_cardTags)).getText();
        assertEquals("Tags:    code", tags.toString());
        // The span lookup covers characters 0 to 5, which is exactly "Tags:", and the first
        // StyleSpan found there must be bold.
        assertEquals(android.graphics.Typeface.BOLD, ((android.text.Spanned) tags).getSpans(0, 5, android.text.style.StyleSpan.class)[0].getStyle());
        Intent next = tap(screen, R.id.materialCardView_articleDetailV2_viewContainer);
        assertEquals("BrowserActivity", simpleName(next));
        // The browser URL must end in the card's visit path, which for card 101 is
        // /insights/card-101/visit.
        assertTrue(next.getStringExtra("browser_url"), next.getStringExtra("browser_url").endsWith("/insights/card-101/visit"));
    }

    @Test
    public void videoCardPlaysFullScreen() throws Exception {
        Activity screen = show("102", "VideoDetailV2Activity", "Intro to testing");
        com.galvatro.ProgramStart.screen(screen, "card-video");
        Intent next = tap(screen, R.id.appCompatImageView_videoDetailV2_videoPlayIcon);
        assertEquals("VideoPlayerActivity", simpleName(next));
        assertEquals("https://media.example/testing.mp4", next.getStringExtra("url"));
        // The player is opened from the intent's class name and must host a VideoPlayerFragment in
        // its container.
        Activity player = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        assertTrue(((androidx.fragment.app.FragmentActivity) player).getSupportFragmentManager()
                .findFragmentById(R.id.videoplayer_fragment_container) instanceof com.galvatro.feature.videoplayer.view.fragment.VideoPlayerFragment);

        // The second half signs in as the admin and works on the same card 102.
        signIn("admin@acme.test", "Admin#2024");
        Activity admin = openCard("102");
        // Toasts are reset so that the latest toast read later comes from the delete.
        org.robolectric.shadows.ShadowToast.reset();
        // Once its pathway's editor took it out of "Engineering basics", its author deletes it through ⋮ → Delete and the
        // confirm dialog: "SmartCard deleted", the screen leaves and the backend no longer holds it.
        com.galvatro.domain.model.RemoveSmartCardToPathway leave = new com.galvatro.domain.model.RemoveSmartCardToPathway();
        leave.cardIds = java.util.List.of("102");
        java.util.concurrent.atomic.AtomicReference<Object> left = new java.util.concurrent.atomic.AtomicReference<>();
        // Card 102 is taken out of pathway 201 through the app's own repository. into(left) fills
        // the reference the subscription delivers to, and await(left) waits on it, so the menu
        // opens only after the removal has answered.
        com.galvatro.GalvaTroApplication.getApplicationComponent().getCreatePathwayRepository().removeSmartcardFromPathway("201", leave).subscribe(into(left));
        await(left);
        ((androidx.appcompat.app.AlertDialog) menu(admin, R.string.bottom_sheet_delete)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        assertEquals(app.getString(R.string.delete_insight_successful_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A successful delete finishes the screen.
        assertTrue(admin.isFinishing());
        assertTrue(server.records("cards").stream().noneMatch(c -> c.get("id").getAsString().equals("102")));
    }

    /** When the player's card can't be loaded (one the backend no longer holds), the video still plays. */
    @Test
    public void videoPlayerOfAMissingCardStillPlays() throws Exception {
        // The intent carries a playable url but an id for which no card loads. The player fragment
        // must still be attached.
        Intent intent = com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity.getCallingIntent(app)
                .putExtra("url", "https://media.example/testing.mp4").putExtra("id", "999");
        Activity player = open(com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity.class, intent);
        assertTrue(((androidx.fragment.app.FragmentActivity) player).getSupportFragmentManager()
                .findFragmentById(R.id.videoplayer_fragment_container) instanceof com.galvatro.feature.videoplayer.view.fragment.VideoPlayerFragment);
    }

    @Test
    public void imageCardOpensTheViewer() throws Exception {
        Activity screen = show("104", "TextAndImageDetailV2Activity", "Grid systems");
        com.galvatro.ProgramStart.screen(screen, "card");
        Intent next = tap(screen, R.id.appCompatImageView_textAndImageDetailV2_image);
        assertEquals("ImageViewerActivity", simpleName(next));
        assertEquals("https://media.example/grid.png", next.getStringExtra("image_url"));
    }

    @Test
    public void fileCardOpensThePdf() throws Exception {
        Activity screen = show("105", "FileCardDetailV2Activity", "guide.pdf");
        com.galvatro.ProgramStart.screen(screen, "card-file");
        Intent next = tap(screen, R.id.file_type_item_container);
        assertEquals("BrowserActivity", simpleName(next));
        // File cards go to the same BrowserActivity as articles, with pdf_viewer set to true and
        // the file's own address as browser_url.
        assertTrue(next.getBooleanExtra("pdf_viewer", false));
        assertEquals("https://media.example/guide.pdf", next.getStringExtra("browser_url"));
    }

    /** A PDF's address, handed to the in-app browser without the viewer flag, opens in its PDF viewer. */
    @Test
    public void pdfLinkOpensInTheViewer() throws Exception {
        // A bare activity gives openUrl a context. No viewer flag is passed, yet the page that
        // loads must be the drive.google.com embedded viewer.
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.galvatro.navigator.BrowserNavigator.openUrl(host, "https://media.example/guide.pdf", "guide.pdf", me.organizationId);
        idle(1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("BrowserActivity", simpleName(next));
        Activity browser = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        idle(2);
        // The first WebView in the browser's view tree is the one whose last loaded URL is
        // checked.
        String loaded = shadowOf(views(browser.getWindow().getDecorView(), android.webkit.WebView.class).get(0)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url="));
    }

    @Test
    public void podcastCardPlaysTheEpisode() throws Exception {
        Activity screen = show("107", "PodcastDetailV2Activity", "Design talk podcast");
        // It opens with no dialog up.
        org.junit.Assert.assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        com.galvatro.ProgramStart.screen(screen, "card-podcast");
        screen.findViewById(R.id.appCompatImageView_podcastDetailV2_audioPlay).performClick();
        idle(1);
        Intent service;
        // Started services are taken one by one until the audio player service turns up. Other
        // services started along the way are skipped, and running out fails the test.
        do {
            service = shadowOf(app).getNextStartedService();
            assertNotNull("no player service started", service);
        } while (!"com.media.controller.AudioPlayerService".equals(service.getComponent().getClassName()));
        // That service must be started with the playlist-loaded action.
        assertEquals("action_media_playlist_loaded", service.getAction());
    }

    @Test
    public void recordedStreamCardShowsTheRecording() throws Exception {
        Activity screen = show("111", "VideoStreamDetailV2Activity", "Recorded stand-up demo");
        com.galvatro.ProgramStart.screen(screen, "card-stream");
        // The ended status is compared with the string resource, not with a fixed text.
        assertTrue(texts(screen).toString(), texts(screen).contains(app.getString(R.string.streaming_status_ended)));
        // Its author (the learner) deletes it through ⋮ → Delete and the confirm dialog.
        ((androidx.appcompat.app.AlertDialog) menu(screen, R.string.bottom_sheet_delete)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        // Once the confirm dialog's delete has had time to finish, the backend no longer holds
        // card 111.
        assertTrue(server.records("cards").stream().noneMatch(c -> c.get("id").getAsString().equals("111")));
    }

    @Test
    public void rolePlayCardPlaysItsRecording() throws Exception {
        Activity screen = show("114", "PYPDetailV2Activity", "Pitch practice: the elevator pitch");
        com.galvatro.ProgramStart.screen(screen, "card-pyp");
        Intent next = tap(screen, R.id.appCompatImageView_pypDetailV2_videoPlayIcon);
        assertEquals("VideoPlayerActivity", simpleName(next));
        // Role-play recordings go to the same VideoPlayerActivity, with the stream address in the
        // url extra.
        assertEquals("https://media.example/pitch.m3u8", next.getStringExtra("url"));
    }

    /** On each card's screen the admin's ⋮ → Promote makes the card official, and ⋮ then offers Unpromote, which clears it. */
    @Test
    public void adminPromotesAndUnpromotesOnEachScreen() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        // Article, video, text, image, file, poll, podcast, project, live event, stream, course, role play.
        for (String id : new String[]{"112", "102", "103", "104", "105", "106", "107", "108", "110", "111", "113", "114"}) {
            Activity screen = openCard(id);
            // menu() picks Promote, and official() then reads isOfficial from the backend record.
            // The same screen's menu must then offer Unpromote, which leaves isOfficial false or
            // absent.
            menu(screen, R.string.card_promote);
            assertTrue("card " + id + " promoted", official(id));
            menu(screen, R.string.card_unpromote);
            assertTrue("card " + id + " unpromoted", !official(id));
        }
    }

    /**
     * With each card assigned to the admin and completed, ⋮ → Mark as incomplete → Confirm on its screen sets it
     * back (and ⋮ no longer offers it); on a fresh screen ⋮ → Dismiss assignment → Confirm dismisses the assignment.
     */
    @Test
    public void adminMarksIncompleteAndDismissesAssignmentOnEachScreen() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        // A quiz of one question (the poll/quiz screen) and of two (the multi-question quiz screen), which offer no Mark as incomplete, as the poll.
        String question = "{\"question\":\"Ready?\",\"question_options_attributes\":[{\"option\":\"Yes\",\"is_correct\":true}]}";
        // Two quizzes are created through post(), one with one question and one with two, and
        // their ids come from the server's answers.
        String quiz = post("/api/v2/cards", "{\"card_type\":\"quiz\",\"title\":\"One\",\"quiz\":{\"quiz_questions_attributes\":[" + question + "]}}").get("id").getAsString();
        String quizzes = post("/api/v2/cards", "{\"card_type\":\"quiz\",\"title\":\"Two\",\"quiz\":{\"quiz_questions_attributes\":[" + question + "," + question + "]}}").get("id").getAsString();
        // Article, video, text, image, file, poll, podcast, project, live event, stream, course, role play, the quizzes.
        for (String id : new String[]{"101", "102", "103", "104", "105", "106", "107", "108", "110", "111", "113", "114", quiz, quizzes}) {
            // Each card is first assigned to the signed-in user and then completed through direct
            // posts. The completion post sends no body.
            post("/api/v2/assignments", "{\"content_id\":\"" + id + "\"}");
            post("/api/v2/cards/" + id + "/complete", null);
            // The poll and both quizzes skip the Mark as incomplete step, but their assignments
            // are still dismissed below.
            if (!java.util.List.of("106", quiz, quizzes).contains(id)) {
                Activity screen = openCard(id);
                android.app.Dialog dialog = menu(screen, R.string.mark_as_incomplete_title);
                // When the menu gives something other than an AlertDialog, the message names the
                // card and what was returned.
                assertTrue("card " + id + ": " + dialog, dialog instanceof androidx.appcompat.app.AlertDialog);
                ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                idle(2);
                // After confirming, card() must report completionState as STARTED.
                assertEquals("card " + id, "STARTED", card(id).completionState);
                // Asked again, ⋮ → Mark as incomplete must no longer produce an AlertDialog.
                assertTrue("card " + id, !(menu(screen, R.string.mark_as_incomplete_title) instanceof androidx.appcompat.app.AlertDialog));
            }
            org.robolectric.shadows.ShadowToast.reset();
            ((androidx.appcompat.app.AlertDialog) menu(openCard(id), R.string.dismiss_assignment_label)).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle(2);
            assertEquals("card " + id, app.getString(R.string.dismiss_assignment_success_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Any assignment record for this card in the dismissed state is enough.
            assertTrue("card " + id, server.records("assignments").stream().anyMatch(a -> a.get("cardId").getAsString().equals(id) && a.get("state").getAsString().equals("dismissed")));
        }
    }

    /** The signed-in user's own request to the backend (a precondition: a card, an assignment, a completion); gives its answer. */
    private com.google.gson.JsonObject post(String path, String json) throws Exception {
        // The request goes straight to the test server's local port, not through the app, with the
        // user's JWT in the x_api_token header.
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
        request.setRequestMethod("POST");
        request.setRequestProperty("x_api_token", me.jwtToken);
        // With a null body, nothing is written, so the POST is sent without a body or a
        // Content-Type.
        if (json != null) {
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json");
            request.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the answer is parsed. The answer must be
        // a JSON object.
        assertEquals(200, request.getResponseCode());
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(request.getInputStream())).getAsJsonObject();
    }

    /**
     * True when any record with this id has isOfficial set to true. A missing key, or no matching
     * record at all, counts as not official.
     */
    private boolean official(String cardId) {
        return server.records("cards").stream().filter(c -> c.get("id").getAsString().equals(cardId))
                .anyMatch(c -> c.has("isOfficial") && c.get("isOfficial").getAsBoolean());
    }
}
