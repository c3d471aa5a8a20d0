package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvatro.R;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Onboarding jobs (#21-#23) of a user who has just signed up and confirmed the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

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

    /** Job #23 (V2 set user info): names and password, Next: the server takes them and the interests step opens. */
    @Test
    public void setUserInfoLeadsToInterests() throws Exception {
        Activity info = SignIn.follow(startOnboarding());
        SignIn.type(info, R.id.etv_onBoardingV2UserInfo_firstName, "Nina");
        SignIn.type(info, R.id.etv_onBoardingV2UserInfo_lastName, "Newton");
        SignIn.type(info, R.id.etv_onBoardingV2UserInfo_password, "Nina#2024y");
        Intent next = SignIn.tap(info, R.id.btn_onBoardingV2UserInfo_next);

        assertEquals(OnBoardingInterestsV2Activity.class.getName(), next.getComponent().getClassName());
    }

    /** Sign-up and the confirmation link, through the program's screens; the intent of the first onboarding step. */
    private Intent startOnboarding() throws Exception {
        Activity welcome = SignIn.welcome();
        Activity orgHost = SignIn.follow(SignIn.tap(welcome, R.id.appCompatTextView_launcherFragment_signUp));
        Activity signUp = SignIn.follow(SignIn.enterOrgHost(orgHost, backend));
        Activity form = SignIn.follow(SignIn.tap(signUp, R.id.org_signup_email_button));
        SignIn.type(form, R.id.etv_signup_firstName, "Nina");
        SignIn.type(form, R.id.etv_signup_lastName, "New");
        SignIn.type(form, R.id.etv_signup_emailName, "nina@acme.test");
        SignIn.type(form, R.id.etv_signup_password, "Nina#2024x");
        SignIn.type(form, R.id.etv_signup_confirmPassword, "Nina#2024x");
        SignIn.tap(form, R.id.button_sign_up_with_email);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:" + backend.port() + "/auth/users/confirmation?" + backend.lastMail("nina@acme.test")));
        return SignIn.settle(SignIn.open(SignUpConfirmAuthTokenActivity.class, link));
    }
}
