/*
 * One journey section: title, cards, pack entries, leaps, progress, start date, and Boolean expand
 * and visible flags that can be null.
 */
package com.galvatro.model;

import java.util.List;

public class JourneySection {
    public String blockTitle;
    public int cardId;
    public List<Card> cardList;
    public int completedPercentage;
    public Boolean expand;
    public Leaps leaps;
    public List<PackData> packCards;
    public List<PackData> packData;
    /**
     * A double, unlike the int completedPercentage; the two are stored independently.
     */
    public double percentageConsumed;
    public String startDate;
    public Boolean visible;
}
