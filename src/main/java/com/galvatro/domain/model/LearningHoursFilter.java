package com.galvatro.domain.model;

import java.util.List;

/**
 * Model class for Learning hour filter.
 */

public class LearningHoursFilter {
    public String filterName;
    /**
     * The list is null until set, and code iterating it must check first.
     */
    public List<DateRangeLearningHrs> dateRangeLearningHrsList;
}
