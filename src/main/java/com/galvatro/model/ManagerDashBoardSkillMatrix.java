/*
 * Skill matrix rows plus a total count held as text. The rows come from skills_matrix or from
 * skills.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManagerDashBoardSkillMatrix implements Serializable {
    @SerializedName("total_count")
    public String total;
    @SerializedName(value = "skills_matrix", alternate = "skills")
    public List<SkillMatrix> skillMatrices;
}
