/*
 * Names the card to bookmark by its string id and string card type.
 */
package com.galvatro.model;

public class BookmarkParameter {
    public String cardId;
    public String cardType;
}
