/*
 * Request body for a submission, where only projectId is renamed, to the JSON key project_id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectSubmissionRequest {

    @SerializedName("project_id")
    public String projectId;
    public String submission;
    public List<Filestack> media;
}
