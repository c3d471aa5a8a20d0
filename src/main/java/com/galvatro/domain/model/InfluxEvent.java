/*
 * An event name with its attributes. The setters assign the same public fields that callers can
 * also set directly.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class InfluxEvent implements Serializable {
    public InfluxEventAttributes attributes;
    public String event;

    public void setAttributes(InfluxEventAttributes attributes) {
        this.attributes = attributes;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
