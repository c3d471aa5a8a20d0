/*
 * One user's activity figures: counts of viewed, created, shared and overdue items, completions,
 * hours and total score. Topics and skills are kept both as name lists and as maps from each name
 * to a count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ManagerDashboardData implements Serializable {
    public int assignmentsOverdueCount;
    public int cardViewedCount;
    public int cardsCreatedCount;
    public int cardsSharedCount;
    public int clcHours;
    public int completionsCount;
    public List<String> learningTopics;
    public int overallActivityCount;
    public HashMap<String, Integer> skills;
    public List<String> skillsAssessment;
    public HashMap<String, Integer> topics;
    public int totalScore;
    public String userId;
}
