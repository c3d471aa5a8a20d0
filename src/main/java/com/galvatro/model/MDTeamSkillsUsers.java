/*
 * Carries a list of integer user ids under the user_ids key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MDTeamSkillsUsers {

    @SerializedName("user_ids")
    public List<Integer> userIdsList;
}
