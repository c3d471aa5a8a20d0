package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SearchChannelCardItem implements Serializable {
    public ChannelAggregation aggs;
    public List<Card> cards;
    public int total;
}
