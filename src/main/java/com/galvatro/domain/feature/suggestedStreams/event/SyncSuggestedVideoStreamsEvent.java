package com.galvatro.domain.feature.suggestedStreams.event;

/**
 * Reports how many suggested video streams were synced.
 */
public class SyncSuggestedVideoStreamsEvent {
    public int count;
}
