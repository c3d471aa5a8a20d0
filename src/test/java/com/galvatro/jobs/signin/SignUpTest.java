package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvatro.R;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Jobs #12 and #13: sign-up with e-mail from the welcome screen, and the confirmation it asks for. */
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
        Intent next = signUp("nina@acme.test");

        assertEquals(LoginConfirmMagicLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_sign_up", next.getStringExtra("screen_type"));
        assertNotNull(backend.lastMail("nina@acme.test"));
    }

    /** The confirmation link from the e-mail signs the new user in and starts onboarding at its first step. */
    @Test
    public void confirmationLinkStartsOnboarding() throws Exception {
        signUp("nina@acme.test");
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:" + backend.port() + "/auth/users/confirmation?" + backend.lastMail("nina@acme.test")));
        Activity confirm = SignIn.open(SignUpConfirmAuthTokenActivity.class, link);
        Intent next = SignIn.settle(confirm);

        assertEquals(OnBoardingSetUserInfoV2Activity.class.getName(), next.getComponent().getClassName());
    }

    /** The sign-up job through the program's screens; the intent it starts after the form. */
    private Intent signUp(String email) throws Exception {
        Activity welcome = SignIn.welcome();
        Activity orgHost = SignIn.follow(SignIn.tap(welcome, R.id.appCompatTextView_launcherFragment_signUp));
        Activity signUp = SignIn.follow(SignIn.enterOrgHost(orgHost, backend));
        Activity form = SignIn.follow(SignIn.tap(signUp, R.id.org_signup_email_button));
        SignIn.type(form, R.id.etv_signup_firstName, "Nina");
        SignIn.type(form, R.id.etv_signup_lastName, "New");
        SignIn.type(form, R.id.etv_signup_emailName, email);
        SignIn.type(form, R.id.etv_signup_password, "Nina#2024x");
        SignIn.type(form, R.id.etv_signup_confirmPassword, "Nina#2024x");
        return SignIn.tap(form, R.id.button_sign_up_with_email);
    }
}
