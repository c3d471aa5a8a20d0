package com.galvatro.data.feature.card.repository.mapper;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.data.feature.projectDetailV2.mapper.ProjectDetailV2EntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.data.mapper.LinkEntityDataMapper;
import com.galvatro.data.mapper.VideoEntityDataMapper;
import com.galvatro.domain.model.AllRatings;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardDetails;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.EclDurationMetaData;
import com.galvatro.domain.model.Explanation;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.InPathways;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.JourneyCompletion;
import com.galvatro.domain.model.Leaps;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.ProjectDetails;
import com.galvatro.domain.model.Quiz;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.RegistrationData;
import com.galvatro.domain.model.Registrations;
import com.galvatro.domain.model.SubmitCurateContent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TrainingDetails;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkParameter;
import com.galvatro.model.CardMetadatum;
import com.galvatro.model.CardMetricRecorder;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardVoteParameter;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContentAnalyticsProperties;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.Filestack;
import com.galvatro.model.JourneySection;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PackData;
import com.galvatro.model.PathwayCompletion;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.Price;
import com.galvatro.model.QuizOption;
import com.galvatro.model.QuizQuestion;
import com.galvatro.model.RationalType;
import com.galvatro.model.ResourceMetadata;
import com.galvatro.model.ScormLaunchUrl;
import com.galvatro.model.SearchV3Card;
import com.galvatro.model.SmartSearchCard;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.StructuredItems;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Injectable singleton whose mapping methods are all static, so an injected instance and direct
 * static calls behave the same, and concurrent callers share nothing except the response objects
 * they pass in.
 */
@Singleton
public class CardEntityDataMapper {

    /**
     * Empty constructor exists only so the dependency injector can create the singleton; it sets
     * no fields.
     */
    @Inject
    public CardEntityDataMapper() {
    }

    /**
     * Returns null for a null response; otherwise fills a new Card field by field. The only
     * difference from mapCard is the type: a non-null response type is kept here, while mapCard
     * always writes "Card". mapStructureItemInnerModel relies on this to carry "Channel" or "User"
     * through to the domain card.
     */
    public static Card toDomainCard(com.galvatro.model.Card item) {
        if (item != null) {
            Card card = new Card();
            // A missing type falls back to "Card", cardType to "media" and templateType to "link",
            // so later code can compare these strings without null checks.
            card.type = item.type != null ? item.type : "Card";
            card.id = item.id;
            card.eclId = item.eclId;
            card.externalId = item.externalId;
            card.votesCount = item.votesCount;
            card.commentsCount = item.commentsCount;
            // Each nullable Boolean on the response becomes a primitive-style value here, with
            // false used when the server omitted the flag.
            card.upVoted = item.isUpvoted != null ? item.isUpvoted : false;
            card.shareUrl = item.shareUrl;
            card.autoComplete = item.autoComplete != null ? item.autoComplete : false;
            card.cardType = item.cardType != null ? item.cardType : "media";
            card.templateType = item.templateType != null ? item.templateType : "link";
            card.title = item.cardTitle;

            // The message is kept as-is in two cases: it is exactly the not-authorized text,
            // compared without case, or the template is "text". In every other case it is cleared
            // when it shows the same text as the title. For example, title "<b>Intro</b>" and
            // message "intro" reduce to the same plain text, so the message becomes "". A title of
            // "Intro" with a message of "Intro to Java" keeps the message.
            if ("You are not authorized to access this card".equalsIgnoreCase(item.cardMessage) ||
                    "text".equalsIgnoreCase(item.templateType)) {
                card.message = item.cardMessage;
            } else if (!isTitleSameAsMessage(item.cardTitle, item.cardMessage)) {
                card.message = item.cardMessage;
            } else {
                card.message = "";
            }

            card.slug = item.slug;
            card.isBookmarked = item.isBookmarked != null ? item.isBookmarked : false;
            card.author = UserEntityDataMapper.toUser(item.author);
            card.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(item.imageUrls);
            card.link = LinkEntityDataMapper.mapCardLink(item);
            card.video = VideoEntityDataMapper.mapVideo(item.video);
            card.timestamp = item.timestamp;
            card.timestampWithZone = item.timestampWithZone;
            card.fileResources = mapFileResources(item.fileResources);
            card.channels = ChannelEntityDataMapper.toChannels(item.channels);
            card.nonCuratedChannelIds = item.nonCuratedChannelIds;
            card.name = item.name;
            card.following = item.isFollow != null ? item.isFollow : false;
            card.locked = item.locked != null ? item.locked : false;
            card.imageUrl = item.imageUrl;
            // A packCount below 1 is replaced with the size of packData when that list exists. For
            // example, packCount 0 with three pack cards gives 3. With a null packData the
            // original value stays, including a negative one.
            int packCount = item.packCount;
            if (packCount < 1) {
                List<com.galvatro.model.Card> packData = item.packData;
                if (packData != null) {
                    packCount = packData.size();
                }
            }
            card.packCount = packCount;
            card.description = item.description;
            // Underscores become spaces and each word's first letter is upper-cased, so
            // "video_course" becomes "Video Course".
            card.readableCardType = toTitleCase(item.readableCardType);
            // Nested pack cards go through mapCards, and therefore through mapCard, so they always
            // get type "Card" whatever type they carried.
            card.packData = mapCards(item.packData);
            card.journeySection = mapJourneySections(item.journeySections);
            card.attemptCount = item.attemptCount;
            card.hasAttempted = item.hasAttempted != null ? item.hasAttempted : false;
            card.isAssessment = item.isAssessment != null ? item.isAssessment : false;
            card.options = mapPollOptions(item.options);
            card.attemptedOption = mapPollOption(item.attemptedOption);
            card.attemptedOptions = mapAttemptedPollOptions(item.attemptedOptions);
            card.mentions = UserEntityDataMapper.toUsers(item.mentions);
            card.completionState = item.completionState;
            card.tags = TagsEntityDataMapper.mapTags(item.tags);
            card.videoStream = VideoStreamEntityDataMapper.mapVideoStream(item.videoStream);
            card.resourceGroup = CourseEntityDataMapper.mapResourceGroup(item.resourceGroup);
            // Two different views of the same response list. filestack goes through the thumbnail
            // rule and may shrink a two-entry file-plus-image list to one entry. filestackCopy
            // keeps every non-null entry unchanged.
            card.filestack = mapThumbnailFilestacks(item.filestack);
            card.filestackCopy = mapFilestacks(item.filestack);
            // HTML content uses its own filestack array when the server sent one; otherwise it
            // falls back to the regular filestack list.
            List<Filestack> htmlFileStacks = item.htmlContentFileStackArray != null ? item.htmlContentFileStackArray : item.filestack;
            card.htmlContentFileStackArray = mapFilestacks(htmlFileStacks);
            card.teams = GroupListEntityDataMapper.mapTeamListItems(item.teams);
            card.state = item.state;
            card.badging = UserEntityDataMapper.toUserBadgesItem(item.badging);
            card.skillLevel = item.skillLevel;
            card.viewsCount = item.viewsCount;
            card.averageRating = item.averageRating;
            card.userRating = item.userRating;
            card.completedPercentage = item.completedPercentage;
            card.usersWithAccess = UserEntityDataMapper.toUsers(item.usersWithAccess);
            card.isPublic = item.isPublic != null ? item.isPublic : false;
            card.eclSourceLogoUrl = item.eclSourceLogoUrl;
            // The display name is either the title-cased source name or the host of the card's
            // link URL; it is null when neither can be found.
            card.eclSourceDisplayName = getEclSourceDisplayName(item);
            card.eclSourceTypeName = item.eclSourceTypeName;
            card.isEclSourcePrivate = item.isEclSourcePrivate != null ? item.isEclSourcePrivate : false;
            card.canBeReanswered = item.canBeReanswered != null ? item.canBeReanswered : false;
            card.voters = UserEntityDataMapper.toUsers(item.voters);
            card.leaps = mapLeaps(item.leaps);
            // templateType was given a "link" default above, so this check is made on an already
            // non-null value.
            card.isCardDataLoaded = card.templateType != null;
            card.markFeatureDisabledForSource = item.markFeatureDisabledForSource != null ? item.markFeatureDisabledForSource : false;
            card.label = item.label;
            card.isPrivate = item.isPrivate != null ? item.isPrivate : false;
            card.allowFollow = item.allowFollow != null ? item.allowFollow : false;
            card.bannerImageUrl = item.bannerImageUrl;
            card.bannerImageUrls = UserEntityDataMapper.toDomainCoverimages(item.bannerImageUrls);
            card.profileImageUrls = UserEntityDataMapper.toDomainCoverimages(item.profileImageUrls);
            card.hidden = item.hidden != null ? item.hidden : false;
            card.journeyPacksCount = item.journeyPacksCount;
            card.isReported = item.isReported != null ? item.isReported : false;
            card.isPaid = item.isPaid != null ? item.isPaid : false;
            // Unlike the other flags, showContent defaults to true when it is missing.
            card.showContent = item.showContent != null ? item.showContent : true;
            card.eclDurationMetadata = mapEclDuration(item.eclDurationMetadata);
            card.cardMetadatum = mapCardMetadatum(item.cardMetadatum);
            // Price text is derived from both the plan in cardMetadatum and the raw price list of
            // the response; see buildPriceMetaData for the order in which they are checked.
            card.priceMetaData = buildPriceMetaData(item);
            card.allRatings = mapAllRatings(item.allRatings);
            card.publishedAt = item.publishedAt;
            card.isOfficial = item.isOfficial != null ? item.isOfficial : false;
            card.paidByUser = item.paidByUser != null ? item.paidByUser : false;
            card.paymentEnabled = item.paymentEnabled != null ? item.paymentEnabled : false;
            card.avatarimages = ImageUrlEntityDataMapper.mapImageUrls(item.avatarimages);
            card.coverimages = UserEntityDataMapper.toDomainCoverimages(item.coverimages);
            card.expertSkills = UserEntityDataMapper.toDomainTopics(item.expertSkills);
            card.isAssigned = item.isAssigned != null ? item.isAssigned : false;
            card.isSelfAssign = item.isSelfAssign != null ? item.isSelfAssign : false;
            card.language = item.language;
            card.defaultLanguage = item.defaultLanguage;
            card.languageCodes = item.languageCodes;
            // A non-empty language is added to the language codes when the codes are absent or
            // empty. For example, language "fr" with null codes gives ["fr"], while codes ["en"]
            // stay ["en"]. An empty list here is the response's own list object, so adding to it
            // also changes the response model.
            if (card.language != null && !card.language.isEmpty()) {
                List<String> languageCodes = card.languageCodes;
                if (languageCodes == null) {
                    card.languageCodes = new ArrayList<>();
                    card.languageCodes.add(card.language);
                } else if (card.languageCodes != null && card.languageCodes.size() == 0) {
                    card.languageCodes.add(card.language);
                }
            }
            card.userTaxonomyTopics = UserEntityDataMapper.toDomainTopics(item.userTaxonomyTopics);
            card.usersPermitted = UserEntityDataMapper.toUsers(item.usersPermitted);
            card.teamsPermitted = GroupListEntityDataMapper.mapTeamListItems(item.teamsPermitted);
            card.provider = item.provider;
            card.providerImage = item.providerImage;
            card.trainingDetails = mapTrainingDetails(item.trainingDetails);
            card.projectDetails = mapProjectDetails(item.projectDetails);
            card.projectSubmissionDetails = ProjectDetailV2EntityDataMapper.toSubmissionDetailsData(item.projectSubmissionDetails);
            card.isProjectAssignor = item.isProjectAssignor != null ? item.isProjectAssignor : false;
            card.quiz = mapQuiz(item.quiz);
            card.rationales = mapRationalTypes(item.rationales);
            card.displayDuration = item.displayDuration;
            card.accessible = item.accessible;
            card.channelCardDetails = mapChannelCardDetails(item.channelCardDetails);
            card.contributors = UserEntityDataMapper.toUsers(item.contributors);
            card.completedAt = item.completedAt;
            card.startedAt = item.startedAt;
            card.sharedAt = item.sharedAt;
            card.bookmarkedAt = item.bookmarkedAt;
            card.assigner = UserEntityDataMapper.toUser(item.assigner);
            card.assignment = UserAssignmentEntityDataMapper.mapAssignment(item.assignment, null, null);
            card.allowEnrollment = item.allowEnrollment != null ? item.allowEnrollment : false;
            card.followersCount = item.followersCount;
            card.jobTitle = item.jobTitle;
            card.explanation = mapExplanation(item.explanation);
            card.dueAt = item.dueAt;
            card.assignedAt = item.assignedAt;
            card.assignmentCount = item.assignmentCount;
            card.uniqueCode = item.uniqueCode;
            card.sharedWithTeams = GroupListEntityDataMapper.mapTeamListItems(item.sharedWithTeams);
            card.assignedToTeams = GroupListEntityDataMapper.mapTeamListItems(item.assignedToTeams);
            return card;
        }
        return null;
    }

