/*
 * Describes one step of a tour (its text, media references, order and screen), all held as
 * strings. It is Serializable so a step can travel inside a tour's steps list, and the empty
 * constructor lets an instance exist before its public fields are set.
 */
package org.talroro.sdk.restapi.model;

import java.io.Serializable;

public class TourSteps implements Serializable {

    public String step_id;
    public String tour_id;
    public String step_title;
    public String step_type;
    public String step_description;
    public String step_image;
    public String step_video;
    public String step_audio;
    public String step_settings;
    public String step_order;
    public String screen_url;
    public String image_path;
    public String step_audio_text;
    public String step_video_url;
    public String image_url;
    public String application_id;
    public String step_screen;

    public TourSteps() {

    }
}
