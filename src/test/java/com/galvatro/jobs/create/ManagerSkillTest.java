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
public class ManagerSkillTest extends CreateJobs {

    private ManagerDashBoardConsumptionV2Activity openDashboard() {
        signIn("admin@acme.test", "Admin#2024");
        return open(ManagerDashBoardConsumptionV2Activity.class, ManagerDashBoardConsumptionV2Activity.createIntent(app));
    }

    /** A reportee's skill; the manager recommends the next level, which the backend keeps for the reportee. */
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
}
