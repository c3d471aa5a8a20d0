/*
 * One aggregation bucket with id, type, card types, display name and count.
 */
package com.galvatro.model;

public class SearchChannelCardAgg {
    public String cardSubType;
    public String cardType;
    public int count;
    public String displayName;
    public String id;
    public String type;
}
