/*
 * Wraps the SourceId aggregation of buckets.
 */
package com.galvatro.model;

public class SourceData {
    public SourceId sourceId;
}
