package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.jobs.SignIn;

import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job #21 (V2 interests) of a user who has just signed up and set the user info. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingInterestsTest {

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

    /** Next with no interest picked gets the screen's own answer and stays on the step. */
    @Test
    public void interestsAskForAtLeastOne() throws Exception {
        Intent interests = SignUpFlow.setUserInfo(SignIn.follow(SignUpFlow.startOnboarding(backend, "nina@acme.test")));
        Activity screen = SignIn.follow(interests);
        Intent next = SignIn.tap(screen, R.id.btn_onBoardingV2Common_next);

        assertNull(next);
        assertEquals(screen.getString(R.string.onboarding_interest_minimum_requirement_msg), ShadowToast.getTextOfLatestToast());
    }
}
