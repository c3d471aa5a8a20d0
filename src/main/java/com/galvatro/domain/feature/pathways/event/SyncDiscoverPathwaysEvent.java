package com.galvatro.domain.feature.pathways.event;

/**
 * Reports how many pathways were synced.
 */
public class SyncDiscoverPathwaysEvent {
    public int pathwaysCount;
}
