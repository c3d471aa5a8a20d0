/*
 * Pairs a list of Card objects with an int total kept separately.
 */
package com.galvatro.model;

import java.util.List;

public class CardInnerModel {
    public List<Card> cards;
    public int total;
}
