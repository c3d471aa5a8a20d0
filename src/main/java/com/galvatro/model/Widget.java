/*
 * Gson model of a widget with its code, creator, a nullable enabled flag and parent id and type.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Widget {

    public String id;
    public String context;
    public String code;
    public User creator;
    public Boolean enabled;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("parent_type")
    public String parentType;
}
