package com.galvatro.model;

public class ChannelCollaborators {
    public String filtered;
}
