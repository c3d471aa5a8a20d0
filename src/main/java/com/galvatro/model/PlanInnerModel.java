/*
 * List of PlanBuckets, each a pricing key with a count.
 */
package com.galvatro.model;

import java.util.List;

public class PlanInnerModel {
    public List<PlanBuckets> buckets;
}
