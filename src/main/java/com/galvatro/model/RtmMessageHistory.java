/*
 * Message history of one resource: its id, a code and a list of RtmHistoricalMessage.
 */
package com.galvatro.model;

public class RtmMessageHistory {
    public String resourceId;
    public String code;
    public java.util.List<RtmHistoricalMessage> messages;
}
