/*
 * Fields of a pre-signed POST upload; the names keep the exact casing and underscores of the form
 * keys, such as success_action_status and AWSAccessKeyId.
 */
package com.galvatro.domain.model;

public class VideoStreamPreSignedPost {
    public int success_action_status ;
    public String GoogleAccessId;
    public String key ;
    public String signature ;
    public String  policy ;
    public String acl;
    public String  AWSAccessKeyId;
}
