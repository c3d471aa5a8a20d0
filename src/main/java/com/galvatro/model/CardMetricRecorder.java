package com.galvatro.model;

public class CardMetricRecorder {
    public int cardId;
    public String cardType;
    public ContentAnalyticsProperties properties;
    public String type;
}
