/*
 * Declares no fields; UserEnrolledCourses holds one as userCourse.
 */
package com.galvatro.model;

public class UserCourseModel {
}
