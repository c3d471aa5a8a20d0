/*
 * A topic result whose id, name, label and image_url keys fill renamed fields, with a nested
 * domain object.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SearchTopic {

    @SerializedName("id")
    public String topicId;
    @SerializedName("name")
    public String topicName;
    public String level;
    @SerializedName("label")
    public String topicLabel;
    @SerializedName("image_url")
    public String imageUrl;
    public SearchTopicDomain domain;
}
