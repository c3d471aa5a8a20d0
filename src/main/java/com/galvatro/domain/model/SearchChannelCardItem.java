/*
 * A list of cards with an int total, plus a map from string keys to lists of SearchChannelCardAgg.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchChannelCardItem implements Serializable {
    public Map<String,List<SearchChannelCardAgg>> aggs;
    public List<Card> cards;
    public int total;
}
