package com.galvatro.domain.feature.feed.event;

/**
 * Reports how many feed cards were synced.
 */
public class SyncFeedsEvent {
    public int count;
}
