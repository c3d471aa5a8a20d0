/*
 * Gson model pairing a point total with learning-goal progress read from learning_goal_progress.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserEngagementStatistics {
    public int points;
    @SerializedName("learning_goal_progress")
    public LearningGoalProgress learningGoalProgress;
}
