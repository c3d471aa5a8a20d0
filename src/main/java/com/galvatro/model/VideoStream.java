/*
 * A stream's id, uuid, name, status, start time as text, image, playback and publish URLs, and its
 * recording.
 */
package com.galvatro.model;

public class VideoStream {
    public int id;
    public String imageUrl;
    public String name;
    public String playbackUrl;
    public String publishUrl;
    public Record recording;
    public String startTime;
    public String status;
    public String uuid;
}
