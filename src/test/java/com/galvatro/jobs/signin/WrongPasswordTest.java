/*
 * Walks the org-host, login and password screens with a known address and a wrong password, then
 * checks three things: no screen follows, the server's message appears as a toast, and a restart
 * lands on the launcher because no session was stored.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The sign-in's error path: a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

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

    /** The app shows the server's answer, stays on the password screen and stores no session (a restart goes to the welcome screen). */
    @Test
    public void wrongPasswordShowsTheServersAnswerAndStoresNoSession() throws Exception {
        // The org host comes from the running backend, so the login screen talks to it.
        Activity login = SignIn.follow(SignIn.enterOrgHost(SignIn.follow(SignIn.welcomeToOrgHost()), backend));
        Activity withPassword = SignIn.follow(SignIn.chooseEmailSignIn(login));
        Intent next = SignIn.enterPassword(withPassword, "learner@acme.test", "Wrong#2024");

        // A null intent means the password screen started nothing.
        assertNull(next);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        // The launcher, rather than home, on restart shows that the failed sign-in stored nothing.
        assertEquals(LauncherActivity.class.getName(), SignIn.restartProgram().getComponent().getClassName());
    }
}
