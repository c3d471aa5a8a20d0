/*
 * Holds the list of ExternalLMSCourseItem entries, each with its nested course.
 */
package com.galvatro.model;

public class ExternalLMSCourseList {
    public java.util.List<ExternalLMSCourseItem> courses;
}
