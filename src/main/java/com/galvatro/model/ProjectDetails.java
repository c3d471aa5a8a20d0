/*
 * Grading settings of a project. The Boolean and Integer fields are boxed, so missing values stay
 * null rather than false or 0.
 */
package com.galvatro.model;

import java.util.List;

public class ProjectDetails {
    public int id;
    public String graderType;
    public Boolean canCompleteCardOnFail;
    public Integer maxReAttemptsAllowed;
    public String gradingScale;
    public String gradingSystem;
    public String gradeRange;
    public List<Filestack> filestack;
    public String submitterType;
}
