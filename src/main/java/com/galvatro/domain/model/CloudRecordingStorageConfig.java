/*
 * Holds the storage settings for a cloud recording: vendor, bucket, region, file name prefix and
 * an access key pair.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CloudRecordingStorageConfig implements Serializable {
    public String accessKey;
    public String bucket;
    public String fileNamePrefix;
    public String region;
    public String secretKey;
    public String vendor;
}
