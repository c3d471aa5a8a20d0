/*
 * Holds the resourceId and sid strings of a cloud recording response.
 */
package com.galvatro.model.agora;

public class CloudRecordingResponse {
    public String resourceId;
    public String sid;
}
