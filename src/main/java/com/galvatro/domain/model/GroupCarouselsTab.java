/*
 * Describes one tab of a group screen: its type, default label, total, visibility, whether it is a
 * custom carousel, and its id and indexes. The TYPE_ constants are the tab type strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Model class for Group carousels in several tabs .
 */

public class GroupCarouselsTab implements Serializable {
    /**
     * Values are capitalised and some contain spaces, so they must match character for character
     * when compared exactly.
     */
    public static final String TYPE_HOME = "Home";
    public static final String TYPE_FEATURED = "Featured";
    public static final String TYPE_SHARED = "Shared";
    public static final String TYPE_ASSIGNED = "Assigned";
    public static final String TYPE_ASSOCIATED_CHANNELS = "Associated Channels";
    public static final String TYPE_CHANNELS = "Channels";
    public static final String TYPE_GROUP_ASSIGNMENTS = "Group Assignments";
    public static final String TYPE_CARDS = "Cards";
    public static final String TYPE_MEMBERS = "Members";
    public static final String TYPE_ABOUT = "About";
    public static final String TYPE_PENDING_MEMBERS = "Pending Members";
    public static final String FEATURED_CARD_TYPE_TEAM = "Team";
    public String type;
    public String defaultLabel;
    public String newTabNameForPicasso;
    public int total;
    public boolean visible;
    public boolean customCarousel;
    /**
     * These three are primitive ints, so each reads 0 when unset.
     */
    public int id;
    public int index;
    public int localIndex;

}
