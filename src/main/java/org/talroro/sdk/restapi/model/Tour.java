/*
 * Tour as read from the API, with ids, flags, dates, counts and paths all held as Strings. It also
 * carries its steps and media files as lists. It is Serializable, which requires that TourSteps
 * and TourMediaFile be Serializable too for a tour to serialize.
 */
package org.talroro.sdk.restapi.model;

import java.io.Serializable;
import java.util.List;

public class Tour implements Serializable {

    public String user_id;
    public String tour_id;
    public String thumbnail_path;
    public String thumbnail_url;
    /**
     * Flags stay Strings here, so they need parsing before any numeric or boolean test.
     */
    public String is_locked;
    public String is_active;
    public String is_published;
    public String category_title;
    public String application_id;
    public String tour_title;
    public String is_private;
    public String creator_id;
    public String type;
    public String tour_thumbnail;
    public String tour_image;
    public String tour_order;
    public String step_count;
    public String image_url;
    public String image_path;
    public String user_last_name;
    public String creation_date;
    public String modification_date;
    public String user_email;
    public String organization_id;
    public String user_first_name;
    public String tour_url;
    public String tour_type;
    public String tour_description;
    public String category_id;
    public String tour_settings;

  /**
   * Null when the reply has no steps key.
   */
  public List<TourSteps> steps;
  public List<TourMediaFile> media_files;

}
