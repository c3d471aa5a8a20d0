package com.galvatro.model;

public class RtmMessageHistory {
    public String resourceId;
}
