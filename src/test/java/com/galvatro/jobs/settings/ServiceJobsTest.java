package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.CardActionService;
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
}
