/*
 * Carries the data for one content item plus the string and number codes used to classify it.
 * There are no methods: every field is public and mutable, callers read and assign them directly,
 * and nothing here checks that a field holds one of the listed constants. Beside the card fields
 * sit fields named for people, channels, polls, quizzes, projects and streams. Several fields hold
 * further Card lists, so one instance can carry a tree of items. Static constants are shared by
 * all instances and are not part of the serialized state.
 */
package com.galvatro.domain.model;

import com.media.controller.Media;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written under the earlier shape then fail to read back
 * with InvalidClassException. Serializing a Card also writes every object its non-null fields
 * reach, and each of those must be Serializable at runtime.
 */
public class Card implements Serializable {
    public String uniqueCode;
    /**
     * Reference fields such as this list start as null because no initializer creates them, so a
     * reader must test for null before iterating or calling size().
     */
    public List<Filestack> filestack;
    public String cardType;
    public String state;
    public AllRatings allRatings;
    public String userRating;
    public ImageUrls imageUrls;
    public List<User> voters;
    /**
     * Nothing ties this count to voters.size(). The two are set independently, so votesCount may
     * be 12 while voters is null or holds fewer entries.
     */
    public int votesCount;
    public String type;
    public String imageUrl;
    public String id;
    public String accessible;
    /**
     * Boxed, unlike the other counters: null means no value was given, which differs from 0.
     * Assigning it to an int unboxes it and throws NullPointerException when it is null.
     */
    public Integer completedPercentage;
    public String startDate;
    /**
     * Primitive flags like this one start false and numeric primitives start at 0 on a new
     * instance, so an unset value cannot be told apart from an explicit false or 0.
     */
    public boolean isV3Card;
    public boolean isSuspended;

    public int userId;
    public String eclId;

    public String eclSourceDisplayName;

    public String providerName;

    public String assignedAt;

    public String dueAt;

    public String completedAt;

    /**
     * image ecl source type.
     */
    public String eclSourceTypeName;
    /**
     * image ecl source logo url.
     */
    public String eclSourceLogoUrl;

    public int rating;
    public boolean isPlaying;

    /**
     * Static final String constants with literal values are compile-time constants, so the
     * compiler copies the text into each class that uses them. Changing a value here reaches those
     * classes only when they are recompiled.
     */
    public static final String CARD_TYPE_COURSE = "course";
    public static final String CARD_TYPE_SHARED = "shared";

    public static final String CARD_TYPE_TRAINING = "training";
    public static final String CARD_SUBTYPE_ROLE_PLAY = "role_play";

    public List<User> usersPermitted;
    public List<User> usersWithAccess;
    public List<User> contributors;
    /**
     * Holds nested Card objects, and each may carry its own lists, so walking or serializing one
     * card reaches the whole nested set.
     */
    public List<Card> eclSearchCardList;

    public String averageRating;
    public List<Channel> channels;
    public static final String CARD_STATE_PUBLISHED = "published";

    public int viewsCount;
    /**
     * List of plans
     */
    public List<String> plan;

    /**
     * Paid ? Yes : No
     */
    public boolean isPaid;
    /**
     * Kept separate from isPaid. The class derives neither flag from the other, so setting one
     * leaves the other unchanged.
     */
    public boolean paidByUser;

    public PriceMetaData priceMetaData;

    public static final String CALENDAR_HEADER = "calendar_header";
    /**
     * Indicates the card is in locked state.
     */
    public boolean locked;

    public CourseMetaData resourceGroup;

    public EclDurationMetaData eclDurationMetadata;

    /**
     * Together with CARD_STATE_PUBLISHED these are five lower-case state codes. An equals test of
     * "Published" against them matches none, because String.equals is case-sensitive.
     */
    public static final String CARD_STATE_ARCHIVED = "archived";
    public static final String CARD_STATE_DRAFT = "draft";
    public static final String CARD_STATE_ERROR = "error";
    public static final String CARD_STATE_PROCESSING = "processing";

    public static final String CARD_SUB_TYPE_VILT = "vilt";

    public Media.MediaState mediaState;

    public String errorMessage;

    /**
     * Scorm card type.
     */
    public static final String CARD_TYPE_SCORM = "scorm";

    /**
     * Vimeo video site.
     */
    public static final String VIMEO_VIDEO_SITE = "Vimeo";

    public boolean isNeedToPlayDirectVideo;

    // For Search
    public User author;
    public Coverimages coverimages;

    public String slug;

