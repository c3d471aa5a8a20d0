/*
 * Gson model for one bucket: a key string plus its doc_count integer.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserBuckets {
    @SerializedName("key")
    public String userIdKey;
    @SerializedName("doc_count")
    public int docCount;
}
