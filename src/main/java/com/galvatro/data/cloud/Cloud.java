/*
 * Declares the asynchronous operations of this data package over the model types imported above.
 * Each method takes ids, query strings, paging numbers or a request model. Each returns either an
 * RxJava 1 Single, which delivers one value or one error, or an Observable, which may deliver any
 * number of values before completing or failing. The declarations hold no fields, shared state or
 * required call order, so any state or sequencing belongs to the implementing class. Many methods
 * share an identical parameter list and result type, and ids are typed as int in some places and
 * String in others. The method name and the declared id types are therefore what keep a call site
 * correct.
 */
package com.galvatro.data.cloud;

import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.Analyse;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.Badge;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardSubscription;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.CarouselsInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelTuningParameters;
import com.galvatro.model.ClcsDataModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CredlyBadgeList;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.DialCodeInnerModel;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.DownloadLearningReport;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.Followers;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.GTCConfirmationModel;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupMember;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningHours;
import com.galvatro.model.LedgerApplyDBT;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.LedgerList;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.MDIndividualStats;
import com.galvatro.model.MDTeamSkillsUsers;
import com.galvatro.model.MDTeamStats;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.Manager;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.ManagerDashBoardSkillMatrix;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MobileVerificationEtisalatResponse;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.MySkillAssessment;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.Notification;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Organization;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.Parameters;
import com.galvatro.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.PinRequest;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.ScormLaunchUrl;
import com.galvatro.model.Search;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.SetLockParameter;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.SubscriptionData;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.SubscriptionUserHistory;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.TuningParameters;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UpdateRecommendedSkill;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserAverageLearning;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserEngagementStatistics;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserFields;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.Widget;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;
import com.galvatro.model.XRPToken;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

/**
 * Declares only abstract methods, with no constants or default bodies. Adding a method forces
 * every concrete implementing class to supply it, and changing a signature breaks each caller and
 * implementor at compile time.
 */
public interface Cloud {
    /**
     * Takes the user id as a String, whereas fetchCardDetails and getCourses take an int, so a
     * numeric id must be converted first. fetchSubscriptionUserByKey has this exact signature, so
     * only the name separates the two.
     */
    Single<SubscriptionUserData> fetchSubscriptionUser(String userId);

    Single<OnBoardingInitialData> fetchOnBoardingData();

    Single<MDTeamStats> fetchTeamStats();

    /**
     * The ids come as ArrayList, not List, so a list from Arrays.asList or List.of must be copied
     * into a new ArrayList before the call. bulkUpdateIds and submitBulkUserAction share this
     * exact parameter list and result type.
     */
    Single<ResponseResult> sendBulkIdsRequest(ArrayList<Integer> userIds, int groupId, boolean asAdmin);

    /**
     * The boolean is the only thing that varies the call beyond the body. uploadVideoStream takes
     * the same body type but returns an Observable rather than a Single.
     */
    Single<UploadVideoToS3BucketResponse> uploadVideoToS3(UploadVideoStreamParameters parameters, boolean isLiveStream);

    Single<UserBadges> updateUserBadges(UserBadges userBadges);

    /**
     * The String id travels with an isCustom flag. Both variants share one String parameter, so
     * the compiler cannot check that an id matches the flag passed with it.
     */
    Single<Badge> fetchBadge(String badgeId, boolean isCustom);

    Single<ContentAnalyticCount> fetchContentAnalyticCount(String contentId, String type);

    Single<ResponseResult> updateItemTags(int cardId, List<String> tags);

    /**
     * First of two searchUsers overloads: this one has five parameters and the other eight. The
     * compiler picks by argument count, so passing null for any argument cannot make the call
     * ambiguous.
     */
    Single<UsersModel> searchUsers(String query, int limit, int offset, String sort, ArrayList<Integer> excludedUserIds);

    Single<ResponseResult> bulkUpdateIds(ArrayList<Integer> userIds, int groupId, boolean asAdmin);

    Single<MySkillAssessment> fetchMySkillAssessment();

    /**
     * Pairs a numeric user id and a String type with limit and offset. Read as a page size and a
     * skip count, the third page of 20 results is limit 20, offset 40.
     */
    Single<CardInnerModel> fetchCardDetails(int userId, String type, int limit, int offset);

    Single<PubnubChannel> fetchPubnubChannel();

    Single<FileResource> fetchFileResource(int fileId);

    /**
     * The page arrives as one List emission rather than one emission per entry. A Single must emit
     * a value or fail, so a query with no matches has to surface as some list value or as an
     * error.
     */
    Single<List<PinCodeModel>> searchPinCodes(String query, String state, int limit, int offset);

    Single<ResponseResult> clearItemCache(String query);

    /**
     * Author ids are List<Long> while the channel id is an int. The five List<String> filters are
     * positional and share one type, so a list placed in the wrong slot still compiles and must be
     * matched to the declaration by order.
     */
    Single<SearchChannelCardItem> searchChannelCards(int channelId, String query, int limit, int offset, List<String> contentTypes, List<String> sources, List<Long> authorIds,
            List<String> levels, List<String> languages, List<String> skills, boolean showArchived);

    Single<ResponseResult> submitProjectGrade(int submissionId, ProjectGradeData gradeData);

    /**
     * Another verification method further down has exactly this parameter and result type, so only
     * the method name separates the two at a call site.
     */
    Single<MobileVerificationEtisalatResponse> verifyEtisalatOtp(PostMobileVerificationModel verificationModel);

    Single<NotificationSettings> fetchNotificationSettings();

    Single<AccessToken> fetchAccessToken();

    Single<SubscriptionUserData> fetchSubscriptionUserByKey(String userId);

    /**
     * Returns an Observable, so the subscriber may receive any number of ResponseResult items and
     * learns of the end only through onCompleted or onError. Unsubscribing stops listening early.
     * observeItemStatus has the same signature.
     */
    Observable<ResponseResult> streamActionResult(int userId);

    Single<ResponseResult> submitBulkUserAction(ArrayList<Integer> userIds, int groupId, boolean isAdmin);

