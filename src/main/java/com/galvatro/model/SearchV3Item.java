/*
 * Search result page with data cards, aggregations, a suggestion, a total item count and a
 * standardization flag.
 */
package com.galvatro.model;

import java.util.List;

public class SearchV3Item {
    public SmartSearchAggregations aggs;
    public List<SearchV3Card> data;
    public boolean isContentTypeStandardizationEnable;
    public String suggestion;
    public int totalItems;
}