    public String description;
    public String label;
    public String message;
    public boolean isBookmarked;

    public int commentsCount;

    public CardMetadatum cardMetadatum;

    public ChannelCardDetails channelCardDetails;

    public User assigner;

    public int attemptCount;

    public int duration;

    public String image;

    public List<Tags> tags;

    public String email;

    public ImageUrls avatarimages;
    /**
     * Created date timestamp.
     */
    public String timestamp;

    /**
     * Timestamp with zone.
     */
    public String timestampWithZone;

    public boolean upVoted;

    /**
     * Independent of cards: total is not recomputed when the list changes, so total may read 40
     * while cards holds 10 entries.
     */
    public int total;
    public List<Card> cards;

    public String externalId;


    public String sourceId;
    public String sourceTypeName;

    public String completionState;


    public CurateCardState curateCardState; // Curate UI State.

    public static final String CARD_SUBTYPE_WEEKLY_JOURNEY = "weekly";
    public static final String CARD_SUBTYPE_SIMPLE = "simple";
    public static final String CARD_SUBTYPE_PROGRESSIVE_UNLOCKING = "progressive_unlocking";

    public boolean isAssigned;

    /**
     * Has the same value as USER_TYPE_ASSIGNED, so a string that matches one also matches the
     * other, and the value alone does not show which constant was meant.
     */
    public static final String CARD_TYPE_ASSIGNED = "assigned";
    public static final String CARD_TYPE_MEDIA = "media";


    public static final String CARD_TYPE_PROJECT = "project";
    public static final String CARD_TYPE_POLL = "poll";
    public static final String CARD_TYPE_QUIZ = "quiz";

    /**
     * Full MIME types, suited to exact comparison; for example, "application/pdf" equals
     * FILESTACK_MIME_TYPE_PDF.
     */
    public static final String FILESTACK_MIME_TYPE_ZIP = "application/zip";

    public static final String FILESTACK_MIME_TYPE_PDF = "application/pdf";

    /**
     * Static but not final: one value is shared across the process, and any assignment changes it
     * for every reader. It is also not copied into callers at compile time.
     */
    public static String MEETING_TYPE_MANUAL = "manual";

    public static final String USER_TYPE_ASSIGNED = "assigned";
    public static final String USER_TYPE_GRADED = "graded";
    public static final String USER_TYPE_SUBMITTED = "submitted";

    public static final String FILESTACK_MIME_TYPE_IMAGE_SVG_XML = "image/svg+xml";

    public static final String CARD_TYPE_DOCUMENT = "document";

    public static final String FILESTACK_MIME_TYPE_MP4 = "video/mp4";
    public static String MODERATE_REGISTRATION_TYPE = "moderated";

    /**
     * Unlike the full types above, these hold fragments: "application/vnd.ms-excel" contains
     * "excel" but does not equal it, so they only work with substring tests.
     * FILESTACK_MIME_TYPE_DOC has the same value as CARD_TYPE_DOCUMENT.
     */
    public static final String FILESTACK_MIME_TYPE_DOC = "document";
    public static final String FILESTACK_MIME_TYPE_EXCEL = "excel";
    public static final String FILESTACK_MIME_TYPE_EXCEL_XLSX = "openxmlformats-officedocument.spreadsheetml";
    public static final String FILESTACK_MIME_TYPE_PPT = "presentation";
    public static final String FILESTACK_MIME_TYPE_POWERPOINT = "powerpoint";
    /**
     * Prefixes ending in a slash: "video/mp4".startsWith("video/") is true, so one test covers
     * both FILESTACK_MIME_TYPE_MP4 and FILESTACK_MIME_TYPE_QUICKTIME.
     */
    public static final String FILESTACK_MIME_TYPE_AUDIO_ANY = "audio/";
    public static final String FILESTACK_MIME_TYPE_VIDEO_ANY = "video/";

    public static final String FILESTACK_MIME_TYPE_QUICKTIME = "video/quicktime";
     /**
      * Fragments again: a substring test for "mpeg" matches both "audio/mpeg" and "video/mpeg", so
      * on its own it does not tell audio from video.
      */
     public static final String FILESTACK_MIME_TYPE_AUDIO_MPEG = "mpeg";
    public static final String FILESTACK_MIME_TYPE_AUDIO_MP3 = "mp3";
    public static final String FILESTACK_MIME_TYPE_AUDIO_M4A = "m4a";
    public static final String FILESTACK_MIME_TYPE_IMAGE_PNG = "image/png";
    public static final String FILESTACK_MIME_TYPE_IMAGE_JPEG = "image/jpeg";

