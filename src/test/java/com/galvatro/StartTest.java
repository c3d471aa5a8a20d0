package com.galvatro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The program starts from its launcher intent and routes a new user to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserReachesTheWelcomeScreen() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        try {
            Activity showing = ProgramStart.startProgram();
            assertEquals(LauncherActivity.class, showing.getClass());
        } finally {
            backend.stop();
        }
    }

    /** Started by its own newIntent (no action), the start screen routes a signed-in user home. */
    @Test
    public void startWithoutLauncherActionReachesHome() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        try {
            Activity home = com.galvatro.jobs.SignIn.signIn(backend, "learner@acme.test", "Learner#2024");
            android.content.Intent next = com.galvatro.jobs.SignIn.settle(com.galvatro.jobs.SignIn.open(
                    com.galvatro.feature.reception.view.activity.ReceptionActivity.class,
                    com.galvatro.feature.reception.view.activity.ReceptionActivity.Companion.newIntent(home)));
            assertEquals(home.getClass().getName(), next == null ? null : next.getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}
