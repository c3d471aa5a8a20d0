/*
 * Reply to a step image upload, with its result in data.
 */
package org.talroro.sdk.restapi.model;

public class StepImageUploadApiResponse {
  public int code;
  public String[] message;
  public boolean error;
  public StepImageUploadData data;
}
