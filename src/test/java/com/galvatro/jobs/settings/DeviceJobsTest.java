/*
 * Runs two Robolectric checks of work the program does before anyone signs in, each with a new
 * BackendServer started before the test and stopped after it. One test sets device-policy
 * restrictions while the launcher shows, broadcasts the change, and looks for the new texts in the
 * launcher's views. The other runs the root check against the launcher and expects a negative
 * result, no recorded codes and a launcher that is still open.
 */
package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.domain.feature.security.KP;
import com.galvatro.feature.launcher.ManagedConfig;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** Jobs that need no session: managed config and the root check at the program's start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * A new instance for each test, assigned in startBackend and stopped in stopBackend.
     */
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

    /** A device policy's restrictions, changed while the welcome screen shows, restyle its sign-in button and slogan. */
    @Test
    public void managedConfigChangeReachesTheWelcomeScreen() throws Exception {
        // With no session stored, the program's first screen is expected to be LauncherActivity.
        Activity launcher = ProgramStart.startProgram();
        assertEquals(LauncherActivity.class, launcher.getClass());
        Bundle restrictions = new Bundle();
        restrictions.putString(ManagedConfig.KEY_SIGN_IN_BUTTON_TEXT, "Sign in with Acme");
        restrictions.putString(ManagedConfig.KEY_SLOGAN_TEXT, "Learn at Acme");
        RestrictionsManager manager = (RestrictionsManager) launcher.getSystemService(Context.RESTRICTIONS_SERVICE);
        // The restrictions must be in place before the broadcast below, so the receiver reads the
        // new values rather than the old ones.
        shadowOf(manager).setApplicationRestrictions(restrictions);
        launcher.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        // Advances the main looper one simulated second so the broadcast is delivered and the
        // views update before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ProgramStart.texts(launcher.getWindow().getDecorView()).contains("Sign in with Acme"));
        assertTrue(ProgramStart.texts(launcher.getWindow().getDecorView()).contains("Learn at Acme"));
    }

    /** The native root check runs at start on this unrooted host, records no code and leaves the program running. */
    @Test
    public void unrootedHostPassesTheRootCheck() throws Exception {
        Activity launcher = ProgramStart.startProgram();
        // False from checkRoot means the host was not found rooted; the next two lines check that
        // no error code was recorded and the launcher was not closed.
        assertFalse(KP.checkRoot(launcher));
        assertTrue(KP.sErrorCodeList.isEmpty());
        assertFalse(launcher.isFinishing());
    }
}
