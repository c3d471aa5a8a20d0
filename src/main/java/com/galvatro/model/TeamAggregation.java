/*
 * Pairs admins, held as ChannelCollaborators, with leaders, held as ChannelCurators.
 */
package com.galvatro.model;

public class TeamAggregation {
    public ChannelCollaborators admins;
    public ChannelCurators leaders;
}
