/*
 * Pairs a VideoStreamPreSignedPost with a recordingId string and a url string.
 */
package com.galvatro.model;

public class VideoStreamPreSigned {
    public VideoStreamPreSignedPost preSignedPost;
    public String recordingId;
    public String url;
}
