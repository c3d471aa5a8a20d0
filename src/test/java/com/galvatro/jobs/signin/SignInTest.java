package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Jobs #1, #3 and #5: sign-in from the program's start, and the start of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        SignIn.reset();
    }

    /** Org host, then e-mail and password: the program opens home and, started again, routes the stored user home. */
    @Test
    public void signInOpensHomeAndTheSessionStays() throws Exception {
        Intent home = SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());

        Intent next = SignIn.restartProgram();
        assertEquals(HomeV2Activity.class.getName(), next.getComponent().getClassName());
    }

    /** A second user in the same run (after this class's other test and a restart): the screens again, and the new session is stored. */
    @Test
    public void anotherUserSignsInAfterTheFirst() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        SignIn.restartProgram();
        Intent home = SignIn.signInIntent(backend, "maria@acme.test", "Maria#2024");
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());

        assertEquals("maria@acme.test", SignIn.signedInUser().email);
    }
}
