package com.galvatro.model;

import java.util.List;

public class CardMetricRecorder {
    public int cardId;
    public String cardType;
    public List<Property> properties;
    public String type;
}
