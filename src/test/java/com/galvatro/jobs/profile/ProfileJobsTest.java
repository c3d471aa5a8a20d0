package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.jobs.home.HomeShellTest;
import com.galvatro.navigator.ProfileNavigator;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile and personal learning (in the native graphics mode: real text sizes). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends ProfileJobs {

    /** The learner's organisation screen shows the manager; picking another user in the sheet assigns them. */
    @Test
    public void changeMyManager() throws Exception {
        BaseNavigator.navigateToAddManager(host, me.id);
        Activity screen = started();
        assertShows(screen, "Ada Admin");

        screen.findViewById(R.id.button_myOrganization_addManager).performClick();
        idle(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_addManager_searchUser)).setText("Maria");
        idle(2);
        RecyclerView users = sheet.findViewById(R.id.rv_addManager_user);
        users.measure(0, 0);
        users.layout(0, 0, 320, 400);
        assertEquals(1, users.getAdapter().getItemCount());
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.tv_bottom_sheet_button_done).performClick();
        idle(3);
        assertShows(screen, "Maria");
    }

    /** A new first name, saved from the edit-profile screen, is the profile's name afterwards. */
    @Test
    public void editMyName() throws Exception {
        BaseNavigator.navigateToEditProfile(host, false);
        Activity screen = started();
        com.galvatro.ProgramStart.screen(screen, "profile-edit");
        ((EditText) screen.findViewById(R.id.etv_onBoardingV2UserInfo_firstName)).setText("Leonard");
        idle(1);
        org.robolectric.Shadows.shadowOf(screen).getOptionsMenu().findItem(R.id.save_profile).getActionView().performClick();
        idle(3);
        assertTrue("the screen closes once saved", screen.isFinishing());
        ProfileNavigator.openProfileV5(host, me.id, true, null);
        assertShows(started(), "Leonard Learner");
    }

    /**
     * My profile shows my name and my learning numbers from the backend, and its carousels under the header (on a phone's
     * screen, taller than the default); the newer profile opens with no error toast, and a swipe up its Profile tab brings My
     * organization's groups into the page.
     */
    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void viewMyProfile() throws Exception {
        ProfileNavigator.openProfileV5(host, me.id, true, null);
        Activity profile = started();
        assertEquals("ProfileV5Activity", profile.getClass().getSimpleName());
        assertShows(profile, "Leo Learner");
        HomeShellTest.showsRows(profile, R.id.rv_profileV5Fragment_carousels);

        BaseNavigator.openProfile(host);
        Activity mine = started();
        RecyclerView groups = mine.findViewById(R.id.rv_userProfileDashboard_myGroupList);
        until(() -> groups.getChildCount() > 0);
        Rect page = HomeShellTest.onScreen(mine.findViewById(R.id.viewPager_userProfileTabV2));
        for (int swipe = 0; swipe < 4 && !page.contains(HomeShellTest.onScreen(groups.getChildAt(0))); swipe++) {
            long now = SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                mine.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, action,
                        page.exactCenterX(), page.bottom - 10 - step * (page.height() - 20) / 10f, 0));
            }
            idle(1);
        }
        Rect everyone = HomeShellTest.onScreen(groups.getChildAt(0));
        assertTrue("Everyone's row at " + everyone + " is not on the page " + page, page.contains(everyone));
        assertTrue(com.galvatro.ProgramStart.texts(groups.getChildAt(0)).contains("Everyone"));
        assertNull("an error toast", ShadowToast.getTextOfLatestToast());
    }

    /** A tap on the picture of a mini card in my profile's carousels (my dismissed video card) opens that card. */
    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void profileMiniCardPictureOpensTheCard() throws Exception {
        send("/api/v2/assignments", "{\"content_id\":\"102\"}");
        send("/api/v2/assignments/dismiss?content_id=102", "{}");
        ProfileNavigator.openProfileV5(host, me.id, true, null);
        Activity profile = started();
        awaitShows(profile, "Intro to testing");
        android.view.View card = withText(profile.getWindow().getDecorView(), "Intro to testing");
        while (!(card.getParent() instanceof RecyclerView)) card = (android.view.View) card.getParent();
        card.findViewById(R.id.miniCardV2Video_imageView).performClick();
        until(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was opened", opened);
        assertEquals("102", opened.getStringExtra("card_id"));
    }

    /**
     * On the profile's Content page a row's ⋮ opens the card's menu, whose Promote promotes the card (PUT
     * cards/{id}/promote); the row opens its card.
     */
    @Test
    public void contentPageRowMenuAndOpen() throws Exception {
        com.galvatro.jobs.SignIn.signInIntent(server, "admin@acme.test", "Admin#2024");
        BaseNavigator.openProfile(host);
        Activity mine = started();
        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewPager_userProfileTabV2)).setCurrentItem(3);
        idle(3);
        RecyclerView rows = mine.findViewById(R.id.rv_myContentTab_cardTypeList);
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 480, 20000);
        android.view.View title = withText(rows, "Intro to testing"), row = title;
        while (row.getParent() != rows) row = (android.view.View) row.getParent();
        row.findViewById(R.id.appCompatImageView_bigHeader_ThreeDotIcon).performClick();
        choose(R.string.card_promote);
        assertTrue(promoted("102"));
        while (!title.hasOnClickListeners()) title = (android.view.View) title.getParent();
        title.performClick();
        idle(2);
        assertEquals("102", org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("card_id"));
    }

    /** The learning-plan tab of my profile, holding my assignment, shows no empty-list message over it. */
    @Test
    public void profileLearningPlanTabShowsNoEmptyMessageOverMyAssignment() throws Exception {
        BaseNavigator.Companion.navigateToUserProfile(host, app.getString(R.string.profile_tab_learning_queue), null);
        Activity profile = started();
        idle(2);
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.mlp_assignmentList_rv)).getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.mlp_empty_textView).getVisibility());
    }

    /** My learning plan lists the pathway assigned to me, with who assigned it. */
    @Test
    public void myLearningPlanShowsMyAssignment() throws Exception {
        CardNavigator.openMyLearningPlan(host);
        Activity plan = started();
        assertShows(plan, "Engineering basics");
        assertShows(plan, "Ada Admin");
    }

    /**
     * An assignment row's Start starts its card (then Complete completes it) and the row shows the new state; the
     * podcast's row opens the podcast's screen. The row's due, started and completed dates read as dates, not ISO strings.
     */
    @Test
    public void assignmentRowsStartAndOpenTheirCards() throws Exception {
        send("/api/v2/assignments", "{\"content_id\":\"107\"}");
        // Home first, as the learner comes to the list: its searches keep their short cards in the card store.
        org.robolectric.Robolectric.buildActivity(HomeV2Activity.class).setup();
        idle(10);
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
        CardNavigator.openUserAssignmentList(host);
        Activity list = started();
        RecyclerView rows = list.findViewById(R.id.user_assignment_list_recycler_view);
        assertTrue(texts(row(rows, "Engineering basics")).contains("Due on 31/01/2030"));
        row(rows, "Engineering basics").findViewById(R.id.check_mark_button_container).performClick();
        idle(2);
        assertTrue(texts(row(rows, "Engineering basics")).contains(list.getString(R.string.user_assign_started)));
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        CardNavigator.openUserAssignmentList(host);
        assertTrue(texts(row(started().findViewById(R.id.user_assignment_list_recycler_view), "Engineering basics")).contains("Started on " + today));
        row(rows, "Engineering basics").findViewById(R.id.check_mark_button_container).performClick();
        idle(2);
        assertTrue(texts(row(rows, "Engineering basics")).contains(list.getString(R.string.user_assign_completed)));
        CardNavigator.openUserAssignmentList(host);
        assertTrue(texts(row(started().findViewById(R.id.user_assignment_list_recycler_view), "Engineering basics")).contains("completed on " + today));
        row(rows, "Design talk podcast").findViewById(R.id.front_side_layout).performClick();
        idle(2);
        assertEquals(PodcastDetailV2Activity.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** My learning plan's Learning history lists the card I completed. */
    @Test
    public void learningHistoryListsMyCompletedCard() throws Exception {
        complete("103");
        CardNavigator.openMyLearningPlan(host);
        Activity plan = started();
        plan.findViewById(R.id.mlp_learningHistory_button).performClick();
        awaitShows(plan, "Design tokens");
    }

    /** On the Bookmarks page a row's ⋮ opens the card's menu, and its title opens the card (whose start the page then takes in). */
    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void bookmarkRowOpensItsMenuAndCard() throws Exception {
        send("/api/v2/bookmarks", "{\"content_id\":\"104\"}");
        BaseNavigator.Companion.navigateToUserProfile(host, app.getString(R.string.profile_tab_learning_queue), "bookmarked");
        Activity profile = started();
        HomeShellTest.showsRows(profile, R.id.mlp_bookmarkList_rv);
        RecyclerView list = profile.findViewById(R.id.mlp_bookmarkList_rv);
        row(list, "Grid systems").findViewById(R.id.appCompatImageView_bigHeader_ThreeDotIcon).performClick();
        idle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        withText(row(list, "Grid systems"), "Grid systems").performClick();
        assertEquals("104", String.valueOf(started().getIntent().getExtras().get("card_id")));
        idle(2);
    }

    /** The row of the list that shows the text. */
    private static android.view.View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in the list");
    }

    private static List<String> texts(android.view.View view) {
        return com.galvatro.ProgramStart.texts(view);
    }

    /** The signed-in user's request with a JSON body (what their own action on another screen sends). */
    private void send(String path, String json) throws Exception {
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
        request.setRequestMethod("POST");
        request.setDoOutput(true);
        request.setRequestProperty("Content-Type", "application/json");
        request.setRequestProperty("x_api_token", me.jwtToken);
        request.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, request.getResponseCode());
    }

    /** A diagnosis session with system logs on records what the app logs meanwhile, stops, and hands the zipped log to the upload. */
    @Test
    public void diagnosisSession() throws Exception {
        BaseNavigator.navigateToDiagnosis(host);
        Activity diagnosis = started();
        diagnosis.findViewById(R.id.apiv_settings).performClick();
        idle(1);
        Dialog settings = ShadowDialog.getLatestDialog();
        ((android.widget.CompoundButton) settings.findViewById(R.id.system_logs_switch)).setChecked(true);
        ((android.widget.CompoundButton) settings.findViewById(R.id.video_logs_switch)).setChecked(false);
        settings.findViewById(R.id.ok_button).performClick();
        idle(1);

        diagnosis.findViewById(R.id.btn_diagnosis_start).performClick();
        runStartedServices();
        assertShows(diagnosis, "STARTED");
        ProfileNavigator.openProfileV5(diagnosis, me.id, true, null);
        started();
        diagnosis.findViewById(R.id.btn_diagnosis_stop).performClick();
        runStartedServices();
        assertShows(diagnosis, "STOPPED");
        diagnosis.findViewById(R.id.btn_diagnosis_finish).performClick();
        runStartedServices();
        idle(3);
        runStartedServices();
        // The zipped log goes to Filestack's store, which can't be reached from here: the screen gives the code's own answer.
        assertShows(diagnosis, "UPLOADED_FAILED");
    }

    /** A badge added from the skills passport's badge list (name, level, issuer, id and link) is stored and listed. */
    @Test
    public void skillsPassportAddBadge() throws Exception {
        ProfileNavigator.openBadgeList(host, me.id, 0, true);
        Activity badges = started();
        badges.findViewById(R.id.tv_add).performClick();
        Activity add = started();
        ((EditText) add.findViewById(R.id.et_badge_name)).setText("Accessible web");
        ((android.widget.RadioButton) add.findViewById(R.id.intermediate_radio_btn)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_badge_issuer)).setText("Acme Academy");
        ((EditText) add.findViewById(R.id.et_badge_id)).setText("AW-42");
        ((EditText) add.findViewById(R.id.et_badge_url)).setText("https://academy.example/badges/aw-42");
        idle(1);
        add.findViewById(R.id.btn_add_update).performClick();
        idle(3);
        assertTrue("the add screen closes once saved", add.isFinishing());
        com.google.gson.JsonObject stored = server.records("credentials").get(0);
        assertEquals("badge", stored.get("credentialType").getAsString());
        assertEquals("intermediate", stored.get("skillLevel").getAsString());
        RecyclerView list = badges.findViewById(R.id.skills_rv);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** An assessment whose skill topic has no label opens its details sheet, the topic shown by its id. */
    @Test
    public void assessmentSheetShowsAnUnlabelledTopic() throws Exception {
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/api/v2/users/skills_users").openConnection();
        request.setRequestMethod("POST");
        request.setRequestProperty("x_api_token", me.jwtToken);
        request.setRequestProperty("Content-Type", "application/json");
        request.setDoOutput(true);
        request.getOutputStream().write("{\"credential_type\":\"assessment\",\"assessmentName\":\"Web basics\",\"skills\":[{\"topicId\":\"topic-42\"}]}".getBytes("UTF-8"));
        assertEquals(200, request.getResponseCode());
        ProfileNavigator.openAssessmentList(host, me.id, 1, true);
        Activity assessments = started();
        RecyclerView list = assessments.findViewById(R.id.skills_rv);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "topic-42"));
    }

    /** Another user's public profile opens with their details and their first tab's page under the tab row (on a phone's screen); Follow there follows them (their follower count, re-read from the backend, grows). */
    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void followFromAnotherUsersProfile() throws Exception {
        ProfileNavigator.openProfile(host, 3, false, "people_screen_type");
        Activity profile = started();
        assertShows(profile, "Maria Mentor");
        com.galvatro.ProgramStart.screen(profile, "profile");
        HomeShellTest.showsRows(profile, R.id.viewPager_userProfileTabV2);
        android.widget.TextView followers = profile.findViewById(R.id.tv_profileV5Header_userFollowerCount);
        assertEquals("0", followers.getText().toString());
        profile.findViewById(R.id.btn_profileV5Header_followUnfollow).performClick();
        idle(2);
        assertEquals("1", followers.getText().toString());

        ProfileNavigator.openProfile(host, 3, false, "people_screen_type");
        assertEquals("1", ((android.widget.TextView) started().findViewById(R.id.tv_profileV5Header_userFollowerCount)).getText().toString());
    }

    /** My own picture's viewer: Edit, a picture from the gallery, then Back on the cropper leaves the viewer open on my picture. */
    @Test
    public void backOutOfCroppingMyPicture() throws Exception {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        BaseNavigator.navigateToImageViewer(host, "https://media.example/leo.png", "", me, true, false);
        Activity viewer = started();
        org.robolectric.Shadows.shadowOf(viewer).clickMenuItem(R.id.action_edit_smartbite);
        idle(1);
        java.io.File photo = new java.io.File(app.getCacheDir(), "me.png");
        com.galvatro.ProgramStart.writePng(viewer, photo);
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(viewer).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        idle(1);
        android.content.Intent crop = org.robolectric.Shadows.shadowOf(viewer).getNextStartedActivityForResult().intent;
        // Back on the cropper: it hands back no data.
        org.robolectric.Shadows.shadowOf(viewer).receiveResult(crop, Activity.RESULT_CANCELED, null);
        idle(1);
        assertTrue("the viewer stays open", !viewer.isFinishing());
        assertEquals(android.view.View.VISIBLE, viewer.findViewById(R.id.touchImageView_BannerImage).getVisibility());
    }
}
