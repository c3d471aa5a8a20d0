/*
 * Holds bucket, key, location and eTag strings for one uploaded object.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UploadVideoToS3BucketResponse implements Serializable {
    public String bucket;
    public String eTag;
    public String key;
    public String location;
}
