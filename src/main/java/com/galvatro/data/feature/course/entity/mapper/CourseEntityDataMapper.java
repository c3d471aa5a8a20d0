package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.model.CourseMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps course data from the REST models to the domain models.
 */
public class CourseEntityDataMapper {

    /**
     * A course card's course group; null stays null.
     */
    public static com.galvatro.domain.model.CourseMetaData mapResourceGroup(CourseMetaData courseMetaData) {
        if (courseMetaData == null) {
            return null;
        }
        com.galvatro.domain.model.CourseMetaData result = new com.galvatro.domain.model.CourseMetaData();
        result.description = courseMetaData.description;
        result.endDate = courseMetaData.endDate;
        result.id = courseMetaData.id;
        result.instructors = courseMetaData.instructors;
        result.isUserEnrolled = courseMetaData.isUserEnrolled;
        result.logoUrl = courseMetaData.logoUrl;
        result.name = courseMetaData.name;
        result.savannahCourseDescription = courseMetaData.savannahCourseDescription;
        result.savannahCourseId = courseMetaData.savannahCourseId;
        result.startDate = courseMetaData.startDate;
        return result;
    }

    /**
     * A copy of the instructors' names; null stays null.
     */
    public static List<String> toInstructors(List<String> instructors) {
        return instructors == null ? null : new ArrayList<>(instructors);
    }
}
