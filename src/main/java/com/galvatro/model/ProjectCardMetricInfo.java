/*
 * Three int counts for a project card: assigned, submitted and graded submissions.
 */
package com.galvatro.model;

public class ProjectCardMetricInfo {
    public int projectAssignedCount;
    public int projectSubmissionCount;
    public int projectSubmissionGradeCount;
}
