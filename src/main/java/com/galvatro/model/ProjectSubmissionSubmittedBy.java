package com.galvatro.model;

/**
 * The learner who submitted, or the user who assigned the project.
 */
public class ProjectSubmissionSubmittedBy {
    public int id;
    public String name;
    public String handle;
    public String picture;
}
