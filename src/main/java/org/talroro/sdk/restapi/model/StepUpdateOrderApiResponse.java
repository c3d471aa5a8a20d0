/*
 * Reply to a step order update, with process time and version.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

public class StepUpdateOrderApiResponse {
  @SerializedName("code")
  public int code;
  @SerializedName("message")
  public String[] message = null;

  @SerializedName("process_time")
  public Double mProcessTime;
  @SerializedName("error")
  public Boolean error;
  @SerializedName("version")
  public String mVersion;
}
