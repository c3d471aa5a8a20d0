package com.galvatro.domain.model;

/**
 * Model class for Learning Goal
 */

public class LearningGoalProgress {
    /**
     * Both values are Strings, so they need parsing before any arithmetic.
     */
    public String target;
    public String time;
}
