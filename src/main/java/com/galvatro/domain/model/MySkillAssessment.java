package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Skill assessment of the user: the assessed skills together with
 * the user's job family and job role.
 */

public class MySkillAssessment implements Serializable {
    /*
    data: You will get an array of skills in data field
    job role: User job role
    job family: User job family
     */

    @SerializedName("data")
    public List<SkillAssessmentData> skillAssessmentDataList;
    /**
     * Gson reads these from snake_case keys, so renaming the Java fields is safe but changing the
     * annotation values is not.
     */
    @SerializedName("job_family")
    public String jobFamily;
    @SerializedName("job_role")
    public String jobRole;
}
