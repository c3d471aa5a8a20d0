package com.galvatro.model;

public class CardMetricRecorder {
    public int cardId;
    public String cardType;
    public Property properties;
    public String type;
}
