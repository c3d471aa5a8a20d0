/*
 * One page of smart search results with cards, aggregations, a suggestion and totals, plus seven
 * SmartSearchFilter lists. Apart from the general list, each covers one facet: duration, language,
 * pricing, provider name, source or user ids. total is held next to
 * totalCardCountWithoutFiltering.
 */
package com.galvatro.model;

import java.util.List;

public class SmartSearchItem {
    public SmartSearchAggregations aggregations;
    public List<SmartSearchCard> cards;
    public int nextOffset;
    public List<SmartSearchFilter> smartSearchFilter;
    public List<SmartSearchFilter> smartSearchFilterDuration;
    public List<SmartSearchFilter> smartSearchFilterLanguage;
    public List<SmartSearchFilter> smartSearchFilterPricing;
    public List<SmartSearchFilter> smartSearchFilterProviderName;
    public List<SmartSearchFilter> smartSearchFilterSource;
    public List<SmartSearchFilter> smartSearchFilterUserIds;
    public String suggestion;
    public int total;
    public int totalCardCountWithoutFiltering;
}
