/*
 * Source identity; the snake_case keys are the value names and the camelCase ones are alternates.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class EclSource {
  public String id;

  @SerializedName(alternate = {"displayName"}, value = "display_name")
  public String displayName;

  /**
   * Reads "source_id" or "eclSourceId".
   */
  @SerializedName(alternate = {"eclSourceId"}, value = "source_id")
  public String sourceId;
}
