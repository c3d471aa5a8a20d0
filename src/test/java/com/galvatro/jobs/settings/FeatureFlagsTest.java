package com.galvatro.jobs.settings;

import static org.junit.Assert.assertTrue;

import com.galvatro.util.PresentationUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** #138 feature flags: fetched at sign-in from the flag service the app's services.properties names (127.0.0.1:8080). */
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
}
