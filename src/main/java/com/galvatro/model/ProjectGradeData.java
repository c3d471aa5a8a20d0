package com.galvatro.model;

/**
 * Request body of a project submission's grading: the grade the reviewer chose.
 */
public class ProjectGradeData {
    public String grade;
}
