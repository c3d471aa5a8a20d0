/*
 * Signs a learner in against a local backend, opens the settings screen, taps log out and confirms
 * it in the dialog, then checks which screen comes next and what a restart of the program opens. A
 * fresh backend is started before each test and stopped after it, so no server state carries
 * between tests.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Log out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Log out, confirm: the app returns to its start, and a restart shows the welcome screen (no stored session). */
    @Test
    public void logoutEndsTheSession() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity settings = SignIn.open(SettingsActivity.class, new Intent());
        SignIn.tap(settings, R.id.logout_button);
        // The confirm dialog uses the same logout_button id as the settings screen, so the second
        // click goes through the dialog's own view and not the settings screen's.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.logout_button).performClick();
        Intent next = SignIn.settle(settings);

        assertEquals(ReceptionActivity.class.getName(), next.getComponent().getClassName());
        // Idles are left to the helpers; the restart is read only after settle has run the logout
        // to its end.
        assertEquals(LauncherActivity.class.getName(), SignIn.restartProgram().getComponent().getClassName());
    }
}
