/*
 * Completion of one pathway: an int percentage, a pathway id string and a state.
 */
package com.galvatro.model;

public class PathwayCompletion {
    public int completedPercentage;
    public String pathwayId;
    public String state;
}
