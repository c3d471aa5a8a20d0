package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.galvatro.ProgramStart;
import com.galvatro.domain.service.SDS;
import com.galvatro.feature.deeplink.view.activity.MagicLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import backend.BackendServer;

/**
 * Set-up shared by this package's tests: the backend replacement, the app's SDS service bound as Android binds it, and
 * (for the jobs behind a session) a user signed in through the program's screens (jobs/SignIn), which store the session
 * as the app does; each test then begins at its job's own screen. The magic link (the magic-link job's input) is made here too.
 * Android names the app's main process after its package (and fills ApplicationInfo.processName with it); Robolectric
 * leaves both empty, and WorkManager then runs no work in "a secondary process": the name is given before anything is
 * scheduled.
 */
public abstract class SignedIn {

    static {
        // Android's default handler ends the process on an uncaught exception; the app's own handler hands on to it (on
        // the JVM there is none). Here the crash ends the test, with its cause.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        });
    }

    protected BackendServer backend;
    protected int port;
    protected Application app;

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        backend = new BackendServer();
        port = backend.start(0);
        ProgramStart.bindsLikeAndroid(app, SDS.class);
    }

    /** The test's work ends with it, and the next test's application takes over none of this one's instances (SignIn.reset). */
    @After
    public void stopBackend() throws Exception {
        SignIn.reset();
        backend.stop();
    }

    /** The magic link the backend "e-mails" to the address (the magic-link job's input). */
    protected Intent magicLink(String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/v2/users/magic_link?email=" + email).openConnection();
        c.getInputStream().readAllBytes();
        String token = backend.lastMail(email).substring("token=".length());
        Uri link = Uri.parse("http://127.0.0.1:" + port + "/magic_link_login?token=" + token + "&host_name=acme&org_url=http://127.0.0.1:" + port);
        return new Intent(Intent.ACTION_VIEW, link).setClassName(app, MagicLinkActivity.class.getName());
    }

    /** The seed's passwords of its users. */
    private static final java.util.Map<String, String> PASSWORDS = java.util.Map.of(
            "learner@acme.test", "Learner#2024", "admin@acme.test", "Admin#2024", "maria@acme.test", "Maria#2024");

    /** Signs the user in through the program's screens (jobs/SignIn), which store the session; the program then starts home. */
    protected void signIn(String email) throws Exception {
        assertEquals(HomeV2Activity.class.getName(), SignIn.signInIntent(backend, email, PASSWORDS.get(email)).getComponent().getClassName());
    }

    /** The id of the seed user with this e-mail: the session's uid for that user once signed in. */
    protected int userId(String email) {
        for (com.google.gson.JsonObject user : backend.records("users")) {
            if (email.equals(user.get("email").getAsString())) return user.get("id").getAsInt();
        }
        throw new AssertionError("no user " + email);
    }

    protected void signIn() throws Exception {
        signIn("learner@acme.test");
    }

    /** Runs the looper with time for background work; returns the activity started next, or null. */
    static Intent nextStarted(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Runs the looper, with time for background work, until the condition holds (or the seconds have passed). */
    static void until(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** Runs the looper with time for background work. */
    static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** The next start of the given service that the app asked for (others, such as SDS, are passed over). */
    Intent startedService(Class<?> type) {
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(type.getName() + " was not started");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
