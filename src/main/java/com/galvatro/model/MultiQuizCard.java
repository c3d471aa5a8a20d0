/*
 * Pairs a Card with its MarkAsComplete completion record.
 */
package com.galvatro.model;

public class MultiQuizCard {
    public Card card;
    public MarkAsComplete userContentCompletion;
}
