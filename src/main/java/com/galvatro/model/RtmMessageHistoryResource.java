package com.galvatro.model;

public class RtmMessageHistoryResource {
}
