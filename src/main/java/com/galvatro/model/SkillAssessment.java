/*
 * Assessment counts, assessor names and an average rating that may be null.
 */
package com.galvatro.model;

import java.util.List;

public class SkillAssessment {
    public int assessed;
    public int pending;
    public List<String> assessedBy;
    public Double avgRating;
}
