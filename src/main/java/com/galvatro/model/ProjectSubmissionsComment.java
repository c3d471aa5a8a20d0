/*
 * Comment record in which three fields map snake_case JSON keys. Its ids are primitive int, so a
 * missing one reads as 0.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ProjectSubmissionsComment {

    public int id;
    public String message;
    @SerializedName("commentable_type")
    public String commentableType;
    @SerializedName("commentable_id")
    public int commentableId;
    @SerializedName("user_id")
    public int userId;
}
