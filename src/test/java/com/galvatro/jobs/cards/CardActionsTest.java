/*
 * Drives single card screens under Robolectric as a user would: voting in a poll, submitting and
 * remarking on a project, completing and undoing, liking, bookmarking, commenting, reporting,
 * assigning and posting to a channel. Each test opens a card by id, taps views, and runs the
 * looper with idle so background work and callbacks land. It then reads the screen's texts or the
 * records the test backend holds. Actions the share screen hands to CardActionService are taken
 * from the started services and run by building that service here, since Robolectric records a
 * started service without running it.
 */
package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.service.CardActionService;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on an open card reaches the backend and comes back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardActionsTest extends CardJobs {

    /**
     * Selects the poll option in the second row and votes, then expects the whole screen's texts
     * to show Spaces at 100% and a total of one vote; the assertion message prints every text when
     * one is missing.
     */
    @Test
    public void pollAnswerIsCounted() throws Exception {
        Activity screen = openCard("106");
        // The screen class is checked by simple name first, so the view ids used below are known
        // to belong to the poll screen.
        assertEquals("PollQuizDetailV2Activity", screen.getClass().getSimpleName());
        com.galvatro.ProgramStart.screen(screen, "card-poll");
        RecyclerView options = screen.findViewById(R.id.recyclerView_pollDetailV2_optionList);
        // Clicking the option's progress bar selects it; the looper runs before Vote so the
        // selection is in place when the vote is sent.
        options.getChildAt(1).findViewById(R.id.pb_pollDetailV2Option_progress).performClick();
        idle(1);
        screen.findViewById(R.id.materialButton_pollDetailV2_vote).performClick();
        // Three seconds of looper time let the vote reach the backend and the new counts come back
        // to the screen.
        idle(3);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(java.util.List.of("Spaces", "100%", app.getString(R.string.total_votes_polled_label) + ": 1")));
    }

    /**
     * Runs on a 411 by 891 dp screen, the size at which the remark sheet's heading and Cancel are
     * checked to sit side by side.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void projectSubmissionReachesTheAuthor() throws Exception {
        Activity screen = openCard("108");
        assertEquals("ProjectDetailV2Activity", screen.getClass().getSimpleName());
        com.galvatro.ProgramStart.screen(screen, "card-project");
        // Add submission opens a sheet whose add-URL entry opens a second sheet, which is why the
        // latest dialog is fetched again after each tap.
        screen.findViewById(R.id.materialButton_projectDetailV2_addSubmission).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_projectBottomSheet_addUrl).performClick();
        idle(1);
        Dialog urlSheet = ShadowDialog.getLatestDialog();
        // The URL sheet is identified by its Cancel label before the link is typed into it.
        assertEquals(app.getString(R.string.cancel), ((TextView) urlSheet.findViewById(R.id.tv_commonFilter_cancel)).getText().toString());
        ((EditText) urlSheet.findViewById(R.id.et_url)).setText("https://pages.example/style-guide");
        // Posting the link must put it among the project screen's texts within two seconds of
        // looper time.
        urlSheet.findViewById(R.id.materialButton_post_addSubmission).performClick();
        idle(2);
        assertTrue(texts(screen).toString(), texts(screen).contains("https://pages.example/style-guide"));
        // The author adds a remark on it in View submissions, then edits it: the backend keeps it on the submission, whose row reads "Edit remark".
        signIn("admin@acme.test", "Admin#2024");
        // As the author, View submissions starts another screen; its intent is taken off the
        // started list once and reopened for each remark, so each round sees the backend's current
        // state.
        openCard("108").findViewById(R.id.materialButton_projectDetailV2_viewSubmission).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Two rounds on the same submission: the first adds a remark, the second edits it, so the
        // expected heading switches from the add label to the edit label between them.
        for (String remark : new String[]{"Add the spacing scale", "Add the spacing and type scales"}) {
            Activity submissions = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            ((RecyclerView) submissions.findViewById(R.id.recyclerView_submissions_projectViewSubmission)).getChildAt(0)
                    .findViewById(R.id.appCompatSpinner_projectViewSubmission_addRemarkButton).performClick();
            idle(1);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The sheet's heading ("Add remark", then "Edit remark" once there is one) shows beside Cancel.
            assertEquals(app.getString(remark.equals("Add the spacing scale") ? R.string.add_remark_label : R.string.edit_remark_label),
                    ((TextView) sheet.findViewById(R.id.tv_commonFilter_heading)).getText().toString());
            // onScreen gives each view's on-screen rectangle; the heading must have width and end
            // at or left of Cancel's left edge, so the two neither overlap nor collapse.
            android.graphics.Rect heading = com.galvatro.jobs.home.HomeShellTest.onScreen(sheet.findViewById(R.id.tv_commonFilter_heading));
            android.graphics.Rect cancel = com.galvatro.jobs.home.HomeShellTest.onScreen(sheet.findViewById(R.id.tv_commonFilter_cancel));
            assertTrue("the heading at " + heading + ", Cancel at " + cancel, heading.width() > 0 && heading.right <= cancel.left && cancel.width() > 0);
            ((EditText) sheet.findViewById(R.id.et_remark)).setText(remark);
            sheet.findViewById(R.id.materialButton_post_addRemark).performClick();
            idle(2);
        }
        // Only the edited text is kept: the first submission record's comment message holds the
        // second remark, not the first.
        assertEquals("Add the spacing and type scales", server.records("submissions").get(0).getAsJsonObject("comment").get("message").getAsString());
        // A fresh copy of the submissions screen must show the edit label, so the remark was
        // loaded back rather than left over from the closed sheet.
        Activity again = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertTrue(texts(again).toString(), texts(again).contains(app.getString(R.string.edit_remark_label)));
        // The submission, made today, shows today's date.
        String today = new java.text.SimpleDateFormat(com.galvatro.util.DateTimeUtil.displayDatePattern).format(new java.util.Date());
        // The expected date is formatted with DateTimeUtil.displayDatePattern, so the check
        // follows that pattern whatever it is.
        assertTrue(texts(again).toString(), texts(again).contains(today));
    }

    /** The author's View submissions screen recreated (rotated) once the card has loaded: its container holds one submissions page. */
    @Test
    public void projectSubmissionsScreenRecreatedShowsOnePage() throws Exception {
        // Only the author's card screen is used here, since it is the one that offers View
        // submissions.
        signIn("admin@acme.test", "Admin#2024");
        openCard("108").findViewById(R.id.materialButton_projectDetailV2_viewSubmission).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The screen is kept as a controller so it can be recreated as a rotation would; it is
        // typed as FragmentActivity so its fragment manager can be read afterwards.
        org.robolectric.android.controller.ActivityController<? extends Activity> submissions = org.robolectric.Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(androidx.fragment.app.FragmentActivity.class), intent).setup();
        idle(3);
        // Recreation comes after three seconds of loading, so a page added again on restore would
        // show as a second fragment.
        submissions.recreate();
        idle(3);
        // Counts the ProjectViewSubmissionFragment instances the restored screen holds; exactly
        // one must remain.
        assertEquals(1, ((androidx.fragment.app.FragmentActivity) submissions.get()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment).count());
    }

    /** A learner's project submission, removed through the project's delete (DeleteProjectCardSubmissionUseCase), is gone from the server. */
    @Test
    public void projectSubmissionIsRemoved() throws Exception {
        // Works below the screens, through the repositories and executors of the application's
        // component, so only the delete use case is under test.
        com.galvatro.di.components.ApplicationComponent program = com.galvatro.GalvaTroApplication.getApplicationComponent();
        java.util.concurrent.atomic.AtomicReference<Object> submitted = new java.util.concurrent.atomic.AtomicReference<>();
        // Submits a link to project 108 directly; await blocks until the observable answers, so
        // the backend holds the submission before its id is read.
        program.getProjectDetailV2Repository().submitProject(108, "https://pages.example/style-guide", null).subscribe(into(submitted));
        await(submitted);
        java.util.concurrent.atomic.AtomicReference<Object> removed = new java.util.concurrent.atomic.AtomicReference<>();
        // The id deleted is that of the first submission record the backend holds.
        new com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase(program.getThreadExecutor(), program.getPostExecutionThread(),
                program.getProjectDetailV2Repository()).executeUseCase(into(removed), server.records("submissions").get(0).get("id").getAsInt());
        await(removed);
        // Success is read from the backend rather than from the use case's answer: no submission
        // record may remain.
        assertTrue(server.records("submissions").toString(), server.records("submissions").isEmpty());
    }

    /** On the project screen, the Files option of an upload opens the document picker, not the gallery. */
    @Test
    public void projectFilesOptionOpensTheDocumentPicker() throws Exception {
        // The three media read permissions are granted up front, as for a user who has allowed
        // them.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        Activity screen = openCard("108");
        // Three taps, each on the newest dialog: Add submission, then upload file, then the
        // attachment area, which brings up a pop-up list of sources.
        screen.findViewById(R.id.materialButton_projectDetailV2_addSubmission).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_projectBottomSheet_uploadFile).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_postAttachment_tapOnAttachment).performClick();
        idle(1);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.popup_rv);
        // Rows are matched by the Files label's text rather than by position, and any row carrying
        // it is clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (com.galvatro.ProgramStart.texts(options.getChildAt(i)).contains(app.getString(R.string.post_insight_files))) options.getChildAt(i).performClick();
        }
        idle(1);
        // The next started activity must exist and carry ACTION_OPEN_DOCUMENT, the document
        // picker's action rather than a gallery's.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
    }

    /**
     * The same button marks card 101 complete and, tapped again, asks for confirmation before
     * undoing; the backend's completion state goes from COMPLETED to STARTED.
     */
    @Test
    public void markCompleteAndUndo() throws Exception {
        Activity screen = openCard("101");
        screen.findViewById(R.id.materialButton_cardDetailV2_markAsComplete).performClick();
        idle(2);
        assertEquals("COMPLETED", card("101").completionState);
        screen.findViewById(R.id.materialButton_cardDetailV2_markAsComplete).performClick();
        idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the confirmation's positive button sends the undo; the tap on the button alone just
        // opens the dialog.
        idle(2);
        assertEquals("STARTED", card("101").completionState);
        // After the undo the screen shows the mark-as-complete label again.
        assertTrue(texts(screen).toString(), texts(screen).contains(app.getString(R.string.mark_as_complete)));
    }

    /** An undo that fails (the server is gone) gives back the Completed button, not a spinner. */
    @Test
    public void failedUndoKeepsTheCompletedButton() throws Exception {
        Activity screen = openCard("101");
        TextView button = screen.findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        button.performClick();
        idle(2);
        // The server is stopped after the completion has landed, so only the undo request meets no
        // backend.
        server.stop();
        button.performClick();
        idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        // After the failed undo the button reads the completed label again, as the test's title
        // says.
        assertEquals(app.getString(R.string.user_assign_completed), button.getText().toString());
    }

    /**
     * Runs on a 412 by 915 dp screen; likes and bookmarks video card 102, checks both on the
     * backend's card, then finds the card's course in the assignment list and the card in the
     * profile's bookmarked list.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w412dp-h915dp")
    public void likeAndBookmark() throws Exception {
        // opened keeps the controller so that back can later finish and destroy this screen.
        org.robolectric.android.controller.ActivityController<? extends Activity> video = opened("102");
        Activity screen = video.get();
        screen.findViewById(R.id.detail_card_like_footer_icon).performClick();
        idle(1);
        screen.findViewById(R.id.detail_card_bookmark_footer_icon).performClick();
        idle(2);
        Card card = card("102");
        // Both flags are read from the backend's card, so the taps must have been sent, not only
        // drawn.
        assertTrue(card.upVoted);
        assertTrue(card.isBookmarked);
        // Going back from the video (102) and from the podcast (107) keeps the signed-in user, whom the lists below need.
        back(video);
        back(opened("107"));
        // The assignment list is opened straight from its own newIntent and must list Engineering
        // basics.
        Activity assignments = open(com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity.class,
                com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity.newIntent(app));
        assertTrue(texts(assignments).toString(), texts(assignments).contains("Engineering basics"));
        // The drawer's Bookmarks entry: the profile's Learning queue on its Bookmarked list shows the card.
        com.galvatro.navigator.BaseNavigator.Companion.navigateToUserProfile(screen, app.getString(R.string.profile_tab_learning_queue), "bookmarked");
        // navigateToUserProfile only records a started activity in Robolectric, so its intent is
        // taken off the list and the profile screen is built here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity profile = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // HomeShellTest.showsRows is applied to the bookmark list's RecyclerView before the
        // profile's texts are searched for the card's title.
        com.galvatro.jobs.home.HomeShellTest.showsRows(profile, R.id.mlp_bookmarkList_rv);
        assertTrue(texts(profile).toString(), texts(profile).contains(card.title));
    }

    /** Opens the card's screen as openCard does, held by its controller so that the test can go back from it. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> opened(String cardId) throws Exception {
        // navigate turns the backend's card into the intent to follow; setup creates, starts and
        // resumes the screen, and three seconds of looper time let it load.
        Intent intent = navigate(card(cardId));
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = org.robolectric.Robolectric
                .buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle(3);
        return screen;
    }

    /** Back on the screen: it finishes, and ends as Android ends a finished activity. */
    private static void back(org.robolectric.android.controller.ActivityController<? extends Activity> screen) {
        // onBackPressed must finish the screen; the controller then pauses, stops and destroys it,
        // since Robolectric leaves those lifecycle steps of a finished activity to the test.
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        idle(2);
    }

    @Test
    public void commentIsPosted() throws Exception {
        Activity screen = openCard("103");
        // The footer icon must hold a drawable, not just exist, so a user can see it.
        assertNotNull("the comment icon shows nothing", ((ImageView) screen.findViewById(R.id.detail_card_comment_footer_icon)).getDrawable());
        screen.findViewById(R.id.detail_card_comment_footer_icon).performClick();
        idle(1);
        ((EditText) screen.findViewById(R.id.post_comment_et)).setText("Tokens keep the palette in one place");
        screen.findViewById(R.id.post_button).performClick();
        idle(2);
        // Both the posted text and the poster's display name must appear in the comment list.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(java.util.List.of("Tokens keep the palette in one place", "Leo Learner")));
        // The new comment reads moments or a few seconds ago, not the second of the minute it was posted at.
        String time = ((TextView) screen.findViewById(R.id.time)).getText().toString();
        // Accepts the moments-ago text or a regex match of one to five seconds ago, allowing for
        // the seconds of looper time spent after posting.
        assertTrue(time, time.equals(app.getString(R.string.timestamp_moments_ago_format)) || time.matches("[1-5] seconds? ago"));
        com.galvatro.ProgramStart.screen(screen, "card-comments");
        // Card 103 is opened anew and its comments shown again, so the comment must come back from
        // the backend.
        Activity again = openCard("103");
        again.findViewById(R.id.detail_card_comment_footer_icon).performClick();
        idle(2);
        assertTrue(texts(again).toString(), texts(again).contains("Tokens keep the palette in one place"));
    }

    /** Another user's comment is reported with a picked reason; a card, from its ⋮, with words typed under Other. */
    @Test
    public void reportWithReason() throws Exception {
        // The admin posts a comment first, so the learner, signed in again below, has another
        // user's comment to report.
        signIn("admin@acme.test", "Admin#2024");
        Activity card = openCard("103");
        card.findViewById(R.id.detail_card_comment_footer_icon).performClick();
        idle(1);
        ((EditText) card.findViewById(R.id.post_comment_et)).setText("Tokens belong in the theme");
        card.findViewById(R.id.post_button).performClick();
        idle(2);
        // account() supplies the test account's e-mail at index 0 and password at index 1.
        signIn(account()[0], account()[1]);
        card = openCard("103");
        card.findViewById(R.id.detail_card_comment_footer_icon).performClick();
        idle(2);
        // The comment row's more-option icon opens a sheet; its report entry is found by text
        // among every TextView under the dialog's decor view and clicked.
        card.findViewById(R.id.appCompactImageView_commentListItem_moreOption).performClick();
        idle(1);
        for (TextView option : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (option.getText().toString().equals(app.getString(R.string.bottom_sheet_report_it_text))) option.performClick();
        }
        idle(2);
        // Row 1 of the reasons with no words typed; the backend is expected to record it as
        // Abusive comment.
        report(1, null);
        // menu is handed card 101's screen and the report label, reaching the card's own report
        // screen.
        menu(openCard("101"), R.string.bottom_sheet_report_it_text);
        // Row 3 is the reason that takes typed words, which the backend is expected to keep as the
        // reason itself.
        report(3, "Copies a paid course");
        java.util.List<String> sent = new java.util.ArrayList<>();
        // Each reporting record becomes kind and reason joined by a colon, and the list must match
        // in order: the comment report first, the card report second.
        for (com.google.gson.JsonObject r : server.records("reportings")) sent.add(r.get("kind").getAsString() + ": " + r.get("reason").getAsString());
        assertEquals(java.util.List.of("comments: Abusive comment", "cards: Copies a paid course"), sent);
    }

    /** On the report screen the program started: picks the reason in that row, types the words when given, submits. */
    private void report(int row, String words) throws Exception {
        // The report screen is whatever activity the program started last, built here from its
        // intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        ((RecyclerView) screen.findViewById(R.id.rv_report_it_option_list)).getChildAt(row).findViewById(R.id.rb_report_it_option).performClick();
        idle(1);
        // Words are typed only when given; null leaves the custom reason field untouched.
        if (words != null) ((EditText) screen.findViewById(R.id.et_report_it_custom_reason)).setText(words);
        screen.findViewById(R.id.btn_report_it_submit).performClick();
        idle(2);
    }

    @Test
    public void assignToMe() throws Exception {
        Activity card = openCard("103");
        // Opens the share screen for card 103 in its assign-to-me mode, for the signed-in user
        // held as me.
        com.galvatro.navigator.CardNavigator.openShareScreen(card, "103", "assign_to_me_screen", me);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // A due date picked in the picker, 31 Dec of next year.
        ((RecyclerView) screen.findViewById(R.id.rv_share_option)).getChildAt(0).findViewById(R.id.cl_select_container).performClick();
        idle(1);
        // The first option row opens a DatePickerDialog; one is added to the year it shows, so
        // with a picker on year Y the chosen date is 31 Dec of Y plus one, which lies in the
        // future.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        int year = picker.getDatePicker().getYear() + 1;
        picker.updateDate(year, java.util.Calendar.DECEMBER, 31);
        // The positive button hands the chosen date to the share screen before Done is tapped.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        screen.findViewById(R.id.button_done).performClick();
        idle(1);
        Intent action;
        // Started services are drained until CardActionService's intent appears; any other started
        // before it is skipped, and running out of started services fails the test.
        do {
            action = shadowOf(app).getNextStartedService();
            assertNotNull("no card action started", action);
        } while (!action.getComponent().getClassName().endsWith("CardActionService"));
        // Robolectric records the start without running the service, so it is built from that
        // intent, created, and given one start command with flags 0 and start id 1.
        org.robolectric.Robolectric.buildService(CardActionService.class, action).create().startCommand(0, 1);
        idle(2);
        // The backend's card 103 must now be marked as assigned.
        assertTrue(card("103").isAssigned);
        // The card's screen shows that due date, and pathway 201's the seed's, assigned to the learner.
        java.util.List<String> assigned = texts(openCard("103")), pathway = texts(openCard("201"));
        // With picker year Y, card 103 must show Due: and 31 Dec of Y plus one, while pathway 201
        // shows its seeded date of 31 Jan 2030.
        assertTrue(assigned.toString(), assigned.containsAll(java.util.List.of("Due:", "31 Dec " + year)));
        assertTrue(pathway.toString(), pathway.containsAll(java.util.List.of("Due:", "31 Jan 2030")));
    }

    @Test
    public void assignToPersonAndGroup() throws Exception {
        Activity card = openCard("101");
        com.galvatro.navigator.CardNavigator.openShareScreen(card, "101", "assign_card_screen", me);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // Assign starts disabled, before any person or group is picked.
        assertFalse(screen.findViewById(R.id.button_done).isEnabled());
        RecyclerView options = screen.findViewById(R.id.rv_share_option);
        // The first option row picks a person after a search query; the second picks a group
        // without searching.
        pick(options.getChildAt(0), "Maria", "Maria Mentor");
        // After one pick the person row's label reads the total-selected text formatted with 1.
        assertEquals(String.format(app.getString(R.string.total_selected_text), 1), ((TextView) options.getChildAt(0).findViewById(R.id.tv_select)).getText().toString());
        pick(options.getChildAt(1), null, "Platform team");
        // Assign must have a laid-out height, or performClick would press a button no user could
        // see.
        assertTrue("Assign has no height", screen.findViewById(R.id.button_done).getHeight() > 0);
        screen.findViewById(R.id.button_done).performClick();
        idle(1);
        Intent action;
        do {
            action = shadowOf(app).getNextStartedService();
            assertNotNull("no card action started", action);
        } while (!action.getComponent().getClassName().endsWith("CardActionService"));
        org.robolectric.Robolectric.buildService(CardActionService.class, action).create().startCommand(0, 1);
        idle(2);
        java.util.Set<String> assignees = new java.util.HashSet<>();
        // Only assignment records of card 101 count; user ids are gathered into a set as strings,
        // so duplicate rows collapse to one.
        for (com.google.gson.JsonObject a : server.records("assignments")) if ("101".equals(a.get("cardId").getAsString())) assignees.add(a.get("userId").getAsString());
        // Maria herself; Ada through the Platform team (the signed-in learner is in it too)
        assertTrue(assignees.toString(), assignees.containsAll(java.util.List.of("3", "1")));
    }

    /** Typing in the Groups sheet empties its list and loads the teams again, which must not fail on the empty list. */
    @Test
    public void groupSheetReloadsAfterTyping() throws Exception {
        Activity card = openCard("101");
        com.galvatro.navigator.CardNavigator.openShareScreen(card, "101", "assign_card_screen", me);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // The test holds when pick, after typing Platform and the reload that follows, still finds
        // Platform team; pick's own assertion is the check.
        pick(((RecyclerView) screen.findViewById(R.id.rv_share_option)).getChildAt(1), "Platform", "Platform team");
    }

    /** Opens an option row's sheet, searches it when given a query, ticks the named row and closes the sheet with Done. */
    private void pick(View option, String query, String name) {
        option.findViewById(R.id.cl_select_container).performClick();
        // Two seconds of looper time let the sheet open and its list load before it is read.
        idle(2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A query is typed only when given, and the list it reloads gets two more seconds.
        if (query != null) {
            ((EditText) sheet.findViewById(R.id.et_search_user)).setText(query);
            idle(2);
        }
        boolean found = false;
        // Rows are matched by the profile-name TextView with exactly the given name; the row's
        // parent is clicked, and each match is ticked.
        for (TextView row : views(sheet.findViewById(R.id.rv_item_list), TextView.class)) {
            if (row.getId() == R.id.tv_profile_name && row.getText().toString().equals(name)) {
                ((View) row.getParent()).performClick();
                found = true;
            }
        }
        // Failing here names the row that was not listed.
        assertTrue(name + " not listed", found);
        idle(1);
        // Done must have a laid-out height before it is clicked, as Assign must on the share
        // screen.
        assertTrue("Done has no height", sheet.findViewById(R.id.tv_bottom_sheet_button_done).getHeight() > 0);
        sheet.findViewById(R.id.tv_bottom_sheet_button_done).performClick();
        idle(1);
    }

    @Test
    public void ownCommentIsDeleted() throws Exception {
        Activity card = openCard("103");
        card.findViewById(R.id.detail_card_comment_footer_icon).performClick();
        idle(1);
        ((EditText) card.findViewById(R.id.post_comment_et)).setText("A comment to take back");
        card.findViewById(R.id.post_button).performClick();
        idle(2);
        // The comment list opened by the footer icon stays on the card screen, so both names refer
        // to one activity.
        Activity comments = card;
        comments.findViewById(R.id.appCompactImageView_commentListItem_moreOption).performClick();
        idle(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Delete is matched by both the textView id and the delete label, so other entries of the
        // sheet are left alone.
        for (android.widget.TextView option : views(sheet.getWindow().getDecorView(), android.widget.TextView.class)) {
            if (option.getId() == R.id.textView && option.getText().toString().equals(app.getString(R.string.bottom_sheet_delete))) option.performClick();
        }
        idle(1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the confirmation's positive button sends the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        assertTrue(texts(comments).toString(), !texts(comments).contains("A comment to take back"));
        // The backend's comment count of card 103 must be zero after the delete.
        assertEquals(0, card("103").commentsCount);
    }

    /**
     * The admin, following Engineering, posts "Design tokens" (a Design card) there through the share sheet: the
     * Channels row, Engineering ticked, Done, Post. The backend then holds the card among Engineering's cards.
     */
    @Test
    public void postToChannel() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        com.galvatro.di.components.ApplicationComponent program = com.galvatro.GalvaTroApplication.getApplicationComponent();
        java.util.concurrent.atomic.AtomicReference<Object> followed = new java.util.concurrent.atomic.AtomicReference<>();
        // Follows channel 1 through the FollowChannel use case and waits for the answer before the
        // share screen is opened.
        new com.galvatro.domain.feature.channel.interactor.FollowChannel(program.getChannelRepository(), program.getThreadExecutor(), program.getPostExecutionThread())
                .subscribeFollowChannel(into(followed), 1, 0);
        await(followed);
        Activity card = openCard("103");
        com.galvatro.navigator.CardNavigator.openShareScreen(card, "103", "post_to_channel_screen", me);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        ((RecyclerView) screen.findViewById(R.id.rv_share_option)).getChildAt(0).findViewById(R.id.cl_select_container).performClick();
        idle(2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Engineering must be the first row of the channel sheet; clicking its parent container
        // ticks it.
        android.view.View engineering = ((RecyclerView) sheet.findViewById(R.id.rv_item_list)).getChildAt(0);
        assertEquals("Engineering", ((android.widget.TextView) engineering.findViewById(R.id.tv_profile_name)).getText().toString());
        engineering.findViewById(R.id.cl_parent_container).performClick();
        idle(1);
        sheet.findViewById(R.id.tv_bottom_sheet_button_done).performClick();
        idle(1);
        // Done on the share screen, after the sheet's Done, starts the card action picked up
        // below.
        screen.findViewById(R.id.button_done).performClick();
        idle(1);
        Intent action;
        do {
            action = shadowOf(app).getNextStartedService();
            assertNotNull("no card action started", action);
        } while (!action.getComponent().getClassName().endsWith("CardActionService"));
        // As with assignments, the recorded CardActionService start is run here by building the
        // service from its intent.
        org.robolectric.Robolectric.buildService(CardActionService.class, action).create().startCommand(0, 1);
        idle(2);
        // Some backend card record with id 103 must list channel 1 in channelIds, compared as a
        // JSON number rather than a string.
        assertTrue(server.records("cards").stream().anyMatch(c -> c.get("id").getAsString().equals("103")
                && c.getAsJsonArray("channelIds").contains(new com.google.gson.JsonPrimitive(1))));
    }
}
