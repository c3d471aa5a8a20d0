/*
 * Serializable project counters for assigned, submitted and graded submissions, each an int that
 * starts at 0.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ProjectCardMetricInfo implements Serializable {
    public int projectAssignedCount;
    public int projectSubmissionCount;
    public int projectSubmissionGradeCount;
}
