package com.galvatro.domain.feature.card.event;

/**
 * Tells the card lists that a card was deleted, and from where.
 */
public class SmartBiteDeleteEvent {
    public String cardId;
    public String cardType;
    public String from;
}
