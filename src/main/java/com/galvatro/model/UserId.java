/*
 * Gson wrapper whose user_id object holds the bucket list of UserIdInnerModel.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserId {
    @SerializedName("user_id")
    public UserIdInnerModel userIdInnerModel;
}
