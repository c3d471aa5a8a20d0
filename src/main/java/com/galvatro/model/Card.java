/*
 * Gson model that serves many kinds of content and profile cards, so most fields are nullable
 * objects and any one response fills only a subset. Many fields accept both a current key and one
 * or more alternate keys, and Gson writes the value name back. Boxed Boolean and Integer fields
 * stay null when absent, while int fields read as 0.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card {

    /**
     * Reads "locked" or "isLocked".
     */
    @SerializedName(alternate = "isLocked", value = "locked")
    public Boolean locked;
    public int attemptCount;
    public PollOption attemptedOption;
    public List<PollOption> attemptedOptions;
    public Boolean isPaid;
    public String firstName;
    public String lastName;
    public String jobTitle;
    /**
     * Reads "id" or "card_id" as a string.
     */
    @SerializedName(alternate = "card_id", value = "id")
    public String id;
    public String label;
    public String handle;
    public String bio;
    public String slug;
    public int followersCount;
    public int votesCount;
    /**
     * Accepts three key spellings; if more than one appears, Gson keeps the last one it reads.
     */
    @SerializedName(alternate = {"isFollowing", "following"}, value = "isFollow")
    public Boolean isFollow;
    /**
     * Reads "packCount" or "packCardsCount".
     */
    @SerializedName(alternate = "packCardsCount", value = "packCount")
    public int packCount;
    public int commentsCount;
    public int viewsCount;
    public Coverimages coverimages;
    public Video video;
    public ImageUrls imageUrls;
    public ImageUrls avatarimages;
    public Coverimages profileImageUrls;

    /**
     * Reads "imageUrl" or "profileImageUrl" into one string.
     */
    @SerializedName(alternate = "profileImageUrl", value = "imageUrl")
    public String imageUrl;
    public Image image;

    /**
     * Filled from "cardType" or "card_type"; "type" below is a separate key.
     */
    @SerializedName(alternate = "card_type", value = "cardType")
    public String cardType;
    public String type;
    public String name;

    public String bannerImageUrl;
    public Coverimages bannerImageUrls;
    public UserBadges badging;

    /**
     * Reads "link" or "resource" into the same Link object.
     */
    @SerializedName(alternate = "resource", value = "link")
    public Link link;
    public Record recording;

    public Boolean isOfficial;
    public Boolean hidden;
    public Boolean isPrivate;

    public String publishedAt;
    public List<Comment> comments;
    public String completedAt;
    @SerializedName(alternate = "shared_at", value = "sharedAt")
    public String sharedAt;

    /**
     * Reads "cardTitle" or "title".
     */
    @SerializedName(alternate = "title", value = "cardTitle")
    public String cardTitle;

    /**
     * Reads "cardMessage" or "message".
     */
    @SerializedName(alternate = "message", value = "cardMessage")
    public String cardMessage;

    public Assignment assignment;

    public int assignmentCount;
    public String externalId;
    public String assignedAt;
    public String displayDuration;
    public Boolean isAssessment;
    public String description;
    public String providerImage;
    public String provider;
    public String status;
    public String startTime;
    public Boolean upvoted;

    public String shareUrl;

    public String launchLink;

    public String month;

    public String state;
    public String readableCardType;

    public Boolean isPublic;
    public Boolean isAssigned;
    public User sharedBy;
    public Boolean isUserEnrolled;
    public List<TeamListItem> sharedWithTeams;
    public User assigner;
    public String averageRating;
    public String userRating;
    public List<TeamListItem> teams;
    public List<TeamListItem> assignedToTeams;

    @SerializedName(alternate = "bookmarked_at", value = "bookmarkedAt")
    public String bookmarkedAt;


    public String completionState;
    public Boolean isReported;
    public Boolean isBookmarked;
    public Boolean isUpvoted;

    /**
     * Reads "timestamp" or "createdAt".
     */
    @SerializedName(alternate = "createdAt", value = "timestamp")
    public String timestamp;

    public Boolean hasAttempted;
    public Boolean isSuspended;
    public Boolean isSelfAssign;
    public Boolean isProjectAssignor;
    public Boolean autoComplete;
    public String timestampWithZone;
    public String dueAt;

    /**
     * Reads "options" or "quizQuestionOptions"; poll and quiz options share this list.
     */
    @SerializedName(alternate = "quizQuestionOptions", value = "options")
    public List<PollOption> options;

    public Quiz quiz;
    public AllRatings allRatings;
    public List<TeamListItem> teamsPermitted;
    public User author;
    public List<User> mentions;
    public Boolean canBeReanswered;
    /**
     * Starts true, so it stays true when the key is absent.
     */
    public Boolean showContent = true;

    /**
     * The alternate key uses the mixed case "allow_Enrollment" exactly.
     */
    @SerializedName(alternate = "allow_Enrollment", value = "allowEnrollment")
    public Boolean allowEnrollment;

    public String accessible;
    public Boolean isEclSourcePrivate;

    public EclDurationMetaData eclDurationMetadata;


    public List<Filestack> filestack;

    public List<User> contributors;
    public User creator;
    public Explanation explanation;
    public String url;

    public int journeyPacksCount;
    public Boolean paymentEnabled;
    public Boolean markFeatureDisabledForSource;
    public List<Tags> tags;
    public List<Topic> userTaxonomyTopics;
    public List<Topic> expertSkills;
    /**
     * Reads "templateType", "cardSubtype" or "card_subtype".
     */
    @SerializedName(alternate = {"cardSubtype", "card_subtype"}, value = "templateType")
    public String templateType;

    /**
     * Nested cards of the same type, read from "packData", "packCards" or "pack_cards".
     */
    @SerializedName(alternate = {"packCards", "pack_cards"}, value = "packData")
    public List<Card> packData;

    public String language;
    public String defaultLanguage;
    public List<RationalType> rationales;
    public List<Price> prices;
    public List<Filestack> htmlContentFileStackArray;
    public String skillLevel;
    public List<User> voters;
    public List<User> usersWithAccess;
    public List<User> usersPermitted;
    public TrainingDetails trainingDetails;
    public VideoStream videoStream;
    public Boolean paidByUser;

    /**
     * The JSON key is singular, "journeySection", though the field holds a list.
     */
    @SerializedName("journeySection")
    public List<JourneySection> journeySections;
    public ProjectDetails projectDetails;

    public ChannelCardDetails channelCardDetails;

    public List<FileResource> fileResources;
    public CourseMetaData resourceGroup;
    public ProjectSubmissionDetails projectSubmissionDetails;
    public List<String> languageCodes;
    public Boolean allowFollow;
    public String startedAt;
    public Leaps leaps;
    public String eclId;
    public String uniqueCode;
    public String eclSourceTypeName;
    public String eclSourceDisplayName;
    public String eclSourceLogoUrl;
    public List<Channel> channels;
    public List<Integer> nonCuratedChannelIds;
    public String picture;
    /**
     * Boxed, so an absent value stays null rather than 0.
     */
    public Integer completedPercentage;
    public CardMetadatum cardMetadatum;
}
