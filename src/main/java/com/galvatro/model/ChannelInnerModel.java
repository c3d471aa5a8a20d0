/*
 * Holds a channel list, its int total, and the curators and collaborators aggregation.
 */
package com.galvatro.model;

import java.util.List;

public class ChannelInnerModel {
    public ChannelAggregation channelAggregation;
    public List<Channel> channels;
    public int total;
}
