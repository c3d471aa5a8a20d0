package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job #106: a live-event card: title, meeting details and the default times, then its settings screen; the card is on the backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventTest extends CreateJobs {

    @Test
    public void createLiveEvent() {
        // A device in one of the zones the screen lists (the JVM reports Etc/UTC, which the list names UTC).
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/London"));
        signIn("admin@acme.test", "Admin#2024");
        CreateLiveEventActivity screen = open(CreateLiveEventActivity.class, CreateLiveEventActivity.createIntent(app, false));
        ((TextView) screen.findViewById(R.id.edt_liveEvent_titleField)).setText("Quarterly town hall");
        ((TextView) screen.findViewById(R.id.edt_liveEvent_meeting_descriptionField)).setText("https://meet.acme.test/townhall");
        idle(1);
        click(screen, R.id.btn_uploadCardCreationV2_next);
        Intent next = nextStarted(screen);
        assertNotNull(next);
        assertEquals(CardCreationSettingV2Activity.class.getName(), next.getComponent().getClassName());
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, next);
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        JsonObject created = null;
        for (JsonObject card : stored("cards")) if ("Quarterly town hall".equals(card.get("message").getAsString())) created = card;
        assertNotNull(stored("cards").toString(), created);
        assertEquals("training", created.get("cardType").getAsString());
        assertEquals("Europe/London", created.get("timeZone").getAsString());
        assertEquals("https://meet.acme.test/townhall", created.getAsJsonArray("meetingDetails").get(0).getAsString());
        assertNotNull(created.get("startDate"));
    }
}
