/*
 * Holds one stream's id, uuid, name, image, status and start time, its playback and publish URLs,
 * and its Record recording.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VideoStream implements Serializable {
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
