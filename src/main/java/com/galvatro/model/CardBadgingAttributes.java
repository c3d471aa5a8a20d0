/*
 * Holds a card's int badge id, its title, and a flag for whether all quizzes were answered.
 */
package com.galvatro.model;

public class CardBadgingAttributes {
    public boolean allQuizzesAnswered;
    public int badgeId;
    public String title;
}
