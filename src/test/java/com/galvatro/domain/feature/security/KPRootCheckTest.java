/*
 * Runs KP's root check under Robolectric and expects it to report no root and leave its error-code
 * list empty, with NativeSDK then giving getGxsValue zero and isMpEnabled false; both native
 * libraries are loaded once, before any test.
 */
package com.galvatro.domain.feature.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvatro.domain.nativesdk.NativeSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The root check of KP, through NativeSDK's native functions, on this (unrooted) machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KPRootCheckTest {

    @BeforeClass
    public static void loadNativeLibraries() {
        System.loadLibrary("galvatro-lib1");
        System.loadLibrary("galvatro-lib2");
    }

    @Test
    public void rootCheckFindsNoRootAndRecordsNoCode() {
        // The list is static, so codes from an earlier check in this JVM would stay in it; it is
        // cleared before the check so emptiness afterwards comes from this check alone.
        KP.sErrorCodeList.clear();
        assertFalse(KP.checkRoot(RuntimeEnvironment.getApplication()));
        assertTrue(KP.sErrorCodeList.isEmpty());
        assertEquals(0, NativeSDK.getInstance().getGxsValue());
        assertFalse(NativeSDK.getInstance().isMpEnabled());
    }
}
