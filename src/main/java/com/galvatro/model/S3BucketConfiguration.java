/*
 * Upload configuration. The JSON url key fills urlData, while urlText has no annotation and maps
 * by its own name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class S3BucketConfiguration {
    public S3BucketFields fields;
    @SerializedName("url")
    public S3BucketUrl urlData;
    public String urlText;
    @SerializedName("aws_cdn_host")
    public String AWSCDNHost;
}
