package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.fspregistration.view.activity.FspDeclarationActivity;
import com.galvatro.feature.fspregistration.view.activity.FspRegistrationActivity;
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
 * Program registration (regional KYC) from the navigation drawer's entry, as the onboarding navigator opens
 * it ("from_profile"); the drawer shows the entry only under a feature flag of the outside flag service.
 */
@RunWith(RobolectricTestRunner.class)
public class KycTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The bottom sheets read the activity's display, which Robolectric gives only an activity context.
        System.setProperty("robolectric.createActivityContexts", "true");
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The form (a category from the server's options, the pin code from its directory, the birth date from the picker),
     * "verify" saves the details and the server texts a code; the code verifies the mobile and Next shows eligibility.
     */
    @Test
    public void personalDetailsAreSavedAndTheMobileVerified() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity form = SignIn.open(FspRegistrationActivity.class, new Intent().putExtra("screen_type", "from_profile"));
        fillDetails(form);
        SignIn.type(form, R.id.et_otherDetails_mobile, "9876543210");
        SignIn.tap(form, R.id.tv_otherDetails_mobileVerify);
        String code = learner().get("pendingOtp").getAsString();
        ViewGroup pin = form.findViewById(R.id.pinView_otherDetailsOtp_pinView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        SignIn.idle(2);
        SignIn.tap(form, R.id.btn_next);

        JsonObject details = learner().getAsJsonObject("personalDetails");
        assertEquals("Leo Learner", details.get("name").getAsString());
        assertEquals(0, details.get("gender").getAsInt());
        assertEquals(backend.records("pincodes").get(0).get("pincode").getAsString(), details.get("pincode").getAsString());
        assertEquals("17-05-1995", details.get("dob").getAsString());
        assertTrue(learner().get("phoneVerified").getAsBoolean());
        Dialog eligible = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.goi_eligible_title), ((TextView) eligible.findViewById(R.id.dialog_title)).getText().toString());
        eligible.findViewById(R.id.ok_button).performClick();
        assertTrue(form.isFinishing());
    }

    /** A mobile number of nine digits shows the mobile error at "verify", and nothing is saved or texted. */
    @Test
    public void aShortMobileNumberIsNotSent() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity form = SignIn.open(FspRegistrationActivity.class, new Intent().putExtra("screen_type", "from_profile"));
        fillDetails(form);
        SignIn.type(form, R.id.et_otherDetails_mobile, "987654321");
        SignIn.tap(form, R.id.tv_otherDetails_mobileVerify);
        assertFalse(learner().has("personalDetails"));
        assertFalse(learner().has("pendingOtp"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_otherDetails_mobileError).getVisibility());
    }

    /** A new applicant (no saved declaration) opens the declaration: no category is chosen for them; Student, Next shows the student form. */
    @Test
    public void aNewApplicantChoosesTheirCategory() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity form = SignIn.open(FspDeclarationActivity.class, new Intent());
        assertEquals(-1, ((RadioGroup) form.findViewById(R.id.rg_fsp_category)).getCheckedRadioButtonId());
        form.findViewById(R.id.rbtn_fsp_category_student).performClick();
        form.findViewById(R.id.btn_next).performClick();
        SignIn.idle(2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.student_container).getVisibility());
    }

    /** An employed applicant's job type field lists the server's job types of the chosen sector. */
    @Test
    public void theJobTypesOfTheSectorAreListed() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity form = SignIn.open(FspDeclarationActivity.class, new Intent());
        form.findViewById(R.id.rbtn_fsp_category_employed).performClick();
        form.findViewById(R.id.btn_next).performClick();
        SignIn.idle(2);
        form.findViewById(R.id.et_fsp_select_job_type).performClick();
        SignIn.idle(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no job type sheet", sheet);
        RecyclerView types = sheet.findViewById(R.id.rv_commonFilter_filterList);
        assertEquals(1, types.getAdapter().getItemCount());
    }

    /** The form's fields before the mobile number: names, gender, category, address and pin code, e-mail, birth date. */
    private static void fillDetails(Activity form) throws Exception {
        SignIn.type(form, R.id.et_full_name, "Leo Learner");
        SignIn.type(form, R.id.et_father_name, "Lars Learner");
        SignIn.type(form, R.id.et_mother_name, "Lena Learner");
        form.findViewById(R.id.rbtn_fsp_male).performClick();
        form.findViewById(R.id.et_category).performClick();
        SignIn.idle(1);
        OnboardingV5Test.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList), 0);
        SignIn.type(form, R.id.et_address_line_one, "1 Main Road");
        form.findViewById(R.id.et_address_pin_code).performClick();
        SignIn.type(form, R.id.etv_otherDetails_search, "5600");
        SignIn.idle(2);
        OnboardingV5Test.clickRow(form.findViewById(R.id.rv_otherDetails_searchResults), 0);
        form.findViewById(R.id.click_done_pin_search).performClick();
        SignIn.idle(1);
        SignIn.type(form, R.id.et_fsp_email_id, "learner@acme.test");
        form.findViewById(R.id.et_fsp_date_of_birth).performClick();
        SignIn.idle(1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1995, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignIn.idle(1);
    }

    private JsonObject learner() {
        return backend.records("users").get(1);
    }
}
