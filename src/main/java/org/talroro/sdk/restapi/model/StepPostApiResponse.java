/*
 * Reply to a step post: data, code, messages, error flag.
 */
package org.talroro.sdk.restapi.model;

public class StepPostApiResponse {
  public StepPostData data;

  public int code;
  public String[] message;
  public boolean error;

}
