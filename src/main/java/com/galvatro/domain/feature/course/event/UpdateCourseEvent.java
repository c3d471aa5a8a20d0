package com.galvatro.domain.feature.course.event;

import com.galvatro.domain.model.CourseMetaData;

/**
 * Tells the course screens that a course changed.
 */
public class UpdateCourseEvent {
    public CourseMetaData courseMetaData;
}
