/*
 * Tour fields for editing, with the same names as Tour but with ids, flags, dates, order and
 * counts typed as int instead of String. The two classes therefore cannot share values without
 * conversion. Dates are ints here, so a date held as anything other than a plain whole number
 * cannot be stored.
 */
package org.talroro.sdk.restapi.model;

public class TourEdit {


    public int tour_id;
    public int creator_id;
    public int creation_date;
    public int organization_id;
    public int application_id;
    public String tour_title;
    public String tour_description;
    public int tour_image;
    public String tour_type;
    public int tour_thumbnail;
    public int category_id;
    public String category_title;
    public int is_active;
    public int is_locked;
    public int is_published;
    public int is_private;
    public String tour_url;
    public int tour_order;
    public int modification_date;
    public String tour_settings;
    public String image_path;
    public String thumbnail_path;
    public int step_count;
    public String image_url;
    public String thumbnail_url;
    public int user_id;
    public String user_first_name;
    public String user_last_name;
    public String user_email;


}
