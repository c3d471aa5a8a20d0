/*
 * Holds the id of the last visited module as a string.
 */
package com.galvatro.model;

public class LastAccessedCourseItem {
    public String lastVisitedModuleId;
}
