/*
 * Pairs admins, typed ChannelCollaborators, with leaders, typed ChannelCurators.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamAggregation implements Serializable {
    public ChannelCollaborators admins;
    public ChannelCurators leaders;
}
