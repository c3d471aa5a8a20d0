/*
 * Describes one card metric event: card id and type, event type, and nested
 * ContentAnalyticsProperties.
 */
package com.galvatro.model;

public class CardMetricRecorder {
    public String cardId;
    public String cardType;
    public ContentAnalyticsProperties properties;
    public String type;
}
