package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.navigator.BaseNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs #91–#99: profile and personal learning. */
public class ProfileJobsTest extends ProfileJobs {

    /** #97: the learner's organisation screen shows the manager; picking another user in the sheet assigns them. */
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
}
