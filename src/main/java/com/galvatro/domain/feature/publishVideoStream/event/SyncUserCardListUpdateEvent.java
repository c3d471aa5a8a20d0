package com.galvatro.domain.feature.publishVideoStream.event;

/**
 * Tells the user's card list what to sync again.
 */
public class SyncUserCardListUpdateEvent {
    public String syncType;
}
