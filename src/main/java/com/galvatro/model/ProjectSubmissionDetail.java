package com.galvatro.model;

import java.util.List;

/**
 * One page of a project card's submissions.
 */
public class ProjectSubmissionDetail {
    public List<ProjectSubmissions> projectSubmissions;
}
