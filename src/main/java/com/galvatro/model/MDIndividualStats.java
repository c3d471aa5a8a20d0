/*
 * Per-person stats that combine learning-hour filters with skills passport and assignment
 * statistics.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MDIndividualStats {

    /**
     * This field has no annotation, unlike the two annotated fields beside it.
     */
    public List<LearningHoursFilter> learningHoursFilterList;
    @SerializedName("skills_passport_stats")
    public SkillsPassportStats skillsPassportStats;
    @SerializedName("assignment_stats")
    public AssignmentStats assignmentStats;
}
