/*
 * A course vertical: its id, its name and its content items.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseVertical implements Serializable {
    public List<CourseContentItem> contentItems;
    public String id;
    public String name;
}
