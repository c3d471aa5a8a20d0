/*
 * Holds one journey section: its title, card id, leaps, progress values, start date, cards and
 * pack data.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * This model class holds data for Journey section
 */

public class JourneySection implements Serializable {

    public String blockTitle;
    public int cardId;
    public Leaps leaps;
    public double percentageConsumed;
    public List<Card> cardList;
    public List<PackData> packData;
    public int completedPercentage;
    /**
     * Boxed Booleans, so visible can be null, while expand starts as false.
     */
    public Boolean visible;
    public String startDate;
    public Boolean expand = false;

}