    /**
     * Always returns a non-null CardInnerModel. A null model gives one whose total and cards are
     * left at their defaults, and a null structuredItems list leaves cards unset.
     */
    public static CardInnerModel mapStructureItemInnerModel(StructureItemInnerModel model, String viewType) {
        CardInnerModel data = new CardInnerModel();
        if (model != null) {
            data.total = model.total;
            if (model.structuredItems != null) {
                List<Card> cards = new ArrayList<>();
                for (StructuredItems item : model.structuredItems) {
                    if (item.entity != null) {
                        // Tag each entity with the type its carousel shows
                        if (viewType.equals("carouselchannel")) {
                            item.entity.type = "Channel";
                        } else if (viewType.equals("carouselUser")) {
                            item.entity.type = "User";
                        } else {
                            item.entity.type = "Card";
                        }
                        Card card = toDomainCard(item.entity);
                        if (card != null) {
                            cards.add(card);
                        }
                    }
                }
                data.cards = cards;
            }
        }
        return data;
    }

    /**
     * Copies the label, source and topic as they are and maps the poster through the user mapper;
     * a null input gives null.
     */
    private static ChannelCardDetails mapChannelCardDetails(com.galvatro.model.ChannelCardDetails model) {
        if (model != null) {
            ChannelCardDetails details = new ChannelCardDetails();
            details.displayLabel = model.displayLabel;
            details.source = model.source;
            details.topic = model.topic;
            details.postedBy = UserEntityDataMapper.toUser(model.postedBy);
            return details;
        }
        return null;
    }

    /**
     * Null input gives null; the cards go through mapCards, so null entries are dropped and every
     * nested card gets type "Card".
     */
    public static ChannelCardsData mapChannelCardsData(com.galvatro.model.ChannelCardsData model) {
        if (model != null) {
            ChannelCardsData data = new ChannelCardsData();
            data.total = model.total;
            data.cards = mapCards(model.cards);
            return data;
        }
        return null;
    }

    /**
     * Builds cards from already-domain Channel objects through the channel mapper, skipping any
     * that map to null. A null list gives null and an empty list gives an empty list.
     */
    public static List<Card> mapChannelsToCards(List<Channel> channels) {
        if (channels != null) {
            List<Card> dataList = new ArrayList<>();
            for (Channel channel : channels) {
                Card data = ChannelEntityDataMapper.toCard(channel);
                if (data != null) {
                    dataList.add(data);
                }
            }
            return dataList;
        }
        return null;
    }

    /**
     * Treats each streamed video as an ordinary response card; a null model gives null.
     */
    public static List<Card> mapVideoStreamToCards(DiscoverVideoStreamModel videoStreamModel) {
        return videoStreamModel != null ? mapCards(videoStreamModel.videos) : null;
    }

    /**
     * Copies the numeric duration and its preformatted string together so the two stay consistent;
     * a null input gives null.
     */
    private static EclDurationMetaData mapEclDuration(com.galvatro.model.EclDurationMetaData metaData) {
        if (metaData != null) {
            EclDurationMetaData eclDurationMetaData = new EclDurationMetaData();
            eclDurationMetaData.calculatedDuration = metaData.calculatedDuration;
            eclDurationMetaData.calculatedDurationString = metaData.calculatedDurationString;
            return eclDurationMetaData;
        } else {
            return null;
        }
    }

    public static Explanation mapExplanation(com.galvatro.model.Explanation explanationResponse) {
        if (explanationResponse != null) {
            return new Explanation(explanationResponse.label, explanationResponse.cardId, explanationResponse.topic);
        }
        return null;
    }

