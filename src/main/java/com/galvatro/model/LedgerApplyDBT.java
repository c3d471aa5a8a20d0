/*
 * Sends assessment_id and id; courseId is written under the plain id key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LedgerApplyDBT {
    @SerializedName("assessment_id")
    public int assessmentId;
    @SerializedName("id")
    public int courseId;
}
