/*
 * Leaf of the course tree: one content item's string id and status.
 */
package com.galvatro.model;

public class CourseContentItem {
    public String id;
    public String status;
}
