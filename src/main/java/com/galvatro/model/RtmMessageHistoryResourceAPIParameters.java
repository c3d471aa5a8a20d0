/*
 * Paging query for message history: a filter, limit, offset and order string.
 */
package com.galvatro.model;

public class RtmMessageHistoryResourceAPIParameters {
    public RtmMessageHistoryResourceFilterParams filter;
    public int limit;
    public int offset;
    public String order;
}
