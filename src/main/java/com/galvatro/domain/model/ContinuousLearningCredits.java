/*
 * A learning-credits record: a score set against targetScore over a from and to date held as
 * strings, with a status and target steps.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ContinuousLearningCredits implements Serializable {
    public String fromDate;
    public int id;
    public String name;
    public int score;
    public String status;
    public int targetScore;
    public List<String> targetSteps;
    public String toDate;
}
