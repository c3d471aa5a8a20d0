/*
 * One skill entry with required and current levels as strings and a nested SkillAssessment
 * summary. Gson maps each snake_case key except id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SkillAssessmentData {
    public int id;
    @SerializedName("skill_id")
    public int skillId;
    @SerializedName("skill_name")
    public String skillName;
    @SerializedName("required_skill_level")
    public String requiredSkillLevel;
    @SerializedName("current_skill_level")
    public String currentSkillLevel;
    @SerializedName("skill_category_id")
    public int skillCategoryId;
    @SerializedName("skill_category_name")
    public String skillCategoryName;
    @SerializedName("job_family_role_skill_id")
    public int jobFamilyRoleSkillId;
    /**
     * Boxed, so a missing learning_plan_activated stays null, distinct from false.
     */
    @SerializedName("learning_plan_activated")
    public Boolean learningPlanActivated;
    @SerializedName("skill_assessment")
    public SkillAssessment skillAssessment;
}
