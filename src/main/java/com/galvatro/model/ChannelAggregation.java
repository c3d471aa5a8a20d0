/*
 * Pairs the collaborators and curators aggregations, each holding Filtered bucket values.
 */
package com.galvatro.model;

public class ChannelAggregation {
    public ChannelCollaborators collaborators;
    public ChannelCurators curators;
}
