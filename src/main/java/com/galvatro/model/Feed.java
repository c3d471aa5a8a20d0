package com.galvatro.model;

import java.util.List;

/**
 * A page of the home feed: {"cards":[Card],"total":n}.
 */
public class Feed {
    public List<Card> cards;
    public int total;
}
