/*
 * Serializable completion of one pathway: its id, a state string and the completed percentage as
 * an int.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PathwayCompletion implements Serializable {
    public int completedPercentage;
    public String pathwayId;
    public String state;
}
