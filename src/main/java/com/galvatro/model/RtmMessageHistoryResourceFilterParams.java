package com.galvatro.model;

public class RtmMessageHistoryResourceFilterParams {
}
