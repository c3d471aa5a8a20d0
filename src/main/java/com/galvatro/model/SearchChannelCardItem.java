/*
 * Channel search result: cards, their aggregations and a total count.
 */
package com.galvatro.model;

import java.util.List;

public class SearchChannelCardItem {
    public List<SearchChannelCardAgg> aggs;
    public List<Card> cards;
    public int total;
}
