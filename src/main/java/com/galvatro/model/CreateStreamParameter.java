/*
 * Stream creation fields: uuid, vendor, status, start time string and a nested Record recording.
 */
package com.galvatro.model;

public class CreateStreamParameter {
    public Record recording;
    public String startTime;
    public String status;
    public String uuid;
    public String vendor;
}
