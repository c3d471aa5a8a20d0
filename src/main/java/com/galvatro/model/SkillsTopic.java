/*
 * Topic record whose annotations repeat the field names, so its JSON keys are camelCase, unlike
 * Topic, which uses snake_case keys for similar fields.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillsTopic implements Serializable {


    /**
     * level has no annotation and maps by its own name.
     */
    public String level;
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("label")
    public String label;
    @SerializedName("topicDescription")
    public String topicDescription;
    @SerializedName("topicLabel")
    public String topicLabel;
    @SerializedName("domainLabel")
    public String domainLabel;
    @SerializedName("domainId")
    public String domainId;
    @SerializedName("topicImageUrl")
    public String topicImageUrl;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("domainName")
    public String domainName;


}
