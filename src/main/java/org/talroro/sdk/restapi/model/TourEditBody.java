/*
 * Fields sent to edit a tour, with settings passed as a String.
 */
package org.talroro.sdk.restapi.model;

public  class TourEditBody {

    public int tour_id;

    public String tour_title;

    public String tour_description;

    public int tour_image;

    public String tour_type;

    public int translation_required;

    public String tour_url;

    public String tour_settings;

    public String app_name;

}
