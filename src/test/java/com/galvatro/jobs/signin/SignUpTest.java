package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Sign-up with e-mail from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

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

    /** Welcome "sign up", org host, e-mail entry, the form: the server mails a confirmation and the app asks to confirm it. */
    @Test
    public void signUpWithEmailAsksForTheConfirmation() throws Exception {
        Intent next = SignUpFlow.signUp(backend, "nina@acme.test");

        assertEquals(LoginConfirmMagicLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_sign_up", next.getStringExtra("screen_type"));
        assertNotNull(backend.lastMail("nina@acme.test"));
    }
}
