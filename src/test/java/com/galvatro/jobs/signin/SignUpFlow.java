package com.galvatro.jobs.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvatro.R;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.jobs.SignIn;

import backend.BackendServer;

/** The sign-up job through the program's screens, shared by this package's tests (one test class per stored session). */
final class SignUpFlow {

    private SignUpFlow() {
    }

    /** Welcome "sign up", org host, e-mail entry, the form; the intent the program starts after the form. */
    static Intent signUp(BackendServer backend, String email) throws Exception {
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

    /** Sign-up, then the confirmation link from the e-mail; the intent of the first onboarding step. */
    static Intent startOnboarding(BackendServer backend, String email) throws Exception {
        signUp(backend, email);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:" + backend.port() + "/auth/users/confirmation?" + backend.lastMail(email)));
        return SignIn.settle(SignIn.open(SignUpConfirmAuthTokenActivity.class, link));
    }

    /** The V2 set user info step filled in; the intent of the next step. */
    static Intent setUserInfo(Activity info) throws Exception {
        SignIn.type(info, R.id.etv_onBoardingV2UserInfo_firstName, "Nina");
        SignIn.type(info, R.id.etv_onBoardingV2UserInfo_lastName, "Newton");
        SignIn.type(info, R.id.etv_onBoardingV2UserInfo_password, "Nina#2024y");
        return SignIn.tap(info, R.id.btn_onBoardingV2UserInfo_next);
    }
}