    /**
     * Copies a single file attachment field by field; a null input gives null.
     */
    public static FileResource mapFileResource(com.galvatro.model.FileResource item) {
        if (item != null) {
            FileResource data = new FileResource();
            data.id = item.id;
            data.fileType = item.fileType;
            data.fileName = item.fileName;
            data.fileUrl = item.fileUrl;
            data.available = item.available;
            return data;
        }
        return null;
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. A null list gives
     * null, not an empty list.
     */
    public static List<FileResource> mapFileResources(List<com.galvatro.model.FileResource> items) {
        if (items != null) {
            List<FileResource> dataList = new ArrayList<>();
            for (com.galvatro.model.FileResource item : items) {
                FileResource data = mapFileResource(item);
                if (data != null) {
                    dataList.add(data);
                }
            }
            return dataList;
        }
        return null;
    }

    /**
     * Single-item form of the filestack copy; the response's thumbnail field is stored as
     * thumbnailUrl. A null input gives null.
     */
    public static com.galvatro.domain.model.Filestack mapFilestack(Filestack item) {
        if (item != null) {
            com.galvatro.domain.model.Filestack filestack = new com.galvatro.domain.model.Filestack();
            filestack.filename = item.filename;
            filestack.mimetype = item.mimetype;
            filestack.size = item.size;
            filestack.source = item.source;
            filestack.url = item.url;
            filestack.handle = item.handle;
            filestack.status = item.status;
            filestack.thumbnailUrl = item.thumbnail;
            filestack.thumbnailKey = item.thumbnailKey;
            filestack.isCoverImage = item.isCoverImage;
            filestack.key = item.key;
            return filestack;
        } else return null;
    }

    /**
     * Unlike mapFilestack, this never returns null: a null input gives an empty list and null
     * entries are skipped. Each entry is copied inline with the same field mapping as
     * mapFilestack.
     */
    public static List<com.galvatro.domain.model.Filestack> mapFilestacks(List<Filestack> items) {
        List<com.galvatro.domain.model.Filestack> list = new ArrayList<>();
        if (items != null) {
            for (Filestack item : items) {
                if (item != null) {
                    com.galvatro.domain.model.Filestack filestack = new com.galvatro.domain.model.Filestack();
                    filestack.filename = item.filename;
                    filestack.mimetype = item.mimetype;
                    filestack.size = item.size;
                    filestack.source = item.source;
                    filestack.url = item.url;
                    filestack.handle = item.handle;
                    filestack.status = item.status;
                    filestack.thumbnailUrl = item.thumbnail;
                    filestack.thumbnailKey = item.thumbnailKey;
                    filestack.isCoverImage = item.isCoverImage;
                    filestack.key = item.key;
                    list.add(filestack);
                }
            }
        }
        return list;
    }

    /**
     * Special case: when the list has exactly two entries and the second is an image, only the
     * first entry is returned, and the image's url becomes its thumbnail if it has none of its
     * own. For example, [video.mp4 with no thumbnail, cover.png] gives one entry whose
     * thumbnailUrl is the url of cover.png. Any other size, or a non-image second entry, copies
     * every non-null entry.
     */
    public static List<com.galvatro.domain.model.Filestack> mapThumbnailFilestacks(List<Filestack> items) {
        List<com.galvatro.domain.model.Filestack> list = new ArrayList<>();
        if (items != null) {
            if (items.size() == 2 && isImageMimeType(items.get(1).mimetype)) {
                Filestack item = items.get(0);
                if (item != null) {
                    com.galvatro.domain.model.Filestack filestack = new com.galvatro.domain.model.Filestack();
                    filestack.filename = item.filename;
                    filestack.mimetype = item.mimetype;
                    filestack.size = item.size;
                    filestack.source = item.source;
                    filestack.url = item.url;
                    // An existing thumbnail on the first entry takes priority over the second
                    // entry's url.
                    filestack.thumbnailUrl = item.thumbnail == null ? items.get(1).url : item.thumbnail;
                    filestack.thumbnailKey = item.thumbnailKey;
                    filestack.handle = item.handle;
                    filestack.status = item.status;
                    filestack.isCoverImage = item.isCoverImage;
                    filestack.key = item.key;
                    list.add(filestack);
                }
            } else {
                for (Filestack item : items) {
                    if (item != null) {
                        com.galvatro.domain.model.Filestack filestack = new com.galvatro.domain.model.Filestack();
                        filestack.filename = item.filename;
                        filestack.mimetype = item.mimetype;
                        filestack.size = item.size;
                        filestack.source = item.source;
                        filestack.url = item.url;
                        filestack.handle = item.handle;
                        filestack.status = item.status;
                        filestack.thumbnailUrl = item.thumbnail;
                        filestack.thumbnailKey = item.thumbnailKey;
                        filestack.isCoverImage = item.isCoverImage;
                        filestack.key = item.key;
                        list.add(filestack);
                    }
                }
            }
        }
        return list;
    }

    /**
     * PNG and JPEG match anywhere in the string, so a value such as "image/png; charset" still
     * counts. GIF must equal "image/gif" exactly, ignoring case. A null mimetype is never an
     * image.
     */
    public static boolean isImageMimeType(String mimetype) {
        return mimetype != null && (mimetype.contains("image/png") || mimetype.contains("image/jpeg") || mimetype.equalsIgnoreCase("image/gif"));
    }

    /**
     * Any mimetype containing "video/" matches, which already covers mp4 and quicktime in lower
     * case. The two equalsIgnoreCase checks add upper-case forms such as "VIDEO/MP4", while
     * "VIDEO/WEBM" does not match.
     */
    public static boolean isVideoMimeType(String mimetype) {
        return mimetype != null && (mimetype.equalsIgnoreCase("video/mp4") ||
                mimetype.equalsIgnoreCase("video/quicktime") ||
                mimetype.contains("video/"));
    }

    /**
     * Null input gives null; the total is copied as is, even when it differs from the number of
     * cards that survive mapping.
     */
    public static CardInnerModel mapCardInnerModel(com.galvatro.model.CardInnerModel model) {
        if (model != null) {
            CardInnerModel data = new CardInnerModel();
            data.cards = mapCards(model.cards);
            data.total = model.total;
            return data;
        }
        return null;
    }

    /**
     * Returns the url of the first image only, or null when the resource or its image list is
     * missing or empty.
     */
    private static String getFirstImageUrl(ResourceMetadata resource) {
        if (resource != null && resource.images != null && !resource.images.isEmpty()) {
            return resource.images.get(0).url;
        } else {
            return null;
        }
    }

    /**
     * A response without a card list gives null, even when a total is present.
     */
    public static Insight mapInsight(com.galvatro.model.Insight item) {
        if (item != null && item.cards != null) {
            Insight data = new Insight();
            data.total = item.total;
            data.cardList = mapCards(item.cards);
            return data;
        } else {
            return null;
        }
    }

    /**
     * Copies the journey id, percentage and state; a null input gives null.
     */
    private static JourneyCompletion mapJourneyCompletion(com.galvatro.model.JourneyCompletion completion) {
        if (completion != null) {
            JourneyCompletion journeyCompletion = new JourneyCompletion();
            journeyCompletion.journeyId = completion.journeyId;
            journeyCompletion.completedPercentage = completion.completedPercentage;
            journeyCompletion.state = completion.state;
            return journeyCompletion;
        }
        return null;
    }

    /**
     * Each section is assumed non-null. Its pack cards become lightweight PackData entries rather
     * than full cards, and its leaps use the same rule as a card's leaps. A null list gives null.
     */
    private static List<com.galvatro.domain.model.JourneySection> mapJourneySections(List<JourneySection> journeySectionResponseList) {
        if (journeySectionResponseList != null) {
            List<com.galvatro.domain.model.JourneySection> journeySectionList = new ArrayList<>();
            for (JourneySection journeySectionResponse : journeySectionResponseList) {
                com.galvatro.domain.model.JourneySection journeySection = new com.galvatro.domain.model.JourneySection();
                journeySection.cardId = journeySectionResponse.cardId;
                journeySection.blockTitle = journeySectionResponse.blockTitle;
                journeySection.packData = mapPackDataList(journeySectionResponse.packCards);
                journeySection.completedPercentage = journeySectionResponse.completedPercentage;
                journeySection.startDate = journeySectionResponse.startDate;
                journeySection.leaps = mapLeaps(journeySectionResponse.leaps);
                journeySection.visible = journeySectionResponse.visible;
                journeySectionList.add(journeySection);
            }
            return journeySectionList;
        }

        return null;
    }

    /**
     * Returns only the inner card, mapped through mapCard, and ignores the completion data;
     * mapMultiQuizCardDetails keeps both.
     */
    public static Card mapMultiQuizCard(MultiQuizCard card) {
        if (card != null) {
            return mapCard(card.card);
        }
        return null;
    }

    /**
     * Pairs the mapped card with the user's completion record, converted by mapMarkAsComplete; a
     * null response gives null.
     */
    public static com.galvatro.domain.model.MultiQuizCard mapMultiQuizCardDetails(MultiQuizCard multiQuizCardResponse) {
        if (multiQuizCardResponse != null) {
            com.galvatro.domain.model.MultiQuizCard quizCard = new com.galvatro.domain.model.MultiQuizCard();
            quizCard.card = mapCard(multiQuizCardResponse.card);
            quizCard.markAsComplete = mapMarkAsComplete(multiQuizCardResponse.userContentCompletion);
            return quizCard;
        } else {
            return null;
        }
    }

    /**
     * Always returns a list, empty for null input. Each pack entry is assumed non-null, and its id
     * is stored as cardId.
     */
    public static List<com.galvatro.domain.model.PackData> mapPackDataList(List<PackData> packDataList) {
        List<com.galvatro.domain.model.PackData> packDataResponseList = new ArrayList<>();
        if (packDataList != null) {
            for (PackData packData : packDataList) {
                com.galvatro.domain.model.PackData packDataResponse = new com.galvatro.domain.model.PackData();
                packDataResponse.cardId = packData.id;
                packDataResponse.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(packData.imageUrls);
                packDataResponse.title = packData.title;
                packDataResponse.message = packData.message;
                packDataResponse.cardType = packData.cardType;
                packDataResponse.locked = packData.locked;
                packDataResponseList.add(packDataResponse);
            }
        }
        return packDataResponseList;
    }

    /**
     * Both null and empty input give null, so callers cannot tell an absent list from an empty
     * one.
     */
    private static List<com.galvatro.domain.model.PathwayCompletion> mapPathwayCompletions(List<PathwayCompletion> completions) {
        if (completions != null && completions.size() > 0) {
            List<com.galvatro.domain.model.PathwayCompletion> pathwayCompletions = new ArrayList<>();
            for (PathwayCompletion completion : completions) {
                com.galvatro.domain.model.PathwayCompletion pathwayCompletion = new com.galvatro.domain.model.PathwayCompletion();
                pathwayCompletion.pathwayId = completion.pathwayId;
                pathwayCompletion.completedPercentage = completion.completedPercentage;
                pathwayCompletion.state = completion.state;
                pathwayCompletions.add(pathwayCompletion);
            }
            return pathwayCompletions;
        }
        return null;
    }

    /**
     * Copies a single option including its isCorrect flag; a null input gives null.
     */
    public static PollOption mapPollOption(com.galvatro.model.PollOption item) {
        if (item != null) {
            PollOption data = new PollOption();
            data.id = item.id;
            data.label = item.label;
            data.count = item.count;
            data.imageUrl = item.imageUrl;
            data.isCorrect = item.isCorrect;
            return data;
        }
        return null;
    }

    /**
     * Maps in the opposite direction from most methods here, from a domain selection into a
     * network request object, copying only the selections.
     */
    public static PollOptionResponse mapPollOptionResponse(com.galvatro.domain.model.PollOptionResponse pollOptionResponse) {
        if (pollOptionResponse != null) {
            PollOptionResponse pollOptionResponse1 = new PollOptionResponse();
            pollOptionResponse1.selections = pollOptionResponse.selections;
            return pollOptionResponse1;
        }
        return null;
    }

    /**
     * Null input gives null, while null entries inside the list are dropped.
     */
    public static List<PollOption> mapPollOptions(List<com.galvatro.model.PollOption> items) {
        if (items == null) return null;
        List<PollOption> dataList = new ArrayList<>();
        for (com.galvatro.model.PollOption item : items) {
            PollOption data = mapPollOption(item);
            if (data != null) {
                dataList.add(data);
            }
        }

        return dataList;
    }

    /**
     * Always returns a list, unlike mapPollOptions: a null input gives an empty list and null
     * entries are skipped.
     */
    public static List<PollOption> mapAttemptedPollOptions(List<com.galvatro.model.PollOption> attemptedOptions) {
        List<PollOption> list = new ArrayList<>();
        if (attemptedOptions != null) {
            for (com.galvatro.model.PollOption item : attemptedOptions) {
                if (item != null) {
                    PollOption data = new PollOption();
                    data.id = item.id;
                    data.label = item.label;
                    data.count = item.count;
                    data.imageUrl = item.imageUrl;
                    data.isCorrect = item.isCorrect;
                    list.add(data);
                }
            }
        }
        return list;
    }

    /**
     * Forces cardType to "pack" on each response card before mapping, which changes the caller's
     * objects. That value also steers buildPriceMetaData toward its pack and journey plan rules.
     */
    public static List<Card> mapPackCards(List<com.galvatro.model.Card> packCards) {
        List<Card> cards = new ArrayList<>();
        if (packCards != null) {
            for (com.galvatro.model.Card packCard : packCards) {
                if (packCard != null) {
                    packCard.cardType = "pack";
                    Card card = mapCard(packCard);
                    if (card != null) {
                        cards.add(card);
                    }
                }
            }
        }
        return cards;
    }

    /**
     * Null or empty input gives null; each entry is assumed non-null.
     */
    private static List<com.galvatro.domain.model.Price> mapPrices(List<Price> prices) {
        if (prices != null && prices.size() > 0) {
            List<com.galvatro.domain.model.Price> priceList = new ArrayList<>();
            for (Price priceResponse : prices) {
                com.galvatro.domain.model.Price price = new com.galvatro.domain.model.Price();
                price.id = priceResponse.id;
                price.currency = priceResponse.currency;
                price.amount = priceResponse.amount;
                price.symbol = priceResponse.symbol;
                priceList.add(price);
            }
            return priceList;
        }
        return null;
    }

    /**
     * An entry matches when the requested code contains that entry's currency string, so
     * requesting "SKILLCOIN" finds an entry whose currency is "SKILLCOIN". The first match in list
     * order wins.
     */
    private static Price findPriceByCurrency(List<Price> prices, String currency) {
        if (prices != null && prices.size() > 0) {
            for (Price price : prices) {
                if (currency.contains(price.currency)) {
                    return price;
                }
            }
        }
        return null;
    }

    /**
     * Order of checks: for pack or journey cards that have metadata, the plan picks one of five
     * labels, and an unmatched plan keeps the FREE default without looking at prices. For other
     * cards, only FREE, PREMIUM or SUBSCRIPTION plans are used. Any other card whose plan matches
     * none of these falls through to the price list. For example, a media card with plan PAID and
     * prices [SKILLCOIN 300] gets text "300" and the skill-coin label.
     */
    private static PriceMetaData buildPriceMetaData(com.galvatro.model.Card card) {
        PriceMetaData priceMetaData = new PriceMetaData();
        priceMetaData.priceText = Card.FREE;
        boolean hasSkillCoin = false;
        if (("pack".equalsIgnoreCase(card.cardType) || "journey".equalsIgnoreCase(card.cardType)) & (card.cardMetadatum != null)) {
            if (Card.FREE_PAID.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = Card.FREE_PAID;
            } else if (Card.FREE.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = Card.FREE;
            } else if (Card.PAID.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = Card.PAID;
            } else if (Card.PREMIUM.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = Card.PREMIUM;
            } else if (Card.SUBSCRIPTION.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = Card.SUBSCRIPTION;
            }
        } else if (card.cardMetadatum != null && Card.FREE.equalsIgnoreCase(card.cardMetadatum.plan)) {
            priceMetaData.priceText = Card.FREE;
        } else if (card.cardMetadatum != null && Card.PREMIUM.equalsIgnoreCase(card.cardMetadatum.plan)) {
            priceMetaData.priceText = Card.PREMIUM;
        } else if (card.cardMetadatum != null && Card.SUBSCRIPTION.equalsIgnoreCase(card.cardMetadatum.plan)) {
            priceMetaData.priceText = Card.SUBSCRIPTION;
        } else if (card.prices != null && card.prices.size() > 0) {
            hasSkillCoin = hasPriceCurrency(card.prices, "SKILLCOIN");
            priceMetaData.priceText = formatPriceText(card.prices);
        }
        // The skill-coin label is chosen only when the price-list branch ran and found a SKILLCOIN
        // entry; every other path uses the generic price label.
        priceMetaData.priceLabel = hasSkillCoin ? Card.STRING_SKILLCOIN : Card.STRING_PRICE;
        // The price list is attached whenever it is non-empty, even when the text came from the
        // plan instead.
        if (card.prices != null && card.prices.size() > 0) {
            priceMetaData.prices = mapPrices(card.prices);
        }
        return priceMetaData;
    }

    /**
     * A non-empty source name is title-cased. Otherwise the link url is parsed and its host is
     * used, or the whole url when the host is empty. A url that cannot be parsed throws inside the
     * try block; the exception is logged only when EdDataConstant.enableFlag is set, and null is
     * returned.
     */
    private static String getEclSourceDisplayName(@NonNull com.galvatro.model.Card card) {
        String eclDisplayName = null;
        try {
            if (card.eclSourceDisplayName != null && !card.eclSourceDisplayName.isEmpty()) {
                eclDisplayName = toTitleCase(card.eclSourceDisplayName);
            } else {
                if (card.link != null && card.link.url != null) {
                    URL url = new URL(card.link.url);
                    eclDisplayName = url.getHost() != null && !url.getHost().isEmpty() ? url.getHost() : card.link.url;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getEclDisplayName : " + e.getMessage());
            }
        }
        return eclDisplayName;
    }

    /**
     * Same text and label rules as the price-list branch of buildPriceMetaData, without any plan
     * check. Null or empty prices leave the FREE default, the generic label and no price list.
     */
    private static PriceMetaData buildPriceMetaDataFromPrices(List<Price> prices) {
        PriceMetaData priceMetaData = new PriceMetaData();
        priceMetaData.priceText = Card.FREE;
        boolean hasSkillCoin = false;
        if (prices != null && prices.size() > 0) {
            priceMetaData.prices = mapPrices(prices);
            priceMetaData.priceText = formatPriceText(prices);
            hasSkillCoin = hasPriceCurrency(prices, "SKILLCOIN");
        }
        priceMetaData.priceLabel = hasSkillCoin ? Card.STRING_SKILLCOIN : Card.STRING_PRICE;
        return priceMetaData;
    }

    /**
     * Currencies are checked in a fixed priority: SKILLCOIN shows only its amount, then INR, USD,
     * IDR, EUR and AED show symbol and amount joined together. For example, [USD "$" "10", INR "₹"
     * "500"] gives "₹500" because INR is checked first. An unlisted currency uses the first entry,
     * and a null or empty list gives null.
     */
    private static String formatPriceText(List<Price> prices) {
        String text = "";
        if (hasPriceCurrency(prices, "SKILLCOIN")) {
            Price price = findPriceByCurrency(prices, "SKILLCOIN");
            text = price != null && price.amount != null ? price.amount : "";
        } else if (hasPriceCurrency(prices, "INR")) {
            Price price = findPriceByCurrency(prices, "INR");
            text = price != null && price.symbol != null ? price.symbol : "";
            text = text.concat(price.amount != null ? price.amount : "");
        } else if (hasPriceCurrency(prices, "USD")) {
            Price price = findPriceByCurrency(prices, "USD");
            text = price != null && price.symbol != null ? price.symbol : "";
            text = text.concat(price.amount != null ? price.amount : "");
        } else if (hasPriceCurrency(prices, "IDR")) {
            Price price = findPriceByCurrency(prices, "IDR");
            text = price != null && price.symbol != null ? price.symbol : "";
            text = text.concat(price.amount != null ? price.amount : "");
        } else if (hasPriceCurrency(prices, "EUR")) {
            Price price = findPriceByCurrency(prices, "EUR");
            text = price != null && price.symbol != null ? price.symbol : "";
            text = text.concat(price.amount != null ? price.amount : "");
        } else if (hasPriceCurrency(prices, "AED")) {
            Price price = findPriceByCurrency(prices, "AED");
            text = price != null && price.symbol != null ? price.symbol : "";
            text = text.concat(price.amount != null ? price.amount : "");
        } else if (prices != null && !prices.isEmpty()) {
            Price price = prices.get(0);
            text = price.symbol != null ? price.symbol : "";
            text = text.concat(price.amount != null ? price.amount : "");
        } else {
            text = null;
        }

        return text;
    }

    /**
     * The project's filestack goes through the thumbnail rule, so a two-entry file-plus-image list
     * reaches ProjectDetails as a single entry.
     */
    public static ProjectDetails mapProjectDetails(com.galvatro.model.ProjectDetails details) {
        if (details != null) {
            return new ProjectDetails(details.id, details.gradingSystem, details.gradeRange, details.submitterType,
                    details.graderType, details.gradingScale, mapThumbnailFilestacks(details.filestack),
                    details.maxReAttemptsAllowed, details.canCompleteCardOnFail);
        }
        return null;
    }

    /**
     * Copies the quiz settings and scores and maps its questions with their options; a null quiz
     * gives null.
     */
    private static Quiz mapQuiz(com.galvatro.model.Quiz quiz) {
        if (quiz != null) {
            Quiz data = new Quiz();
            data.id = quiz.id;
            data.cardId = quiz.cardId;
            data.hasAttempted = quiz.hasAttempted;
            data.canBeEdited = quiz.canBeEdited;
            data.reAnswerable = quiz.reAnswerable;
            data.passingCriteria = quiz.passingCriteria;
            data.averageScore = quiz.averageScore;
            data.passed = quiz.passed;
            data.quizQuestions = mapQuizQuestions(quiz.quizQuestions);
            data.canDownloadReport = quiz.canDownloadReport;
            data.quizAttemptsCount = quiz.quizAttemptsCount;
            data.quizPassedAttempts = quiz.quizPassedAttempts;
            data.mandatory = quiz.mandatory;
            return data;
        }
        return null;
    }

    /**
     * Uses the same contains-based matching as findPriceByCurrency, but only reports whether some
     * entry matched.
     */
    private static boolean hasPriceCurrency(List<Price> prices, String currency) {
        if (prices != null && prices.size() > 0) {
            for (Price price : prices) {
                if (currency.contains(price.currency)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each option is assumed non-null; a null list gives null.
     */
    private static List<com.galvatro.domain.model.QuizOption> mapQuizOptions(List<QuizOption> items) {
        if (items != null) {
            List<com.galvatro.domain.model.QuizOption> dataList = new ArrayList<>();
            for (QuizOption item : items) {
                com.galvatro.domain.model.QuizOption data = new com.galvatro.domain.model.QuizOption();
                data.id = item.id;
                data.option = item.option;
                data.isCorrect = item.isCorrect;
                dataList.add(data);
            }

            return dataList;
        } else {
            return null;
        }
    }

    /**
     * False when either string is null or empty. Otherwise both are rendered as HTML and their
     * plain text is compared without case, so markup and letter case alone do not make them
     * differ.
     */
    private static boolean isTitleSameAsMessage(String cardTitle, String cardMessage) {
        return !TextUtils.isEmpty(cardTitle) && !TextUtils.isEmpty(cardMessage) &&
                Html.fromHtml(cardTitle).toString().equalsIgnoreCase(Html.fromHtml(cardMessage).toString());
    }

    /**
     * Each question is assumed non-null; its options are mapped with mapQuizOptions. A null list
     * gives null.
     */
    private static List<com.galvatro.domain.model.QuizQuestion> mapQuizQuestions(List<QuizQuestion> items) {
        if (items != null) {
            List<com.galvatro.domain.model.QuizQuestion> dataList = new ArrayList<>();
            for (QuizQuestion item : items) {
                com.galvatro.domain.model.QuizQuestion data = new com.galvatro.domain.model.QuizQuestion();
                data.id = item.id;
                data.question = item.question;
                data.passed = item.passed;
                data.questionAttempts = item.questionAttempts;
                data.questionOptions = mapQuizOptions(item.questionOptions);
                dataList.add(data);
            }
            return dataList;
        } else {
            return null;
        }
    }

    /**
     * Copies each rationale's type, name, channel id and user id; entries are assumed non-null,
     * and a null list gives null.
     */
    private static List<com.galvatro.domain.model.RationalType> mapRationalTypes(List<RationalType> items) {
        if (items != null) {
            List<com.galvatro.domain.model.RationalType> dataList = new ArrayList<>();
            for (RationalType item : items) {
                com.galvatro.domain.model.RationalType data = new com.galvatro.domain.model.RationalType();
                data.type = item.type;
                data.name = item.name;
                data.channelId = item.channelId;
                data.userId = item.userId;
                dataList.add(data);
            }
            return dataList;
        } else {
            return null;
        }
    }

    public static Card mapCard(com.galvatro.model.Card item) {
        if (item != null) {
            Card card = new Card();
            card.type = "Card";
            card.id = item.id;
            card.eclId = item.eclId;
            card.externalId = item.externalId;
            card.votesCount = item.votesCount;
            card.commentsCount = item.commentsCount;
            card.upVoted = item.isUpvoted != null ? item.isUpvoted : false;
            card.shareUrl = item.shareUrl;
            card.autoComplete = item.autoComplete != null ? item.autoComplete : false;
            card.cardType = item.cardType != null ? item.cardType : "media";
            card.templateType = item.templateType != null ? item.templateType : "link";
            card.title = item.cardTitle;

            if ("You are not authorized to access this card".equalsIgnoreCase(item.cardMessage) ||
                    "text".equalsIgnoreCase(item.templateType)) {
                card.message = item.cardMessage;
            } else if (!isTitleSameAsMessage(item.cardTitle, item.cardMessage)) {
                card.message = item.cardMessage;
            } else {
                card.message = "";
            }

            card.slug = item.slug;
            card.isBookmarked = item.isBookmarked != null ? item.isBookmarked : false;
            card.author = UserEntityDataMapper.toUser(item.author);
            card.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(item.imageUrls);
            card.link = LinkEntityDataMapper.mapCardLink(item);

            card.video = VideoEntityDataMapper.mapVideo(item.video);
            card.timestamp = item.timestamp;
            card.timestampWithZone = item.timestampWithZone;
            card.fileResources = mapFileResources(item.fileResources);
            card.channels = ChannelEntityDataMapper.toChannels(item.channels);
            card.nonCuratedChannelIds = item.nonCuratedChannelIds;
            card.name = item.name;
            card.following = item.isFollow != null ? item.isFollow : false;
            card.locked = item.locked != null ? item.locked : false;
            card.imageUrl = item.imageUrl;
            int packCount = item.packCount;
            if (packCount < 1) {
                List<com.galvatro.model.Card> packData = item.packData;
                if (packData != null) {
                    packCount = packData.size();
                }
            }
            card.packCount = packCount;
            card.description = item.description;
            card.readableCardType = toTitleCase(item.readableCardType);
            card.packData = mapCards(item.packData);
            card.journeySection = mapJourneySections(item.journeySections);
            card.attemptCount = item.attemptCount;
            card.hasAttempted = item.hasAttempted != null ? item.hasAttempted : false;
            card.isAssessment = item.isAssessment != null ? item.isAssessment : false;
            card.options = mapPollOptions(item.options);
            card.attemptedOption = mapPollOption(item.attemptedOption);
            card.attemptedOptions = mapAttemptedPollOptions(item.attemptedOptions);
            card.mentions = UserEntityDataMapper.toUsers(item.mentions);
            card.completionState = item.completionState;
            card.tags = TagsEntityDataMapper.mapTags(item.tags);
            card.videoStream = VideoStreamEntityDataMapper.mapVideoStream(item.videoStream);
            card.resourceGroup = CourseEntityDataMapper.mapResourceGroup(item.resourceGroup);
            card.filestack = mapThumbnailFilestacks(item.filestack);
            card.filestackCopy = mapFilestacks(item.filestack);
            List<Filestack> htmlFileStacks = item.htmlContentFileStackArray != null ? item.htmlContentFileStackArray : item.filestack;
            card.htmlContentFileStackArray = mapFilestacks(htmlFileStacks);
            card.teams = GroupListEntityDataMapper.mapTeamListItems(item.teams);
            card.state = item.state;
            card.badging = UserEntityDataMapper.toUserBadgesItem(item.badging);
            card.skillLevel = item.skillLevel;
            card.viewsCount = item.viewsCount;
            card.averageRating = item.averageRating;
            card.userRating = item.userRating;
            card.completedPercentage = item.completedPercentage;
            card.usersWithAccess = UserEntityDataMapper.toUsers(item.usersWithAccess);
            card.isPublic = item.isPublic != null ? item.isPublic : false;
            card.eclSourceLogoUrl = item.eclSourceLogoUrl;
            card.eclSourceDisplayName = getEclSourceDisplayName(item);
            card.eclSourceTypeName = item.eclSourceTypeName;
            card.isEclSourcePrivate = item.isEclSourcePrivate != null ? item.isEclSourcePrivate : false;
            card.canBeReanswered = item.canBeReanswered != null ? item.canBeReanswered : false;
            card.voters = UserEntityDataMapper.toUsers(item.voters);
            card.leaps = mapLeaps(item.leaps);
            card.isCardDataLoaded = card.templateType != null;
            card.markFeatureDisabledForSource = item.markFeatureDisabledForSource != null ? item.markFeatureDisabledForSource : false;
            card.label = item.label;
            card.isPrivate = item.isPrivate != null ? item.isPrivate : false;
            card.allowFollow = item.allowFollow != null ? item.allowFollow : false;
            card.bannerImageUrl = item.bannerImageUrl;
            card.bannerImageUrls = UserEntityDataMapper.toDomainCoverimages(item.bannerImageUrls);
            card.profileImageUrls = UserEntityDataMapper.toDomainCoverimages(item.profileImageUrls);
            card.hidden = item.hidden != null ? item.hidden : false;
            card.journeyPacksCount = item.journeyPacksCount;
            card.isReported = item.isReported != null ? item.isReported : false;
            card.isPaid = item.isPaid != null ? item.isPaid : false;
            card.showContent = item.showContent != null ? item.showContent : true;
            card.eclDurationMetadata = mapEclDuration(item.eclDurationMetadata);
            card.cardMetadatum = mapCardMetadatum(item.cardMetadatum);
            card.priceMetaData = buildPriceMetaData(item);
            card.allRatings = mapAllRatings(item.allRatings);
            card.publishedAt = item.publishedAt;
            card.isOfficial = item.isOfficial != null ? item.isOfficial : false;
            card.paidByUser = item.paidByUser != null ? item.paidByUser : false;
            card.paymentEnabled = item.paymentEnabled != null ? item.paymentEnabled : false;
            card.avatarimages = ImageUrlEntityDataMapper.mapImageUrls(item.avatarimages);
            card.coverimages = UserEntityDataMapper.toDomainCoverimages(item.coverimages);
            card.expertSkills = UserEntityDataMapper.toDomainTopics(item.expertSkills);
            card.isAssigned = item.isAssigned != null ? item.isAssigned : false;
            card.isSelfAssign = item.isSelfAssign != null ? item.isSelfAssign : false;
            card.language = item.language;
            card.defaultLanguage = item.defaultLanguage;
            card.languageCodes = item.languageCodes;
            if (card.language != null && !card.language.isEmpty()) {
                List<String> languageCodes = card.languageCodes;
                if (languageCodes == null) {
                    card.languageCodes = new ArrayList<>();
                    card.languageCodes.add(card.language);
                } else if (card.languageCodes != null && card.languageCodes.size() == 0) {
                    card.languageCodes.add(card.language);
                }
            }
            card.userTaxonomyTopics = UserEntityDataMapper.toDomainTopics(item.userTaxonomyTopics);
            card.usersPermitted = UserEntityDataMapper.toUsers(item.usersPermitted);
            card.teamsPermitted = GroupListEntityDataMapper.mapTeamListItems(item.teamsPermitted);
            card.provider = item.provider;
            card.providerImage = item.providerImage;
            card.trainingDetails = mapTrainingDetails(item.trainingDetails);
            card.projectDetails = mapProjectDetails(item.projectDetails);
            card.projectSubmissionDetails = ProjectDetailV2EntityDataMapper.toSubmissionDetailsData(item.projectSubmissionDetails);
            card.isProjectAssignor = item.isProjectAssignor != null ? item.isProjectAssignor : false;
            card.quiz = mapQuiz(item.quiz);
            card.rationales = mapRationalTypes(item.rationales);
            card.displayDuration = item.displayDuration;
            card.accessible = item.accessible;
            card.channelCardDetails = mapChannelCardDetails(item.channelCardDetails);
            card.contributors = UserEntityDataMapper.toUsers(item.contributors);
            card.completedAt = item.completedAt;
            card.startedAt = item.startedAt;
            card.sharedAt = item.sharedAt;
            card.bookmarkedAt = item.bookmarkedAt;
            card.assigner = UserEntityDataMapper.toUser(item.assigner);
            card.assignment = UserAssignmentEntityDataMapper.mapAssignment(item.assignment, null, null);
            card.allowEnrollment = item.allowEnrollment != null ? item.allowEnrollment : false;
            card.followersCount = item.followersCount;
            card.jobTitle = item.jobTitle;
            card.explanation = mapExplanation(item.explanation);
            card.dueAt = item.dueAt;
            card.assignedAt = item.assignedAt;
            card.assignmentCount = item.assignmentCount;
            card.uniqueCode = item.uniqueCode;
            card.sharedWithTeams = GroupListEntityDataMapper.mapTeamListItems(item.sharedWithTeams);
            card.assignedToTeams = GroupListEntityDataMapper.mapTeamListItems(item.assignedToTeams);
            return card;
        }
        return null;
    }

    /**
     * Null query gives null; a zero results count is stored as is.
     */
    public static ContentAnalytics createSearchAnalytics(String query, int resultsCount) {
        if (query != null) {
            ContentAnalytics contentAnalytics = new ContentAnalytics();
            contentAnalytics.searchQuery = query;
            contentAnalytics.resultsCount = resultsCount;
            return contentAnalytics;
        }
        return null;
    }

    /**
     * Copies the pathway ids of a leap entry; a null input gives null.
     */
    public static InPathways mapInPathways(com.galvatro.model.InPathways inPathways) {
        if (inPathways != null) {
            InPathways inPathways1 = new InPathways();
            inPathways1.id = inPathways.id;
            inPathways1.cardId = inPathways.cardId;
            inPathways1.correctId = inPathways.correctId;
            inPathways1.wrongId = inPathways.wrongId;
            inPathways1.pathwayId = inPathways.pathwayId;
            return inPathways1;
        }
        return null;
    }

    /**
     * Wraps the single registration mapped by mapRegistrations; a null response gives null.
     */
    public static RegistrationData mapRegistrationData(com.galvatro.model.RegistrationData registrationDataResponse) {
        if (registrationDataResponse != null) {
            RegistrationData registrationData = new RegistrationData();
            registrationData.registrations = mapRegistrations(registrationDataResponse.registrations);
            return registrationData;
        }
        return null;
    }

    /**
     * Returns null unless there is at least one pathway entry. A null entry in the list is kept as
     * a null element, because mapInPathways returns null for it.
     */
    public static Leaps mapLeaps(com.galvatro.model.Leaps leapsResponse) {
        if (leapsResponse != null && leapsResponse.inPathways != null && leapsResponse.inPathways.size() > 0) {
            Leaps leaps = new Leaps();
            List<InPathways> pathways = new ArrayList<>();
            for (com.galvatro.model.InPathways inPathways : leapsResponse.inPathways) {
                pathways.add(mapInPathways(inPathways));
            }
            leaps.inPathways = pathways;
            return leaps;
        }
        return null;
    }

    /**
     * Keeps only the training details of the registration response; a null response gives null.
     */
    public static RegisterUserForVILT mapRegisterUserForVilt(com.galvatro.model.RegisterUserForVILT registerUserForVILTResponse) {
        if (registerUserForVILTResponse != null) {
            RegisterUserForVILT registerUserForVILT = new RegisterUserForVILT();
            registerUserForVILT.trainingDetails = mapTrainingDetails(registerUserForVILTResponse.trainingDetails);
            return registerUserForVILT;
        }
        return null;
    }

    /**
     * Copies the completion record, including the badge, pathway completions and journey
     * completion. An empty pathway list becomes null.
     */
    public static MarkAsComplete mapMarkAsComplete(com.galvatro.model.MarkAsComplete markAsCompleteResponse) {
        if (markAsCompleteResponse != null) {
            MarkAsComplete markAsComplete = new MarkAsComplete();
            markAsComplete.completableId = markAsCompleteResponse.completableId;
            markAsComplete.completableType = markAsCompleteResponse.completableType;
            markAsComplete.completedAt = markAsCompleteResponse.completedAt;
            markAsComplete.startedAt = markAsCompleteResponse.startedAt;
            markAsComplete.state = markAsCompleteResponse.state;
            markAsComplete.userBadge = UserEntityDataMapper.toUserBadgesItem(markAsCompleteResponse.userBadge);
            markAsComplete.pathwayCompletion = mapPathwayCompletions(markAsCompleteResponse.pathwayCompletion);
            markAsComplete.journeyCompletion = mapJourneyCompletion(markAsCompleteResponse.journeyCompletion);
            return markAsComplete;
        }
        return null;
    }

    public static Registrations mapRegistrations(com.galvatro.model.Registrations registrationsResponse) {
        if (registrationsResponse != null) {
            Registrations registrations = new Registrations();
            registrations.id = registrationsResponse.id;
            registrations.trainingId = registrationsResponse.trainingId;
            registrations.state = registrationsResponse.state;
            registrations.registerUser = UserEntityDataMapper.toUser(registrationsResponse.registerUser);
            return registrations;
        }
        return null;
    }

    /**
     * Both id and type are required; if either is null the result is null.
     */
    public static ContentAnalytics createEntityAnalytics(String id, String type) {
        if (id != null && type != null) {
            ContentAnalytics contentAnalytics = new ContentAnalytics();
            contentAnalytics.entityId = id;
            contentAnalytics.entityType = type;
            return contentAnalytics;
        }
        return null;
    }

    /**
     * Null or empty input gives null. Null entries are skipped, so a non-empty input made only of
     * nulls gives an empty list.
     */
    public static List<Registrations> mapRegistrationsList(List<com.galvatro.model.Registrations> registrationsResponseList) {
        if (registrationsResponseList != null && registrationsResponseList.size() > 0) {
            List<Registrations> registrationsList = new ArrayList<>();
            for (com.galvatro.model.Registrations registrationsResponse : registrationsResponseList) {
                if (registrationsResponse != null) {
                    registrationsList.add(mapRegistrations(registrationsResponse));
                }
            }
            return registrationsList;
        }
        return null;
    }

    /**
     * Only type is required; cardId may be null. The event's cardType is always the literal
     * "card", and properties are created only when a view is given, so a null view leaves them
     * null.
     */
    public static ContentAnalytics createCardViewAnalytics(String cardId, String type, String view) {
        if (type != null) {
            ContentAnalytics contentAnalytics = new ContentAnalytics();
            contentAnalytics.event = new CardMetricRecorder();
            contentAnalytics.event.cardId = cardId;
            contentAnalytics.event.cardType = "card";
            contentAnalytics.event.type = type;
            if (view != null) {
                contentAnalytics.event.properties = new ContentAnalyticsProperties();
                contentAnalytics.event.properties.view = view;
            }
            return contentAnalytics;
        }
        return null;
    }

    public static String getScormLaunchLink(ScormLaunchUrl scormLaunchUrl) {
        return scormLaunchUrl != null ? scormLaunchUrl.launchLink : null;
    }

    /**
     * Null input gives null; null entries are dropped because mapCard returns null for them.
     */
    public static List<Card> mapCards(List<com.galvatro.model.Card> items) {
        if (items != null) {
            List<Card> dataList = new ArrayList<>();
            for (com.galvatro.model.Card item : items) {
                Card data = mapCard(item);
                if (data != null) {
                    dataList.add(data);
                }
            }
            return dataList;
        } else {
            return null;
        }
    }

    /**
     * Search results carry fewer fields than full cards. Here the title, not the message, is
     * cleared when the two match. cardType falls back first to contentType and then to "media",
     * and the author is built from the flat userId and author name.
     */
    public static Card mapSearchCard(SearchV3Card item) {
        if (item != null) {
            Card data = new Card();
            data.isPublic = item.isPublic != null ? item.isPublic : false;
            data.type = "Card";
            data.id = item.id;
            data.votesCount = item.votesCount;
            data.commentsCount = item.commentsCount;
            data.upVoted = item.isUpvoted != null ? item.isUpvoted : false;
            data.autoComplete = item.autoComplete != null ? item.autoComplete : false;
            data.cardType = item.cardType != null ? item.cardType : (item.contentType != null ? item.contentType : "media");
            data.templateType = item.templateType != null ? item.templateType : "link";
            data.title = isTitleSameAsMessage(item.title, item.message) ? "" : item.title;
            data.message = item.message;
            data.isBookmarked = item.isBookmarked != null ? item.isBookmarked : false;
            data.name = item.name;
            data.description = item.description;
            data.readableCardType = toTitleCase(item.readableCardType);
            data.viewsCount = item.viewsCount;
            data.isCardDataLoaded = data.templateType != null;
            data.sourceTypeName = item.sourceDisplayName;
            data.sourceLogoUrl = item.sourceLogoUrl;
            data.image = getFirstImageUrl(item.resource);
            data.author = mapSearchAuthor(item);
            data.provider = item.provider;
            data.providerImage = item.providerImage;
            data.tags = TagsEntityDataMapper.mapTags(item.tags);
            data.displayDuration = item.displayDuration;
            data.isPaid = item.isPaid != null ? item.isPaid : false;
            data.accessible = item.accessible;
            return data;
        } else return null;
    }

    /**
     * Registrations use the list rule, so an empty list becomes null while the total is still
     * copied.
     */
    public static AttendeesData mapAttendeesData(com.galvatro.model.AttendeesData attendeesResponse) {
        if (attendeesResponse != null) {
            AttendeesData attendeesData = new AttendeesData();
            attendeesData.registrations = mapRegistrationsList(attendeesResponse.registrations);
            attendeesData.total = attendeesResponse.total;
            return attendeesData;
        }
        return null;
    }

    /**
     * Null or empty input gives null; null entries are skipped.
     */
    public static List<Card> mapSearchCards(List<SearchV3Card> items) {
        if (items != null && items.size() > 0) {
            List<Card> cards = new ArrayList<>();
            for (SearchV3Card searchCardResponse : items) {
                if (searchCardResponse != null) {
                    Card searchCard = mapSearchCard(searchCardResponse);
                    if (searchCard != null) {
                        cards.add(searchCard);
                    }
                }
            }
            return cards;
        } else {
            return null;
        }
    }

    /**
     * Requires an author name; the id comes from userId, which may be null.
     */
    private static User mapSearchAuthor(SearchV3Card item) {
        if (item != null && item.author != null) {
            User data = new User();
            data.id = item.userId;
            data.name = item.author;
            return data;
        } else {
            return null;
        }
    }

    /**
     * mapSmartSearchCard never returns null for a non-null item, so no further null check is
     * needed. Null or empty input gives null.
     */
    public static List<Card> mapSmartSearchCards(List<SmartSearchCard> items) {
        if (items != null && items.size() > 0) {
            List<Card> cards = new ArrayList<>();
            for (SmartSearchCard item : items) {
                if (item != null) {
                    cards.add(mapSmartSearchCard(item));
                }
            }
            return cards;
        } else {
            return null;
        }
    }

    /**
     * totalRating adds the five per-star values. For example, counts 2, 0, 1, 3 and 4 give 10.
     */
    private static AllRatings mapAllRatings(com.galvatro.model.AllRatings allRatingsResponse) {
        if (allRatingsResponse != null) {
            AllRatings allRatings = new AllRatings();
            allRatings.one = allRatingsResponse.one;
            allRatings.two = allRatingsResponse.two;
            allRatings.three = allRatingsResponse.three;
            allRatings.four = allRatingsResponse.four;
            allRatings.five = allRatingsResponse.five;
            allRatings.totalRating = allRatings.one + allRatings.two + allRatings.three + allRatings.four + allRatings.five;
            return allRatings;
        }
        return null;
    }

    /**
     * Carries only the success flag and message; a null response gives null.
     */
    public static SubmitCurateContent mapSubmitCurateContent(com.galvatro.model.SubmitCurateContent submitCurateContentResponse) {
        if (submitCurateContentResponse != null) {
            return new SubmitCurateContent(submitCurateContentResponse.success, submitCurateContentResponse.message);
        }
        return null;
    }

    /**
     * Lightweight copy of the id, title, message, image and card type only. Unlike mapCard, no
     * defaults are applied, so cardType may stay null.
     */
    public static Card mapCardSummary(com.galvatro.model.Card item) {
        if (item != null) {
            Card data = new Card();
            data.id = item.id;
            data.title = item.cardTitle;
            data.message = item.cardMessage;
            data.imageUrl = item.imageUrl;
            data.cardType = item.cardType;
            return data;
        } else {
            return null;
        }
    }

    /**
     * The numeric team id becomes a string, and membersCount is stored in followersCount. Both
     * type and cardType are "Group". mapCardToTeam reverses this mapping.
     */
    public static Card mapTeamToCard(TeamListItem item) {
        if (item != null) {
            Card data = new Card();
            data.id = String.valueOf(item.id);
            data.title = item.name;
            data.imageUrls = item.imageUrls;
            data.type = "Group";
            data.cardType = "Group";
            data.description = item.description;
            data.followersCount = item.membersCount;
            data.isPrivate = item.isPrivate;
            data.isMandatory = item.isMandatory;
            data.isMember = item.isMember;
            data.isTeamSubAdmin = item.isTeamSubAdmin;
            data.isTeamAdmin = item.isTeamAdmin;
            data.isPending = item.isPending;
            return data;
        } else {
            return null;
        }
    }

    /**
     * Both cardId and type are required; the parameter is wrapped under the bookmark field.
     */
    public static BookmarkCardParameter createBookmarkParameter(String cardId, String type) {
        if (cardId != null && type != null) {
            BookmarkCardParameter bookmarkCardParameter = new BookmarkCardParameter();
            BookmarkParameter parameter = new BookmarkParameter();
            parameter.cardId = cardId;
            parameter.cardType = type;
            bookmarkCardParameter.bookmark = parameter;
            return bookmarkCardParameter;
        }
        return null;
    }

    /**
     * A null team inside the list becomes a null element, because mapTeamToCard returns null for
     * it. Null or empty input gives null.
     */
    public static List<Card> mapTeamsToCards(List<TeamListItem> teams) {
        if (teams != null && !teams.isEmpty()) {
            List<Card> data = new ArrayList<>();
            for (TeamListItem team : teams) {
                data.add(mapTeamToCard(team));
            }
            return data;
        } else {
            return null;
        }
    }

    /**
     * content_type sets both cardType and templateType, but the defaults differ, "media" and
     * "link", when it is absent. Prices use the plan-free text rules of
     * buildPriceMetaDataFromPrices, and the raw plan is copied separately.
     */
    public static Card mapSmartSearchCard(SmartSearchCard item) {
        if (item != null) {
            Card data = new Card();
            data.type = "Card";
            data.id = item.id;
            data.title = item.title;
            data.description = item.description;
            data.userId = item.user_id;
            data.cardType = item.content_type != null ? item.content_type : "media";
            data.templateType = item.content_type != null ? item.content_type : "link";
            data.date = item.date;
            data.duration = item.duration;
            data.displayDuration = item.displayDuration;
            data.image = item.image;

            data.isPublic = item.isPublic;

            data.skillLevel = item.level;
            data.providerName = item.provider_name;
            data.rating = item.rating;
            data.sourceId = item.source_id;
            data.sourceTypeId = item.source_type_id;

            data.sourceTypeName = item.sourceTypeName;
            data.sourceLogoUrl = item.sourceLogoUrl;
            data.searchLanguage = item.language;
            data.readableCardType = item.readableCardType;
            data.priceMetaData = buildPriceMetaDataFromPrices(item.prices);
            data.plan = item.plan;
            return data;

        } else { return null; }
    }

    /**
     * Copies scheduling, meeting and recording details as they are, and maps the single
     * registration record.
     */
    public static TrainingDetails mapTrainingDetails(com.galvatro.model.TrainingDetails trainingDetailsResponse) {
        if (trainingDetailsResponse != null) {
            TrainingDetails trainingDetails = new TrainingDetails();
            trainingDetails.id = trainingDetailsResponse.id;
            trainingDetails.startDate = trainingDetailsResponse.startDate;
            trainingDetails.endDate = trainingDetailsResponse.endDate;
            trainingDetails.timeZone = trainingDetailsResponse.timeZone;
            trainingDetails.registrationType = trainingDetailsResponse.registrationType;
            trainingDetails.conferencingTool = trainingDetailsResponse.conferencingTool;
            trainingDetails.meetingDetails = trainingDetailsResponse.meetingDetails;
            trainingDetails.meetingDetailType = trainingDetailsResponse.meetingDetailType;
            trainingDetails.registrationLimit = trainingDetailsResponse.registrationLimit;
            trainingDetails.registrationsCount = trainingDetailsResponse.registrationsCount;
            trainingDetails.lastRegistrationDate = trainingDetailsResponse.lastRegistrationDate;
            trainingDetails.recordingDetails = trainingDetailsResponse.recordingDetails;
            trainingDetails.registrations = mapRegistrations(trainingDetailsResponse.registrations);
            return trainingDetails;
        }
        return null;
    }

    /**
     * Null model gives null; otherwise its cards go through mapCards.
     */
    public static List<Card> mapInnerModelCards(com.galvatro.model.CardInnerModel item) {
        return item != null ? mapCards(item.cards) : null;
    }

    /**
     * Marks the card with type "SearchUser" and copies profile and follow data from an
     * already-domain User. The numeric id becomes a string.
     */
    public static Card mapUserToCard(User user) {
        if (user != null) {
            Card card = new Card();
            card.type = "SearchUser";
            card.id = String.valueOf(user.id);
            card.firstName = user.firstName;
            card.lastName = user.lastName;
            card.name = user.name;
            card.bio = user.bio;
            card.email = user.email;
            card.picture = user.picture;
            card.handle = user.handle;
            card.following = user.following;
            card.isSuspended = user.isSuspended;
            card.avatarimages = user.avatarimages;
            card.coverimages = user.coverimages;
            card.followersCount = user.followersCount;
            card.followingCount = user.followingCount;
            card.jobTitle = user.jobTitle;
            return card;
        } else return null;
    }

    /**
     * Copies the plan, platform and HTML flag. The plan is read separately from the response by
     * buildPriceMetaData, not from this copy.
     */
    private static com.galvatro.domain.model.CardMetadatum mapCardMetadatum(CardMetadatum metadatum) {
        if (metadatum != null) {
            com.galvatro.domain.model.CardMetadatum cardMetadatum = new com.galvatro.domain.model.CardMetadatum();
            cardMetadatum.id = metadatum.id;
            cardMetadatum.plan = metadatum.plan;
            cardMetadatum.contentPlatform = metadatum.contentPlatform;
            cardMetadatum.isHtmlContent = metadatum.isHtmlContent;
            return cardMetadatum;
        } else {
            return null;
        }
    }

    /**
     * Uses UserEntityDataMapper.userToCard rather than mapUserToCard, skipping users that map to
     * null. A null list gives null.
     */
    public static List<Card> mapUsersToCards(List<User> users) {
        if (users != null) {
            List<Card> dataList = new ArrayList<>();
            for (User user : users) {
                Card data = UserEntityDataMapper.userToCard(user);
                if (data != null) {
                    dataList.add(data);
                }
            }
            return dataList;
        } else {
            return null;
        }
    }

    /**
     * Performs no null checks; the report is built even when cardId or reason is null.
     */
    public static CardReportIt createCardReport(String cardId, String reason) {
        CardReportIt cardReportIt = new CardReportIt();
        cardReportIt.cardId = cardId;
        cardReportIt.reason = reason;
        return cardReportIt;
    }

    /**
     * Copies only the balance; a null response gives null.
     */
    public static WalletBalance mapWalletBalance(com.galvatro.model.WalletBalance walletBalanceResponse) {
        if (walletBalanceResponse != null) {
            WalletBalance walletBalance = new WalletBalance();
            walletBalance.balance = walletBalanceResponse.balance;
            return walletBalance;
        }
        return null;
    }

    /**
     * card.id must be a decimal integer string, since Integer.valueOf throws NumberFormatException
     * otherwise, and a null id throws as well. The team name is read from card.name, or from
     * card.title when name is null.
     */
    public static TeamListItem mapCardToTeam(Card card) {
        if (card != null) {
            TeamListItem teamListItem = new TeamListItem();
            teamListItem.id = Integer.valueOf(card.id);
            teamListItem.name = card.name != null ? card.name : card.title;
            teamListItem.imageUrls = card.imageUrls;
            teamListItem.description = card.description;
            teamListItem.isPrivate = card.isPrivate;
            teamListItem.isMandatory = card.isMandatory;
            teamListItem.isMember = card.isMember;
            teamListItem.isPending = card.isPending;
            teamListItem.isTeamSubAdmin = card.isTeamSubAdmin;
            teamListItem.isTeamAdmin = card.isTeamAdmin;
            return teamListItem;
        }
        return null;
    }

    /**
     * Null and empty strings are returned unchanged. After underscores become spaces, the first
     * character and each character after whitespace are upper-cased, and all other characters keep
     * their case. For example, "pDF_file" becomes "PDF File".
     */
    public static String toTitleCase(String str) {
        if (str != null && !str.isEmpty()) {
            str = str.replace("_", " ");
            char[] array = str.toCharArray();
            array[0] = Character.toUpperCase(array[0]);
            for (int i = 1; i < array.length; i++) {
                if (Character.isWhitespace(array[i - 1])) {
                    array[i] = Character.toUpperCase(array[i]);
                }
            }
            return new String(array);
        } else {
            return str;
        }
    }

    /**
     * Both cardId and type are required; the parameter is wrapped under the vote field, mirroring
     * createBookmarkParameter.
     */
    public static CardVoteParameters createCardVote(String cardId, String type) {
        if (cardId != null && type != null) {
            CardVoteParameters cardVoteParameters = new CardVoteParameters();
            CardVoteParameter parameter = new CardVoteParameter();
            parameter.cardId = cardId;
            parameter.cardType = type;
            cardVoteParameters.vote = parameter;
            return cardVoteParameters;
        }
        return null;
    }

}
