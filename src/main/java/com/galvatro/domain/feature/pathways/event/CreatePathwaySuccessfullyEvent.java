package com.galvatro.domain.feature.pathways.event;

import com.galvatro.domain.model.Card;

/**
 * Carries a pathway that was created.
 */
public class CreatePathwaySuccessfullyEvent {
    public Card card;
}
