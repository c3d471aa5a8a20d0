/*
 * Robolectric tests of the change-password screen, run against a BackendServer created before each
 * test and stopped after it. Each test signs in through SignIn, opens ChangePasswordActivity,
 * fills the current, new and confirm fields, and presses the save action. It then checks the
 * result in the UI and by posting sign-ins to the backend directly through signInStatus.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.R;
import com.galvatro.feature.changePassword.view.activity.ChangePasswordActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Change password from the signed-in session. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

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

    /** Current and new password, save, "yes": the server takes the new password and the app signs the user out to its start. */
    @Test
    public void changedPasswordSignsOutAndIsTheOneThatWorks() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity screen = SignIn.open(ChangePasswordActivity.class, new Intent());
        SignIn.type(screen, R.id.current_password_edit_text, "Learner#2024");
        SignIn.type(screen, R.id.new_password_edit_text, "Learner#2025");
        SignIn.type(screen, R.id.confirm_password_edit_text, "Learner#2025");
        // Save is an action view in the options menu, so the test clicks its view rather than the
        // menu item.
        shadowOf(screen).getOptionsMenu().findItem(R.id.save_profile).getActionView().performClick();
        SignIn.idle(1);
        // The cast assumes the latest dialog is the confirm AlertDialog opened by save; any other
        // kind would throw a ClassCastException.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog asks whether to go on (signing out); its "yes" stands on the negative button.
        assertEquals(screen.getString(R.string.yes), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // SignIn.settle gives the next activity the screen started after signing out.
        Intent next = SignIn.settle(screen);

        assertEquals(ReceptionActivity.class.getName(), next.getComponent().getClassName());
        // The new password is accepted with 200 and the old one refused with 401, so the change
        // reached the server and was not only local.
        assertEquals(200, signInStatus("Learner#2025"));
        assertEquals(401, signInStatus("Learner#2024"));
    }

    /** A confirmation that differs from the new password only in letter case is refused: no confirm dialog, the password stays. */
    @Test
    public void confirmationDifferingInCaseIsRefused() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity screen = SignIn.open(ChangePasswordActivity.class, new Intent());
        SignIn.type(screen, R.id.current_password_edit_text, "Learner#2024");
        SignIn.type(screen, R.id.new_password_edit_text, "Learner#2025");
        // Only the first letter's case differs from the new password.
        SignIn.type(screen, R.id.confirm_password_edit_text, "learner#2025");
        shadowOf(screen).getOptionsMenu().findItem(R.id.save_profile).getActionView().performClick();
        SignIn.idle(1);

        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // This passes when there is no dialog at all or when the latest one is not showing.
        assertFalse(latest != null && latest.isShowing());
        // The old password still signs in, so nothing was sent to the server.
        assertEquals(200, signInStatus("Learner#2024"));
    }

    /** The backend's answer to a sign-in with the password. */
    private int signInStatus(String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/auth/users/sign_in").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // The password is placed into the JSON text as it is, which holds for the passwords
            // used here because they contain no quotes or backslashes.
            out.write(("{\"user\":{\"email\":\"learner@acme.test\",\"password\":\"" + password + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns 401 as a number, where reading the input stream would throw.
        return connection.getResponseCode();
    }
}
