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

/** Jobs #111-#114: the manager dashboard, signed in as a manager with two reportees. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDashboardTest extends CreateJobs {

    private ManagerDashBoardConsumptionV2Activity openDashboard() {
        signIn("admin@acme.test", "Admin#2024");
        return open(ManagerDashBoardConsumptionV2Activity.class, ManagerDashBoardConsumptionV2Activity.createIntent(started));
    }

    /** #111: the team, its stats and assigned learning show; choosing a reportee shows that reportee's skills. */
    @Test
    public void teamOverview() {
        ManagerDashBoardConsumptionV2Activity screen = openDashboard();
        ManagerDashBoardConsumptionV2Fragment dashboard = fragment(screen, ManagerDashBoardConsumptionV2Fragment.class);
        RecyclerView members = layout(dashboard.getView().findViewById(R.id.rv_horizontal_member_list_view));
        assertEquals(3, members.getAdapter().getItemCount());
        ManagerDashBoardMyTeamAssignedLearningFragment learning = fragment(screen, ManagerDashBoardMyTeamAssignedLearningFragment.class);
        RecyclerView rows = learning.getView().findViewById(R.id.list_view);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        item(members, 1).performClick();
        idle(3);
        assertNotNull(fragment(screen, ManagerDashBoardReporteeSkillsV2Fragment.class));
        assertTrue(screenText(screen), screenText(screen).contains("Leo Learner"));
    }

    /** #112: a reportee's open assignment; the manager sends a reminder, and the reportee is notified. */
    @Test
    public void remindReportee() {
        ManagerDashBoardConsumptionV2Activity screen = openDashboard();
        RecyclerView members = fragment(screen, ManagerDashBoardConsumptionV2Fragment.class).getView().findViewById(R.id.rv_horizontal_member_list_view);
        item(members, 1).performClick();
        idle(3);
        ManagerDashBoardMyAssignmentsFragment assignments = fragment(screen, ManagerDashBoardMyAssignmentsFragment.class);
        item(assignments.getView().findViewById(R.id.list_view), 0).performClick();
        idle(1);
        MDAssignedContentBottomSheetFragment details = fragment(screen, MDAssignedContentBottomSheetFragment.class);
        sheetView(details, R.id.btn_assignedContentBottomSheet_sendReminder).performClick();
        idle(1);
        SendReminderV2BottomSheetFragment reminder = fragment(screen, SendReminderV2BottomSheetFragment.class);
        ((TextView) sheetView(reminder, R.id.send_reminder_message)).setText("Please finish this week");
        sheetView(reminder, R.id.done_action_button).performClick();
        idle(2);
        boolean reminded = false;
        for (JsonObject n : stored("notifications")) {
            reminded |= "2".equals(n.get("userId").getAsString()) && n.toString().contains("assignment_reminder");
        }
        assertTrue(stored("notifications").toString(), reminded);
    }

    /** #113: the team's learning report is made by the backend and handed to the download manager. */
    @Test
    public void downloadTeamReport() {
        ManagerDashBoardConsumptionV2Activity screen = openDashboard();
        ManagerDashBoardMyTeamAssignedLearningFragment learning = fragment(screen, ManagerDashBoardMyTeamAssignedLearningFragment.class);
        learning.getView().findViewById(R.id.mt_downloadReport).performClick();
        idle(2);
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(downloads);
        assertEquals(1, shadow.getRequestCount());
        assertEquals(1, stored("reports").size());
    }

    /** The row at the position, scrolled into the laid-out list. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of a bottom sheet, whether it inflates its own view or sets up its dialog. */
    static View sheetView(DialogFragment sheet, int id) {
        return sheet.getView() != null ? sheet.getView().findViewById(id) : sheet.getDialog().findViewById(id);
    }

    /** #114: a reportee's skill; the manager recommends the next level, which the backend keeps for the reportee. */
    @Test
    public void recommendSkill() {
        JsonObject skill = new JsonObject();
        skill.addProperty("userId", 2);
        skill.addProperty("credentialType", "skill");
        skill.addProperty("name", "Kotlin");
        skill.addProperty("level", "beginner");
        store("credentials", skill);
        ManagerDashBoardConsumptionV2Activity screen = openDashboard();
        RecyclerView members = fragment(screen, ManagerDashBoardConsumptionV2Fragment.class).getView().findViewById(R.id.rv_horizontal_member_list_view);
        item(members, 1).performClick();
        idle(3);
        ManagerDashBoardReporteeSkillsV2Fragment skills = fragment(screen, ManagerDashBoardReporteeSkillsV2Fragment.class);
        item(skills.getView().findViewById(R.id.list_view), 0).findViewById(R.id.materialButton_recommend_to_upskill).performClick();
        idle(1);
        MDRecommendedSkillLevelBottomSheetFragment sheet = fragment(screen, MDRecommendedSkillLevelBottomSheetFragment.class);
        sheetView(sheet, R.id.rb_recommendedSkillLevelView_intermediate).performClick();
        ((TextView) sheetView(sheet, R.id.edt_recommendedSkillLevelView_messageField)).setText("Time for the next step");
        sheetView(sheet, R.id.btn_recommendedSkillLevelView_recommended).performClick();
        idle(2);
        assertEquals(1, stored("recommendedSkills").size());
        JsonObject recommended = stored("recommendedSkills").get(0);
        assertEquals("2", recommended.get("userId").getAsString());
        assertEquals("Kotlin", recommended.get("label").getAsString());
        assertEquals("intermediate", recommended.get("skillLevel").getAsString());
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
