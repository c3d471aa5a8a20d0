/*
 * Pairs a cloud recording storage configuration with a string uuid.
 */
package com.galvatro.model;

public class CloudRecordingConfigResponse {
    public CloudRecordingStorageConfig storageConfig;
    public String uuid;
}
