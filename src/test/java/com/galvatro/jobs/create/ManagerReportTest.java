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
public class ManagerReportTest extends CreateJobs {

    private ManagerDashBoardConsumptionV2Activity openDashboard() {
        signIn("admin@acme.test", "Admin#2024");
        return open(ManagerDashBoardConsumptionV2Activity.class, ManagerDashBoardConsumptionV2Activity.createIntent(app));
    }

    /** The team's learning report is made by the backend and handed to the download manager. */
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
}
