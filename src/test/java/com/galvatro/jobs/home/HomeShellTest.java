package com.galvatro.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity;
import com.galvatro.feature.people.view.activity.PeopleV3Activity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.jobs.SignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendServer;

/**
 * The sign-in job opens the home shell, which loads the user (GET /api/v2/users/info) and its header.
 * A second account added through the organisation switcher, and the switch back to the first.
 * The admin's home leads to each job (tabs, drawer entries, Create).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShellTest {

    @BeforeClass
    public static void defaultHandlerAsOnAndroid() {
        HomeJobsTest.defaultHandlerAsOnAndroid();
    }

    @Test
    public void signInOpensHomeWithTheUser() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        try {
            Activity home = SignIn.signIn(backend, "learner@acme.test", "Learner#2024");
            assertEquals(HomeV2Activity.class, home.getClass());
            HomeJobsTest.settle();
            ProgramStart.screen(home, "home");
            List<String> texts = withDrawer(home);
            assertTrue(texts.toString(), texts.contains("Leo Learner") && texts.contains("Today's Learning"));
            // The toolbar's drawer button (the user's picture, a placeholder without one) shows and opens the drawer.
            ImageView drawerButton = home.findViewById(R.id.appCompatImageView_homeV2_navDrawerUserIcon);
            assertNotNull("the drawer button shows nothing", drawerButton.getDrawable());
            openDrawer(home);
            ProgramStart.screen(home, "home-drawer");
            assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout_HomeV2)).isDrawerOpen(GravityCompat.START));
        } finally {
            backend.stop();
        }
    }

    /** The texts on the home screen and in its navigation drawer (which shows the user's name; closed, it is drawn off screen). */
    static List<String> withDrawer(Activity home) {
        List<String> texts = ProgramStart.texts(home.getWindow().getDecorView());
        texts.addAll(ProgramStart.texts(home.findViewById(R.id.fragment_home_v2_navigation_drawer)));
        return texts;
    }

    /** Opens the home screen's organisation switcher (drawer, switch icon) and returns its list of stored accounts. */
    static RecyclerView openSwitcher(Activity home) throws Exception {
        home.findViewById(R.id.appCompatImageView_homeV2_navDrawerUserIcon).performClick();
        SignIn.idle(1);
        home.findViewById(R.id.appCompatImageView_switchOrg).performClick();
        SignIn.idle(2);
        RecyclerView accounts = home.findViewById(R.id.recyclerView_organization_list);
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        accounts.layout(0, 0, 1080, accounts.getMeasuredHeight());
        return accounts;
    }

    /**
     * Signed in as the learner, "add account" in the switcher runs the program's sign-in again (Maria), which
     * stores a second account; Maria's switcher lists both, and tapping the learner's row switches back to him
     * (ReceptionActivity, then home with the learner's session).
     */
    @Test
    public void switcherAddsAnAccountAndSwitchesBack() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        try {
            Activity home = SignIn.signIn(backend, "learner@acme.test", "Learner#2024");
            HomeJobsTest.settle();
            openSwitcher(home);
            Activity org = SignIn.follow(SignIn.tap(home, R.id.constraintLayout_addTeam));
            Activity login = SignIn.follow(SignIn.enterOrgHost(org, backend));
            Activity maria = SignIn.follow(SignIn.enterPassword(SignIn.follow(SignIn.chooseEmailSignIn(login)), "maria@acme.test", "Maria#2024"));
            HomeJobsTest.settle();
            assertTrue(withDrawer(maria).contains("Maria Mentor"));
            RecyclerView accounts = openSwitcher(maria);
            assertEquals(2, accounts.getAdapter().getItemCount());
            for (int i = 0; i < accounts.getChildCount(); i++) {
                if (ProgramStart.texts(accounts.getChildAt(i)).contains("@leo")) accounts.getChildAt(i).findViewById(R.id.org_details).performClick();
            }
            Activity reception = SignIn.follow(SignIn.settle(maria));
            Activity back = SignIn.follow(SignIn.settle(reception));
            HomeJobsTest.settle();
            List<String> texts = withDrawer(back);
            assertTrue(texts.toString(), texts.contains("Leo Learner") && texts.contains("My Assignments"));
        } finally {
            backend.stop();
        }
    }

    /**
     * As the admin from sign-in (the backend on the assets' flag-service port 8080, for the manager-dashboard flag):
     * home has four tabs (home, discover, groups, channels), each selected by a tap on it (the Create button keeps clear
     * of the last one); the toolbar's search opens search; the drawer lists the learn, channel and group entries, its
     * People and manager dashboard (a reporting manager) and its Settings word open their screens, and its header's
     * switch and theme icons show an image; Create on home opens the create screen.
     */
    @Test
    public void adminHomeLeadsToEachJob() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(8080);
        try {
            Activity home = SignIn.signIn(backend, "admin@acme.test", "Admin#2024");
            HomeJobsTest.settle();
            ProgramStart.screen(home, "home-admin");
            BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
            assertEquals(4, tabs.getMenu().size());
            ViewGroup items = (ViewGroup) tabs.getChildAt(0);
            for (int i : new int[] {1, 2, 3, 0}) {
                touch(home, items.getChildAt(i));
                assertEquals(tabs.getMenu().getItem(i).getItemId(), tabs.getSelectedItemId());
                if (i == 2) showsUnderItsTabs(home, R.id.tl_groupListV3_groupTabOption, R.id.vp_homeTabV2_groupTabViewPager, R.id.rv_groupListV3TypeFragment_groupList);
                if (i == 3) showsUnderItsTabs(home, R.id.tabLayout_channelList, R.id.viewPager_channelList, R.id.recyclerView_channelListTabFragment_channelList);
            }
            View create = home.findViewById(R.id.floatingActionButton_homeV2);
            assertTrue("Create covers the last tab", !onScreen(create).intersect(onScreen(items.getChildAt(3))));
            assertEquals(SearchV3Activity.class, opens(home, home.findViewById(R.id.homeV2MenuSearch)));
            openDrawer(home);
            ProgramStart.screen(home, "home-drawer-admin");
            List<String> drawer = ProgramStart.texts(home.findViewById(R.id.recyclerView_navigationDrawer));
            assertTrue(drawer.toString(), drawer.containsAll(List.of("Assignments", "Bookmarks", "Courses", "Channels", "Groups")));
            assertEquals(PeopleV3Activity.class, opens(home, drawerRow(home, "People")));
            openDrawer(home);
            assertEquals(ManagerDashBoardConsumptionActivity.class, opens(home, drawerRow(home, home.getString(R.string.manager_dashboard_label))));
            openDrawer(home);
            TextView settings = home.findViewById(R.id.appCompatTextView_navigationDrawer_settings);
            assertEquals(home.getString(R.string.action_settings), settings.getText().toString());
            assertEquals(SettingsActivity.class, opens(home, settings));
            assertNotNull(((ImageView) home.findViewById(R.id.appCompatImageView_switchOrg)).getDrawable());
            assertNotNull(((ImageView) home.findViewById(R.id.nav_iv_dark_light_mode)).getDrawable());
            assertEquals(PostInsightActivity.class, opens(home, create));
        } finally {
            backend.stop();
        }
    }

    /** The tab row is as tall as its tabs, the page starts right under it, and the page's list shows rows (showsRows). */
    public static void showsUnderItsTabs(Activity activity, int tabRowId, int pageId, int listId) throws InterruptedException {
        showsRows(activity, listId);
        tabRowFits(activity, tabRowId, pageId);
    }

    /** The tab row is as tall as its tabs and the page starts right under it. */
    public static void tabRowFits(Activity activity, int tabRowId, int pageId) {
        View tabRow = activity.findViewById(tabRowId);
        Rect row = onScreen(tabRow);
        assertEquals("the tab row's height", ((ViewGroup) tabRow).getChildAt(0).getHeight() + tabRow.getPaddingTop() + tabRow.getPaddingBottom(), row.height());
        assertEquals("the page's top", row.bottom, onScreen(activity.findViewById(pageId)).top);
    }

    /** The list (the first view with the id, once it holds rows) is laid out with height inside the window and shows its first row there. */
    public static void showsRows(Activity activity, int listId) throws InterruptedException {
        HomeJobsTest.settleUntil(() -> activity.findViewById(listId) != null && ((ViewGroup) activity.findViewById(listId)).getChildCount() > 0);
        showsRows((ViewGroup) activity.findViewById(listId));
    }

    public static void showsRows(ViewGroup list) {
        Rect window = onScreen(list.getRootView()), shown = onScreen(list);
        assertTrue("the list at " + shown + " shows no row in the window " + window, shown.intersect(window) && shown.height() > 0
                && list.getChildCount() > 0 && onScreen(list.getChildAt(0)).top < shown.bottom);
    }

    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A person's tap at the middle of the view: whatever the window shows there takes it. */
    public static void touch(Activity activity, View view) throws InterruptedException {
        Rect at = onScreen(view);
        float x = at.exactCenterX(), y = at.exactCenterY();
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        SignIn.idle(1);
    }

    /** Opens the drawer with its button and lets it slide open (Robolectric draws no frames; a frame's draw runs the slide). */
    static void openDrawer(Activity home) throws InterruptedException {
        home.findViewById(R.id.appCompatImageView_homeV2_navDrawerUserIcon).performClick();
        for (int frame = 0; frame < 3; frame++) {
            SignIn.idle(1);
            ((DrawerLayout) home.findViewById(R.id.drawerLayout_HomeV2)).computeScroll();
        }
        SignIn.idle(1);
    }

    /** The drawer's row that reads label (fails when the drawer lists no such row). */
    static View drawerRow(Activity home, String label) {
        RecyclerView rows = home.findViewById(R.id.recyclerView_navigationDrawer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ProgramStart.texts(rows.getChildAt(i)).contains(label)) return rows.getChildAt(i);
        }
        throw new AssertionError("the drawer lists no " + label + ": " + ProgramStart.texts(rows));
    }

    /** Taps a view that shows and opens the screen the program starts; that screen's class. */
    static Class<?> opens(Activity home, View view) throws Exception {
        assertNotNull(view);
        assertTrue("not shown", view.isShown() && view.getWidth() > 0);
        shadowOf(home.getApplication()).clearNextStartedActivities();
        view.performClick();
        return SignIn.follow(SignIn.settle(home)).getClass();
    }
}
