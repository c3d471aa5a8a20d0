package com.galvatro.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity;
import com.galvatro.feature.people.view.activity.PeopleV3Activity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/**
 * Job #26: the sign-in job opens the home shell, which loads the user (GET /api/v2/users/info) and its header.
 * Job #35: a second account added through the organisation switcher, and the switch back to the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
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
            drawerButton.performClick();
            DrawerLayout drawer = home.findViewById(R.id.drawerLayout_HomeV2);
            for (int frame = 0; frame < 3; frame++) {
                SignIn.idle(1);
                drawer.computeScroll(); // Robolectric draws no frames; a frame's draw runs the drawer's slide
            }
            SignIn.idle(1);
            ProgramStart.screen(home, "home-drawer");
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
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
     * #35: signed in as the learner, "add account" in the switcher runs the program's sign-in again (Maria), which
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
     * Issue 44, as the admin from sign-in (the backend on the assets' flag-service port 8080, for the manager-dashboard
     * flag): the toolbar's search opens search; the drawer's People and manager dashboard (a reporting manager) and its
     * Settings word open their screens; the drawer header's switch and theme icons show an image.
     */
    @Test
    public void adminHomeLeadsToEachJob() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(8080);
        try {
            Activity home = SignIn.signIn(backend, "admin@acme.test", "Admin#2024");
            HomeJobsTest.settle();
            assertEquals(SearchV3Activity.class, opens(home, home.findViewById(R.id.homeV2MenuSearch)));
            openDrawer(home);
            ProgramStart.screen(home, "home-drawer-admin");
            assertEquals(PeopleV3Activity.class, opens(home, drawerRow(home, "People")));
            openDrawer(home);
            assertEquals(ManagerDashBoardConsumptionActivity.class, opens(home, drawerRow(home, home.getString(R.string.manager_dashboard_label))));
            openDrawer(home);
            TextView settings = home.findViewById(R.id.appCompatTextView_navigationDrawer_settings);
            assertEquals(home.getString(R.string.action_settings), settings.getText().toString());
            assertEquals(SettingsActivity.class, opens(home, settings));
            assertNotNull(((ImageView) home.findViewById(R.id.appCompatImageView_switchOrg)).getDrawable());
            assertNotNull(((ImageView) home.findViewById(R.id.nav_iv_dark_light_mode)).getDrawable());
        } finally {
            backend.stop();
        }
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
