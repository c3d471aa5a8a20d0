/*
 * Holds the storage vendor, bucket, region, file name prefix, and an access and secret key pair,
 * all as plain strings.
 */
package com.galvatro.model;

public class CloudRecordingStorageConfig {
    public String accessKey;
    public String bucket;
    public String fileNamePrefix;
    public String region;
    public String secretKey;
    public String vendor;
}
