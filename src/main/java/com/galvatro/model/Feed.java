/*
 * Pairs a list of feed Card objects with an int total.
 */
package com.galvatro.model;

import java.util.List;

public class Feed {
    public List<Card> cards;
    public int total;
}
