/*
 * Counts and id-and-title lists for journeys and pathways. The counts come from journey_count and
 * pathway_count.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PathwayJourneyAnalyticsDetail {
    @SerializedName("journey_count")
    public int journeyCount;
    public List<PathwayJourneyInnerInfo> journeys;

    @SerializedName("pathway_count")
    public int pathwayCount;
    public List<PathwayJourneyInnerInfo> pathways;
}
