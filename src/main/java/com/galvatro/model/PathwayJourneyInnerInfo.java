/*
 * Minimal item reference made of a string id and a card title.
 */
package com.galvatro.model;

public class PathwayJourneyInnerInfo {
    public String id;
    public String cardTitle;
}
