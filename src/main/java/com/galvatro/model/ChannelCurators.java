package com.galvatro.model;

public class ChannelCurators {
    public String filtered;
}
