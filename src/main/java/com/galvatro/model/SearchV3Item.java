package com.galvatro.model;

import java.util.LinkedHashMap;

public class SearchV3Item {
    public SmartSearchAggregations aggs;
    public LinkedHashMap<String, Integer> data;
    public boolean isContentTypeStandardizationEnable;
    public String suggestion;
    public int totalItems;
}
