package org.talroro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.player.sdk.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import GarroNia.OPEN_BRACE.Constants;
import backend.tour.TourServer;
import backend.tour.TourStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talroro.sdk.feature.applications.view.ApplicationListFragment;
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity;
import org.talroro.sdk.feature.login.LoginFragment;
import org.talroro.sdk.util.AppSessionManager;

import sdkexample.ExampleHostActivity;

/**
 * Jobs S1-S15 of the tour SDK, each driven through the SDK's own classes as a host app joins them,
 * against the tour server replacement (backend.tour) on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TourSdkJobsTest {

    private static HttpServer server;
    private static String serverUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        TourServer.register(server);
        server.start();
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + TourServer.CONTEXT;
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void grantInternet() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** Runs the main looper until the condition holds (calls come back from OkHttp's threads). */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /** The host app's screen with the SDK's launcher built on it (organisation key login). */
    private ExampleHostActivity startHost() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity.class)
                .putExtra(ExampleHostActivity.EXTRA_SERVER_URL, serverUrl)
                .putExtra(ExampleHostActivity.EXTRA_ORG_KEY, TourStore.ORG_KEY)
                .putExtra(ExampleHostActivity.EXTRA_ORG_SECRET, TourStore.ORG_SECRET);
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class, intent).setup().get();
        waitFor("the launcher", () -> host.getWindow().getDecorView().findViewById(Constants.OVERLAY_VIEW_ID) != null);
        return host;
    }

    @Test
    public void s1_attachLauncher_logsInWithOrganisationKeyAndShowsTheLauncher() throws Exception {
        ExampleHostActivity host = startHost();

        View launcher = host.getWindow().getDecorView().findViewById(Constants.OVERLAY_VIEW_ID);
        assertEquals(View.VISIBLE, launcher.getVisibility());
        AppSessionManager session = new AppSessionManager(host);
        assertEquals(TourStore.GUEST_EMAIL, session.getUser().getUserEmail());
        waitFor("the analytics client secret", () -> session.getAppClientSecret() != null);

        launcher.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(IPSDKHomeDialogActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void s2_logIn_wrongPasswordIsRefused_rightPasswordOpensTheApplications() throws Exception {
        startHost();
        IPSDKHomeDialogActivity home = Robolectric.buildActivity(IPSDKHomeDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btCreatorLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentFragment(home) instanceof LoginFragment);

        typeCredentials(home, TourStore.OWNER_EMAIL, "wrong-password");
        home.findViewById(R.id.btLogin).performClick();
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The email or password you entered is incorrect.", shadowOf(refusal).getMessage().toString());
        assertEquals(TourStore.GUEST_EMAIL, new AppSessionManager(home).getUser().getUserEmail());

        typeCredentials(home, TourStore.OWNER_EMAIL, TourStore.OWNER_PASSWORD);
        home.findViewById(R.id.btLogin).performClick();
        waitFor("the application list", () -> currentFragment(home) instanceof ApplicationListFragment);
        assertEquals(TourStore.OWNER_EMAIL, new AppSessionManager(home).getUser().getUserEmail());
        assertNotNull(new AppSessionManager(home).getUser().getAccesstoken());
    }

    private static Fragment currentFragment(IPSDKHomeDialogActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void typeCredentials(IPSDKHomeDialogActivity home, String email, String password) {
        ((EditText) home.findViewById(R.id.edt_LoginScreen_emailField)).setText(email);
        ((EditText) home.findViewById(R.id.edt_LoginScreen_passwordField)).setText(password);
    }
}
