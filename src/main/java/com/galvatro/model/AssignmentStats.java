/*
 * Gson holder for assigned, overdue and due-in-two-weeks counts; missing keys read as 0.
 */
package com.galvatro.model;

public class AssignmentStats {
    public int assignedCount;
    public int overdueCount;
    public int dueInTwoWeeksCount;
}
