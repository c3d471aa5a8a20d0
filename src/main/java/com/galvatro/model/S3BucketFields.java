/*
 * Form fields of a signed upload, where the x-amz-* keys follow the field names of an S3 browser
 * POST form. Fields without annotations keep their Java names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class S3BucketFields {
    @SerializedName("x-amz-credential")
    public String credential;
    @SerializedName("x-amz-algorithm")
    public String algorithm;
    @SerializedName("x-amz-date")
    public String date;
    /**
     * Gson reads signature from either signature or x-amz-signature, but always writes it back as
     * signature.
     */
    @SerializedName(alternate = "x-amz-signature", value = "signature")
    public String signature;
    public String acl;
    public String policy;
    public String key;
    @SerializedName("success_action_status")
    public int successActionStatus;
    @SerializedName("AWSAccessKeyId")
    public String aWSAccessKeyId;
    public String GoogleAccessId;
}
