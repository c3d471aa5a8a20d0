/*
 * Holds a presigned post along with the URL and recording id that accompany it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VideoStreamPreSigned implements Serializable {
    public VideoStreamPreSignedPost preSignedPost;
    public String recordingId;
    public String url;
}
