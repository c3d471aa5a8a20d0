/*
 * Wrapper whose one field holds the PlanInnerModel list of plan buckets.
 */
package com.galvatro.model;

public class Plan {
    public PlanInnerModel planInnerModel;
}
