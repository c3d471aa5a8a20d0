package com.galvatro.domain.feature.learningqueue.event;

/**
 * Reports how many bookmarked cards were synced.
 */
public class SyncBookmarkedSmartBitesEvent {
    public int count;
}
