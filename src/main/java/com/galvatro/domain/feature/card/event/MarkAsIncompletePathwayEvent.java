package com.galvatro.domain.feature.card.event;

/**
 * Tells the pathway and journey screens that a card of theirs was marked incomplete.
 */
public class MarkAsIncompletePathwayEvent {
    public boolean isMarkedIncomplete;
}
