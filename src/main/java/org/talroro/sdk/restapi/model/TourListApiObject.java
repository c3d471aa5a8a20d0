/*
 * Tour list reply with CDN signature, items, error, messages, code.
 */
package org.talroro.sdk.restapi.model;

public class TourListApiObject {

  public String cdn_signature;
  public TourListItemList data;
  public boolean error;
  public String[] message;
  public int code;
}
