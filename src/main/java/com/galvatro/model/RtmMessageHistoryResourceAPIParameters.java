package com.galvatro.model;

public class RtmMessageHistoryResourceAPIParameters {
    public RtmMessageHistoryResourceFilterParams filter;
}
