/*
 * Analytics payload: entity id and type, search query, int result count and one nested
 * CardMetricRecorder event.
 */
package com.galvatro.model;

public class ContentAnalytics {
    public String entityId;
    public String entityType;
    public CardMetricRecorder event;
    public int resultsCount;
    public String searchQuery;
}
