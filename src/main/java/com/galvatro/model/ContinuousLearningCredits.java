/*
 * One continuous learning credit record: int id, score and targetScore, name, status, string from
 * and to dates, and a list of target steps.
 */
package com.galvatro.model;

import java.util.List;

public class ContinuousLearningCredits {
    public int clcId;
    public String fromDate;
    public String name;
    public int score;
    public String status;
    public int targetScore;
    public List<String> targetSteps;
    public String toDate;
}
