/*
 * Form fields of a pre-signed upload post: two access ids, acl, key, policy, signature and an int
 * status.
 */
package com.galvatro.model;

public class VideoStreamPreSignedPost {
    public String AWSAccessKeyId;
    public String GoogleAccessId;
    public String acl;
    public String key;
    public String policy;
    public String signature;
    public int success_action_status;
}
