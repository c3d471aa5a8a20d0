package com.galvatro.domain.feature.channel.event;

/**
 * Reports how many suggested channels were synced.
 */
public class SyncSuggestedChannelsEvent {
    public int count;
}
