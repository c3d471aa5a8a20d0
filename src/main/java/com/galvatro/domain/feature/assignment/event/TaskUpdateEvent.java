package com.galvatro.domain.feature.assignment.event;

import java.util.List;

/**
 * Reports the outcome of a background task (course download, deletion, assignment, post to channel) to the screens that show it.
 */
public class TaskUpdateEvent {
    public String taskType;
    public String taskName;
    public boolean success;
    public boolean shouldUpdate;
    public boolean isValid;
    public String updateType;
    public int courseId;
    public List<String> data;
}
