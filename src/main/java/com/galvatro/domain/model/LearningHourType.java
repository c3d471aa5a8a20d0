package com.galvatro.domain.model;

/**
 * Model class for Learning hour.
 */

public class LearningHourType {
    public String id;
    public String label;
    /**
     * Dates are kept as Strings, and no format is enforced here.
     */
    public String fromDate;
    public String toDate;
    public boolean selected;
}
