/*
 * Groups one person's learning hour filters, assignment stats and skills passport stats.
 */
package com.galvatro.domain.model;

import java.util.List;

/**
 * This class contain individual stats.
 */

public class MDIndividualStats {
    public List<LearningHoursFilter> learningHoursFilterList;
    public AssignmentStats assignmentStats;
    public SkillsPassportStats skillsPassportStats;
}
