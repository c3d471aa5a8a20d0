package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The V2 set user info step of a user who has just signed up and confirmed the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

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

    /** Names and password, Next: the server takes them and the interests step opens. */
    @Test
    public void setUserInfoLeadsToInterests() throws Exception {
        Intent next = SignUpFlow.setUserInfo(SignIn.follow(SignUpFlow.startOnboarding(backend, "nina@acme.test")));

        assertEquals(OnBoardingInterestsV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
