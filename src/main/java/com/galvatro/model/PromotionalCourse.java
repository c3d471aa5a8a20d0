/*
 * One promotional course offering. Dates and duration are strings, fee is a Fee object while
 * feeRequired is kept as text, and studentsCount is an int.
 */
package com.galvatro.model;

import java.util.List;

public class PromotionalCourse {
    public String description;
    public String duration;
    public String endDate;
    public Fee fee;
    public String feeRequired;
    public int id;
    public String imageUrl;
    public List<String> instructors;
    public boolean isUserEnrolled;
    public String name;
    public String startDate;
    public int studentsCount;
    public String taughtBy;
}
