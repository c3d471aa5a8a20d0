/*
 * String request fields for screen width, playback source, template box and paths, and token.
 * base64img and googleApi both start as "1".
 */
package org.talroro.sdk.restapi.model;

public class GetPlayBackConfidanceRequest {

    public String creationScreenWidth;
    public String playbackSource;
    public String template_w;
    public String template_h;
    public String template_x;
    public String template_y;

    public String templatePath;
    public String templatePathWithPadding;
    public String token;
   public String base64img = "1";
    public String googleApi = "1";


}
