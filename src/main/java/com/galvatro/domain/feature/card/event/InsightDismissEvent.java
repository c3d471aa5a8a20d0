package com.galvatro.domain.feature.card.event;

/**
 * Tells the card lists that a card was dismissed from a screen.
 */
public class InsightDismissEvent {
    public String cardId;
    public String screenType;
}
