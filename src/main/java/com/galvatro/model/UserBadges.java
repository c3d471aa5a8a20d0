/*
 * One earned badge with image, template, source, a nested card and clc. image_url fills
 * badgeImageUrl, while imageUrl maps by its own name, so both fields can hold an image URL.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UserBadges {
    public String identifier;
    public String title;
    @SerializedName("image_url")
    public String badgeImageUrl;
    public String type;
    public int id;
    public boolean allQuizzesAnswered;
    @SerializedName(alternate = "badgeTemplateId", value = "badge_template_id")
    public String badgeTemplateId;
    public int badgeId;
    public String createdAt;
    public String imageUrl;
    public String source;
    public ContinuousLearningCredits clc;
    public Card card;
}
