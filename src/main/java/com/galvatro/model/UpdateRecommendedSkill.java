/*
 * Wraps a list of UpdateSkill under the JSON key skill.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateRecommendedSkill implements Serializable {

    @SerializedName("skill")
    public List<UpdateSkill> assignedLearningMatrices;
}
