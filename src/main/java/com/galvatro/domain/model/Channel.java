/*
 * Holds one channel's data as public mutable fields: counts, images, creator, curators,
 * collaborators, cards, topics, and follow and subscription flags. It also defines string
 * constants for types, sorting and carousel layout. Nested Channel and Card lists let one instance
 * carry related items.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Channel implements Serializable {

    public int id;
    public int publishedJourneysCount;
    public String label;
    public String slug;
    public String bannerImageUrl;
    public int coursesCount;
    public User creator;
    public boolean isPrivate;

    public String profileImageUrl;
    public int videoStreamsCount;
    /**
     * The only field with an initializer: type starts as "" rather than null, so type.equals(x) on
     * a new Channel returns false instead of throwing.
     */
    public String type = "";
    public int followersCount;

    public boolean selectWriteableChannel;
    public String description;
    public ChannelAggregation aggs;
    public List<User> curators;
    public ArrayList<String> language;
    public String cardFetchLimit;
    public List<Card> cards;
    public int total;
    public boolean isDisable;
    public boolean following;// example => "following":true
    public boolean upvoted;
    public List<User> collaborators;
    public boolean onlyAuthorsCanPost;
    /**
     * Holds other Channel objects, so serializing a channel also writes each suggested channel and
     * everything it reaches.
     */
    public List<Channel> suggestedChannelList;
    public boolean isSubscribed;
    public List<Topic> topics;
    public Followers followers;


    public boolean channelInfoAvailable; // This Flag is used to detect channel info is available or not.

    public ArrayList<String> standardTypes;
    public boolean autoPinCards;
    public boolean autoFollow;
    public boolean allowFollow;
    /**
     * Boxed, unlike allowFollow: it can be null when no value was set, and unboxing it to boolean
     * then throws NullPointerException.
     */
    public Boolean allowUnfollow;
    public boolean isCurator;
    public int publishedPathwaysCount;
    public int smartbitesCount;
    public static final String CHANNEL_TYPE_DEEPLINK = "deeplink";
    /**
     * These four are static but not final, so any assignment changes them process-wide for every
     * reader.
     */
    public static String CARD_TYPE_ALL_CONTENT_POSTS = "All Content Posts";
    public static String CARD_TYPE_SMARTBITES = "SmartBites";
    public static String CARD_TYPE_SMARTCARD = "SmartCards";
    public static String CARD_TYPE_STREAMS = "Streams";
    public static final String TYPE_PROGRESS = "progress_type";
    public Coverimages profileImageUrls;
    public Coverimages bannerImageUrls;
    public boolean curateUgc;
    public boolean curateOnly;
    public boolean isLoading;
    public List<OrgLabelMenuConfig> carousels;
    public List<OrgLabelMenuConfig> tabs;
    public boolean isOpen;

    public boolean isFollowsViaTeam;

    public boolean isSubscribedViaTeam;

    public  static final String SORT_TYPE_CREATED = "created_at";

    public static final String ORDER_BY_DESC = "desc";

    public static final String HORIZONTAL_CAROUSEL_CHANNEL_TYPE = "horizontal_carousel_channel_type";
    public static final String VERTICAL_CAROUSEL_CHANNEL_TYPE = "vertical_carousel_channel_type";

}
