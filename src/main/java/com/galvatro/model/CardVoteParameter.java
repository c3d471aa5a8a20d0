/*
 * Names the card for a vote by its string id and card type.
 */
package com.galvatro.model;

public class CardVoteParameter {
    public String cardId;
    public String cardType;
}
