package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.ProgramStart;
import com.galvatro.jobs.home.HomeShellTest;
import com.galvatro.R;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity;
import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.SyncNotificationsService;
import com.galvatro.service.CardActionService;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;

import de.greenrobot.event.EventBus;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.media.controller.AudioPlayerService;
import com.media.controller.Media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Background services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends SignedIn {

    /** Card impressions handed to the app's analytics service reach the server's impression endpoint. */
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

    /** The pathway's author adds a card through CardActionService, handed the request as the add-to-pathway screen does. */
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
     * The periodic notification sync, registered as a JobService, fetches the user's notifications when the system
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

    /**
     * The podcast card's play button hands the episode to the player module's AudioPlayerService, which plays it
     * (on the host's media player), shows its playback notification and turns the screen's button to pause.
     */
    @Test
    public void podcastPlaysThroughTheAudioPlayerService() throws Exception {
        signIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/insights/107")).setClassName(app, AppLinkActivity.class.getName());
        PodcastDetailV2Activity podcast = open(PodcastDetailV2Activity.class, nextStarted(open(AppLinkActivity.class, link), 15));
        settle(3);
        ImageView play = podcast.findViewById(R.id.appCompatImageView_podcastDetailV2_audioPlay);
        play.performClick();
        settle(1);
        Robolectric.buildService(AudioPlayerService.class, startedService(AudioPlayerService.class)).create().startCommand(0, 1);
        until(() -> AudioPlayerService.currentMedia != null && AudioPlayerService.currentMedia.getMediaState() == Media.MediaState.PLAYING, 10);
        settle(1);
        assertEquals("107", AudioPlayerService.currentMedia.getId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Design talk podcast", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_pause_v5, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Home's collapsed mini player shows the title and pause above the bottom bar, drawn over the rest of the
        // sheet; a tap on a tab switches to it.
        HomeV2Activity home = open(HomeV2Activity.class, new Intent(app, HomeV2Activity.class));
        settle(3);
        ProgramStart.screen(home, "home-mini-player");
        View bar = home.findViewById(R.id.constraintLayout_homeV2_activityBottomContainer);
        TextView title = home.findViewById(R.id.tv_bottom_sheet_media_title);
        ImageView pause = home.findViewById(R.id.iv_home_media_sheet_play);
        assertEquals("Design talk podcast", title.getText().toString());
        assertEquals(R.drawable.ic_media_sheet_pause, shadowOf(pause.getDrawable()).getCreatedFromResId());
        assertTrue(windowY(title) < windowY(bar) && windowY(pause) + pause.getHeight() <= windowY(bar));
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        float y = HomeShellTest.onScreen(tab).exactCenterY();
        ViewGroup screen = home.findViewById(R.id.coordinatorLayout_HomeV2);
        View drawnLast = null; // the screen's part drawn last at the tab's height, the one a person sees there
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && windowY(child) <= y && y < windowY(child) + child.getHeight()) drawnLast = child;
        }
        assertEquals(bar, drawnLast);
        HomeShellTest.touch(home, tab);
        settle(1);
        assertEquals(tabs.getMenu().getItem(1).getItemId(), tabs.getSelectedItemId());
    }

    private static int windowY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Receives the sync's events as the app's screens do (EventBus calls public methods of public classes). */
    public static class SyncListener {
        final List<SyncNotificationsEvent> posted = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEvent(SyncNotificationsEvent event) {
            posted.add(event);
        }
    }
}
