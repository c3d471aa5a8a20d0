/*
 * Presses the welcome screen's two hidden rectangles under Robolectric, follows the secret screen
 * that opens, picks the development environment and checks the stored preference, against a
 * BackendServer created before and stopped after each test.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.jobs.SignIn;
import com.galvatro.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The developer screen behind the welcome screen's two hidden rectangles. */
@RunWith(RobolectricTestRunner.class)
public class SecretTest {

    /**
     * Replaced in every startBackend, so no server outlives its test.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        // Port 0 rather than the fixed 8080 that the link-based tests need.
        backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Both rectangles held down together open the secret screen; choosing "development" and applying stores that environment. */
    @Test
    public void bothRectanglesOpenTheEnvironmentSwitch() throws Exception {
        Activity welcome = SignIn.welcome();
        // press sends only ACTION_DOWN and no ACTION_UP, so this rectangle still counts as held
        // when the second one is pressed.
        press(welcome.findViewById(R.id.rectangle_1));
        press(welcome.findViewById(R.id.rectangle_2));
        // The intent the welcome screen starts once both rectangles are down.
        Intent secret = SignIn.settle(welcome);
        assertEquals(SecretActivity.class.getName(), secret.getComponent().getClassName());
        // The extra names the screen that opened the secret screen.
        assertEquals("launcher_screen", secret.getStringExtra("secret_screen"));

        Activity screen = SignIn.follow(secret);
        screen.findViewById(R.id.development_radio_btn).performClick();
        SignIn.tap(screen, R.id.switch_environment_apply_changes_btn);
        // -1 is the default when nothing is stored, so a missing save fails here; development is
        // stored as 0.
        assertEquals(0, PreferenceUtil.getInstance(screen).getInt("environment_selected", -1));
    }

    /**
     * A single down event at (1, 1) with both the down time and the event time set to now and no
     * meta state.
     */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
    }
}
