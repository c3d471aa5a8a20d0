/*
 * Counts of channels, courses, journeys, pathways, cards and video streams, with the suggested,
 * total suggested and total user counts kept apart.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DiscoverItemsCount implements Serializable {
    public int channelsCount;
    public int coursesCount;
    public int journeyCount;
    public int pathwaysCount;
    public int smarCardCount;
    public int suggestedUsersCount;
    public int totalSuggestedUsersCount;
    public int totalUsersCount;
    public int videoStreamsCount;
}
