/*
 * Serializable wrapper around a list of ProjectSubmissions.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ProjectSubmissionDetail implements Serializable {
    public List<ProjectSubmissions> projectSubmissionList;
}
