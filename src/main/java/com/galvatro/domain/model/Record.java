/*
 * Holds a storage bucket, key and checksum, an int id, and location, HLS, MP4 and plain URL
 * strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Record implements Serializable {
    public String bucket;
    public String checksum;
    public String hlsLocation;
    public int id;
    public String key;
    public String location;
    public String mp4Location;
    public String url;
}
