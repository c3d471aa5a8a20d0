/*
 * Serializable course promotion: name, description, image, instructors, taught-by text, type,
 * student count, dates and duration as strings, and enrolment and fee data.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PromotionalCourse implements Serializable {
    public String description;
    public String duration;
    public String endDate;
    public boolean enroll;
    public Fee fee;
    /**
     * A string held alongside the Fee object, so each of the two can be read on its own.
     */
    public String feeRequired;
    public int id;
    public String imageUrl;
    public List<String> instructors;
    public String name;
    public String startDate;
    public int studentsCount;
    public String taughtBy;
    public String type;
}
