/*
 * Reply to a step delete: status code, messages and error flag.
 */
package org.talroro.sdk.restapi.model;

public class StepDeleteApiResponse {
  public int code;
  public String[] message;
  public boolean error;
}
