package com.galvatro.domain.feature.course.event;

import com.galvatro.domain.model.PromotionalCourse;

/**
 * Tells the course lists that the user enrolled in a promotional course.
 */
public class UpdateCourseEnrollEvent {
    public PromotionalCourse promotionalCourse;
}
