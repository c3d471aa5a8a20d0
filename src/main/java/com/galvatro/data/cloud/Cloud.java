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
 * Remote operations used by the data layer, declared with RxJava 1 types. A Single delivers
 * exactly one value or one error. An Observable may deliver any number of values, or none, before
 * it completes or fails. Most list calls page with a pair of int parameters, limit and offset.
 */
public interface Cloud {
    Single<SubscriptionUserData> getSubscriptionUserData(String userId);

    Single<OnBoardingInitialData> getOnBoardingInitialData();

    Single<MDTeamStats> getTeamStats();

    /**
     * Takes ArrayList rather than List, so a list of any other kind, such as one from
     * Arrays.asList, has to be copied into a new ArrayList before the call. The same holds for
     * every ArrayList parameter in this interface.
     */
    Single<ResponseResult> addGroupMembers(ArrayList<Integer> userIds, int groupId, boolean asAdmin);

    Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(UploadVideoStreamParameters parameters, boolean isLiveStream);

    Single<UserBadges> updateUserBadges(UserBadges userBadges);

    Single<Badge> getBadge(String badgeId, boolean isCustom);

    Single<ContentAnalyticCount> getContentAnalyticCount(String contentId, String type);

    Single<ResponseResult> updateCardTags(int cardId, List<String> tags);

    Single<UsersModel> searchUsers(String query, int limit, int offset, String sort, ArrayList<Integer> excludedUserIds);

    Single<ResponseResult> removeGroupMembers(ArrayList<Integer> userIds, int groupId, boolean asAdmin);

    Single<MySkillAssessment> getMySkillAssessment();

    Single<CardInnerModel> getUserCards(int userId, String type, int limit, int offset);

    Single<PubnubChannel> getPubnubChannel();

    Single<FileResource> getFileResource(int fileId);

    Single<List<PinCodeModel>> getPinCodes(String query, String state, int limit, int offset);

    Single<ResponseResult> deleteSearchHistory(String query);

    /**
     * authorIds is a List<Long>, while user ids elsewhere in this interface are Integer. A
     * List<Integer> is not assignable to List<Long>, so it must be converted element by element.
     * Six of the eleven parameters are List<String> in a fixed order, and swapping two of them
     * still compiles.
     */
    Single<SearchChannelCardItem> searchChannelCards(int channelId, String query, int limit, int offset, List<String> contentTypes, List<String> sources, List<Long> authorIds,
            List<String> levels, List<String> languages, List<String> skills, boolean showArchived);

    Single<ResponseResult> gradeProjectSubmission(int submissionId, ProjectGradeData gradeData);

    Single<MobileVerificationEtisalatResponse> sendEtisalatVerificationCode(PostMobileVerificationModel verificationModel);

    Single<NotificationSettings> getNotificationSettings();

    Single<AccessToken> getAccessToken();

    Single<SubscriptionUserData> refreshSubscriptionUserData(String userId);

    /**
     * Returns Observable rather than Single, unlike followChannel and followTopic. A caller that
     * needs one result can use toSingle(), which errors if the source emits zero items or more
     * than one.
     */
    Observable<ResponseResult> followUser(int userId);

    Single<ResponseResult> makeGroupAdmins(ArrayList<Integer> userIds, int groupId, boolean isAdmin);