    public static final String CARD_TYPE_VIDEO_STREAM = "video_stream";
    public static final String TYPE_VIDEO_STREAM = "VideoStream";

    public static final String TYPE_VIDEO_STREAM_PAST = "past";
    public static final String TYPE_VIDEO_STREAM_LIVE = "live";
    /**
     * Same value as CARD_TYPE_VIDEO_STREAM, while TYPE_VIDEO_STREAM uses a different spelling and
     * case; "VideoStream".equals("video_stream") is false.
     */
    public static final String TYPE_VIDEO_STREAM_SMALL = "video_stream";
    /**
     * TYPE_INSIGHT and TYPE_CARD share the value "Card", so a type string equal to one always
     * equals the other.
     */
    public static final String TYPE_INSIGHT = "Card";
    public static final String TYPE_CHANNEL = "Channel";
    public static final String TYPE_SEARCH_COURSE = "SearchCourse";
    public static final String TYPE_SEARCH_CHANNEL = "SearchChannel";
    public static final String TYPE_SEARCH_USER = "SearchUser";
    public static final String TYPE_USER = "User";
    public static final String TYPE_CARD = "Card";


    // Card File Resource Types
    public static final String CARD_FILE_RESOURCE_TYPE_IMAGE = "image";

    /**
     * Download codes run from 1 to 5. The int downloadStatus field starts at 0 on a new card,
     * which matches none of them until a code is assigned.
     */
    public static final int DOWNLOAD_STATUS_PENDING = 1;
    public static final int DOWNLOAD_STATUS_IN_PROGRESS = 2;
    public static final int DOWNLOAD_STATUS_COMPLETE = 3;
    public static final int DOWNLOAD_STATUS_FAILED = 4;
    public static final int DOWNLOAD_STATUS_CANCEL = 5;


    /**
     * Starts at 0, and the class enforces no range on it.
     */
    public int downloadProgress;

    public String provider;

    public String language;

    public Followers followers;

    public boolean isAssessment;

    public String readableCardType;

    public VideoStream videoStream;

    public Link link;



    public Quiz quiz;

    public int packCount;
    public int followersCount;

    public String profileImageUrl;

    public Coverimages profileImageUrls;
    public Coverimages bannerImageUrls;

    public String bannerImageUrl;


    public boolean isOfficial;
    public boolean isPrivate;
    public String skillLevel;
    public static final String TYPE_GROUP = "Group";

    /**
     * Mutable like MEETING_TYPE_MANUAL. FREE_PAID further down is its own literal "Free/Paid"
     * rather than being built from FREE and PAID, so reassigning FREE leaves FREE_PAID as it was.
     */
    public static String FREE = "Free";
    public static String PAID = "Paid";
    public static String PREMIUM = "Premium";
    public boolean isSelfAssign;
    public boolean autoComplete;
    public boolean showContent;
    public boolean isPending;
    public List<User> mentions;
    public String jobTitle;

    public static final String CARD_TYPE_ARTICLE = "article";
    public static final String CARD_TYPE_BOOK = "book";
    public static final String CARD_TYPE_GROUP = "group";
    public static final String CARD_TYPE_INSIGHT = "insight";
    public static final String CARD_TYPE_JOURNEY = "journey";
    public static final String CARD_TYPE_PACK = "pack";
    public static final String CARD_TYPE_PACK_DRAFT = "pack_draft";
    public static final String CARD_TYPE_PATHWAY = "pathway";
    /**
     * Named for podcasts but holds "audio", the same text as TEMPLATE_TYPE_AUDIO.
     */
    public static final String CARD_TYPE_PODCAST = "audio";
    public static final String CARD_TYPE_PYP = "pyp";
    /**
     * Same value as CARD_TYPE_PATHWAY: one string used under two names.
     */
    public static final String CONTEXT_TYPE_PATHWAY = "pathway";
    public static String CURRENCY_SKILLCOIN = "SKILLCOIN";
    public static final String EMPTY_VIEW = "empty_view";
    public static final String FILESTACK_MIME_TYPE_AUDIO_SLASH_MP3 = "audio/mp3";
    public static final String FILESTACK_MIME_TYPE_IMAGE_GIF = "image/gif";
    public static final String FILESTACK_MIME_TYPE_MSWORD = "application/msword";
    public static final String FORMAT_JSON = "json";
    public static String FREE_PAID = "Free/Paid";
    public static String OPEN_REGISTRATION_TYPE = "open";
    public static String ORDER_TYPE_ASC = "asc";
    public static final String PROGRESS = "progress";
    public static String SORT_TYPE_TITLE = "title";
    /**
     * Ends with a space so it can prefix a value directly: STRING_PRICE + "20" yields "Price: 20".
     * STRING_SKILLCOIN works the same way.
     */
    public static String STRING_PRICE = "Price: ";
    public static String STRING_SKILLCOIN = "Skillcoins: ";
    public static String SUBSCRIPTION = "Subscription";
    public static final String TYPE_VIDEO_STREAM_UPCOMING = "upcoming";

