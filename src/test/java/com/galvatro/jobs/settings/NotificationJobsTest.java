package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

import com.galvatro.ProgramStart;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.domain.model.EdNotification;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.feature.deeplink.view.activity.NotificationRouterActivity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notification jobs and the write-through cache worker behind the list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends SignedIn {

    /** The learner's notifications are listed, and SaveNotificationWorker stores the page for the user. */
    @Test
    public void notificationsAreListedAndCached() throws Exception {
        signIn();
        NotificationsActivity screen = open(NotificationsActivity.class, NotificationsActivity.newIntent(app));
        until(() -> ProgramStart.texts(screen.getWindow().getDecorView()).contains("Maria Mentor started following you"), 15);
        settle(2);
        assertTrue(ProgramStart.texts(screen.getWindow().getDecorView()).contains("Maria Mentor started following you"));
        // The page is stored under the uid the list was loaded for: the session user's uid.
        assertEquals(Integer.valueOf(1), new SQLiteDatabaseImpl(app).countNotifications(userId("learner@acme.test")).toBlocking().value());
    }

    /** Tapping the notification of a new card (the second one) opens that card's detail screen and marks it read. */
    @Test
    public void tappingACardNotificationOpensTheCard() throws Exception {
        signIn();
        NotificationsActivity screen = open(NotificationsActivity.class, NotificationsActivity.newIntent(app));
        until(() -> screen.findViewById(R.id.notification_rv) != null
                && ((RecyclerView) screen.findViewById(R.id.notification_rv)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.notification_rv)).getAdapter().getItemCount() > 1, 15);
        RecyclerView list = screen.findViewById(R.id.notification_rv);
        list.scrollToPosition(1);
        settle(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted(screen, 5);
        assertEquals(PathwayJourneyDetailV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", String.valueOf(next.getExtras().get("card_id")));
        until(() -> backend.records("notifications").get(0).has("isRead"), 5);
        assertTrue("POST notifications/1/read", backend.records("notifications").get(0).has("isRead"));
    }

    /**
     * The tap: a push about a card, its data made into the app's EdPushNotification and handed to
     * NotificationRouterActivity as a push ("notification.type" pubnub), opens that card's detail screen.
     */
    @Test
    public void tappedPushAboutACardOpensTheCard() throws Exception {
        signIn();
        Bundle data = new Bundle();
        data.putString("summary", "A new card was shared with you");
        data.putString(EdNotification.DEEP_LINK_TYPE, "card");
        data.putString(EdNotification.DEEP_LINK_ID, "201");
        data.putString(EdNotification.HOST_NAME, "acme");
        Intent tap = new Intent(app, NotificationRouterActivity.class)
                .putExtra("notification.type", "pubnub")
                .putExtra("pushNotification", new EdPushNotification(data));
        Intent next = nextStarted(open(NotificationRouterActivity.class, tap), 15);
        assertEquals(PathwayJourneyDetailV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", String.valueOf(next.getExtras().get("card_id")));
    }
}