    Single<ResponseResult> voteCard(CardVoteParameters parameters);

    Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate);

    Single<MultiQuizCard> submitQuizAnswer(String cardId, SubmittedAnswer answer, boolean isPathway, String pathwayId, String journeyId);

    /**
     * The count is a boxed Long, so it can exceed int range. Narrowing with intValue() silently
     * wraps any value above 2147483647.
     */
    Single<Long> getSearchResultCount(String query);

    Single<ResponseResult> rateCard(int cardId, String rating);

    Single<AssignmentCollection> getAssignments(ArrayList<String> states, int limit, int offset, ArrayList<String> contentTypes);

    Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String sort, int limit, int offset);

    Single<MultiQuizCard> editQuizCard(String cardId, EditSmartbiteParameters parameters);

    Single<ResponseResult> shareCardToGroups(String cardId, ShareToGroupBodyParameter parameter);

    Single<WidgetsResponse> getWidgets(WidgetRequestParameters parameters);

    Single<TuningParameters> getTuningParameters(String channelId);

    Single<InnerChannelCreationParameters> getChannelCreationParameters(String type);

    Single<FspInfoModel> getFspInfo();

    Single<ForumPost> getForumPost(int postId);

    Single<CardInnerModel> getCardsByType(String type, int limit, int offset, boolean includeArchived);

    Single<BookmarkEntity> getBookmarks(int limit, int offset, ArrayList<String> contentTypes);

    Single<List<Card>> getCreatedCards(int limit, int offset, boolean isPublished);

    Single<LearningHours> getLearningHours();

    Single<Insight> getTrendingInsights(int limit, int offset, ArrayList<String> contentTypes);

    Single<ResponseResult> reportComment(int commentId, String reason);

    Single<List<TaxonomyTopics>> searchTaxonomyTopics(String query, String parentId, int limit, String language, int offset);

    Single<List<ForumPost>> getForumPosts(int forumId, int limit, int offset);

    Single<List<Card>> getSharedCards(int limit, int offset, boolean isPublished);

    Single<ResponseResult> updateChannelTuning(ChannelTuningParameters parameters);

    /**
     * The result is a boxed Boolean, and RxJava 1 permits null items. Boolean.TRUE.equals(value)
     * avoids the NullPointerException that auto-unboxing a null would throw. The same applies to
     * every Single<Boolean> in this interface.
     */
    Single<Boolean> checkEmailExists(String email);

    Single<ResponseResult> deleteCard(int cardId);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String sourceId);

    Single<AnnouncementDataModel> getAnnouncements(boolean isActive, int groupId, String type, int limit, int offset);

    Single<PostPersonalDetailsResponse> postPersonalDetails(PostPersonalDetails personalDetails);

    /**
     * Takes the same parameter type as createCard but returns Observable<Card> instead of
     * Single<Card>. Moving a caller from one to the other means changing how it subscribes.
     */
    Observable<Card> createInsight(PostNewInsightParameters parameters);

    Single<DiscoverVideoStreamModel> getDiscoverVideoStreams(int limit, int offset, boolean isLive);

    Single<List<OrganizationConfig>> getOrganizationConfigs(ArrayList<String> keys, String type);

    Single<PaymentTransactionSummary> getPaymentTransactionSummary(int limit, int offset);

    /**
     * The subscriber receives an open InputStream. Under the usual java.io rule, whoever receives
     * the stream closes it once it has been read.
     */
    Single<InputStream> downloadFile(String url);

    /**
     * Two levels of String keys with StructuredItems at the leaves. Map.get returns null for an
     * absent key, so a lookup by card id must handle a missing entry at either level.
     */
    Single<Map<String, Map<String, StructuredItems>>> getStructuredItems(List<String> cardIds, boolean includeLocked);

    Single<ResponseResult> updateUserSettings(Parameters parameters);

    Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int limit);

    Single<PremiumContentData> getPremiumContent(String type, int limit, int offset, ArrayList<String> filters);

    Single<ResponseResult> removeCardFromChannel(int channelId, int cardId);

    Single<ResponseResult> deleteCardByHandle(String handle);

    Single<TeamListItem> getTeam(String teamId, boolean includeMembers);

    /**
     * Takes a sid, which neither acquireCloudRecording nor startCloudRecording accepts as input,
     * so it has to be in hand before this call. The six String parameters are positional, and any
     * two can be swapped without a compile error.
     */
    Single<CloudRecordingResponse> queryCloudRecording(String appId, String resourceId, String sid, String mode, String authorization, String channelName);

    Single<ResponseResult> assignCard(AssignCardParameter parameter);

    /**
     * Three adjacent boolean flags (onlyTeams, onlyUsers, includeSelf) follow three Strings.
     * Swapping any two of the flags still compiles.
     */
    Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int limit, int offset, String query, String type, String sort, boolean onlyTeams, boolean onlyUsers, boolean includeSelf);

    Single<ResponseResult> bookmarkCard(BookmarkCardParameter parameter);

    Single<InitialSearchResult> getInitialSearchResult();

    Single<S3BucketConfiguration> getS3BucketConfiguration();

    Single<ContinuousLearningCredits> getContinuousLearningCredits();

    Single<ManagerDashBoardSkillMatrix> getTeamSkillMatrix(String teamId, int limit, int offset);

    Single<Boolean> reportCard(CardReportIt reportIt);

    Single<LastAccessedCourseItem> getLastAccessedCourseByProvider(String userId, int limit, String provider);

    Single<Insight> getInsightsByType(int limit, int offset, String type, ArrayList<String> contentTypes);

    Observable<ResponseResult> unfollowUser(int userId);

    Single<UserProfile> getUserProfile();

    Single<ResponseResult> archiveCard(String cardId);

    Single<String> getCardShareUrl(String cardId, boolean isPathway);

    Single<PremiumContentData> getPremiumContentByCategory(String category, int limit, boolean isFeatured, boolean isFree);

    Single<PremiumContentData> searchPremiumContent(String query, int limit, int offset, boolean isPaid, String sort);

    /**
     * The dates are passed as Strings, so no type checks their format. Nine positional parameters
     * include four Strings, which can be exchanged without a compile error.
     */
    Single<LeaderBoard> getLeaderBoard(String period, String startDate, String endDate, ArrayList<String> groupIds, boolean showMyTeam, String order, int limit, int offset,
            String query);

    Single<Boolean> updateUserInterests(String userId, List<String> topicIds);

    Single<ResponseResult> unarchiveCard(String cardId);

    /**
     * A single method covers both directions. Passing false for pinned reverses an earlier pin.
     */
    Single<ResponseResult> pinCard(int cardId, boolean pinned);

    Single<MobileVerificationResponse> verifyMobileNumber(PostMobileVerificationModel verificationModel);

    Single<Comment> updateProjectRemark(int submissionId, int remarkId, ProjectAddUpdateRemarkReqBody remarkBody);

    Single<GroupMemberList> getGroupMembers(int groupId, int limit, int offset, String query);

    Single<Insight> getInsightsByIds(ArrayList<String> cardIds);

    Single<UsersModel> getUsersByIds(ArrayList<Integer> userIds);

    Single<EnrolledCourses> getEnrolledCourses(String userId);

    Single<ManagerAssignmentModel> getManagerAssignments(String userId, String state, ArrayList<String> contentTypes, String fromDate, String toDate);

    Single<ResponseResult> sendReminder(SendReminderParameter parameter);

    Single<ResponseResult> setCardLock(String cardId, SetLockParameter parameter);

    /**
     * courseId is a String while userId is an int. Ids in this interface are typed per method, not
     * per kind.
     */
    Single<CourseStructure> getCourseStructure(String courseId, int userId);

    Single<ResponseResult> inviteUsersToGroup(InviteUserGroup inviteUserGroup, int groupId);

    Single<List<Topic>> getUserTopics(int userId);

    /**
     * isComplete selects the direction, so false marks the card not complete. The trailing
     * isPathway, pathwayId and journeyId appear in the same order on submitQuizAnswer,
     * submitPollAnswer and completeContent. Keep that order when changing any of them.
     */
    Single<MarkAsComplete> markCardComplete(String cardId, boolean isComplete, String pathwayId, String journeyId);

    Single<TeamsAndIndividuals> getAssignableTeamsAndIndividuals(String query, int limit, int offset, boolean onlyTeams, String sort, ArrayList<String> teamIds,
            ArrayList<String> userIds);

    Single<Channel> createChannel(CreateOrEditChannelParameters parameters);

    Single<Resource> createResource(ResourceParameters parameters);

    Single<MarkAsComplete> submitPollAnswer(String cardId, PollOptionResponse optionResponse, boolean isPathway, String pathwayId, String journeyId);

    Single<SmartBiteScore> getSmartBiteScore(int cardId);

    Single<PathwayJourneyAnalyticsDetail> getPathwayAnalytics(String pathwayId, int limit, int offset);

    Single<ResponseResult> deleteComment(int commentId);

    Single<ResponseResult> addChannelCollaborators(ArrayList<Integer> userIds, int channelId);

    Single<User> getCurrentUser();

    Single<ResponseResult> updateRecommendedSkill(UpdateRecommendedSkill recommendedSkill);

    Observable<People> getFollowers(int limit, int offset);

    Single<List<Comment>> getCardComments(String cardId, int limit, int offset);

    Single<UserFields> getUserFields();

    Single<XRPToken> getXrpToken();

    Single<List<User>> searchGroupUsers(int groupId, String query, int limit, int offset);

    Single<User> loginWithProvider(String token, GalvatroService.LoginProvider provider);

    Single<NewAssignmentCount> getNewAssignmentCount();

    Single<Card> updateContentCompletion(UserContentCompletion contentCompletion);

    /**
     * onlyFollowers and onlyFollowing are boxed Boolean, so callers may pass null as well as true
     * or false. The primitive flags on other search methods cannot carry null.
     */
    Single<UsersModel> searchUsersWithFields(String query, int limit, int offset, ArrayList<Integer> excludedUserIds, Boolean onlyFollowers, Boolean onlyFollowing, String sort,
            ArrayList<UserFields> customFields);

    Single<UserFields> getUserFieldsByType(String type);

    Single<WalletRecharge> getWalletRecharge();

    Single<UsersModel> searchAssignableUsers(String query, int limit, int offset, boolean includeSelf, String sort, ArrayList<Integer> excludedUserIds);

    Single<ResponseResult> followChannel(int channelId, boolean follow);

    Single<CustomBadgeModel> uploadCustomBadge(BucketInfoModel bucketInfo);

    Single<List<Comment>> getCommentReplies(int commentId, int limit, int offset);

    Single<Feed> getFeed(int limit, int offset, boolean refresh);

    /**
     * The amount travels as a String, not as a floating-point number, so the caller decides its
     * formatting. confirmPayment, verifyPayment and getPaymentTransaction take a transactionId
     * that this call does not accept, so that id has to be obtained before they are used.
     */
    Single<PaymentNewTransaction> initiatePayment(String orderId, String amount, String currency);

    Single<ResponseResult> deleteChannel(int channelId);

    Single<SearchTopicInnerModel> searchTopics(String query, String domain, String language, String sort, ArrayList<String> topicIds);

    Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings notificationSettings);

    Single<MDTeamSkillsUsers> getTeamSkillUsers(String skillId);

    Single<ManagerAssignmentModel> getManagerConsumption(ManagerDashboardConsumptionParameter parameter);

    Single<Badge> getUserBadge(int userId, String type, int limit, int offset);

    Single<ClcsDataModel> getClcs(int userId, String type, int limit, int offset);

    Single<DownloadLearningReport> downloadLearningReport(String userId);

    Observable<Followers> getFollowersOfUsers(List<Integer> userIds, int limit, int offset);

    Single<ResponseResult> deleteGroup(int groupId);

    /**
     * Needs both the resourceId passed to startCloudRecording and a sid. Neither
     * acquireCloudRecording nor startCloudRecording takes a sid as input.
     */
    Single<CloudRecordingResponse> stopCloudRecording(String appId, String resourceId, String sid, String mode, String authorization, CloudRecordingParameter parameter);

    Single<UserEnrolledCourses> getUserEnrolledCourses(int userId, String state);

    Single<CardInnerModel> getChannelCardsByType(int channelId, String type, int limit, int offset, boolean isCurated);

    Single<ManagerDashBoardAssignedLearningMatrix> getAssignedLearningMatrix(String userId, int limit, int offset);

    /**
     * transactionId and status sit next to orderId as three positional Strings, and swapping any
     * two still compiles.
     */
    Single<PaymentNewTransaction> confirmPayment(String orderId, String transactionId, String status);

    Single<SkillsPassportCredentialModel> getSkillsPassportCredentials(int userId, String type, int limit, int offset);

    Single<ResponseResult> leaveGroup(int groupId);

    Single<Comment> addCardComment(String cardId, PostNewCommentParameters parameters);

    /**
     * The flags here are primitive, so null cannot be passed. getFilteredChannels takes the same
     * filters as boxed Boolean for callers that need to pass null.
     */
    Single<ChannelInnerModel> getChannels(int limit, int offset, boolean onlyFollowed, boolean onlyCurated, String query, String sort);

    Observable<People> getFollowing(int limit, int offset);

    Single<ResponseResult> publishCard(String cardId);

    Single<ProjectCardMetricInfo> getProjectCardMetrics(String cardId);

    Single<ChannelInnerModel> getFollowedChannels(int limit, int offset);

    Single<ResponseResult> recordImpression(ImpressionAnalytics impressionAnalytics);

    Single<Search> getSearchSuggestions(int limit, int offset, boolean includeUsers, boolean includeChannels);

    Single<ChannelInnerModel> getRecommendedChannels(int limit, int offset);

    Single<List<PromotionalCourse>> getPromotionalCourses(String category, boolean isFeatured, boolean isFree, int limit, int offset);

    Single<CardSubscription> getCardSubscription(String cardId);

    Single<PaymentNewTransaction> getPaymentTransaction(String transactionId);

    Single<AgoraTokenDetails> getAgoraRtcToken(String channelName, AgoraTokenDetails tokenDetails);

    Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter parameter);

    Single<TeamsAndIndividuals> searchTeams(int limit, int offset, String query);

    Single<RequiredHomeKeyResult> getRequiredHomeKeys(String role, Analyse analyse);

    Single<LaunchDarklyFlags> getLaunchDarklyFlags(String userKey, String email, String organization);

    Single<CloudRecordingConfigResponse> getCloudRecordingConfig();

    Single<ManagerDashBoardSkillMatrix> getSkillMatrix(int limit, int offset);

    Single<ManagerAssignmentModel> getTeamAssignments(String teamId, ArrayList<String> states, String sort);

    Single<PostSkillsPassportCredentialDataModel> addSkillsPassportCredential(PostSkillsPassportCredentialModel credentialModel);

    Single<ResponseResult> submitProfileAdditionalInformation(PostProfileAdditionalInformation additionalInformation);

    Single<TeamsAndIndividuals> searchTeamMembers(String teamId, String query, int limit, int offset);

    Single<Card> editCard(String cardId, EditSmartbiteParameters parameters);

    Single<List<User>> searchUsersByRole(String role, String query, int limit, int offset);

    Single<List<Topic>> getSuggestedTopics(int limit);

    Single<CandidatesKey> getCandidatesKey();

    Single<TeamsAndIndividuals> searchTeamsByType(String query, String type, String sort, int limit, int offset);

    Single<ResponseResult> reorderPathwayCards(String pathwayId, CustomOrderCardParameter parameter);

    /**
     * commentId and cardId are both int here, while addCardComment takes its cardId as a String.
     * Callers holding a String id must parse it first.
     */
    Single<Comment> replyToComment(int commentId, PostNewCommentParameters parameters, int cardId);

    Single<Assignment> getAssignment(String cardId, String userId);

    Single<AgoraDetails> getAgoraDetails();

    Single<AssignableTeamAndIndividual> getAssignableTeamAndIndividual(String cardId, String query, int limit, int offset, String type);

    Single<JciSumTotalActivityDetail> getJciSumTotalActivityDetail(String activityId, String token, String userId);

    Single<Manager> getManager();

    Single<Widget> createWidget(UpdateWidgetParameters parameters);

    Single<ResponseResult> deleteLeaderboardAdmin(int leaderboardId, LeaderAdminDeleteParam deleteParam);

    /**
     * offset and page are independent int parameters. The signature ties neither to the other, so
     * callers supply both.
     */
    Single<ExternalLMSCourseList> getExternalLmsCourses(String provider, String query, int limit, int offset, int page, String sort, String state);

    Single<ResponseResult> markNotificationRead(int notificationId);

    Single<GroupMember> searchGroupMembers(int groupId, String query, int limit, int offset);

    Single<List<String>> filterTags(List<String> tags);

    Single<Insight> getUserInsights(int userId, int limit, int offset, ArrayList<String> contentTypes);

    Single<ResponseResult> confirmGtc(GTCConfirmationModel confirmationModel);

    Single<PwcRecordsData> getPwcRecords(int userId);

    Observable<ForumPost> createForumPost(int forumId, PostForumPost forumPost);

    /**
     * since is a primitive long, so it always carries a value and cannot be null. onlyFollowing,
     * includeArchived and sortByDate are positional booleans, and swapping any two still compiles.
     */
    Single<Insight> searchInsights(String query, int limit, int offset, boolean onlyFollowing, ArrayList<String> contentTypes, boolean includeArchived, boolean sortByDate, long since);

    Single<ResponseResult> dismissCard(String cardId);

    Single<CloudRecordingConfigResponse> getCloudRecordingConfigForSession(int sessionId);

    Single<AttendeesData> getAttendees(int eventId, int limit, int offset);

    Single<Insight> getRecommendedInsights(int limit, int offset, ArrayList<String> contentTypes);

    Single<PostSkillsPassportCredentialDataModel> updateSkillsPassportCredential(int credentialId, PostSkillsPassportCredentialModel credentialModel);

    Single<MKPCourseEvents> getCourseEvents(String courseId);

    Single<Notification> getNotifications(int limit, int offset);

    Single<User> updateUser(int userId, Parameters parameters);

    Single<ResponseResult> logout();

    Single<ResponseResult> markAllNotificationsRead();

    Single<ResponseResult> shareCardToChannel(String cardId, int channelId);

    Single<ResponseResult> updateCardState(int cardId, String state);

    Single<ResponseResult> addChannelsToGroup(int groupId, AddChannelInGroupModel channelInGroupModel);

    Single<Card> getCard(String cardId);

    Single<Card> getCardInPathway(String cardId, String pathwayId);

    Single<Insight> getChannelInsights(int limit, int offset, String channelId);

    Single<ScormLaunchUrl> getScormLaunchUrl(String cardId, String userId);

    Single<ProgramRegistration> getProgramRegistration();

    Single<Boolean> isOnboardingComplete();

    /**
     * fromDate and toDate are plain Strings. Their format is not checked by any type here.
     */
    Single<AssignmentCollection> getFilteredAssignments(ArrayList<String> states, String sort, String order, String fromDate, String toDate, boolean mandatoryOnly);

    Single<People> getGroupPeople(int groupId, int limit, int offset, boolean onlyAdmins);

    /**
     * This is the only cloud recording call that takes neither a resourceId nor a sid.
     * startCloudRecording requires a resourceId, so this call comes before it.
     */
    Single<CloudRecordingResponse> acquireCloudRecording(String appId, String authorization, String channelName, CloudRecordingParameter parameter);

    Single<CredlyBadgeList> getCredlyBadges();

    Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId);

    Single<Organization> getOrganization();

    Single<User> getLoggedInUser();

    /**
     * url, token and userId are adjacent Strings, and swapping them still compiles. As with
     * downloadFile, the subscriber receives an open stream and closes it after reading.
     */
    Single<InputStream> downloadFileWithToken(String url, String token, String userId);

    Observable<ResponseResult> startVideoStream(int videoStreamId);

    Single<Comment> addProjectRemark(int submissionId, ProjectAddUpdateRemarkReqBody remarkBody);

    /**
     * Requires a resourceId but no sid. queryCloudRecording and stopCloudRecording then require
     * both. The six leading String parameters are positional.
     */
    Single<CloudRecordingResponse> startCloudRecording(String appId, String resourceId, String mode, String authorization, String channelName, String uid,
            CloudRecordingParameter parameter);

    Single<Feed> getFeaturedFeed(int limit, int offset, boolean refresh, boolean includePinned);

    Single<ResponseResult> registerPushToken(String token);

    Single<ProfileAdditionalInformation> getProfileAdditionalInformation();

    Single<List<User>> searchChannelUsers(int channelId, String query, int limit, int offset, boolean onlyFollowers);

    Single<Followers> getUserFollowers(int userId, int limit, int offset);

    Single<Insight> searchInsightsByQuery(String query, int limit, int offset);

    Single<PostFspEligibilityResponse> postFspEligibility(PostFspEligibility eligibility);

    Single<String> enrollPromotionalCourse(String handle, int cardId, EnrollPromotionalCourseParameters parameters);

    Single<ResponseResult> dismissAssignment(int assignmentId);

    Single<SubscriptionUserHistory> getSubscriptionHistory();

    Single<User> getUserByHandle(String handle, boolean includeProfile);

    Single<List<User>> getSuggestedUsers(int limit, int offset);

    Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters parameters);

    Single<ResponseResult> sendInfluxEvent(String userId, String cardId, InfluxEvent influxEvent);

    Single<String> updateCourseBlockStatus(String courseId, int blockId, CourseBlockStatusParameter parameter);

    Single<Filestack> getFilestackCredentials(String handle);

    Single<ManagerDashBoardAssignedLearningMatrix> getAssignedLearningSummary(String userId);

    Single<LanguageResponse> getLanguages(String locale);

    /**
     * isPrivate and isCurated are boxed Boolean and accept null. onlyFollowed is primitive and
     * always carries true or false.
     */
    Single<ChannelInnerModel> searchChannels(String query, int limit, int offset, boolean onlyFollowed, Boolean isPrivate, ArrayList<String> topics,
            ArrayList<String> languages, Boolean isCurated);

    Single<Channel> editChannel(int channelId, CreateOrEditChannelParameters parameters);

    Single<User> updateUserDetails(int userId, RequestParameters parameters);

    Single<ManagerDashboardModel> getManagerDashboard(ManagerDashboardConsumptionParameter parameter);

    Single<ResponseResult> startCard(int cardId);

    Single<ResponseResult> unregisterPushToken(String token);

    Single<Insight> getInsightsBySource(String sourceId, String type, int limit, int offset);

    Observable<FileResource> uploadFile(String filePath);

    Single<ProjectSubmission> submitProject(int cardId, ProjectSubmissionRequest submissionRequest);

    Single<ResponseResult> removeBookmark(BookmarkCardParameter parameter);

    Single<AssignmentCollection> getAssignmentsByState(ArrayList<String> states, int limit, int offset, boolean mandatoryOnly, String sort);

    Single<DialCodeInnerModel> getDialCodes();

    Single<List<Card>> searchCards(String query, int limit, int offset, String type, String sort, boolean onlyPublished, String language);

    Single<List<User>> getFollowingUsers(int limit, int offset);

    Single<CourseCompleted> getCompletedCourses(String userId, int limit, int offset);

    /**
     * Nineteen positional parameters, fourteen of them Strings, ten of which are date bounds in a
     * row. Any two Strings can be swapped without a compile error, so check each argument's
     * position when editing a call.
     */
    Single<AssignmentCollection> getTeamAssignmentCollection(int limit, int offset, ArrayList<String> states, String sort, String order, String fromDate, String toDate,
            String query, ArrayList<String> contentTypes, ArrayList<String> assignorIds, String dueDateFrom, String dueDateTo, String assignedFrom, String assignedTo,
            String completedFrom, String completedTo, String teamId, String userId, boolean mandatoryOnly);

    Single<Insight> getGroupInsights(int limit, int offset, String groupId);

    Single<Insight> getFilteredUserInsights(int userId, int limit, int offset, ArrayList<String> contentTypes, ArrayList<String> sources, ArrayList<String> topics,
            boolean onlyPublished, boolean includePrivate);

    Observable<VideoStreamPreSigned> getVideoStreamPresignedUrl(int videoStreamId);

    Single<ResponseResult> followTopic(String topicId);

    Single<Insight> getFeaturedInsights(int limit, int offset, ArrayList<String> contentTypes);

    Single<Insight> getInsightsWithFilters(int limit, int offset, String type, String sort, String fromDate, String toDate, String query);

    Single<ChannelInnerModel> getChannelsByType(int limit, int offset, String type, String query);

    Single<MobileVerificationResponse> sendMobileVerificationCode(PostMobileVerificationModel verificationModel);

    Single<Card> createCard(PostNewInsightParameters parameters);

    Single<Boolean> checkHandleExists(String handle);

    /**
     * The user id is a String here, while getUsersByIds and most other user lookups take int or
     * Integer ids.
     */
    Single<User> getUserById(String userId);

    Single<TeamsAndIndividuals> getMyTeams(int limit, int offset);

    Single<ResponseResult> removeChannelCollaborators(ArrayList<Integer> userIds, int channelId);

    Single<ProjectSubmission> updateProjectSubmission(int cardId, ProjectSubmissionRequest submissionRequest);

    /**
     * Eighteen positional parameters, most of them Strings. Only the types of contentTypes,
     * sources and onlyFree stop a misplaced argument from compiling.
     */
    Single<Insight> searchContent(int limit, int offset, String query, String sort, String order, ArrayList<String> contentTypes, ArrayList<String> sources,
            String fromDate, String toDate, String language, String level, String duration, String price, String rating, String provider, boolean onlyFree,
            String skill, String topic);

    Single<SubmitCurateContent> curateChannelContent(int channelId, BulkChannelCurate bulkChannelCurate);

    Observable<VideoStreamViewer> getVideoStreamViewers(int videoStreamId, int limit, int offset);

    Single<SubscriptionData> getSubscriptionData(String subscriptionId);

    Single<String> getRedirectUrl(String url);

    Single<ChannelCardsData> getChannelCards(int channelId, boolean isCurated, String type, int limit, int offset);

    Single<List<GroupActivityStreams>> getGroupActivityStreams(int groupId, int limit, int offset, boolean onlyPinned);

    Single<ChannelInnerModel> getGroupChannels(int groupId, int limit, int offset);

    Single<SearchV3Item> searchV3(String query, SmartSearchParameter parameter);

    Single<String> getCourseUrl(String courseId, String provider);

    Single<UserAverageLearning> getUserAverageLearning(String userId, int days, String fromDate, String toDate);

    Single<List<User>> getFollowerUsers(int limit, int offset);

    Single<User> signUp(Parameters parameters);

    Single<ResponseResult> uncompleteCard(int cardId);

    Single<User> login(String email, String password, boolean rememberMe);

    Single<TeamActivity> getTeamActivity(int teamId, int limit, int offset, boolean onlyMine);

    Single<List<LedgerIncentive>> getLedgerIncentives();

    Single<PostFspEligibilityResponse> getFspEligibility();

    /**
     * The id is a String, and byHandle decides how it is looked up. The flag and the value passed
     * have to match.
     */
    Single<Channel> getChannel(String channelId, boolean byHandle);

    Single<TeamsAndIndividuals> getManagedTeams(int limit, int offset);

    Single<Card> editPathway(String pathwayId, EditSmartbiteParameters parameters);

    Single<MobileVerificationEtisalatResponse> verifyEtisalatMobileNumber(PostMobileVerificationModel verificationModel);

    Single<ChannelInnerModel> getChannelsByTopic(String topic, int limit, int offset, String sort);

    /**
     * Void has no instances, so any item this emits can only be null. Subscribers should act on
     * completion or error, not on emitted values.
     */
    Observable<Void> recordCardView(int cardId);

    Single<OccupationCollection> getOccupations();

    Single<Channel> getChannelWithCards(int channelId, ArrayList<String> fields, int limit, int offset);

    Single<ManagerDashBoardAssignedLearningMatrix> getTeamAssignedLearningMatrix(String teamId, String state, int limit, int offset);

    Single<Card> shareCard(String cardId, ShareToGroupBodyParameter parameter);

    /**
     * appId, channelName and token are three positional Strings, and swapping them still compiles.
     */
    Single<RtmMessageHistory> getRtmMessageHistory(String appId, String channelName, String token, RtmMessageHistoryResourceAPIParameters parameters);

    Single<ResponseResult> pinContent(PinRequest pinRequest, boolean pin);

    Single<ResponseResult> unfollowTopic(String topicId);

    Single<ResponseResult> removeCardFromFeed(String cardId);

    Single<ResponseResult> sendResetPasswordLink(String email);

    Single<ReportersModel> getReporters();

    Single<CardInnerModel> getGroupCardsByType(int groupId, String type, int limit, int offset, boolean isCurated);

    Single<MultiQuizCard> createQuizCard(PostNewInsightParameters parameters);

    Single<CardInnerModel> getFilteredChannelCards(int channelId, ArrayList<String> contentTypes, ArrayList<String> topics, int limit, int offset, boolean isCurated);

    Single<UserEngagementStatistics> getUserEngagementStatistics(String userId, String period, int limit, String fromDate, String toDate);

    Single<LedgerIncentiveAmount> getLedgerIncentiveAmount(int ledgerId, int userId);

    Single<AssignmentCollection> getMyAssignments(ArrayList<String> states, int limit, int offset, boolean mandatoryOnly);

    Single<RegisterUserForVILT> registerForVilt(int cardId, String sessionId);

    Single<CarouselsInnerModel> updateCarousel(int carouselId, CarouselsInnerModel carousel);

    Observable<Comment> addForumComment(int postId, PostNewCommentParameters parameters);

    Single<ResponseResult> inviteUsersToChannel(InviteUserGroup inviteUserGroup, int channelId);

    Observable<VideoStream> getVideoStream(int videoStreamId);

    Single<PaymentNewTransaction> verifyPayment(String orderId, String transactionId, String signature);

    Single<AgoraTokenDetails> getAgoraRtmToken(String channelName, AgoraTokenDetails tokenDetails);

    Single<RegistrationData> getRegistrations(int limit, int offset, String cardId);

    Single<LedgerIncentiveAmount> applyLedgerDbt(int ledgerId, LedgerApplyDBT applyDbt);

    Single<AddToPathwayModel> addCardToPathway(String cardId, AddSmartBiteToPathwayParameter parameter);

    Single<CardInnerModel> getBookmarkedCards(int limit, int offset, boolean includeCompleted);

    /**
     * Eleven positional parameters, ten of which are Strings after contentTypes. Exchanging two of
     * them is not caught by the compiler.
     */
    Single<BookmarkEntity> getFilteredBookmarks(int limit, int offset, ArrayList<String> contentTypes, String query, String sort, String order, String fromDate,
            String toDate, String source, String language, String level);

    Single<ManagerDashBoardAssignedLearningMatrix> getOverdueLearningMatrix(String userId, int limit, int offset);

    Single<ResponseResult> startAssignment(int assignmentId);

    /**
     * Six String parameters in a fixed order. A swapped pair compiles and is only detected when
     * the call is made.
     */
    Single<JciSumTotalAccessTokenInfo> getJciSumTotalAccessToken(String clientId, String clientSecret, String grantType, String scope, String username, String password);

    Single<PostPersonalDetailsResponse> getPersonalDetails();

    Single<ProgramRegistration> createProgramRegistration(ProgramRegistration programRegistration);

    /**
     * includeSelf is a boxed Boolean here and accepts null, while searchAssignableUsers and
     * searchTeamsAndIndividuals take it as a primitive.
     */
    Single<TeamsAndIndividuals> getTeamsAndIndividuals(String query, int limit, int offset, String type, Boolean includeSelf);

    Single<AccessToken> refreshAccessToken(String refreshToken);

    Single<List<TaxonomyTopics>> getTaxonomyTopics(String parentId);

    Observable<ResponseResult> endVideoStream(int videoStreamId);

    Single<CustomTopic> addCustomTopics(List<String> topics, int userId);

    Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration programRegistration);

    Single<LedgerList> getLedgerList();

    Single<StructureItemInnerModel> getStructureItems(String parentId, int limit, int offset, String type, boolean includeLocked);

    Single<ProjectSubmissionDetail> getProjectSubmissionDetail(int cardId, int submissionId, int userId);

    Single<ResponseResult> reorderChannelCards(int channelId, List<Integer> cardIds);

    Single<ResponseResult> toggleChannelNotifications(int channelId, boolean enabled);

    /**
     * onlyTeams and onlyUsers are adjacent booleans, and swapping them still compiles.
     */
    Single<TeamsAndIndividuals> getTeamsWithUsers(int limit, int offset, String query, boolean onlyTeams, boolean onlyUsers);

    Single<User> signupWithProvider(String token, GalvatroService.LoginProvider provider);

    Single<ProjectSubmission> createProjectSubmission(ProjectSubmissionRequest submissionRequest);

    Single<ResponseResult> unvoteCard(CardVoteParameters parameters);

    Single<CardInnerModel> getUserContentByType(int userId, String type, int limit, int offset, boolean isCurated);

    Single<MDIndividualStats> getIndividualStats(String userId);

    Single<ResponseResult> recordContentAnalytics(ContentAnalytics contentAnalytics);

    /**
     * onlyFollowing, includeSuspended and sortByName are positional booleans, and roles and fields
     * are both ArrayList<String>. Either pair can be swapped without a compile error.
     */
    Single<UsersModel> searchUsersByFilters(String query, int limit, int offset, boolean onlyFollowing, ArrayList<String> roles, boolean includeSuspended, boolean sortByName,
            ArrayList<String> fields);

    Single<ResponseResult> deleteForumPost(int postId);

    Single<TeamListItem> createGroup(PostCreateGroupParameter parameter);

    /**
     * Uses the same trailing isPathway, pathwayId and journeyId as markCardComplete,
     * submitQuizAnswer and submitPollAnswer. Keep the four signatures aligned.
     */
    Single<MarkAsComplete> completeContent(UserContentCompletion contentCompletion, boolean isPathway, String pathwayId, String journeyId);

    Single<User> getUserByEmail(String email);

    Single<ChannelInnerModel> getChannelDetail(String channelId);

    Single<Insight> getInsightsByCardIds(ArrayList<Integer> cardIds);

    Single<ChannelInnerModel> getDefaultChannels();

    Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway parameter);

    Single<ResponseResult> joinGroup(int groupId);

    Single<SmartSearchItem> smartSearch(String query, SmartSearchParameter parameter);

    Single<ResponseResult> deleteVideoStream(int videoStreamId);

    Single<WalletBalance> getWalletBalance();

    /**
     * Four positional Strings; a swapped pair still compiles. The result is a boxed Boolean, so
     * false and null are possible outcomes besides an error, and Boolean.TRUE.equals avoids
     * unboxing a null.
     */
    Single<Boolean> changePassword(String userId, String currentPassword, String newPassword, String confirmPassword);

    Single<MKPCourseEvents> getUpcomingCourseEvents(String courseId);

    Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway parameter);

    Single<TeamListItem> updateGroup(int groupId, PostCreateGroupParameter parameter);

    Single<Widget> updateWidget(UpdateWidgetParameters parameters);

    Single<RecentSearchModel> getRecentSearches();

    Single<Boolean> hasDirectReports();

    Single<UsersModel> getUsersByRole(String role, int groupId, int limit, int offset);

    Single<CardInnerModel> getCardsByTopic(String topic, String type, int limit, int offset, boolean onlyFeatured);

    Single<ResponseResult> recordContentProgress(ContentAnalytics contentAnalytics);

    Single<Insight> getInsightsByTopic(String topic, int limit, int offset);

    /**
     * onlyFollowed and onlyCurated are boxed Boolean so callers can pass null. getChannels takes
     * the same filters as primitives.
     */
    Single<ChannelInnerModel> getFilteredChannels(int limit, int offset, Boolean onlyFollowed, Boolean onlyCurated, String query, String sort);
}
