/*
 * Gson model of a channel: counts, follow and subscribe state, images, people, carousels and
 * cards. Primitive booleans and ints read as false or 0 when missing.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    public int id;
    public String label;
    public String description;
    public Coverimages bannerImageUrls;

    public int coursesCount;

    public ArrayList<String> language;
    public int videoStreamsCount;
    public int followersCount;
    public boolean isSubscribed;

    /**
     * Here the snake_case name is the value and camelCase the alternate, the reverse of most other
     * models.
     */
    @SerializedName(alternate = "subscribedViaTeam", value = "subscribed_via_team")
    public boolean isSubscribedViaTeam;

    public boolean allowFollow;

    /**
     * Reads "following" or "isFollowing".
     */
    @SerializedName(alternate = "isFollowing", value = "following")
    public boolean following;

    /**
     * Reads "follows_via_team" or "followsViaTeam".
     */
    @SerializedName(alternate = "followsViaTeam", value = "follows_via_team")
    public boolean isFollowsViaTeam;

    public boolean isCurator;
    public boolean curateUgc;
    public boolean autoFollow;
    public Coverimages profileImageUrls;

    /**
     * Reads "profileImageUrl" or "imageUrl".
     */
    @SerializedName(alternate = "imageUrl", value = "profileImageUrl")
    public String profileImageUrl;

    public String slug;

    public List<ChannelTopic> topics;
    public User creator;
    public List<User> curators;

    public List<User> collaborators;
    public List<OrgLabelMenuConfig> carousels;

    public String bannerImageUrl;
    public boolean autoPinCards;
    public ArrayList<String> standardTypes;
    public boolean curateOnly;
    public List<Card> cards;
    /**
     * The card limit arrives as a string, not a number.
     */
    public String cardFetchLimit;
    public int smartbitesCount;
    public int publishedPathwaysCount;
    public int publishedJourneysCount;
    public boolean isPrivate;
    public boolean isOpen;
    public boolean onlyAuthorsCanPost;
}
