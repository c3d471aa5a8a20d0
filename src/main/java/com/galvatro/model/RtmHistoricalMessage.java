package com.galvatro.model;

/**
 * One message of a stream's comment history, as the RTM history service returns it.
 */
public class RtmHistoricalMessage {
    public String payload;
    public String source;
}
