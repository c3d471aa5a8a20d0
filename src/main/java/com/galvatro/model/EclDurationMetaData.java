/*
 * Computed duration as a number and as display text.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class EclDurationMetaData {
   @SerializedName(value = "calculated_duration")
   public long calculatedDuration;

   @SerializedName(value = "calculated_duration_display")
   public String calculatedDurationString;
}
