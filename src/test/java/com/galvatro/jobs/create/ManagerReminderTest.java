/*
 * Walks a manager's reminder through the V2 dashboard. After signing in, it picks the second
 * member, opens the first assignment, presses send reminder in the assigned-content sheet, types a
 * message and presses done. Each sheet is found as a fragment of the activity and its buttons
 * through sheetView, with idle steps so a sheet is showing before it is searched. The outcome is
 * checked only in the backend's stored notifications.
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

import com.galvatro.R;
import com.galvatro.feature.managerDashboardConsumptionV2.view.activity.ManagerDashBoardConsumptionV2Activity;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MDAssignedContentBottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MDRecommendedSkillLevelBottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardConsumptionV2Fragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyAssignmentsFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.SendReminderV2BottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyTeamAssignedLearningFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardReporteeSkillsV2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manager dashboard, signed in as a manager with two reportees (one job a class: each signs in afresh). */
@RunWith(RobolectricTestRunner.class)
public class ManagerReminderTest extends CreateJobs {

    /**
     * Signs in afresh each time it is called, so the dashboard opens under the manager's session.
     */
    private ManagerDashBoardConsumptionV2Activity openDashboard() {
        signIn("admin@acme.test", "Admin#2024");
        return open(ManagerDashBoardConsumptionV2Activity.class, ManagerDashBoardConsumptionV2Activity.createIntent(app));
    }

    /** A reportee's open assignment; the manager sends a reminder, and the reportee is notified. */
    @Test
    public void remindReportee() {
        ManagerDashBoardConsumptionV2Activity screen = openDashboard();
        RecyclerView members = fragment(screen, ManagerDashBoardConsumptionV2Fragment.class).getView().findViewById(R.id.rv_horizontal_member_list_view);
        // Position 1 in the member strip selects the reportee whose assignments are listed next.
        item(members, 1).performClick();
        idle(3);
        ManagerDashBoardMyAssignmentsFragment assignments = fragment(screen, ManagerDashBoardMyAssignmentsFragment.class);
        // Row 0 is the reportee's open assignment; clicking it opens the assigned-content sheet.
        item(assignments.getView().findViewById(R.id.list_view), 0).performClick();
        idle(1);
        MDAssignedContentBottomSheetFragment details = fragment(screen, MDAssignedContentBottomSheetFragment.class);
        // sheetView finds the button inside the sheet fragment.
        sheetView(details, R.id.btn_assignedContentBottomSheet_sendReminder).performClick();
        idle(1);
        SendReminderV2BottomSheetFragment reminder = fragment(screen, SendReminderV2BottomSheetFragment.class);
        ((TextView) sheetView(reminder, R.id.send_reminder_message)).setText("Please finish this week");
        // Pressing done sends the reminder; the idle gives the request time to reach the backend.
        sheetView(reminder, R.id.done_action_button).performClick();
        idle(2);
        boolean reminded = false;
        for (JsonObject n : stored("notifications")) {
            // The |= lets any one matching notification pass; for example, one for userId "2"
            // whose JSON holds assignment_reminder sets reminded, while one for userId "3" is
            // ignored.
            reminded |= "2".equals(n.get("userId").getAsString()) && n.toString().contains("assignment_reminder");
        }
        // On failure, the message lists every stored notification.
        assertTrue(stored("notifications").toString(), reminded);
    }
}
