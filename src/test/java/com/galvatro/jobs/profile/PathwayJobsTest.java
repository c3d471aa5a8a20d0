package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galvatro.navigator.CardNavigator;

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
}
