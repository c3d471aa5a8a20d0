/*
 * One submission entry whose submitter and assigner share the ProjectSubmissionSubmittedBy type,
 * with all dates kept as unparsed strings.
 */
package com.galvatro.model;

import java.util.List;

public class ProjectSubmissions {

    public int id;
    public String submission;
    public List<Filestack> media;
    public ProjectSubmissionSubmittedBy submittedBy;
    public ProjectSubmissionSubmittedBy assigner;
    public String assignDate;
    public String submittedOn;
    public String grade;
    public String dueDate;
    public ProjectSubmissionsComment comment;
}
