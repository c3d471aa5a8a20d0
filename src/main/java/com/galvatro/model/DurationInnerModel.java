/*
 * Holds a list of PlanBuckets under the name buckets.
 */
package com.galvatro.model;

import java.util.List;

public class DurationInnerModel {
    public List<PlanBuckets> buckets;
}
