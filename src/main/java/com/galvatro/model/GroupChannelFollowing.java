/*
 * Pairs a channel id with whether it is subscribed.
 */
package com.galvatro.model;

public class GroupChannelFollowing {
    public int channelId;
    public boolean subscribed;
}
