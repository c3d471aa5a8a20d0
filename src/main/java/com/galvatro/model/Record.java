/*
 * One stored media record with bucket, key and checksum, plus plain, hls and mp4 location strings.
 */
package com.galvatro.model;

public class Record {
    public String bucket;
    public String checksum;
    public String hlsLocation;
    public int id;
    public String key;
    public String location;
    public String mp4Location;
    public String url;
}
