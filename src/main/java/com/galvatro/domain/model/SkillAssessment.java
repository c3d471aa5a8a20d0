/*
 * Summarizes the assessments of one skill: pending and assessed counts, who assessed it, and an
 * average rating that stays null when not given.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SkillAssessment implements Serializable {

    public int pending;
    public List<String> assessedBy;
    public Double avgRating;
    public int assessed;


}
