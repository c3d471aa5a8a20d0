package com.galvatro.model;

public class CloudRecordingConfigResponse {
    public String storageConfig;
    public String uuid;
}
