/*
 * Topic record read from snake_case keys such as topic_id and topic_name, while path and level map
 * by their own names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of a Topic needs no other Serializable types.
 */
public class Topic implements Serializable  {
    @SerializedName("topic_id")
    public String topicId;
    public String path;
    public String level;
    @SerializedName("topic_label")
    public String topicLabel;
    @SerializedName("topic_name")
    public String topicName;
    @SerializedName("domain_label")
    public String domainLabel;
    @SerializedName("topic_description")
    public String topicDescription;
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("domain_name")
    public String domainName;
    @SerializedName("topic_image_url")
    public String topicImageUrl;
}
