/*
 * Signed upload form values plus a url and a local filePath. Unlike S3BucketFields, only the three
 * x-amz-* fields are renamed, and the rest, such as success_action_status, keep their Java names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UploadVideoStreamParameters {
    @SerializedName("x-amz-credential")
    public String credential;
    @SerializedName("x-amz-algorithm")
    public String algorithm;
    @SerializedName("x-amz-date")
    public String date;
    public String GoogleAccessId;
    public String signature;
    public String acl;
    public String policy;
    public String key;
    public int success_action_status;
    public String url;
    public String filePath;
    public String AWSCDNHost;
    public String AWSAccessKeyId;
}
