/*
 * Checks the V2 manager dashboard at a phone size with native graphics rendering. openDashboard
 * signs in and opens ManagerDashBoardConsumptionV2Activity. teamOverview selects the second tab,
 * checks that the assigned-learning list has rows and that the tab row fits, and counts three
 * entries in the member strip. It then picks the entry at position 1 and expects the reportee
 * skills fragment and the text "Leo Learner". It ends on the older
 * ManagerDashBoardConsumptionActivity, reusing HomeShellTest's layout checks.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity;
import com.galvatro.feature.managerDashboardConsumptionV2.view.activity.ManagerDashBoardConsumptionV2Activity;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MDAssignedContentBottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MDRecommendedSkillLevelBottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardConsumptionV2Fragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyAssignmentsFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.SendReminderV2BottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyTeamAssignedLearningFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardReporteeSkillsV2Fragment;
import com.galvatro.jobs.home.HomeShellTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The manager dashboard, signed in as a manager with two reportees (one job a class: each signs in afresh). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerDashboardTest extends CreateJobs {

    /**
     * Signs in before opening, so each test gets the dashboard under the manager's session.
     */
    private ManagerDashBoardConsumptionV2Activity openDashboard() {
        signIn("admin@acme.test", "Admin#2024");
        return open(ManagerDashBoardConsumptionV2Activity.class, ManagerDashBoardConsumptionV2Activity.createIntent(app));
    }

    /** The team, its stats and assigned learning show (its rows under the tab row, at a phone's size); choosing a reportee shows that reportee's skills. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void teamOverview() throws Exception {
        ManagerDashBoardConsumptionV2Activity screen = openDashboard();
        ManagerDashBoardConsumptionV2Fragment dashboard = fragment(screen, ManagerDashBoardConsumptionV2Fragment.class);
        ProgramStart.screen(screen, "manager-dashboard");
        // The tab row sits in the dashboard fragment's own view, so it is looked up there rather
        // than in the activity.
        TabLayout tabs = dashboard.getView().findViewById(R.id.skills_assignment_tabLayout);
        // Tab index 1 holds the team's assigned learning; the idle lets its fragment attach before
        // it is looked up.
        tabs.getTabAt(1).select();
        idle(1);
        ManagerDashBoardMyTeamAssignedLearningFragment learning = fragment(screen, ManagerDashBoardMyTeamAssignedLearningFragment.class);
        RecyclerView rows = learning.getView().findViewById(R.id.list_view);
        HomeShellTest.showsRows(rows);
        HomeShellTest.tabRowFits(screen, R.id.skills_assignment_tabLayout, R.id.coordinatorLayout_main_layout);
        // layout runs before counting so the adapter's items are bound; three entries are expected
        // for this seeded team.
        RecyclerView members = layout(dashboard.getView().findViewById(R.id.rv_horizontal_member_list_view));
        assertEquals(3, members.getAdapter().getItemCount());
        assertTrue(rows.getAdapter().getItemCount() > 0);
        // Position 1 is the second entry in the strip, the one whose skills include "Leo Learner".
        item(members, 1).performClick();
        idle(3);
        assertNotNull(fragment(screen, ManagerDashBoardReporteeSkillsV2Fragment.class));
        // The whole screen text is the failure message, so a miss shows what was on screen.
        assertTrue(screenText(screen), screenText(screen).contains("Leo Learner"));
        // The drawer's Manager dashboard opens the older screen: its overview shows under its tab row.
        ManagerDashBoardConsumptionActivity older = open(ManagerDashBoardConsumptionActivity.class, ManagerDashBoardConsumptionActivity.createIntent(app));
        HomeShellTest.showsUnderItsTabs(older, R.id.tabLayout, R.id.viewPager, R.id.rv_summary);
    }
}
