/*
 * Pairs a Card list with a separate int total, which nothing here checks against the list size.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CardInnerModel implements Serializable {
    public List<Card> cards;
    public int total;
}
