package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ManagerDashboardData implements Serializable {
    public int assignmentsOverdueCount;
    public int cardViewedCount;
    public int cardsCreatedCount;
    public int cardsSharedCount;
    public int clcHours;
    public int completionsCount;
    public List<Topic> learningTopics;
    public int overallActivityCount;
    public List<SkillsPassportCredentialDataModel> skills;
    public boolean skillsAssessment;
    public List<String> topics;
    public int totalScore;
    public String userId;
}
