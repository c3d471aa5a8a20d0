/*
 * Wraps one DurationInnerModel, which holds a list of PlanBuckets.
 */
package com.galvatro.model;

public class Duration {
    public DurationInnerModel durationInnerModel;
}
