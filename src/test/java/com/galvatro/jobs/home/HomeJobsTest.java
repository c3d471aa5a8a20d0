package com.galvatro.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.announcement.view.activity.AnnouncementActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.leaderboard.view.activity.LeaderBoardActivity;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardBottomSheetFragment;
import com.galvatro.feature.organization.view.activity.OrganizationSwitcherActivity;
import com.galvatro.feature.teamActvityList.view.activity.TeamActivityListActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.jobs.SignIn;
import com.galvatro.util.RichEditor;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** The home feed carousels and tabs, drawer, team activity, organisation switcher, announcements, leaderboard and chat bot, signed in as the seed learner (the shared SignIn), against the backend replacement (the home shell and a second account: HomeShellTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class HomeJobsTest {

    private BackendServer backend;
    private int port;

    /**
     * Android's runtime always has a default uncaught-exception handler, which GalvaTroApplication hands on to; the
     * JVM has none. This one stands where Android's would and reports the exception.
     */
    @BeforeClass
    public static void defaultHandlerAsOnAndroid() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught in " + thread.getName());
                e.printStackTrace();
            });
        }
    }

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer();
        port = backend.start(0);
        // The sign-in job through the program's screens; each test then opens its job's own screen.
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
    }

    @After
    public void stop() {
        backend.stop();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static void settle() throws InterruptedException {
        for (int round = 0; round < 8; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(150);
        }
    }

    /** Settles until the condition holds (a slow machine's background loads), at most about 30 s more. */
    static void settleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int round = 0; round < 200 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(150);
        }
    }

    static HomeV2Activity openHome() throws InterruptedException {
        return open(HomeV2Activity.class, new Intent(RuntimeEnvironment.getApplication(), HomeV2Activity.class));
    }

    /** The texts of the home carousel whose title reads label (empty when no such carousel shows), once it shows expected or time is up. */
    static List<String> carousel(Activity home, String label, String expected) throws InterruptedException {
        settleUntil(() -> rowOf(home, label).contains(expected));
        return rowOf(home, label);
    }

    private static List<String> rowOf(Activity home, String label) {
        View row = carouselRow(home, label);
        return row == null ? Collections.emptyList() : ProgramStart.texts(row);
    }

    /** The home carousel whose title reads label, or null. */
    static View carouselRow(Activity home, String label) {
        ViewGroup rows = home.findViewById(R.id.recyclerView_homeFeedTabV2_carousels);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.appCompatTextView_homeTabV2_carouselTitle);
            if (title != null && label.contentEquals(title.getText())) {
                return row;
            }
        }
        return null;
    }

    /** The feed (GetFeedList -> FeedDataRepository -> GET /api/v2/feed) fills the Team Learning carousel. */
    @Test
    public void homeFeedShowsTheTeamsCards() throws Exception {
        List<String> feed = carousel(openHome(), "Team Learning", "Becoming a full-stack maker");
        assertTrue(feed.toString(), feed.contains("Becoming a full-stack maker"));
    }

    /** Featured cards (GetFeaturedCardList -> GET /api/v2/cards?is_official=true) show only the official ones. */
    @Test
    public void featuredCarouselShowsTheOfficialCards() throws Exception {
        List<String> featured = carousel(openHome(), "Featured", "Engineering basics");
        assertTrue(featured.toString(), featured.contains("Engineering basics") && !featured.contains("Design basics"));
    }

    /**
     * Today's learning (GET /api/v2/user_daily_learnings) fills its carousel; Dismiss on a card of its "View all"
     * list (the card's ⋮, DismissCard -> POST /api/v2/cards/{id}/dismiss) takes the card off the user's Home.
     */
    @Test
    public void todaysLearningShowsTheDailyCards() throws Exception {
        HomeV2Activity home = openHome();
        List<String> today = carousel(home, "Today's Learning", "Readable code");
        assertTrue(today.toString(), today.contains("Readable code"));
        carouselRow(home, "Today's Learning").findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll).performClick();
        Activity list = open(HorizontalCarouselViewAllActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        View card = withText(list.findViewById(R.id.recyclerView_horizontalCarouselViewAll), "Readable code");
        while (card.findViewById(R.id.appCompatImageView_bigHeader_ThreeDotIcon) == null) card = (View) card.getParent();
        card.findViewById(R.id.appCompatImageView_bigHeader_ThreeDotIcon).performClick();
        settle();
        View dismiss = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.dismiss));
        while (!dismiss.hasOnClickListeners()) dismiss = (View) dismiss.getParent();
        dismiss.performClick();
        settle();
        List<String> after = carousel(openHome(), "Today's Learning", "Intro to testing");
        assertTrue(after.toString(), after.contains("Intro to testing") && !after.contains("Readable code"));
    }

    /** An article card in a carousel's "View all" list shows the domain of its source. */
    @Test
    public void articleCardShowsItsSourceDomain() throws Exception {
        HomeV2Activity home = openHome();
        carousel(home, "Today's Learning", "Readable code");
        carouselRow(home, "Today's Learning").findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll).performClick();
        Activity list = open(HorizontalCarouselViewAllActivity.class, shadowOf(home.getApplication()).getNextStartedActivity());
        View card = withText(list.findViewById(R.id.recyclerView_horizontalCarouselViewAll), "Readable code");
        while (card.findViewById(R.id.tv_bigCard_hostName) == null) card = (View) card.getParent();
        TextView domain = card.findViewById(R.id.tv_bigCard_hostName);
        assertEquals(View.VISIBLE, domain.getVisibility());
        assertEquals("media.example", domain.getText().toString());
    }

    /** The learner's open assignments (GET /api/v2/assignments?state[]=assigned&state[]=started) fill My Assignments. */
    @Test
    public void myAssignmentsShowsTheAssignedPathway() throws Exception {
        List<String> assigned = carousel(openHome(), "My Assignments", "Engineering basics");
        assertTrue(assigned.toString(), assigned.contains("Engineering basics") && !assigned.contains("Readable code"));
    }

    /** A carousel's "View all" opens HorizontalCarouselViewAllActivity, which lists that carousel's cards. */
    @Test
    public void viewAllListsTheCarouselsCards() throws Exception {
        HomeV2Activity home = openHome();
        ViewGroup rows = home.findViewById(R.id.recyclerView_homeFeedTabV2_carousels);
        View teamLearning = rows.getChildAt(3);
        teamLearning.findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll).performClick();
        Intent viewAll = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("teamlearning", viewAll.getStringExtra("horizontal_carousel_tab_type"));
        Activity list = open(HorizontalCarouselViewAllActivity.class, viewAll);
        List<String> texts = ProgramStart.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Team Learning") && texts.contains("Becoming a full-stack maker"));
    }

    /** The navigation drawer lists the organisation's sections; its Leaderboard row opens LeaderBoardActivity. */
    @Test
    public void drawerOpensTheLeaderboard() throws Exception {
        HomeV2Activity home = openHome();
        home.findViewById(R.id.appCompatImageView_homeV2_navDrawerUserIcon).performClick();
        settle();
        ProgramStart.screen(home, "home-drawer");
        ViewGroup sections = home.findViewById(R.id.recyclerView_navigationDrawer);
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView label = sections.getChildAt(i).findViewById(R.id.tv_navigationDrawerItem_label);
            if (label.getText().toString().equals(home.getString(R.string.leaderboard_title))) {
                sections.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(LeaderBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The leaderboard (GetLeaderBoardUseCase -> GET /api/v2/organizations/leaderboard) ranks the organisation's users. */
    @Test
    public void leaderboardRanksTheOrganisationsUsers() throws Exception {
        Activity board = open(LeaderBoardActivity.class, LeaderBoardActivity.createIntent(RuntimeEnvironment.getApplication()));
        List<String> texts = ProgramStart.texts(board.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Ada Admin", "Leo Learner", "Maria Mentor")));
    }

    /** The leaderboard's team sheet, recreated after a period sheet was made, still lists the teams it was opened with. */
    @Test
    public void leaderboardTeamSheetKeepsItsTeamsWhenRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        com.galvatro.domain.model.TeamListItem team = new com.galvatro.domain.model.TeamListItem();
        team.name = "Engineering";
        LeaderBoardBottomSheetFragment.Companion.newInstance("groups", List.of(team), List.of("All Time"), null)
                .show(host.get().getSupportFragmentManager(), "sheet");
        settle();
        LeaderBoardBottomSheetFragment.Companion.newInstance("period", null, List.of("All Time", "Last Week"), null);
        host.recreate();
        settle();
        List<String> texts = ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Engineering"));
    }

    /** Announcements (GetAnnouncementUseCase -> GET /api/v2/pronouncements) show the organisation's active one. */
    @Test
    public void announcementsShowTheActiveOne() throws Exception {
        Activity announcements = open(AnnouncementActivity.class, AnnouncementActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RichEditor label = announcements.findViewById(R.id.announcement_label);
        assertEquals("Welcome to Acme Learning: start with the Engineering basics pathway", label.getHtml());
    }

    /** The announcements screen, opened through its own intent (which names no screen type), is titled with its label. */
    @Test
    public void announcementsScreenIsTitled() throws Exception {
        Activity announcements = open(AnnouncementActivity.class, AnnouncementActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        androidx.appcompat.widget.Toolbar toolbar = announcements.findViewById(R.id.toolbar);
        assertEquals(announcements.getString(R.string.announcement_label), String.valueOf(toolbar.getTitle()));
    }

    /** Another member's doing (Maria completes "Design tokens") reaches the team activity stream (GET /api/v2/activity_streams). */
    @Test
    public void teamActivityShowsWhatMembersDid() throws Exception {
        OtherUser.act(port, "maria@acme.test", "Maria#2024", "POST", "/api/v2/cards/103/complete");
        Activity stream = open(TeamActivityListActivity.class, TeamActivityListActivity.createIntent(RuntimeEnvironment.getApplication()));
        List<String> texts = ProgramStart.texts(stream.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("Maria Mentor") && texts.toString().contains("Design tokens"));
    }

    /** The assignments screen (UserAssignmentListActivity -> GET /api/v2/assignments) lists the learner's assignment. */
    @Test
    public void assignmentListShowsTheAssignedPathway() throws Exception {
        Activity list = open(UserAssignmentListActivity.class, UserAssignmentListActivity.newIntent(RuntimeEnvironment.getApplication()));
        List<String> texts = ProgramStart.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Engineering basics"));
    }

    /** The assignments screen, recreated as on rotation, keeps one list (none stacked over the restored one). */
    @Test
    public void assignmentListRecreatedKeepsOneList() throws Exception {
        org.robolectric.android.controller.ActivityController<UserAssignmentListActivity> screen = Robolectric.buildActivity(
                UserAssignmentListActivity.class, UserAssignmentListActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        settle();
        screen.recreate();
        settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_common_container).count());
    }

    /**
     * The chat bot greets the signed-in user; "Yes" asks for a topic, the typed topic is sent as the user's
     * topic request (PUT /api/v2/topic_requests) and searched (the organisation's content search), and the cards
     * found come into the chat with their count. Clear chat (the toolbar's) empties the chat.
     */
    @Test
    public void chatBotSearchesTheTopicAddedAfterYes() throws Exception {
        Activity bot = open(EdBotActivity.class, EdBotActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        View chat = bot.findViewById(R.id.edbot_rv);
        assertTrue(ProgramStart.texts(chat).toString().contains("Leo Learner"));
        touch(withText(chat, bot.getString(R.string.yes)));
        settle();
        ((TextView) bot.findViewById(R.id.post_comment)).setText("Design");
        bot.findViewById(R.id.post_comment_button).performClick();
        settle();
        List<String> texts = ProgramStart.texts(chat);
        assertTrue(texts.toString(), texts.containsAll(List.of("Design", "Design tokens", "I found 2 SmartBites for you.")));
        assertEquals("Design", backend.records("topicRequests").get(0).get("label").getAsString());
        // The toolbar's clear chat empties the chat; the screen stays.
        shadowOf(bot).clickMenuItem(R.id.action_clear_chat);
        settle();
        assertFalse(ProgramStart.texts(chat).toString(), ProgramStart.texts(chat).contains("Design tokens") || bot.isFinishing());
    }

    /** The chat bot offers its options again once it has told how many cards it found for the topic. */
    @Test
    public void chatBotOffersItsOptionsAfterTheFoundCount() throws Exception {
        Activity bot = open(EdBotActivity.class, EdBotActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        View chat = bot.findViewById(R.id.edbot_rv);
        touch(withText(chat, bot.getString(R.string.yes)));
        settle();
        ((TextView) bot.findViewById(R.id.post_comment)).setText("Design");
        bot.findViewById(R.id.post_comment_button).performClick();
        settle();
        List<String> texts = ProgramStart.texts(chat);
        assertTrue(texts.toString(), texts.contains("I found 2 SmartBites for you.") && texts.contains("Search content"));
    }

    /** The first view under root showing text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap (down, up) on the view: the chat's option chips answer touches, not clicks. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A custom home tab (the organisation's feed tab with its own API url, here the Design channel's cards) fills its carousel. */
    @Test
    public void customTabShowsTheCardsOfItsUrl() throws Exception {
        List<String> custom = carousel(openHome(), "Design picks", "Becoming a full-stack maker");
        assertTrue(custom.toString(), custom.contains("Becoming a full-stack maker") && !custom.contains("Readable code"));
    }

    /** The organisation switcher lists the organisation and account the session holds. */
    @Test
    public void organisationSwitcherListsTheSignedInAccount() throws Exception {
        Activity switcher = open(OrganizationSwitcherActivity.class, OrganizationSwitcherActivity.createIntent(RuntimeEnvironment.getApplication()));
        List<String> texts = ProgramStart.texts(switcher.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Acme Learning") && texts.contains("@leo"));
    }
}
