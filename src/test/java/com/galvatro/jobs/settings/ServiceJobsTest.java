package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.SyncNotificationsService;
import com.galvatro.service.CardActionService;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;
import com.google.gson.JsonObject;

import org.junit.Test;

import de.greenrobot.event.EventBus;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Background services (#132-#136). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends SignedIn {

    /** #134: card impressions handed to the app's analytics service reach the server's impression endpoint. */
    @Test
    public void impressionsArePosted() throws Exception {
        signIn();
        new GalvaTroAnalyticsServiceImpl().logCardImpressions(app, "channel", new ArrayList<>(Arrays.asList("201", "202")));
        Robolectric.buildService(AnalyticsTrackingService.class, startedService(AnalyticsTrackingService.class)).create().startCommand(0, 1);
        settle(3);
        List<JsonObject> posted = backend.records("analytics");
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).toString().contains("201"));
    }

    /** #133: the pathway's author adds a card through CardActionService, handed the request as the add-to-pathway screen does. */
    @Test
    public void cardActionServiceAddsACardToAPathway() throws Exception {
        signIn("admin@acme.test");
        Intent intent = new Intent(app, CardActionService.class);
        intent.putExtra("card_action", "card_action_type_add_to_pathway");
        CardActionDataEvent<AddSmartBiteToPathwayParameter> event = new CardActionDataEvent<>();
        AddSmartBiteToPathwayParameter parameter = new AddSmartBiteToPathwayParameter();
        parameter.cardId = "106";
        parameter.pathwayId = "201";
        event.requestData = parameter;
        intent.putExtra("request_param", event);
        app.startService(intent);
        Robolectric.buildService(CardActionService.class, startedService(CardActionService.class)).create().startCommand(0, 1);
        settle(4);
        JsonObject pathway = null;
        for (JsonObject card : backend.records("cards")) {
            if ("201".equals(card.get("id").getAsString())) pathway = card;
        }
        assertTrue(pathway.get("packCardIds").toString().contains("106"));
    }

    /**
     * #132: the periodic notification sync, registered as a JobService, fetches the user's notifications when the system
     * runs it and posts their unseen count (nothing in the app schedules it: the home screen's CommonSchedulerHelper
     * cancels the sync job ids).
     */
    @Test
    public void notificationSyncJobPostsTheUnseenCount() throws Exception {
        signIn();
        ServiceInfo job = app.getPackageManager().getServiceInfo(new ComponentName(app, SyncNotificationsService.class), 0);
        assertEquals("android.permission.BIND_JOB_SERVICE", job.permission);
        SyncListener subscriber = new SyncListener();
        List<SyncNotificationsEvent> posted = subscriber.posted;
        EventBus.getDefault().register(subscriber);
        try {
            Robolectric.buildService(SyncNotificationsService.class).create().get().onStartJob(null);
            until(() -> !posted.isEmpty(), 10);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(2, posted.get(0).unseenCount); // the learner's two unseen notifications in the seed
    }

    /** Receives the sync's events as the app's screens do (EventBus calls public methods of public classes). */
    public static class SyncListener {
        final List<SyncNotificationsEvent> posted = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEvent(SyncNotificationsEvent event) {
            posted.add(event);
        }
    }
}
