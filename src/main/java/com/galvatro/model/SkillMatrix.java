/*
 * One skill row with its level and per-level counts. It is Serializable, and so is
 * SkillMatrixLevelCount, the nested type that Java serialization also needs.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillMatrix implements Serializable {

    @SerializedName("skill_id")
    public String skillId;
    @SerializedName("skill_name")
    public String skillName;
    @SerializedName("skill_level")
    public String skillLevel;
    @SerializedName("skill_level_count")
    public SkillMatrixLevelCount skillMatrixLevelCount;

}
