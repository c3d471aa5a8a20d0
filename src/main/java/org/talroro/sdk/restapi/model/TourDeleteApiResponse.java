/*
 * Reply to a tour delete: code, messages and error flag.
 */
package org.talroro.sdk.restapi.model;

public class TourDeleteApiResponse {
  public int code;
  public String[] message;
  public boolean error;

}
