/*
 * Media file paths or URLs for a tour: gif, ppt, pdf, video.
 */
package org.talroro.sdk.restapi.model;

import java.io.Serializable;

public class TourMediaFile implements Serializable
{

  public String gify;
  public String ppt;
  public String pdf;
  public String video;

}
