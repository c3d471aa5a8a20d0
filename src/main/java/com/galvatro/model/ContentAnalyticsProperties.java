/*
 * Holds a single view string, used as the properties of a CardMetricRecorder event.
 */
package com.galvatro.model;

public class ContentAnalyticsProperties {
    public String view;
}
