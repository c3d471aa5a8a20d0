/*
 * Journey progress: journey id, state string and an int completed percentage.
 */
package com.galvatro.model;

public class JourneyCompletion {
    public int completedPercentage;
    public String journeyId;
    public String state;
}
