/*
 * Pairs a list of channel Card objects with a separately stored int total.
 */
package com.galvatro.model;

import java.util.List;

public class ChannelCardsData {
    public List<Card> cards;
    public int total;
}
