package com.galvatro.model;

public class InfluxEvent {
    public String attributes;
    public String event;
}
