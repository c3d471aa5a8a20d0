/*
 * Pairs an event name string with its InfluxEventAttributes.
 */
package com.galvatro.model;

public class InfluxEvent {
    public InfluxEventAttributes attributes;
    public String event;
}
