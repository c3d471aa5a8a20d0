/*
 * Holds the values for a signed storage bucket upload: URL, host, policy, signature, credential
 * and key. All are strings except the integer success status code.
 */
package com.galvatro.domain.model;

public class S3BucketConfiguration {
    public String acl;
    public int successActionStatus;
    public String AWSCDNHost;
    public String url;
    public String signature;
    public String policy;
    public String date;
    public String credential;
    public String algorithm;
    public String GoogleAccessId;
    public String aWSAccessKeyId;
    public String key;
    public String scheme;
    public String host;
    public String path;

}
