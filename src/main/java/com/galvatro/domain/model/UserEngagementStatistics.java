/*
 * Plain holder that pairs a user's points total with their learning-goal progress.
 */
package com.galvatro.domain.model;

public class UserEngagementStatistics {
    public int points;
    public LearningGoalProgress learningGoalProgress;

}
