/*
 * Holds one last_module_id string, in snake_case unlike LastAccessedCourseItem.
 */
package com.galvatro.model;

public class LastAccessedCourseItemParameter {
    public String last_module_id;
}
