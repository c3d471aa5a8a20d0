/*
 * Lock request body in which locked is sent as a string, not a boolean.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SetLockParameter {

    @SerializedName("pathway_id")
    public String pathwayId;
    @SerializedName("locked")
    public String locked;
}
