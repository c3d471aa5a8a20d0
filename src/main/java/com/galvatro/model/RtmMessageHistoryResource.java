/*
 * Pairs a location string with a result string.
 */
package com.galvatro.model;

public class RtmMessageHistoryResource {
    public String location;
    public String result;
}
