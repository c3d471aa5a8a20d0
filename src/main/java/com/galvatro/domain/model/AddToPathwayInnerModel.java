package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of one Card plus a list of Cards.
 */
public class AddToPathwayInnerModel implements Serializable {
    public Card card;
    public List<Card> pathwayList;
}
