/*
 * Counts per level, where the JSON key intermediate maps onto the field intermidiate.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillMatrixLevelCount implements Serializable {

    public int beginner;
    public int novice;
    @SerializedName("intermediate")
    public int intermidiate;
    public int advanced;
}
