/*
 * Fields sent to create or update a step, named by JSON key. step_settings is a String, so step
 * settings go in as text and not as a nested object.
 */
package org.talroro.sdk.restapi.model;

public  class StepPostBody {

  public String step_title;

  public String step_description;

  public String step_type;

  public String step_url;

  public String step_audio_text;

  public int tour_id;

  public int step_video_id;

  public int step_image;

  public String step_audio;

  public int step_screen;

  public int step_order;

  public String platform;

  public String type;

  public String step_settings;

  public String step_id;


}
