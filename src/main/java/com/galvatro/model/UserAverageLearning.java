/*
 * A points total plus an AverageLearningHours object read from average_learning_hours.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserAverageLearning {
    public int points;
    @SerializedName("average_learning_hours")
    public AverageLearningHours averageLearningHoursList;
}