    /**
     * removeCardVote takes the same CardVoteParameters type, so one parameter object can be built
     * and passed to either call.
     */
    Single<ResponseResult> submitCardVote(CardVoteParameters parameters);

    Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate);

    /**
     * The pathway and journey ids are plain Strings next to the isPathway flag, and nothing in the
     * signature ties their presence to the flag. markCourseComplete and postPollCardOption follow
     * the same shape.
     */
    Single<MultiQuizCard> submitQuizAnswer(String cardId, SubmittedAnswer answer, boolean isPathway, String pathwayId, String journeyId);

    /**
     * The count arrives boxed as a Long. RxJava 1 allows a Single to emit null, so unboxing the
     * emission into a long throws NullPointerException in that case.
     */
    Single<Long> fetchTotalCount(String query);

    Single<ResponseResult> renameItem(int cardId, String rating);

    /**
     * Both filter lists are ArrayList<String> and sit on either side of the limit and offset pair,
     * so states come first and content types last.
     */
    Single<AssignmentCollection> fetchAssignments(ArrayList<String> states, int limit, int offset, ArrayList<String> contentTypes);

    Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String sort, int limit, int offset);

    Single<MultiQuizCard> editSmartbiteQuiz(String cardId, EditSmartbiteParameters parameters);

    Single<ResponseResult> shareToGroup(String cardId, ShareToGroupBodyParameter parameter);

    Single<WidgetsResponse> fetchWidgets(WidgetRequestParameters parameters);

    Single<TuningParameters> fetchTuningParameters(String channelId);

    Single<InnerChannelCreationParameters> fetchChannelCreationParams(String type);

    Single<FspInfoModel> fetchFspInfo();

    Single<ForumPost> fetchForumPost(int postId);

    /**
     * Adds an includeArchived flag to a String type and the paging pair; the whole CardInnerModel
     * arrives in one emission.
     */
    Single<CardInnerModel> fetchCardWithFlag(String type, int limit, int offset, boolean includeArchived);

    Single<BookmarkEntity> createBookmark(int limit, int offset, ArrayList<String> contentTypes);

    /**
     * fetchCardPage has exactly this parameter list and result type, so swapping one name for the
     * other compiles silently.
     */
    Single<List<Card>> fetchCardList(int limit, int offset, boolean isPublished);

    Single<LearningHours> fetchLearningHours();

    /**
     * Shares its signature with fetchInsightByIds and fetchInsightByCriteria: two ints and an
     * ArrayList of content types in, one Insight out.
     */
    Single<Insight> fetchInsight(int limit, int offset, ArrayList<String> contentTypes);

    Single<ResponseResult> updateEntityTitle(int commentId, String reason);

    Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String query, String parentId, int limit, String language, int offset);

    Single<List<ForumPost>> fetchForumPosts(int forumId, int limit, int offset);

    Single<List<Card>> fetchCardPage(int limit, int offset, boolean isPublished);

    Single<ResponseResult> updateChannelTuning(ChannelTuningParameters parameters);

    /**
     * The answer is a boxed Boolean. Writing if (result) unboxes it and throws
     * NullPointerException on a null emission, while Boolean.TRUE.equals(result) does not.
     */
    Single<Boolean> checkAvailability(String email);

    Single<ResponseResult> removeItemById(int cardId);

    Single<DefaultSourceEnable> fetchDefaultSourceEnable(String sourceId);

    Single<AnnouncementDataModel> fetchAnnouncements(boolean isActive, int groupId, String type, int limit, int offset);

    Single<PostPersonalDetailsResponse> submitPersonalDetails(PostPersonalDetails personalDetails);

    /**
     * Returns an Observable<Card>, while createInsight takes the same parameter type and returns a
     * Single<Card>. Code moving between them must allow for several emissions here versus exactly
     * one there.
     */
    Observable<Card> createInsightCard(PostNewInsightParameters parameters);

    Single<DiscoverVideoStreamModel> fetchDiscoverVideoStreams(int limit, int offset, boolean isLive);

    Single<List<OrganizationConfig>> fetchOrganizationConfigs(ArrayList<String> keys, String type);

    Single<PaymentTransactionSummary> fetchPaymentSummary(int limit, int offset);

    /**
     * The InputStream holds an open resource until closed, and nothing in this signature closes
     * it. The subscriber that receives it has to close it after reading, for example with
     * try-with-resources.
     */
    Single<InputStream> downloadStream(String url);

    /**
     * Results are keyed twice: an outer String key maps to an inner map from String to
     * StructuredItems. With a standard Map, result.get(a).get(b) throws NullPointerException when
     * key a is absent, because get returns null.
     */
    Single<Map<String, Map<String, StructuredItems>>> fetchStructuredItemsMap(List<String> cardIds, boolean includeLocked);

    Single<ResponseResult> submitParameters(Parameters parameters);

    Single<LastAccessedCourseItem> fetchLastAccessedItem(String userId, int limit);

    /**
     * The filter list is an ArrayList<String>. fetchPremiumContentByFlags and
     * fetchPremiumContentDetail return the same PremiumContentData type with different query
     * parameters.
     */
    Single<PremiumContentData> fetchPremiumContent(String type, int limit, int offset, ArrayList<String> filters);

    Single<ResponseResult> submitRatingPair(int channelId, int cardId);

    Single<ResponseResult> deleteResource(String handle);

    Single<TeamListItem> fetchTeamItem(String teamId, boolean includeMembers);

    /**
     * All six parameters are Strings, the authorization value among them, so swapping any two
     * compiles silently. The other recording starters take a CloudRecordingParameter body in place
     * of, or beside, some of these Strings.
     */
    Single<CloudRecordingResponse> startCloudRecording(String appId, String resourceId, String sid, String mode, String authorization, String channelName);

    Single<ResponseResult> assignCard(AssignCardParameter parameter);

    /**
     * Three booleans end the list with only position to tell them apart. In a call ending true,
     * false, true, the order onlyTeams, onlyUsers, includeSelf must be kept exactly.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int limit, int offset, String query, String type, String sort, boolean onlyTeams, boolean onlyUsers, boolean includeSelf);

    Single<ResponseResult> bookmarkCard(BookmarkCardParameter parameter);

    Single<InitialSearchResult> fetchInitialSearch();

    Single<S3BucketConfiguration> fetchS3Configuration();

    Single<ContinuousLearningCredits> fetchLearningCredits();

    Single<ManagerDashBoardSkillMatrix> fetchManagerSkillMatrix(String teamId, int limit, int offset);

    /**
     * Yields a Boolean rather than a ResponseResult, so the caller reads the outcome from the
     * emitted value as well as from the absence of an error.
     */
    Single<Boolean> reportCard(CardReportIt reportIt);

    Single<LastAccessedCourseItem> fetchLastAccessedItemDetail(String userId, int limit, String provider);

    Single<Insight> fetchInsightByFilter(int limit, int offset, String type, ArrayList<String> contentTypes);

    Observable<ResponseResult> observeItemStatus(int userId);

    Single<UserProfile> fetchUserProfile();

    Single<ResponseResult> revokeInvite(String cardId);

    /**
     * Yields a bare String. Unlike submitQuizAnswer, only the isPathway flag accompanies the id,
     * with no separate pathway or journey id.
     */
    Single<String> fetchTokenString(String cardId, boolean isPathway);

    Single<PremiumContentData> fetchPremiumContentByFlags(String category, int limit, boolean isFeatured, boolean isFree);

    Single<PremiumContentData> fetchPremiumContentDetail(String query, int limit, int offset, boolean isPaid, String sort);

    /**
     * Period, start date, end date, order and query are all Strings spread across nine positional
     * parameters, and group ids are ArrayList<String>. The type fixes no date format.
     */
    Single<LeaderBoard> fetchLeaderBoard(String period, String startDate, String endDate, ArrayList<String> groupIds, boolean showMyTeam, String order, int limit, int offset,
            String query);

    /**
     * Takes a List<String>, not an ArrayList, so any List implementation can be passed directly.
     * The single Boolean covers the whole list of topic ids.
     */
    Single<Boolean> checkMembership(String userId, List<String> topicIds);

    Single<ResponseResult> acknowledgeNotice(String cardId);

    Single<ResponseResult> setEntityFlag(int cardId, boolean pinned);

    Single<MobileVerificationResponse> verifyMobile(PostMobileVerificationModel verificationModel);

    Single<Comment> addProjectRemark(int submissionId, int remarkId, ProjectAddUpdateRemarkReqBody remarkBody);

    /**
     * The group id is an int here, while fetchTeamItem and getSharedTeams take their team id as a
     * String.
     */
    Single<GroupMemberList> fetchGroupMembers(int groupId, int limit, int offset, String query);

    Single<Insight> fetchInsightsByIds(ArrayList<String> cardIds);

    Single<UsersModel> fetchUsersByIds(ArrayList<Integer> userIds);

    Single<EnrolledCourses> fetchEnrolledCourses(String userId);

    Single<ManagerAssignmentModel> fetchManagerAssignments(String userId, String state, ArrayList<String> contentTypes, String fromDate, String toDate);

    Single<ResponseResult> sendReminder(SendReminderParameter parameter);

    Single<ResponseResult> setLockState(String cardId, SetLockParameter parameter);

    /**
     * Mixes a String course id with an int user id. The user id is primitive, so no null can be
     * passed for it.
     */
    Single<CourseStructure> fetchCourseStructure(String courseId, int userId);

    Single<ResponseResult> sendGroupInvite(InviteUserGroup inviteUserGroup, int groupId);

    Single<List<Topic>> fetchTopics(int userId);

    /**
     * Returns a MarkAsComplete model rather than a ResponseResult, as do markContentComplete,
     * markContentIncomplete and postPollCardOption.
     */
    Single<MarkAsComplete> markCourseComplete(String cardId, boolean isComplete, String pathwayId, String journeyId);

    /**
     * Team ids and user ids are both ArrayList<String> and adjacent at the end, so passing them in
     * reverse order compiles.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByFilter(String query, int limit, int offset, boolean onlyTeams, String sort, ArrayList<String> teamIds,
            ArrayList<String> userIds);

    Single<Channel> createChannel(CreateOrEditChannelParameters parameters);

    Single<Resource> createNewResource(ResourceParameters parameters);

    Single<MarkAsComplete> postPollCardOption(String cardId, PollOptionResponse optionResponse, boolean isPathway, String pathwayId, String journeyId);

    Single<SmartBiteScore> getSmartBiteScore(int cardId);

    Single<PathwayJourneyAnalyticsDetail> getPathwayJourneyAnalytics(String pathwayId, int limit, int offset);

    Single<ResponseResult> requestDeleteTeamFeedComment(int commentId);

    Single<ResponseResult> bulkAssignIds(ArrayList<Integer> userIds, int channelId);

    Single<User> getCurrentUser();

    Single<ResponseResult> updateRecommendedSkill(UpdateRecommendedSkill recommendedSkill);

    /**
     * getFollowingUsers has the identical Observable<People> signature, so the method name alone
     * selects which set is requested.
     */
    Observable<People> getFollowersUsers(int limit, int offset);

    Single<List<Comment>> getCardComments(String cardId, int limit, int offset);

    Single<UserFields> getUserFields();

    Single<XRPToken> getXrpToken();

    Single<List<User>> getNotCurators(int groupId, String query, int limit, int offset);

    /**
     * The provider parameter is the nested type LoginProvider of GalvatroService, which ties this
     * interface to that class. signUpUser has the same parameters and result.
     */
    Single<User> registerWithProvider(String token, GalvatroService.LoginProvider provider);

    Single<NewAssignmentCount> getUserNewAssignmentCount();

    Single<Card> postContentRating(UserContentCompletion contentCompletion);

    /**
     * The two Boolean flags are boxed, so null is a legal argument here. Custom fields are passed
     * as an ArrayList of UserFields objects rather than Strings.
     */
    Single<UsersModel> searchUsers(String query, int limit, int offset, ArrayList<Integer> excludedUserIds, Boolean onlyFollowers, Boolean onlyFollowing, String sort,
            ArrayList<UserFields> customFields);

    Single<UserFields> getUserFieldsValues(String type);

    Single<WalletRecharge> getWalletRecharges();

    Single<UsersModel> getSmartSearchUser(String query, int limit, int offset, boolean includeSelf, String sort, ArrayList<Integer> excludedUserIds);

    Single<ResponseResult> setItemVisibility(int channelId, boolean follow);

    Single<CustomBadgeModel> getPathwayCustomBadges(BucketInfoModel bucketInfo);

    Single<List<Comment>> getPostComments(int commentId, int limit, int offset);

    /**
     * Refresh is the only non-paging argument. fetchFeedFiltered returns the same Feed type and
     * adds an includePinned flag after it.
     */
    Single<Feed> feedEntityList(int limit, int offset, boolean refresh);

    /**
     * The amount is a String rather than a numeric type, so the signature implies no rounding,
     * scale or range check. completePayment and createPaymentTransaction also take the order id
     * first.
     */
    Single<PaymentNewTransaction> initiatePayment(String orderId, String amount, String currency);

    Single<ResponseResult> deactivateItem(int channelId);

    Single<SearchTopicInnerModel> searchTopics(String query, String domain, String language, String sort, ArrayList<String> topicIds);

    Single<NotificationSettingsConfig> updateNotificationSetting(UpdateNotificationSettings notificationSettings);

    Single<MDTeamSkillsUsers> getTeamSkillUsers(String skillId);

    Single<ManagerAssignmentModel> getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter parameter);

    Single<Badge> getUserBadgeList(int userId, String type, int limit, int offset);

    Single<ClcsDataModel> getClcs(int userId, String type, int limit, int offset);

    Single<DownloadLearningReport> getReporteeAssignedLearningMatrix(String userId);

    /**
     * Unlike the ArrayList id lists elsewhere, the user ids come as List<Integer>. The result is
     * an Observable, so several Followers items may arrive for one call.
     */
    Observable<Followers> getChannelFollowers2(List<Integer> userIds, int limit, int offset);

    Single<ResponseResult> getGroupAcceptInvitation(int groupId);

    Single<CloudRecordingResponse> startAgoraCloudRecording(String appId, String resourceId, String sid, String mode, String authorization, CloudRecordingParameter parameter);

    Single<UserEnrolledCourses> getCourses(int userId, String state);

    Single<CardInnerModel> fetchCardByFlag(int channelId, String type, int limit, int offset, boolean isCurated);

    Single<ManagerDashBoardAssignedLearningMatrix> getAssignedLearningContentByUser(String userId, int limit, int offset);

    /**
     * Three Strings: order id, transaction id, status. createPaymentTransaction has the same
     * three-String shape with a signature in the last slot, so each position must be checked
     * against its declaration.
     */
    Single<PaymentNewTransaction> completePayment(String orderId, String transactionId, String status);

    Single<SkillsPassportCredentialModel> getSkillsPassportCredentials(int userId, String type, int limit, int offset);

    Single<ResponseResult> acceptItem(int groupId);

    Single<Comment> postCardComment(String cardId, PostNewCommentParameters parameters);

    Single<ChannelInnerModel> getSuggestedChannels(int limit, int offset, boolean onlyFollowed, boolean onlyCurated, String query, String sort);

    Observable<People> getFollowingUsers(int limit, int offset);

    Single<ResponseResult> invalidateToken(String cardId);

    Single<ProjectCardMetricInfo> getProjectCardMetricDetail(String cardId);

    Single<ChannelInnerModel> getUserMyChannel(int limit, int offset);

    Single<ResponseResult> trackImpressionAnalytics(ImpressionAnalytics impressionAnalytics);

    Single<Search> getTodaysLearning(int limit, int offset, boolean includeUsers, boolean includeChannels);

    Single<ChannelInnerModel> requestUserWritablesChannel(int limit, int offset);

    Single<List<PromotionalCourse>> getPromotionalCourses(String category, boolean isFeatured, boolean isFree, int limit, int offset);

    Single<CardSubscription> getCardSubscription(String cardId);

    Single<PaymentNewTransaction> completeWalletPayment(String transactionId);

    /**
     * getRtmToken has exactly this signature: a channel name and a token details object in, the
     * same token details type out.
     */
    Single<AgoraTokenDetails> renewAgoraToken(String channelName, AgoraTokenDetails tokenDetails);

    Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter parameter);

    Single<TeamsAndIndividuals> getSmartSearchGroupList(int limit, int offset, String query);

    /**
     * The role String travels beside the Analyse body. The result is a RequiredHomeKeyResult
     * rather than a ResponseResult.
     */
    Single<RequiredHomeKeyResult> analyse(String role, Analyse analyse);

    /**
     * All three parameters are identifying Strings, so argument order must follow the declaration:
     * user key, email, organization.
     */
    Single<LaunchDarklyFlags> getLaunchDarklyFlagsList(String userKey, String email, String organization);

    Single<CloudRecordingConfigResponse> getLiveStreamConfig();

    Single<ManagerDashBoardSkillMatrix> getTeamSkillMatrix(int limit, int offset);

    /**
     * An ArrayList<String> of states sits between two plain Strings. No limit or offset is taken,
     * unlike getTeamSkillMatrix just above.
     */
    Single<ManagerAssignmentModel> getManagerAssignmentDetails(String teamId, ArrayList<String> states, String sort);

    Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential2(PostSkillsPassportCredentialModel credentialModel);

    Single<ResponseResult> updateUserProfileAttributes(PostProfileAdditionalInformation additionalInformation);

    Single<TeamsAndIndividuals> getSharedTeams(String teamId, String query, int limit, int offset);

    Single<Card> editSmartbite(String cardId, EditSmartbiteParameters parameters);

    Single<List<User>> getContentAnalytics(String role, String query, int limit, int offset);

    Single<List<Topic>> getOnBoardingSuggestedInterests(int limit);

    Single<CandidatesKey> getCandidatesKey();

    Single<TeamsAndIndividuals> getAssignedTeamsAndIndividuals(String query, String type, String sort, int limit, int offset);

    /**
     * The pathway id is a String and the ordering data travels in the body. addSmartcardToPathway
     * and removeSmartcardFromPathway use the same String-id-plus-body shape.
     */
    Single<ResponseResult> customOrderCardToPathway(String pathwayId, CustomOrderCardParameter parameter);

    /**
     * Two int ids frame the parameters object, commentId first and cardId last, so reversing them
     * compiles without warning.
     */
    Single<Comment> postGroupFeedComment(int commentId, PostNewCommentParameters parameters, int cardId);

    Single<Assignment> updateAssignmentStatus(String cardId, String userId);

    Single<AgoraDetails> getAgoraDetails();

    Single<AssignableTeamAndIndividual> getAssignableTeamAndIndividual(String cardId, String query, int limit, int offset, String type);

    Single<JciSumTotalActivityDetail> getSumTotalActivityDetailResult(String activityId, String token, String userId);

    Single<Manager> getManager();

    Single<Widget> createWidgets(UpdateWidgetParameters parameters);

    Single<ResponseResult> removeLeaderOrAdminFromGroup(int leaderboardId, LeaderAdminDeleteParam deleteParam);

    /**
     * Takes both an offset and a page number beside the limit. The signature links neither to the
     * other, so the caller decides which one advances between pages.
     */
    Single<ExternalLMSCourseList> getExternalLMSCourseCard(String provider, String query, int limit, int offset, int page, String sort, String state);

    Single<ResponseResult> removeEntity(int notificationId);

    Single<GroupMember> getProjectCardUserList(int groupId, String query, int limit, int offset);

    /**
     * Takes a List<String> and yields a List<String> in one emission.
     */
    Single<List<String>> followUsers(List<String> tags);

    Single<Insight> getDeletedCards(int userId, int limit, int offset, ArrayList<String> contentTypes);

    Single<ResponseResult> postGTCConfirmation(GTCConfirmationModel confirmationModel);

    Single<PwcRecordsData> getPwcRecords(int userId);

    Observable<ForumPost> createForumPost(int forumId, PostForumPost forumPost);

    /**
     * The since value is a long, while date filters elsewhere in this interface are Strings. The
     * content type list separates the booleans into groups, which helps keep their positions
     * apart.
     */
    Single<Insight> getPrivateCards(String query, int limit, int offset, boolean onlyFollowing, ArrayList<String> contentTypes, boolean includeArchived, boolean sortByDate, long since);

    Single<ResponseResult> disableItem(String cardId);

    Single<CloudRecordingConfigResponse> fetchRecordingConfigById(int sessionId);

    Single<AttendeesData> fetchAttendees(int eventId, int limit, int offset);

    Single<Insight> fetchInsightByIds(int limit, int offset, ArrayList<String> contentTypes);

    Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential(int credentialId, PostSkillsPassportCredentialModel credentialModel);

    Single<MKPCourseEvents> fetchCourseEvents(String courseId);

    Single<Notification> fetchNotification(int limit, int offset);

    /**
     * Parameters here is the com.galvatro.model.Parameters type, also taken by submitParameters
     * and fetchUserByParams. fetchUserByRequest takes RequestParameters instead.
     */
    Single<User> fetchUserWithParams(int userId, Parameters parameters);

    /**
     * triggerSync also takes nothing and returns a ResponseResult, so only the name tells the two
     * apart.
     */
    Single<ResponseResult> resetState();

    Single<ResponseResult> triggerSync();

    Single<ResponseResult> updateStatusByName(String cardId, int channelId);

    Single<ResponseResult> updateStatusById(int cardId, String state);

    Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel channelInGroupModel);

    Single<Card> fetchCard(String cardId);

    Single<Card> fetchCardByPair(String cardId, String pathwayId);

    Single<Insight> fetchInsightByKey(int limit, int offset, String channelId);

    Single<ScormLaunchUrl> fetchScormLaunchUrl(String cardId, String userId);

    Single<ProgramRegistration> fetchProgramRegistration();

    Single<Boolean> isSessionActive();

    /**
     * Dates are Strings, and no limit or offset is taken, unlike fetchAssignmentsPage and
     * fetchAssignmentCollectionFiltered.
     */
    Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> states, String sort, String order, String fromDate, String toDate, boolean mandatoryOnly);

    Single<People> fetchPeople(int groupId, int limit, int offset, boolean onlyAdmins);

    Single<CloudRecordingResponse> startRecording(String appId, String authorization, String channelName, CloudRecordingParameter parameter);

    Single<CredlyBadgeList> fetchCredlyBadges();

    /**
     * UpdateProfileParameters is the one parameter type imported from com.galvatro.domain.model
     * rather than com.galvatro.model. The int user id follows the body.
     */
    Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId);

    Single<Organization> fetchOrganization();

    Single<User> fetchUser();

    /**
     * Like downloadStream, this delivers an InputStream the subscriber must close. Here a token
     * and a user id follow the url, and all three are Strings.
     */
    Single<InputStream> fetchInputStream(String url, String token, String userId);

    /**
     * observeActionResult has this exact signature. As with the other Observable methods, results
     * may arrive more than once per subscription.
     */
    Observable<ResponseResult> observeItemAction(int videoStreamId);

    Single<Comment> addRemark(int submissionId, ProjectAddUpdateRemarkReqBody remarkBody);

    Single<CloudRecordingResponse> startRecordingWithKeys(String appId, String resourceId, String mode, String authorization, String channelName, String uid,
            CloudRecordingParameter parameter);

    Single<Feed> fetchFeedFiltered(int limit, int offset, boolean refresh, boolean includePinned);

    Single<ResponseResult> requestResultForKey(String token);

    Single<ProfileAdditionalInformation> fetchProfileInformation();

    Single<List<User>> searchUsersPage(int channelId, String query, int limit, int offset, boolean onlyFollowers);

    Single<Followers> fetchFollowers(int userId, int limit, int offset);

    Single<Insight> fetchInsightByName(String query, int limit, int offset);

    Single<PostFspEligibilityResponse> submitFspEligibility(PostFspEligibility eligibility);

    Single<String> enrollPromotionalCourse(String handle, int cardId, EnrollPromotionalCourseParameters parameters);

    Single<ResponseResult> dismissAssignment(int assignmentId);

    Single<SubscriptionUserHistory> fetchSubscriptionHistory();

    Single<User> fetchUserByName(String handle, boolean includeProfile);

    /**
     * fetchUsersByRange and fetchUsersList share this signature: two ints in, a List<User> out.
     */
    Single<List<User>> fetchUsersPage(int limit, int offset);

    Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters parameters);

    Single<ResponseResult> sendInfluxEvent(String userId, String cardId, InfluxEvent influxEvent);

    Single<String> fetchCourseBlockStatus(String courseId, int blockId, CourseBlockStatusParameter parameter);

    Single<Filestack> fetchFilestack(String handle);

    Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrix(String userId);

    Single<LanguageResponse> fetchLanguages(String locale);

    /**
     * onlyFollowed is a primitive boolean while isPrivate and isCurated are boxed Booleans, so
     * null is accepted only for the latter two. Topics and languages are adjacent
     * ArrayList<String> arguments.
     */
    Single<ChannelInnerModel> fetchChannelFiltered(String query, int limit, int offset, boolean onlyFollowed, Boolean isPrivate, ArrayList<String> topics,
            ArrayList<String> languages, Boolean isCurated);

    Single<Channel> updateChannel(int channelId, CreateOrEditChannelParameters parameters);

    Single<User> fetchUserByRequest(int userId, RequestParameters parameters);

    Single<ManagerDashboardModel> fetchManagerDashboard(ManagerDashboardConsumptionParameter parameter);

    Single<ResponseResult> requestResultForId(int cardId);

    Single<ResponseResult> cancelRequest(String token);

    Single<Insight> fetchInsightByTopic(String sourceId, String type, int limit, int offset);

    /**
     * Takes a file path String and returns an Observable<FileResource>, whereas fetchFileResource
     * takes an int id and returns a Single.
     */
    Observable<FileResource> observeFile(String filePath);

    Single<ProjectSubmission> submitProject(int cardId, ProjectSubmissionRequest submissionRequest);

    Single<ResponseResult> removeBookmark(BookmarkCardParameter parameter);

    Single<AssignmentCollection> fetchAssignmentCollectionFiltered(ArrayList<String> states, int limit, int offset, boolean mandatoryOnly, String sort);

    Single<DialCodeInnerModel> fetchDialCode();

    /**
     * Returns a List<Card> directly instead of a wrapper model. The four Strings (query, type,
     * sort, language) are interleaved with the ints and the boolean.
     */
    Single<List<Card>> fetchCardsByFilter(String query, int limit, int offset, String type, String sort, boolean onlyPublished, String language);

    Single<List<User>> fetchUsersByRange(int limit, int offset);

    Single<CourseCompleted> fetchCourseCompleted(String userId, int limit, int offset);

    /**
     * Nineteen positional parameters, sixteen of them consecutive Strings or ArrayList<String>
     * from states through userId. An argument placed one slot off still compiles, so each call
     * must be checked against this order. mandatoryOnly is the sole flag and comes last.
     */
    Single<AssignmentCollection> fetchAssignmentCollectionByFilters(int limit, int offset, ArrayList<String> states, String sort, String order, String fromDate, String toDate,
            String query, ArrayList<String> contentTypes, ArrayList<String> assignorIds, String dueDateFrom, String dueDateTo, String assignedFrom, String assignedTo,
            String completedFrom, String completedTo, String teamId, String userId, boolean mandatoryOnly);

    Single<Insight> fetchInsightByEntity(int limit, int offset, String groupId);

    /**
     * Three adjacent ArrayList<String> filters are followed by two booleans. userId is an int
     * here, while fetchEngagementStatistics and fetchUserAverageLearning take it as a String.
     */
    Single<Insight> fetchInsightBySelection(int userId, int limit, int offset, ArrayList<String> contentTypes, ArrayList<String> sources, ArrayList<String> topics,
            boolean onlyPublished, boolean includePrivate);

    /**
     * Delivered through an Observable keyed only by the int stream id, like observeVideoStream and
     * observeVideoViewers.
     */
    Observable<VideoStreamPreSigned> observePreSignedVideoStream(int videoStreamId);

    Single<ResponseResult> downloadReport(String topicId);

    Single<Insight> fetchInsightByCriteria(int limit, int offset, ArrayList<String> contentTypes);

    Single<Insight> fetchInsightByDetails(int limit, int offset, String type, String sort, String fromDate, String toDate, String query);

    Single<ChannelInnerModel> fetchChannelByDetails(int limit, int offset, String type, String query);

    /**
     * Another verification method above has exactly this parameter and result type, so the method
     * name is the only distinction.
     */
    Single<MobileVerificationResponse> verifyMobileOtp(PostMobileVerificationModel verificationModel);

    Single<Card> createInsight(PostNewInsightParameters parameters);

    Single<Boolean> hasPendingRequest(String handle);

    Single<User> fetchUserByEmail(String userId);

    /**
     * fetchTeamsByRange has the same two-int signature and TeamsAndIndividuals result.
     */
    Single<TeamsAndIndividuals> fetchTeamsPage(int limit, int offset);

    Single<ResponseResult> requestCuratorRemoval(ArrayList<Integer> userIds, int channelId);

    Single<ProjectSubmission> resubmitProject(int cardId, ProjectSubmissionRequest submissionRequest);

    /**
     * Eighteen parameters: thirteen Strings and two String lists after the paging pair, with only
     * the onlyFree flag before the last two Strings. Positional mistakes compile, so each argument
     * must be matched to the declaration.
     */
    Single<Insight> createInsightDetailed(int limit, int offset, String query, String sort, String order, ArrayList<String> contentTypes, ArrayList<String> sources,
            String fromDate, String toDate, String language, String level, String duration, String price, String rating, String provider, boolean onlyFree,
            String skill, String topic);

    Single<SubmitCurateContent> submitChannelCuration(int channelId, BulkChannelCurate bulkChannelCurate);

    Observable<VideoStreamViewer> observeVideoViewers(int videoStreamId, int limit, int offset);

    Single<SubscriptionData> fetchSubscriptionData(String subscriptionId);

    Single<String> fetchStringByKey(String url);

    Single<ChannelCardsData> fetchChannelCards(int channelId, boolean isCurated, String type, int limit, int offset);

    Single<List<GroupActivityStreams>> fetchGroupActivity(int groupId, int limit, int offset, boolean onlyPinned);

    Single<ChannelInnerModel> fetchChannelByIds(int groupId, int limit, int offset);

    Single<SearchV3Item> smartSearchV3(String query, SmartSearchParameter parameter);

    Single<String> enrollCourseEvent(String courseId, String provider);

    /**
     * Takes both a day count and a from/to date pair as Strings. The signature alone does not say
     * how the day count and the dates combine.
     */
    Single<UserAverageLearning> fetchUserAverageLearning(String userId, int days, String fromDate, String toDate);

    Single<List<User>> fetchUsersList(int limit, int offset);

    Single<User> fetchUserByParams(Parameters parameters);

    Single<ResponseResult> unlockItem(int cardId);

    /**
     * The password is a String beside the email and a rememberMe flag. The result is a full User,
     * not an AccessToken.
     */
    Single<User> fetchUserByCredentials(String email, String password, boolean rememberMe);

    Single<TeamActivity> fetchTeamActivity(int teamId, int limit, int offset, boolean onlyMine);

    Single<List<LedgerIncentive>> fetchLedgerIncentives();

    Single<PostFspEligibilityResponse> fetchFspEligibility();

    Single<Channel> fetchChannelByName(String channelId, boolean byHandle);

    Single<TeamsAndIndividuals> fetchTeamsByRange(int limit, int offset);

    Single<Card> updateSmartbiteCard(String pathwayId, EditSmartbiteParameters parameters);

    Single<MobileVerificationEtisalatResponse> verifyMobileEtisalat(PostMobileVerificationModel verificationModel);

    Single<ChannelInnerModel> fetchChannelByFilter(String topic, int limit, int offset, String sort);

    /**
     * Observable<Void> can only emit null, so its items carry no data. What matters to a
     * subscriber is onCompleted or onError.
     */
    Observable<Void> observeCompletion(int cardId);

    Single<OccupationCollection> fetchOccupations();

    Single<Channel> createChannelWithTags(int channelId, ArrayList<String> fields, int limit, int offset);

    Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrixDetail(String teamId, String state, int limit, int offset);

    Single<Card> shareCard(String cardId, ShareToGroupBodyParameter parameter);

    /**
     * The app id, channel name and token are three adjacent Strings ahead of the parameters
     * object, so their order must follow the declaration.
     */
    Single<RtmMessageHistory> fetchMessageHistory(String appId, String channelName, String token, RtmMessageHistoryResourceAPIParameters parameters);

    /**
     * A boolean named pin accompanies the PinRequest body. The body type is the same whichever
     * flag value is passed.
     */
    Single<ResponseResult> verifyPin(PinRequest pinRequest, boolean pin);

    Single<ResponseResult> revokeAccess(String topicId);

    Single<ResponseResult> resendCode(String cardId);

    Single<ResponseResult> confirmEmail(String email);

    Single<ReportersModel> fetchReporters();

    Single<CardInnerModel> getGroupCardList(int groupId, String type, int limit, int offset, boolean isCurated);

    Single<MultiQuizCard> createQuizInsight(PostNewInsightParameters parameters);

    Single<CardInnerModel> fetchCardByCriteria(int channelId, ArrayList<String> contentTypes, ArrayList<String> topics, int limit, int offset, boolean isCurated);

    Single<UserEngagementStatistics> fetchEngagementStatistics(String userId, String period, int limit, String fromDate, String toDate);

    Single<LedgerIncentiveAmount> fetchIncentiveAmount(int ledgerId, int userId);

    Single<AssignmentCollection> fetchAssignmentsPage(ArrayList<String> states, int limit, int offset, boolean mandatoryOnly);

    Single<RegisterUserForVILT> registerForVilt(int cardId, String sessionId);

    /**
     * Takes and returns CarouselsInnerModel: the caller supplies a carousel object and receives
     * one of the same type in the emission.
     */
    Single<CarouselsInnerModel> updateCarousel(int carouselId, CarouselsInnerModel carousel);

    /**
     * An Observable of Comment keyed by an int post id, whereas postCardComment uses a String card
     * id and returns a Single.
     */
    Observable<Comment> observeCommentPost(int postId, PostNewCommentParameters parameters);

    Single<ResponseResult> inviteUserGroup(InviteUserGroup inviteUserGroup, int channelId);

    Observable<VideoStream> observeVideoStream(int videoStreamId);

    Single<PaymentNewTransaction> createPaymentTransaction(String orderId, String transactionId, String signature);

    Single<AgoraTokenDetails> getRtmToken(String channelName, AgoraTokenDetails tokenDetails);

    Single<RegistrationData> fetchRegistrationData(int limit, int offset, String cardId);

    Single<MarkAsComplete> markContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId);

    /**
     * Another InputStream result, so the subscriber has to close it once the report is read.
     */
    Single<InputStream> downloadQuizReport(String quizId);

    /**
     * Returns the same LedgerIncentiveAmount type as fetchIncentiveAmount; both are keyed by an
     * int ledger id.
     */
    Single<LedgerIncentiveAmount> applyLedgerDebit(int ledgerId, LedgerApplyDBT applyDbt);

    Single<AddToPathwayModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter parameter);

    Single<CardInnerModel> fetchCardByPosition(int limit, int offset, boolean includeCompleted);

    /**
     * Seven String filters follow the content type list, and their order is checked by position
     * only.
     */
    Single<BookmarkEntity> createBookmarkDetailed(int limit, int offset, ArrayList<String> contentTypes, String query, String sort, String order, String fromDate,
            String toDate, String source, String language, String level);

    Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrixPage(String userId, int limit, int offset);

    Single<ResponseResult> restoreItem(int assignmentId);

    /**
     * Six String parameters, client secret and password among them, so any swap compiles. The
     * result is its own access token info type rather than AccessToken.
     */
    Single<JciSumTotalAccessTokenInfo> fetchJciAccessToken(String clientId, String clientSecret, String grantType, String scope, String username, String password);

    Single<PostPersonalDetailsResponse> fetchPersonalDetails();

    /**
     * Takes and returns a ProgramRegistration, as updateProgramRegistration does, while
     * fetchProgramRegistration takes no arguments.
     */
    Single<ProgramRegistration> createProgramRegistration(ProgramRegistration programRegistration);

    Single<TeamsAndIndividuals> fetchTeamsByOptions(String query, int limit, int offset, String type, Boolean includeSelf);

    /**
     * Takes a refresh token String and yields an AccessToken, the same type fetchAccessToken
     * returns with no arguments.
     */
    Single<AccessToken> fetchAccessTokenByKey(String refreshToken);

    Single<List<TaxonomyTopics>> fetchTaxonomyTopicsByName(String parentId);

    Observable<ResponseResult> observeActionResult(int videoStreamId);

    /**
     * Topics arrive as a List<String> with an int user id. The result type matches
     * fetchTopicRequestsByRequestor.
     */
    Single<CustomTopic> createCustomTopic(List<String> topics, int userId);

    /**
     * The custom topic requests of that requester in the given states.
     */
    Single<CustomTopic> fetchTopicRequestsByRequestor(List<String> states, int requestorId);

    Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration programRegistration);

    Single<LedgerList> fetchLedgerList();

    /**
     * The parent id is a String and paging is by limit and offset. includeLocked also appears on
     * fetchStructuredItemsMap.
     */
    Single<StructureItemInnerModel> fetchStructureItem(String parentId, int limit, int offset, String type, boolean includeLocked);

    Single<ProjectSubmissionDetail> fetchProjectSubmissionDetail(int cardId, int submissionId, int userId);

    /**
     * Takes a List<Integer>, so unlike the ArrayList id methods any List implementation can be
     * passed.
     */
    Single<ResponseResult> assignUserIds(int channelId, List<Integer> cardIds);

    Single<ResponseResult> acceptDeclineGroupInvite(int channelId, boolean enabled);

    Single<TeamsAndIndividuals> fetchTeamsByFlags(int limit, int offset, String query, boolean onlyTeams, boolean onlyUsers);

    Single<User> signUpUser(String token, GalvatroService.LoginProvider provider);

    Single<ProjectSubmission> createProjectSubmission(ProjectSubmissionRequest submissionRequest);

    Single<ResponseResult> removeCardVote(CardVoteParameters parameters);

    Single<CardInnerModel> fetchCardWithOptions(int userId, String type, int limit, int offset, boolean isCurated);

    Single<MDIndividualStats> fetchIndividualStats(String userId);

    /**
     * sendContentAnalytics has the identical signature, ContentAnalytics in and ResponseResult
     * out.
     */
    Single<ResponseResult> recordContentAnalytics(ContentAnalytics contentAnalytics);

    /**
     * includeSuspended and sortByName are primitive booleans, while the longer searchUsers
     * overload uses boxed Booleans. Roles and fields are ArrayList<String>.
     */
    Single<UsersModel> searchUsersByOptions(String query, int limit, int offset, boolean onlyFollowing, ArrayList<String> roles, boolean includeSuspended, boolean sortByName,
            ArrayList<String> fields);

    Single<ResponseResult> disableEntity(int postId);

    Single<TeamListItem> createGroup(PostCreateGroupParameter parameter);

    Single<MarkAsComplete> markContentComplete(UserContentCompletion contentCompletion, boolean isPathway, String pathwayId, String journeyId);

    Single<User> fetchUserByToken(String email);

    Single<ChannelInnerModel> fetchChannelByKey(String channelId);

    /**
     * These card ids are ArrayList<Integer>, while fetchInsightsByIds takes ArrayList<String>. A
     * list of the wrong element type will not compile, so the method must match the ids held.
     */
    Single<Insight> fetchInsightsByIdList(ArrayList<Integer> cardIds);

    Single<ChannelInnerModel> fetchChannelDefault();

    Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway parameter);

    Single<ResponseResult> publishCardRequest(int groupId);

    /**
     * smartSearchV3 takes the same query String and SmartSearchParameter but returns SearchV3Item
     * instead of SmartSearchItem, so the two differ on the result side.
     */
    Single<SmartSearchItem> smartSearch(String query, SmartSearchParameter parameter);

    Single<ResponseResult> unfollowUser(int videoStreamId);

    Single<WalletBalance> fetchWalletBalance();

    /**
     * Four Strings in a row: user id, then current, new and confirm password. The result is a
     * Boolean, so a null emission must be handled before unboxing.
     */
    Single<Boolean> checkCredentials(String userId, String currentPassword, String newPassword, String confirmPassword);

    Single<MKPCourseEvents> fetchCourseEventsByKey(String courseId);

    Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway parameter);

    Single<TeamListItem> updateGroup(int groupId, PostCreateGroupParameter parameter);

    Single<Widget> saveWidget(UpdateWidgetParameters parameters);

    Single<RecentSearchModel> fetchRecentSearches();

    /**
     * Takes no arguments and yields a Boolean, as isSessionActive does.
     */
    Single<Boolean> isFeatureEnabled();

    Single<UsersModel> searchUsersByScope(String role, int groupId, int limit, int offset);

    Single<CardInnerModel> fetchCardByTitle(String topic, String type, int limit, int offset, boolean onlyFeatured);

    Single<ResponseResult> sendContentAnalytics(ContentAnalytics contentAnalytics);

    Single<Insight> fetchInsightByCode(String topic, int limit, int offset);

    /**
     * Same argument order as getSuggestedChannels, but onlyFollowed and onlyCurated are boxed
     * here. Null can be passed where that method requires true or false.
     */
    Single<ChannelInnerModel> fetchChannelByOptions(int limit, int offset, Boolean onlyFollowed, Boolean onlyCurated, String query, String sort);

    /**
     * Two int ids lead, jobId then actionId, so reversing them compiles. The data argument is a
     * raw String rather than a model object.
     */
    Single<ResponseResult> postSkillAssessment(int jobId, int actionId, String data);
}
