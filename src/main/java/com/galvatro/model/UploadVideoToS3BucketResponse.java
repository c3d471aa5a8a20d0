/*
 * S3 upload result: bucket, key, eTag and location strings.
 */
package com.galvatro.model;

public class UploadVideoToS3BucketResponse {
    public String bucket;
    public String eTag;
    public String key;
    public String location;
}
