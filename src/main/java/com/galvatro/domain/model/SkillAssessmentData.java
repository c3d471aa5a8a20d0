/*
 * Maps one role skill row from snake_case JSON onto camelCase fields through Gson's
 * @SerializedName, with a nested assessment summary.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillAssessmentData implements Serializable {

    public int id;
    /**
     * Gson reads and writes each annotated field only under the snake_case key named in its
     * annotation. A camelCase key in the JSON is ignored and leaves the field at its default.
     */
    @SerializedName("job_family_role_skill_id")
    public int jobFamilyRoleSkillId;

    @SerializedName("current_skill_level")
    public String currentSkillLevel;

    @SerializedName("required_skill_level")
    public String requiredSkillLevel;

    @SerializedName("skill_category_name")
    public String skillCategoryName;


    @SerializedName("skill_category_id")
    public int skillCategoryId;

    @SerializedName(value = "skill_name")
    public String skillName;

    @SerializedName(value = "skill_id")
    public int skillId;

    @SerializedName(value = "skill_assessment")
    public SkillAssessment skillAssessment;

    /**
     * A boxed Boolean, so a missing key leaves it null rather than false.
     */
    @SerializedName(value = "learning_plan_activated")
    public Boolean learningPlanActivated;


}
