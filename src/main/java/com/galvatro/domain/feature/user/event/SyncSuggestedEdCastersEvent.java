package com.galvatro.domain.feature.user.event;

/**
 * Reports how many suggested users were synced.
 */
public class SyncSuggestedEdCastersEvent {
    public int count;
}
