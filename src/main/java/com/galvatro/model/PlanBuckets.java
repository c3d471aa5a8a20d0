/*
 * One bucket, made of a pricing key and its document count.
 */
package com.galvatro.model;

public class PlanBuckets {
    public int docCount;
    public String pricingKey;
}
