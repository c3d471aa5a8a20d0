/*
 * Pairs an EnrolledCourses value with a UserCourseModel in public fields.
 */
package com.galvatro.model;

public class UserEnrolledCourses {
    public EnrolledCourses savannahEnrolledCourses;
    public UserCourseModel userCourse;
}
