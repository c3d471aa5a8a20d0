/*
 * Serializable badge record that links a badge to a card or a learning-credit entry and holds
 * display fields and a selected position. Gson fills badgeTemplateId from the JSON key
 * badge_template_id. CARD_TYPE_BADGE and CLC_TYPE_BADGE give the two type values.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBadges implements Serializable {
    public static final String SOURCE = "credly";
    public String identifier;
    public int badgeId;
    public String title;
    public String imageUrl;
    public String source;
    public Card card;
    public ContinuousLearningCredits clc;
    public int id;
    public String createdAt;
    public String type;
    public int selectedItemPosition;
    public boolean allQuizzesAnswered;
    @SerializedName(value = "badge_template_id")
    public String badgeTemplateId;
    public static final String CARD_TYPE_BADGE = "CardBadge";
    public static final String CLC_TYPE_BADGE = "ClcBadge";

}
