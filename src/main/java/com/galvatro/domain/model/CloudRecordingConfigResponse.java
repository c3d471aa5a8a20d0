package com.galvatro.domain.model;

import java.io.Serializable;

public class CloudRecordingConfigResponse implements Serializable {
    public String storageConfig;
    public String uuid;
}
