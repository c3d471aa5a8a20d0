/*
 * Body for reordering a tour's steps: tour id and an org.json array.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

public  class StepUpdateOrderBody {

  @SerializedName("tour_id")
  public String tour_id;

  @SerializedName("json")
  public JSONArray json;

}
