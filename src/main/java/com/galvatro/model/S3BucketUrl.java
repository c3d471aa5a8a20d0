/*
 * S3 bucket URL split into scheme, host and path strings.
 */
package com.galvatro.model;

public class S3BucketUrl {
    public String host;
    public String path;
    public String scheme;
}
