package com.galvatro.domain.feature.card.event;

/**
 * Asks the profile to scroll a carousel to a card that was completed.
 */
public class UpdateCompletedCardCarousel {
    public String cardId;
    public String carouselType;
}
