/*
 * Pairs a channel id with that channel's tuning parameters.
 */
package com.galvatro.model;

public class ChannelTuningParameters {
  public String channelId;
  public TuningParameters channel;
}
