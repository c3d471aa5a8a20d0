/*
 * One badge with name, source, image URL and template id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CredlyBadge {
    public String name;
    public String source;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("badge_template_id")
    public String badgeTemplateId;
}
