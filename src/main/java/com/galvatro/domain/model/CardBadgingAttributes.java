package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable record of a badge id, a title and an answered flag.
 */
public class CardBadgingAttributes implements Serializable {
    public boolean allQuizzesAnswered;
    public int badgeId;
    public String title;
}
