/*
 * Groups a label, a type code, a list of cards, a count, an icon resource id and loading flags for
 * one section of channel content.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ChannelCard implements Serializable {
    /**
     * Holds "Channel", the same text as Card.TYPE_CHANNEL, though it is named as a featured-card
     * type.
     */
    public static final String TYPE_FEATURED_CARD = "Channel";
    public static final String TYPE_CUSTOM_CAROUSEL = "custom_carousel";
    public static final String TYPE_STREAM = "videos";
    public static final String TYPE_JOURNEY = "journey";
    public static final String TYPE_SMART_BITES = "smartbite";
    public static final String TYPE_COURSE = "courses";
    public static final String TYPE_PATHWAY= "pathways";

    public String label;
    public boolean isLoading;
    public int id;
    public String type;
    public List<Card> cardList;
    public int drawableResourceId;
    public int count;
    public boolean isCardsCount;
    public boolean isCustomCarousel;
}
