/*
 * Drives sign-up from the welcome screen through the org-host, sign-up and e-mail form screens
 * against a BackendServer, then checks which screen the program opens next and whether the server
 * recorded a confirmation mail. One test rewrites the server's seed to admit a single e-mail
 * domain and rebuilds the server on it. Each test gets a new server, and SignIn.reset clears the
 * stored state afterwards.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Sign-up with e-mail from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Reassigned when a test rebuilds the server on its own seed, so stopBackend always stops the
     * current one.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // Without the reset, a session left by one test would change where the next test's welcome
        // screen routes.
        SignIn.reset();
    }

    /** Welcome "sign up", org host, e-mail entry, the form: the server mails a confirmation and the app asks to confirm it. */
    @Test
    public void signUpWithEmailAsksForTheConfirmation() throws Exception {
        Intent next = SignUpFlow.signUp(backend, "nina@acme.test");

        assertEquals(LoginConfirmMagicLinkActivity.class.getName(), next.getComponent().getClassName());
        // screen_type tells the confirmation screen that it was reached from sign-up.
        assertEquals("from_sign_up", next.getStringExtra("screen_type"));
        // A recorded mail for the address shows that the server accepted the form.
        assertNotNull(backend.lastMail("nina@acme.test"));
    }

    /** The organisation admits e-mail from acme.test only: an address of me.test (a part of that name) is refused, one of acme.test signs up. */
    @Test
    public void signUpTakesOnlyTheOrganisationsWholeEmailDomain() throws Exception {
        // The stub seed is read as JSON and an allowedemaildomains config is appended to its
        // configs array, limiting sign-up to acme.test.
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "backend", "seed.json")), "UTF-8")).getAsJsonObject();
        com.google.gson.JsonObject allowed = new com.google.gson.JsonObject();
        allowed.addProperty("id", 12);
        allowed.addProperty("name", "allowedemaildomains");
        allowed.addProperty("value", "acme.test");
        seed.getAsJsonArray("configs").add(allowed);
        // The edited seed is written to a temp file, and the old server is stopped before a new
        // one is built on that file.
        java.nio.file.Path file = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.write(file, seed.toString().getBytes("UTF-8"));
        backend.stop();
        backend = new BackendServer(file);
        backend.start(0);

        // me.test is a tail of acme.test, so a plain suffix match would let it through; a null
        // intent means the form stayed open.
        Intent refused = SignUpFlow.signUp(backend, "nina@me.test");
        assertNull(refused);
        // A refused address gets no mail.
        assertNull(backend.lastMail("nina@me.test"));

        Intent next = SignUpFlow.signUp(backend, "nina@acme.test");
        assertEquals(LoginConfirmMagicLinkActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(backend.lastMail("nina@acme.test"));
    }

    /** On the sign-up form, the "log in" link opens the organisation's sign-in screen. */
    @Test
    public void signUpFormLinkOpensSignIn() throws Exception {
        Activity orgHost = SignIn.follow(SignIn.tap(SignIn.welcome(), R.id.appCompatTextView_launcherFragment_signUp));
        Activity signUp = SignIn.follow(SignIn.enterOrgHost(orgHost, backend));
        Activity form = SignIn.follow(SignIn.tap(signUp, R.id.org_signup_email_button));

        // The form's log-in link, tapped without filling in the form.
        Intent next = SignIn.tap(form, R.id.navigate_to_login_feature);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
