package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Sign-in from the program's start, and the start of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        SignIn.reset();
    }

    /** Org host, then e-mail and password: the program opens home and, started again, routes the stored user home. */
    @Test
    public void signInOpensHomeAndTheSessionStays() throws Exception {
        Intent home = SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());

        Intent next = SignIn.restartProgram();
        assertEquals(HomeV2Activity.class.getName(), next.getComponent().getClassName());
    }

    /** A second user in the same run (after this class's other test and a restart): the screens again, and the new session is stored. */
    @Test
    public void anotherUserSignsInAfterTheFirst() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        SignIn.restartProgram();
        Intent home = SignIn.signInIntent(backend, "maria@acme.test", "Maria#2024");
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());

        assertEquals("maria@acme.test", SignIn.signedInUser().email);
    }

    /** The on-boarding status request fails after the password is accepted (its step is unreadable): the program still opens home. */
    @Test
    public void signInOpensHomeWhenTheOnboardingStatusFails() throws Exception {
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "backend", "seed.json")), "UTF-8")).getAsJsonObject();
        for (com.google.gson.JsonElement user : seed.getAsJsonArray("users")) {
            if ("learner@acme.test".equals(user.getAsJsonObject().get("email").getAsString())) {
                user.getAsJsonObject().addProperty("onboardingStep", "unknown");
            }
        }
        java.nio.file.Path file = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.write(file, seed.toString().getBytes("UTF-8"));
        backend.stop();
        backend = new BackendServer(file);
        backend.start(0);

        Activity org = SignIn.follow(SignIn.welcomeToOrgHost());
        Activity withPassword = SignIn.follow(SignIn.chooseEmailSignIn(SignIn.follow(SignIn.enterOrgHost(org, backend))));
        Intent home = SignIn.enterPassword(withPassword, "learner@acme.test", "Learner#2024");
        // The request is tried three times, 3 s apart, before the program goes on.
        for (int i = 0; i < 6 && home == null; i++) {
            home = SignIn.settle(withPassword);
        }
        assertEquals(HomeV2Activity.class.getName(), home == null ? null : home.getComponent().getClassName());
    }

    /** An organisation host entered with its port, other than this machine's loopback, is still reached over HTTPS. */
    @Test
    public void aHostWithItsPortElsewhereStaysOnHttps() {
        String endpoint = EdDataUtility.buildApiEndPoint(RuntimeEnvironment.getApplication(), "acme.example:8443", null);
        assertTrue(endpoint, endpoint.startsWith("https://"));
    }
}
