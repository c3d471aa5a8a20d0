package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvatro.R;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** #119 logout, in a class of its own: the app's logged-out state is kept in static fields and would carry into other tests. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends SignedIn {

    /** #119: logging out from the settings screen, confirmed in its dialog, restarts the program at its launcher in a new task. */
    @Test
    public void logoutRestartsTheProgram() throws Exception {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.Companion.createIntent(app));
        until(() -> settings.findViewById(R.id.logout_button) != null, 15);
        settings.findViewById(R.id.logout_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_button).performClick();
        Intent restart = nextStarted(settings, 15);
        assertEquals(ReceptionActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
