/*
 * A journey's id, its state and its completed percentage.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class JourneyCompletion implements Serializable {
    public int completedPercentage;
    public String journeyId;
    public String state;
}
