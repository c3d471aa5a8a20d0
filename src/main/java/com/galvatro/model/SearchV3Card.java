/*
 * A search result card that Gson reads from either camelCase or snake_case payloads, since several
 * fields list alternate key names. It implements Serializable, so Java serialization of a card
 * also needs each non-null nested Tags and ResourceMetadata object to be Serializable.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchV3Card implements Serializable {

    /**
     * Reads id or card_id, and if both appear the one read last wins. Output always uses the key
     * id.
     */
    @SerializedName(alternate = "card_id", value = "id")
    public String id;
    public int commentsCount;
    public int votesCount;
    @SerializedName(alternate = "card_type", value = "cardType")
    public String cardType;
    public Boolean isBookmarked;
    @SerializedName("content_type")
    public String contentType;
    public String message;
    @SerializedName(alternate = "standard_type_label", value = "readableCardType")
    public String readableCardType;
    public Boolean isPaid;
    @SerializedName("source_display_name")
    public String sourceDisplayName;
    public String author;
    public String title;
    public String providerImage;
    public String description;
    public String type;
    @SerializedName(alternate = "display_duration", value = "displayDuration")
    public String displayDuration;
    public String accessible;
    public int viewsCount;
    public Boolean isPublic;
    public String provider;
    public List<Tags> tags;
    public Boolean autoComplete;
    public Boolean isUpvoted;
    /**
     * Three keys feed templateType: templateType, cardSubtype and card_subtype.
     */
    @SerializedName(alternate = {"cardSubtype", "card_subtype"}, value = "templateType")
    public String templateType;
    @SerializedName("source_logo_url")
    public String sourceLogoUrl;
    @SerializedName("user_id")
    public int userId;
    /**
     * upvoted is separate from isUpvoted, and each maps by its own name.
     */
    public boolean upvoted;
    @SerializedName("resource_metadata")
    public ResourceMetadata resource;
    public int packCount;
    public String name;
}
