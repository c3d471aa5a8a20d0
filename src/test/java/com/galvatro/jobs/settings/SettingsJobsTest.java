package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings jobs (#116, #117, #119-#121). */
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

    /** #117: the e-mail's "unsubscribe from all" link opens the unsubscribe screen, which switches every e-mail off. */
    @Test
    public void unsubscribeLinkSwitchesEmailsOff() throws Exception {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + port + "/api/v2/users/unsubscribe?token=t1"))
                .setClassName(app, AppLinkActivity.class.getName());
        Intent unsubscribe = nextStarted(open(AppLinkActivity.class, link), 5);
        assertEquals(UnsubscribeAllNotificationActivity.class.getName(), unsubscribe.getComponent().getClassName());
        open(UnsubscribeAllNotificationActivity.class, unsubscribe);
        settle(3);
        NotificationSettingsActivity settings = open(NotificationSettingsActivity.class, NotificationSettingsActivity.createIntent(app));
        settle(3);
        assertFalse(firstEmailSwitch(settings).isChecked());
    }
}
