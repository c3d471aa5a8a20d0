package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The sign-up confirmation link from the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SignUpConfirmTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        // A confirmation link without a host signs in at the app's own API endpoint (the assets' api.endpoint.key,
        // 127.0.0.1:8080), so the server listens there.
        backend.start(8080);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The confirmation link from the e-mail signs the new user in and starts onboarding at its first step. */
    @Test
    public void confirmationLinkStartsOnboarding() throws Exception {
        Intent next = SignUpFlow.startOnboarding(backend, "nina@acme.test");

        assertEquals(OnBoardingSetUserInfoV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
