package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;
import com.google.gson.JsonObject;

import org.junit.Test;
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
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AnalyticsTrackingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AnalyticsTrackingService.class, started).create().startCommand(0, 1);
        settle(3);
        List<JsonObject> posted = backend.records("analytics");
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).toString().contains("201"));
    }
}
