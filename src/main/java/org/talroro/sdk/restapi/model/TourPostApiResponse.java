/*
 * Reply to a tour post: code, data, messages, error flag.
 */
package org.talroro.sdk.restapi.model;

public class TourPostApiResponse {

  public int code;
  public TourPostData data;
  public boolean error;
  public String[] message;


}
