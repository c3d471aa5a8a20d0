/*
 * Pairs a uuid with the storage settings for cloud recording.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CloudRecordingConfigResponse implements Serializable {
    public CloudRecordingStorageConfig storageConfig;
    public String uuid;
}
