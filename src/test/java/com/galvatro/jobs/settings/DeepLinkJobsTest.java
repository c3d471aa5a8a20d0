package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.galvatro.ProgramStart;
import com.galvatro.feature.deeplink.view.activity.MagicLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Deep-link jobs (#124-#129): links reach their screens through BaseDeepLinkActivity and DeepLinkPresenter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {

    private BackendServer backend;
    private int port;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        port = backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The backend "e-mails" the magic link: its token is read from what it prints. */
    private String requestMagicLinkToken(String email) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/v2/users/magic_link?email=" + email).openConnection();
            c.getInputStream().readAllBytes();
        } finally {
            System.setOut(out);
        }
        String text = mail.toString();
        return text.substring(text.indexOf("token=") + "token=".length()).trim();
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

    /** #125: a magic link opened from the e-mail signs the user in and opens the home screen. */
    @Test
    public void magicLinkSignsInAndOpensHome() throws Exception {
        ProgramStart.startProgram();
        Application app = RuntimeEnvironment.getApplication();
        Uri link = Uri.parse("http://127.0.0.1:" + port + "/magic_link_login?token=" + requestMagicLinkToken("learner@acme.test")
                + "&host_name=acme&org_url=http://127.0.0.1:" + port);
        Intent view = new Intent(Intent.ACTION_VIEW, link).setPackage(app.getPackageName());
        List<String> handlers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(view, 0)) {
            handlers.add(info.activityInfo.name);
        }
        assertTrue(handlers.contains(MagicLinkActivity.class.getName()));
        Activity magic = Robolectric.buildActivity(MagicLinkActivity.class, view.setClassName(app, MagicLinkActivity.class.getName())).setup().get();
        Intent next = nextStarted(magic, 10);
        assertEquals(HomeV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
