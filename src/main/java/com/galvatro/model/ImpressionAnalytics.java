package com.galvatro.model;

public class ImpressionAnalytics {
    public Attributes attributes;
    public String entityData;
}
