package com.galvatro.domain.feature.user.event;

/**
 * Reports how many of the user's cards were synced.
 */
public class SyncInsightsEvent {
    public int count;
}
