package com.galvatro.model;

public class ChannelCardDetails {
    public String displayLabel;
    public String postedBy;
    public String source;
    public String topic;
}
