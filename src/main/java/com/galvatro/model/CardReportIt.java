/*
 * Holds the id of the card being reported and the reason text, both as strings.
 */
package com.galvatro.model;

public class CardReportIt {
    public String cardId;
    public String reason;
}
