/*
 * Wraps one Filtered object, whose values hold key and docCount buckets.
 */
package com.galvatro.model;

public class ChannelCurators {
    public Filtered filtered;
}
