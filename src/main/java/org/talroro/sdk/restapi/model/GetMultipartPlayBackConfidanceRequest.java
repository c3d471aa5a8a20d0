/*
 * Request holder: string fields for screen width, threshold, template box, token and flags, plus
 * OkHttp MultipartBody.Part file parts for the images.
 */
package org.talroro.sdk.restapi.model;

import okhttp3.MultipartBody;

public class GetMultipartPlayBackConfidanceRequest {

   public String creationScreenWidth;
    public String featureThreshold;

    public String template_w;
    public String template_h;
    public String template_x;
    public String template_y;

    public MultipartBody.Part playbackfile;
    public MultipartBody.Part templateimgPath;
    public MultipartBody.Part templateimgPathWithPadding;
    public String token;
   public String filemultipart;
   public String googleApi;
}
