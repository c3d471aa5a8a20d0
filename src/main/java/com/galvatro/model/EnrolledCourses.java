/*
 * Holds a list of PromotionalCourse entries named currentCourses.
 */
package com.galvatro.model;

import java.util.List;

public class EnrolledCourses {
    public List<PromotionalCourse> currentCourses;
}
