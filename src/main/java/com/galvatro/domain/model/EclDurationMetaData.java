package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Model class for ECL Duration
 */

public class EclDurationMetaData implements Serializable {
    /**
     * The number and its string form are set separately, and nothing here keeps them in sync.
     */
    public long calculatedDuration;
    public String calculatedDurationString;
}
