/*
 * Wraps one Filtered object, whose values hold key and docCount buckets.
 */
package com.galvatro.model;

public class ChannelCollaborators {
    public Filtered filtered;
}
