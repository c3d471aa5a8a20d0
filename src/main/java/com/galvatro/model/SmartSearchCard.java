/*
 * One smart search result card with title, description, image, provider, language, prices and
 * rating. Field names mix snake_case, such as source_id, and camelCase, such as sourceLogoUrl. No
 * field has @SerializedName, so renaming any field changes which key it binds to.
 */
package com.galvatro.model;

import java.util.List;

public class SmartSearchCard {
    public String content_type;
    public String date;
    public String description;
    public String displayDuration;
    public int duration;
    public String id;
    public String image;
    public Boolean isPublic;
    public List<String> language;
    public String level;
    public List<String> plan;
    public List<Price> prices;
    public String provider_name;
    public int rating;
    public String readableCardType;
    public String sourceLogoUrl;
    public String sourceTypeName;
    public String source_id;
    public String source_type_id;
    public String title;
    public int user_id;
}
