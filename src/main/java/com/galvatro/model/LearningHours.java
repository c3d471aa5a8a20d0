/*
 * Wraps one learning_hours count; a missing key leaves it at 0.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LearningHours {
    @SerializedName("learning_hours")
    public long learningHours;
}
