/*
 * One submission with its media, grade, pass flag and comment. isPass is boxed, so an unknown
 * result stays null.
 */
package com.galvatro.model;

import java.util.List;

public class ProjectSubmissionDetails {
    public int id;
    public String submission;
    public List<Filestack> media;
    public String grade;
    public Boolean isPass;
    public ProjectSubmissionsComment comment;
    public int submissionsCount;
}
