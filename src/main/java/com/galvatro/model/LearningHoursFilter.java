/*
 * Named filter paired with its list of learning-hour entries, one per date range.
 */
package com.galvatro.model;

import java.util.List;

public class LearningHoursFilter {
    public String filterName;
    public List<DateRangeLearningHrs> dateRangeLearningHrsList;
}
