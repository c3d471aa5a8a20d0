package com.galvatro.domain.feature.pathways.event;

/**
 * Reports how many pathway cards were synced.
 */
public class SyncPathwaySmartBitesEvent {
    public int count;
}
