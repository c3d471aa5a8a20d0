/*
 * Groups a channel's collaborator and curator aggregations, each of which wraps a Filtered bucket
 * list.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ChannelAggregation implements Serializable {
    public ChannelCollaborators collaborators;
    public ChannelCurators curators;
}
