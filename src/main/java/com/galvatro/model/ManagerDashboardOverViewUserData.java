package com.galvatro.model;

import java.util.List;

/** One user's block of the manager dashboard overview: activity counts, topics and assessed skills. */
public class ManagerDashboardOverViewUserData {
    public int assignmentsOverdueCount;
    public int cardViewedCount;
    public int cardsCreatedCount;
    public int cardsSharedCount;
    public int clcHours;
    public int completionsCount;
    public int overallActivityCount;
    public int totalScore;
    public List<String> learningTopics;
    public List<String> skillsAssessment;
}