    // Template types
    public static final String TEMPLATE_TYPE_ASSESSMENT = "assessment";
    public static final String TEMPLATE_TYPE_AUDIO = "audio";
    public static final String TEMPLATE_TYPE_BOOK = "book";
    public static final String TEMPLATE_TYPE_COLLECTION = "collection";
    public static final String TEMPLATE_TYPE_COMPETENCY_DIAGNOSTIC = "competency_diagnostic";
    public static final String TEMPLATE_TYPE_DOC = "doc";
    public static final String TEMPLATE_TYPE_DOCUMENT = "document";
    public static final String TEMPLATE_TYPE_FILE = "file";
    public static final String TEMPLATE_TYPE_IMAGE = "image";
    public static final String TEMPLATE_TYPE_LINK = "link";
    public static final String TEMPLATE_TYPE_MEDIA = "media";
    public static final String TEMPLATE_TYPE_MKP_ILT = "mkp_ilt";
    public static final String TEMPLATE_TYPE_PDF = "pdf";
    public static final String TEMPLATE_TYPE_PPT = "ppt";
    public static final String TEMPLATE_TYPE_PRACTORED_ASSESSMENT = "proctored_assessment";
    public static final String TEMPLATE_TYPE_SIMPLE = "simple";
    public static final String TEMPLATE_TYPE_TEXT = "text";
    public static final String TEMPLATE_TYPE_VIDEO = "video";

    public boolean allowEnrollment;
    public boolean allowFollow;
    public List<TeamListItem> assignedToTeams;
    public Assignment assignment;
    public int assignmentCount;
    public PollOption attemptedOption;
    public List<PollOption> attemptedOptions;
    public UserBadges badging;
    public String bio;
    public String bookmarkedAt;
    public boolean canBeReanswered;
    public List<Integer> channelIds;
    public List<Comment> comments;
    public String date;
    public String defaultLanguage;
    public String design;
    public String displayDuration;
    public int downloadStatus;
    public List<Topic> expertSkills;
    public Explanation explanation;
    public List<FileResource> fileResources;
    public List<Filestack> filestackCopy;
    public String firstName;
    public boolean following;
    public int followingCount;
    public String handle;
    public boolean hasAttempted;
    public boolean hidden;
    public List<Filestack> htmlContentFileStackArray;
    public String interestTopicName;
    public boolean isBadgeNeedToShow;
    public boolean isCardDataLoaded;
    public boolean isEclSourcePrivate;
    public boolean isFeatured;
    public boolean isHighlighted;
    public boolean isMandatory;
    public boolean isMember;
    public boolean isProjectAssignor;
    public boolean isPublic;
    public boolean isReported;
    public boolean isSmartCardSelected;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;
    public boolean isUserEnrolled;
    public int journeyPacksCount;
    public List<JourneySection> journeySection;
    public List<String> languageCodes;
    public String lastName;
    public Leaps leaps;
    public boolean markFeatureDisabledForSource;
    public String name;
    public List<Integer> nonCuratedChannelIds;
    public boolean onlySaveInCache;
    public List<PollOption> options;
    public List<Card> packData;
    public int parentJourneySectionId;
    public String password;
    public boolean paymentEnabled;
    public String picture;
    public ProjectDetails projectDetails;
    public ProjectSubmissionDetails projectSubmissionDetails;
    public String providerImage;
    public String publishedAt;
    public String query;
    public List<RationalType> rationales;
    public List<String> searchLanguage;
    public String shareUrl;
    public String sharedAt;
    public List<TeamListItem> sharedWithTeams;
    public String sourceLogoUrl;
    public String sourceTypeId;
    public String startedAt;
    public List<TeamListItem> teams;
    public List<TeamListItem> teamsPermitted;
    public String templateType;
    public String title;
    public TrainingDetails trainingDetails;
    public String updatedAt;
    public List<Topic> userTaxonomyTopics;
    public Video video;
}
