/*
 * Card details within a channel: display label, posting User, and source and topic strings.
 */
package com.galvatro.model;

public class ChannelCardDetails {
    public String displayLabel;
    public User postedBy;
    public String source;
    public String topic;
}
