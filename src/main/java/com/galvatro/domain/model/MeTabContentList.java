/*
 * Describes one list on the Me tab: a type string, total, loading flag, cards and languages. The
 * TYPE_ constants are the list type strings.
 */
package com.galvatro.domain.model;

import java.util.List;

/**
 * Model class for Me Tab content
 */

public class MeTabContentList {
    public static final String TYPE_PATHWAY = "pathways";
    public static final String TYPE_PITCHES = "pitches";
    /**
     * Lowercase here, while Discover.TYPE_CHANNEL is "Channel", so a value taken from one class
     * does not equal the other exactly.
     */
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_INPROGRESS_CARD = "inProgress";
    public static final String TYPE_COMPLETED_CARD = "completed";
    public static final String TYPE_DISMISSED_CARD = "dismissed";
    public static final String TYPE_LIVESTREAM = "livestream";
    public static final String TYPE_SHARED_CARD = "shared";
    public static final String TYPE_TEAM_SHARED_CARD = "team_shared";
    public static final String TYPE_PRIVATE_CARD = "private";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_SMARTBITE = "smartbite";
    /**
     * Same string as Discover.TYPE_SEARCH_JOURNEY.
     */
    public static final String TYPE_JOURNEY = "journey";
    /**
     * Same string as Discover.TYPE_STREAM.
     */
    public static final String TYPE_STREAM = "videos";
    public static final String TYPE_PROFILE = "profile";
    public static final String TYPE_MY_CONTENT = "my_content";
    public String type;
    public int total;
    public boolean isLoading;
    public List<Card> cardList;
    public List<Languages> languages;
}
