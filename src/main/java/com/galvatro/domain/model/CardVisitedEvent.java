/*
 * Bundles a card and a user with ids, completion strings, flags, a link URL and a media state into
 * one serializable event object. cardId is an int, while the active, ended and parent card ids are
 * strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardVisitedEvent implements Serializable {
    public String activeCardId;
    public Card card;
    public int cardId;
    public String endedCardId;
    public boolean isFooterUpdate;
    public boolean isMarkedIncomplete;
    public boolean isUserVisitedCard;
    public String journeyCompletion;
    public String linkUrl;
    public com.media.controller.Media.MediaState mediaState;
    public String parentCardId;
    public String pathwayCompletion;
    public String sourceScreen;
    public String tab;
    public String type;
    public String updateState;
    public User user;
}
