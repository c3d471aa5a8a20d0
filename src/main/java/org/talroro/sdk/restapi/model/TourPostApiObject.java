/*
 * Tour post result with data, error flag and messages, no code.
 */
package org.talroro.sdk.restapi.model;

public class TourPostApiObject {
  public TourPostData data;
  public boolean error;
  public String[] message;
}
