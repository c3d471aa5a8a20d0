package com.galvatro.jobs.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings jobs (#116, #119-#121). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends SignedIn {

    private static CompoundButton firstEmailSwitch(NotificationSettingsActivity screen) {
        RecyclerView email = screen.findViewById(R.id.rv_notificationSettingsEmailFrag);
        return email.getChildAt(0).findViewById(R.id.switch_notificationSettingItem_status);
    }

    /** #116: switching off e-mails for new followers is saved on the server and shown off when the screen opens again. */
    @Test
    public void notificationSettingIsSavedAndShownAgain() throws Exception {
        signIn();
        NotificationSettingsActivity screen = open(NotificationSettingsActivity.class, NotificationSettingsActivity.createIntent(app));
        settle(3);
        CompoundButton followers = firstEmailSwitch(screen);
        assertTrue(followers.isChecked());
        followers.performClick();
        settle(3);
        NotificationSettingsActivity again = open(NotificationSettingsActivity.class, NotificationSettingsActivity.createIntent(app));
        settle(3);
        assertFalse(firstEmailSwitch(again).isChecked());
    }
}
