/*
 * Fields sent to create a tour; flags and image go as Strings.
 */
package org.talroro.sdk.restapi.model;

public class TourPostBody {

  public String is_private;

  public String tour_settings;

  public String tour_image;

  public String tour_type;

  public String tour_title;

  public String tour_description;

  public int category_id;

  public String tour_url;

  public String app_name;

}
