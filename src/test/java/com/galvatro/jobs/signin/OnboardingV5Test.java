package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingContactDetailsV5Activity;
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingOccupationV5Activity;
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingSetUserInfoV5Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity;
import com.galvatro.jobs.SignIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The V5 onboarding screens of a user who has just signed up, each opened as the onboarding navigator
 * opens it (the navigator picks V5 by a feature flag of the outside flag service, which is off here).
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingV5Test {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The bottom sheets read the activity's display, which Robolectric gives only an activity context.
        System.setProperty("robolectric.createActivityContexts", "true");
        backend = new BackendServer();
        // A confirmation link without a host signs in at the app's own API endpoint (the assets' api.endpoint.key,
        // 127.0.0.1:8080), so the server listens there.
        backend.start(8080);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private JsonObject nina() {
        return backend.records("users").stream().filter(u -> "nina@acme.test".equals(u.get("email").getAsString())).findFirst().get();
    }

    /** The names come from sign-up; a language from the sheet, Next: the step is saved and the next step opens. */
    @Test
    public void setUserInfoSavesTheStep() throws Exception {
        SignUpFlow.startOnboarding(backend, "nina@acme.test");
        Activity info = SignIn.open(OnBoardingSetUserInfoV5Activity.class, new Intent().putExtra("Provider", "email"));
        info.findViewById(R.id.etv_onBoardingV2UserInfo_language).performClick();
        SignIn.idle(1);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList), 0);
        Intent next = SignIn.tap(info, R.id.btn_onBoardingV2UserInfo_next);

        assertNotNull(next);
        assertEquals(2, nina().get("onboardingStep").getAsInt());
    }

    /** The mobile number, "verify", the code the server sent, Next: the number is verified and the next step opens. */
    @Test
    public void contactDetailsVerifyTheMobile() throws Exception {
        SignUpFlow.startOnboarding(backend, "nina@acme.test");
        Activity contact = SignIn.open(OnBoardingContactDetailsV5Activity.class, new Intent().putExtra("screen_type", "from_onboarding")
                .putExtra("is_brand_new_on_boarding_flow", true));
        SignIn.type(contact, R.id.et_otherDetails_mobile, "5551234567");
        SignIn.tap(contact, R.id.tv_otherDetails_mobileVerify);
        String code = nina().get("pendingOtp").getAsString();
        ViewGroup pin = contact.findViewById(R.id.pinView_otherDetailsOtp_pinView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        SignIn.idle(2);
        Intent next = SignIn.tap(contact, R.id.btn_onBoardingV2ContactDetails_next);

        assertEquals(OnBoardingAdditionalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-5551234567", nina().get("phone").getAsString());
        assertEquals(6, nina().get("onboardingStep").getAsInt());
    }

    /** The mobile number step's rule: a wrong code is refused with the incorrect-code message; the third wrong code ends the attempts. */
    @Test
    public void wrongCodesAreRefusedThenTheAttemptsRunOut() throws Exception {
        SignUpFlow.startOnboarding(backend, "nina@acme.test");
        Activity contact = SignIn.open(OnBoardingContactDetailsV5Activity.class, new Intent().putExtra("screen_type", "from_onboarding")
                .putExtra("is_brand_new_on_boarding_flow", true));
        SignIn.type(contact, R.id.et_otherDetails_mobile, "5551234567");
        SignIn.tap(contact, R.id.tv_otherDetails_mobileVerify);
        String wrong = nina().get("pendingOtp").getAsString().equals("000000") ? "111111" : "000000";
        ViewGroup pin = contact.findViewById(R.id.pinView_otherDetailsOtp_pinView);
        TextView error = contact.findViewById(R.id.tv_otherDetailsOtp_otpError);
        for (int attempt = 1; attempt <= 3; attempt++) {
            for (int i = 0; i < wrong.length(); i++) {
                ((EditText) pin.getChildAt(i)).setText(wrong.substring(i, i + 1));
            }
            SignIn.idle(2);
            int expected = attempt < 3 ? R.string.onBoarding_other_details_otp_incorrect_error : R.string.onBoarding_other_detail_otp_verify_max_attempt_error;
            assertEquals(contact.getString(expected), error.getText().toString());
        }
        assertEquals(false, nina().has("phoneVerified"));
    }

    /** The organisation's categories, a category and an occupation in it, Next: the occupation is saved and contact details open. */
    @Test
    public void occupationIsSaved() throws Exception {
        SignUpFlow.startOnboarding(backend, "nina@acme.test");
        Activity occupation = SignIn.open(OnBoardingOccupationV5Activity.class, new Intent().putExtra("screen_type", "from_onboarding"));
        occupation.findViewById(R.id.et_occupationDetails_occupation).performClick();
        SignIn.idle(1);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList), 0);
        occupation.findViewById(R.id.et_occupationDetails_occupationCategory).performClick();
        SignIn.idle(1);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList), 0);
        Intent next = SignIn.tap(occupation, R.id.btn_occupationDetails_next);

        assertEquals(OnBoardingContactDetailsV5Activity.class.getName(), next.getComponent().getClassName());
        JsonObject first = backend.records("occupations").get(0);
        assertEquals(first.get("id").getAsInt(), nina().get("occupationId").getAsInt());
        assertEquals(5, nina().get("onboardingStep").getAsInt());
    }

    /** Lays the list out and taps the row's view that takes taps. */
    static void clickRow(RecyclerView list, int index) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        tappable(list.getChildAt(index)).performClick();
        SignIn.idle(1);
    }

    private static View tappable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
