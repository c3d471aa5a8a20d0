package com.galvatro.model;

public class RtmMessageHistoryResourceAPIParameters {
}
