package com.galvatro.model;

public class RtmMessageHistoryResourceFilterParams {
    public String resourceId;
}
