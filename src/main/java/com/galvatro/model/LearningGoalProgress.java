/*
 * Goal progress pair with both the target and the time held as text.
 */
package com.galvatro.model;

public class LearningGoalProgress {
    public String target;
    public String time;
}
