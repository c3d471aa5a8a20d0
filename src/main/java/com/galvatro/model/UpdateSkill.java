/*
 * One skill update for a user and a node, with level, label and message, and with ids kept as
 * strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSkill implements Serializable {

    @SerializedName("skill_level")
    public String skillLevel;
    @SerializedName("label")
    public String label;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("node_id")
    public String nodeId;
    public String message;
}
