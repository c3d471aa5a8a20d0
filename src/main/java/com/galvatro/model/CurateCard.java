/*
 * One curation entry: the card's string id and a reason string.
 */
package com.galvatro.model;

public class CurateCard {
    public String id;
    public String reason;
}
