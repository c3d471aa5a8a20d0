/*
 * Pairs a card id with a pathway id as public strings, both null until set.
 */
package com.galvatro.model;

public class AddSmartBiteToPathwayParameter {
    public String cardId;
    public String pathwayId;
}
