/*
 * One page of smart search results: the cards, counts, the next offset, a suggestion,
 * aggregations, and SmartSearchFilter lists for several filter categories.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SmartSearchItem implements Serializable {

    public String suggestion;
    public int total;
    public int totalCardCountWithoutFiltering;
    public int nextOffset;

    public List<Card> cards;

    public SmartSearchAggregations aggregations;

    public List<SmartSearchFilter> smartSearchFilter;

    public List<SmartSearchFilter> smartSearchFilterSource;

    public List<SmartSearchFilter> smartSearchFilterLanguage;

    public List<SmartSearchFilter> smartSearchFilterPricing;

    public List<SmartSearchFilter> smartSearchFilterDuration;

    public List<SmartSearchFilter> smartSearchFilterProviderName;

    public List<SmartSearchFilter> smartSearchFilterUserIds;
}
