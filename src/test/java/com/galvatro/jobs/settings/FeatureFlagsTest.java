package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.galvatro.R;
import com.galvatro.feature.deeplink.view.activity.NotificationRouterActivity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;

import com.galvatro.util.PresentationUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import backend.BackendServer;

/** Feature flags, and the settings they govern: fetched at sign-in from the flag service the app's services.properties names (127.0.0.1:8080). */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest extends SignedIn {

    /** The service's "prevent screen capture" flag is stored as the device-wide screenshot-security setting. */
    @Test
    public void flagsFetchedAtSignInAreStored() throws Exception {
        BackendServer flags = new BackendServer();
        flags.start(8080);
        try {
            signIn();
            settle(2);
            assertTrue(PresentationUtility.getBooleanPreference(app, "screenshotAndVideoRecordingSecurity", false));
        } finally {
            flags.stop();
        }
    }

    /**
     * Screenshot block: with the service's "prevent screen capture" flag on, the screens the signed-in user opens are
     * kept out of screenshots and recordings.
     */
    @Test
    public void screensAreBlockedFromScreenshots() throws Exception {
        BackendServer flags = new BackendServer();
        flags.start(8080);
        try {
            signIn();
            settle(2);
            SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.Companion.createIntent(app));
            assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        } finally {
            flags.stop();
        }
    }

    /**
     * Delete account: offered by the service's flag, the settings' delete-account request removes the user's account
     * on the server.
     */
    @Test
    public void deleteAccountRequestRemovesTheAccount() throws Exception {
        BackendServer flags = new BackendServer();
        flags.start(8080);
        try {
            signIn();
            settle(2);
            SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.Companion.createIntent(app));
            settle(3);
            View delete = settings.findViewById(R.id.delete_button);
            assertEquals(View.VISIBLE, delete.getVisibility());
            delete.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
            settle(3);
            for (JsonObject user : backend.records("users")) {
                assertNotEquals("learner@acme.test", user.get("email").getAsString());
            }
        } finally {
            flags.stop();
        }
    }

    /**
     * Biometrics: with the service's app-lock flag on and a secured device, a screen opened from outside (a tapped
     * notification about a card) first asks for the device credential; once it is confirmed, the card opens.
     */
    @Test
    public void appLockAsksForTheDeviceCredentialFirst() throws Exception {
        BackendServer flags = new BackendServer();
        flags.start(8080);
        try {
            signIn();
            settle(2);
            KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
            shadowOf(keyguard).setIsDeviceSecure(true);
            Intent tap = new Intent(app, NotificationRouterActivity.class).putExtra("notification.type", "deepLinkPayload")
                    .putExtra("deep_link_type", "card").putExtra("deep_link_id", "201").putExtra("orgHostName", "acme");
            NotificationRouterActivity router = open(NotificationRouterActivity.class, tap);
            Intent lock = nextStarted(router, 2);
            assertEquals(keyguard.createConfirmDeviceCredentialIntent(null, null).getAction(), lock.getAction());
            assertNull(nextStarted(router, 3));
            shadowOf(router).receiveResult(lock, Activity.RESULT_OK, null);
            Intent next = nextStarted(router, 15);
            assertEquals(PathwayJourneyDetailV2Activity.class.getName(), next.getComponent().getClassName());
        } finally {
            flags.stop();
        }
    }

    /** Biometrics: a cancelled device-credential check closes the screen, and the card does not open. */
    @Test
    public void cancelledAppLockClosesTheScreen() throws Exception {
        BackendServer flags = new BackendServer();
        flags.start(8080);
        try {
            signIn();
            settle(2);
            shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
            Intent tap = new Intent(app, NotificationRouterActivity.class).putExtra("notification.type", "deepLinkPayload")
                    .putExtra("deep_link_type", "card").putExtra("deep_link_id", "201").putExtra("orgHostName", "acme");
            NotificationRouterActivity router = open(NotificationRouterActivity.class, tap);
            shadowOf(router).receiveResult(nextStarted(router, 2), Activity.RESULT_CANCELED, null);
            assertTrue(router.isFinishing());
            assertNull(nextStarted(router, 5));
        } finally {
            flags.stop();
        }
    }
}
