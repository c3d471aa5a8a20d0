/*
 * Skill assessment results for a job family and role. Gson reads the entries list from the data
 * key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MySkillAssessment {

    @SerializedName("job_family")
    public String jobFamily;

    @SerializedName("job_role")
    public String jobRole;

    @SerializedName("data")
    public List<SkillAssessmentData> skillAssessmentDataList;
}
