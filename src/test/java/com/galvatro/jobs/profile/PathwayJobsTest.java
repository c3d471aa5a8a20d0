package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.DiscoverNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs #81–#86: pathways and journeys. */
public class PathwayJobsTest extends ProfileJobs {

    /** #81: a pathway and a journey handed to CardNavigator open their detail screen with their cards and sections. */
    @Test
    public void pathwayAndJourneyOpenWithTheirCards() throws Exception {
        CardNavigator.openCardNavigation(host, card("201"), "feed", me, null, app.mSessionManagerService);
        Activity pathway = started();
        assertEquals("PathwayJourneyDetailV2Activity", pathway.getClass().getSimpleName());
        assertShows(pathway, "Engineering basics");
        assertShows(pathway, "Readable code");
        assertShows(pathway, "Intro to testing");

        CardNavigator.openCardNavigation(host, card("301"), "feed", me, null, app.mSessionManagerService);
        Activity journey = started();
        assertShows(journey, "Becoming a full-stack maker");
        assertShows(journey, "Engineering basics");
    }

    /** #82: a channel's pathways and the discover pathways open in the pathway list. */
    @Test
    public void pathwayListsOfAChannelAndOfDiscover() throws Exception {
        new DiscoverNavigator().openPathwayList(host, "channel_detail_screen_type", 1, new ArrayList<>(List.of("pack")), "Pathways");
        Activity channel = started();
        assertEquals("PathwayListActivity", channel.getClass().getSimpleName());
        assertShows(channel, "Engineering basics");

        new DiscoverNavigator().openPathwayListForCard(host, "discover_tab_screen_type", "pack", 0, "All pathways", null);
        Activity discover = started();
        assertShows(discover, "All pathways");
        assertShows(discover, "Engineering basics");
    }
}
