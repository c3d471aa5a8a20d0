/*
 * Settings for starting a stream: uuid, vendor, start time, status and recording.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateStreamParameter implements Serializable {
    public Record recording;
    public String startTime;
    public String status;
    public String uuid;
    public String vendor;
}
