/*
 * Describes one section of the discover listing as a type string plus content fields. The fields
 * cover cards, promotional courses, premium and virtual lab content, channels, influencers,
 * languages, item counts, a carousel item and a journey section. The TYPE_ constants are the type
 * strings the section can carry.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model class for fetching data from Discover
 */

public class Discover implements Serializable {

    public static final String TYPE_CARD = "card";
    /**
     * Journeys have two type strings, a detailed one and a plain one.
     */
    public static final String TYPE_JOURNEY = "detailed_journey";
    public static final String TYPE_SEARCH_JOURNEY = "journey";
    /**
     * Course, Channel and Influencer start with a capital letter while the other values do not, so
     * case matters in exact comparisons.
     */
    public static final String TYPE_COURSE = "Course";
    public static final String TYPE_STREAM = "videos";
    public static final String TYPE_CHANNEL = "Channel";
    public static final String TYPE_INFLUENCER = "Influencer";
    public static final String TYPE_PREMIUM_CONTENT = "premiumContent";
    public static final String TYPE_PREMIUM_CONTENT_VIRTUAL_LAB = "premiumContentVirtualLab";
    public static final String TYPE_CAROUSEL = "carousel";
    public static final String TYPE_CARD_CAROUSELS = "carouselcard";
    public static final String TYPE_CHANNEL_CAROUSELS = "carouselchannel";
    public static final String TYPE_TRENDING_CONTENT = "trending";
    public static final String TYPE_PATHWAY = "pathway";
    public static final String TYPE_USER_CAROUSEL = "carouselUser";
    public String type;
    public String subType;
    public String design;
    public String carouselId;
    public CarouselsItem carouselsCardsItem;
    /**
     * A primitive int, so it is 0 until assigned.
     */
    public int carouselIndex;
    public List<Card> cardList;
    public List<PromotionalCourse> promotionalCourses;
    public List<PremiumContent> premiumContents;
    public List<PremiumContent> virtualLabContents;
    public DiscoverItemsCount discoverItemsCount;
    public List<Channel> channels;
    public List<User> influencers;
    public List<Languages> languages;
    public boolean isLoading;
    public JourneySection journeySection;
}
