/*
 * One aggregation bucket: a string key and its int doc_count.
 */
package com.galvatro.model;

public class Buckets {
    public int doc_count;
    public String key;
}
