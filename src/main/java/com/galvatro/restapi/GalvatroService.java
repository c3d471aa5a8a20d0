package com.galvatro.restapi;

import com.galvatro.api.GalvatroApi;
import com.galvatro.constant.RestApiConstant;
import com.galvatro.converter.ResponseConverterFactory;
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
import com.galvatro.model.ChannelUser;
import com.galvatro.model.ClcsDataModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContentRatingItem;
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
import com.galvatro.model.GroupMember;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.InlineEnrollment;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LastAccessedCourseItemParameter;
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
import com.galvatro.model.Occupation;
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
import com.galvatro.model.RelatedOrganizationToken;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.ResetNotificationCount;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResource;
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
import com.galvatro.model.ShareGroup;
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
import com.galvatro.model.UpdateAssignmentParameter;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UpdatePasswordInnerParameters;
import com.galvatro.model.UpdatePasswordParameters;
import com.galvatro.model.UpdateRecommendedSkill;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserAverageLearning;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEngagementStatistics;
import com.galvatro.model.UserFields;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.model.Widget;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;
import com.galvatro.model.XRPToken;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Singleton facade over the Retrofit GalvatroApi. Each request method hands its arguments to one
 * endpoint call and enqueues it, so it returns at once and the outcome arrives through the given
 * Callback; on Android, Retrofit runs those callbacks on the main thread. Set up in this order:
 * setBaseUrl, then setClient, then initApi. A request method on the shared api used before initApi
 * throws NullPointerException, since api is still null.
 */
@Instrumented
public class GalvatroService {

    /**
     * loginWithProvider has a branch for all four providers. signUpWithProvider has branches only
     * for LINKEDIN, FACEBOOK and GOOGLE.
     */
    public enum LoginProvider {
        LINKEDIN,
        FACEBOOK,
        GOOGLE,
        OFFICE365,
    }

    /**
     * Read by createApi when its argument is null, and by createRefreshTokenCall, initApi and
     * fetchInsightsByUrl. A new value reaches the shared api only after initApi runs again.
     */
    private String baseUrl;
    /**
     * Shared proxy for the configured host. It is null until initApi and is replaced on every
     * initApi.
     */
    private GalvatroApi api;
    /**
     * Every Retrofit instance built here uses this client, so all hosts share its connection pool
     * and interceptors. The one exception is createRefreshTokenCall, which takes its own client.
     */
    private OkHttpClient client;

    private static GalvatroService instance = null;

    /**
     * Lazily creates the one instance. The synchronized block with a second null check keeps two
     * threads that race on first use from each building one.
     */
    public static GalvatroService getInstance() {
        if (instance == null) {
            synchronized (GalvatroService.class) {
                if (instance == null) {
                    instance = new GalvatroService();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the service.
     */
    private GalvatroService() {
    }

    /**
     * Literal sort, order and scope values sent as query arguments. The server receives them as
     * text, so spelling and case must stay exactly as written.
     */
    private static final String SORT_DESC = "desc";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";
    private static final String SORT_CREATED = "created";
    private static final String SORT_ASC = "asc";
    private static final String PROMOTED_FIRST = "promoted_first";
    private static final String ALL = "all";
    private static final String FIRST_NAME = "first_name";

    // Builds an api against the given base url, falling back to the configured one.
    private GalvatroApi createApi(String baseUrl) {

        // A null argument means the configured host. If that is null too, Retrofit.Builder.baseUrl
        // throws, and Retrofit also rejects a base url whose path does not end in '/'.
        if (baseUrl == null) baseUrl = this.baseUrl;

        // A fresh Retrofit and proxy are built on every call that names a host. Nothing is cached,
        // so each such call reads the current client field.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(new ResponseConverterFactory())
                        .client(client)
                        .build();

        GalvatroApi api = retrofit.create(GalvatroApi.class);

        return api;
    }

    public void fetchPaymentTransaction(String id, Callback<PaymentNewTransaction> callback) {
        api.completeWalletPurchase(id).enqueue(callback);
    }

    public void fetchCardSubscription(String id, Callback<CardSubscription> callback) {
        api.getCardSubscriptions(id).enqueue(callback);
    }

    public void fetchUserChannels(int userId, int offset, int limit, Callback<ChannelInnerModel> callback) {
        api.getTeamChannels(userId, limit, offset).enqueue(callback);
    }

    public void fetchInsightsByDate(String fields, int page, int limit, boolean isTuned,
                                    ArrayList<String> tags, boolean filterByNewCards, boolean forShare, long lastFetchedAt, Callback<Insight> callback) {
        // Always sorted by created_at descending. The caller controls only the fields, paging,
        // tags, lastFetchedAt and the flags.
        api.searchContent(RestApiConstant.cardFields, fields, page, limit, isTuned, CREATED_AT, SORT_DESC, lastFetchedAt, tags, filterByNewCards, forShare).enqueue(callback);
    }

    public void fetchTrendingCards(int offset, int limit, boolean isTuned, Callback<CardInnerModel> callback) {
        api.getTrendingCards(RestApiConstant.cardFields, limit, offset, isTuned).enqueue(callback);
    }

    public void postTeamComment(int id, final PostNewCommentParameters parameter, Callback<Comment> callback) {
        api.postTeamComment(id, parameter).enqueue(callback);
    }

    public void shareToGroup(String value, final ShareToGroupBodyParameter object,
                             Callback<ShareGroup> callback) {
        api.shareCard(value, object).enqueue(callback);
    }

    public void saveChannel(final CreateOrEditChannelParameters channelParameters,
                            Callback<Channel> callback) {
        api.createChannel(channelParameters).enqueue(callback);
    }

    public void fetchInsightsByList(int page, int limit, ArrayList<String> tagIds, String type, Callback<Insight> callback) {
        api.getCardsByAssignor(page, limit, 1, tagIds, type).enqueue(callback);
    }

    public void fetchTeamListItem(String queryTerm, boolean id, Callback<TeamListItem> callback) {
        api.getTeam(queryTerm, id).enqueue(callback);
    }

    public void fetchProjectCardMetricInfo(String cardId, Callback<ProjectCardMetricInfo> callback) {
        api.getProjectCardMetric(cardId).enqueue(callback);
    }

    public void fetchCardInnerByType(int id, int pageId, boolean fields, Callback<CardInnerModel> callback) {
        api.getTrendingPathways(id, pageId, RestApiConstant.cardFieldsWithPack, fields).enqueue(callback);
    }

    public void submitGtcConfirmation(GTCConfirmationModel gtcConfirmationModel, Callback<ResponseResult> callback) {
        api.confirmGtc(gtcConfirmationModel).enqueue(callback);
    }

    public void fetchUserById(String id, Callback<User> callback) {
        api.confirmUserEmail(id).enqueue(callback);
    }

    public void removeItems(List<String> requestIds,
                            Callback<ResponseResult> callback) {
        api.createTopicRequests(requestIds).enqueue(callback);
    }

    public void fetchInsightsByTopic(int page, int limit, ArrayList<String> tagsSkills, String types, Callback<Insight> callback) {
        api.getCardsSharedByMe(page, limit, 1, tagsSkills, types).enqueue(callback);
    }

    public void fetchComments(int id, int page, int limit, boolean includeReplies, Callback<CommentsBody> callback) {
        api.getTeamActivity(id, page, limit, includeReplies).enqueue(callback);
    }

    public void fetchProjectSubmissionDetail(int id, int page, int limit, Callback<ProjectSubmissionDetail> callback) {
        api.getProjectCardSubmissions(id, page, limit).enqueue(callback);
    }

    public void fetchChannelUser(int id, int pageId, Callback<ChannelUser> callback) {
        api.getTrustedCollaborators(id, pageId).enqueue(callback);
    }

    // Replies go to the parent comment when one is given, otherwise a new comment is posted.
    public void postActivityComment(int id, final PostNewCommentParameters parameter, int parentId, Callback<Comment> callback) {
        // Only a positive parentId makes this a reply. Zero or a negative value posts a top-level
        // comment on the activity id.
        if (parentId > 0) {
            api.postComment(parentId, parameter).enqueue(callback);
        } else {
            api.postActivityComment(id, parameter).enqueue(callback);
        }
    }

    public void fetchUserByParameters(Parameters parameters, Callback<User> callback) {
        api.signUpAuthUsers(parameters).enqueue(callback);
    }

    public void createGroup(final PostCreateGroupParameter createGroupParameter,
                            Callback<TeamListItem> callback) {
        api.createTeam(createGroupParameter).enqueue(callback);
    }

    public void fetchCardsByTopic(int page, ArrayList<String> tagsSkills, ArrayList<String> types, int limit, int offset, boolean isTuned, Callback<CardInnerModel> callback) {
        api.getChannelCardsByTypeAndState(page, tagsSkills, types, null, limit, offset, isTuned).enqueue(callback);
    }

    public void fetchTeamsAndIndividuals(String queryTerm, int page, int limit, boolean isTuned,
                                         String sortFields, ArrayList<String> typeFilter, ArrayList<String> includeOptions, Callback<TeamsAndIndividuals> callback) {
        api.searchTeamsByRole(RestApiConstant.teamFields, queryTerm, page, limit, isTuned,
                sortFields, typeFilter, includeOptions).enqueue(callback);
    }

    public void searchGroupMembers(int id, String queryTerm, int page, int limit, Callback<GroupMember> callback) {
        api.getProjectCardUsers(id, queryTerm, page, limit).enqueue(callback);
    }

    public void fetchChannelCreationParameters(String queryTerm, Callback<InnerChannelCreationParameters> callback) {
        api.getChannelTuningTopics(queryTerm).enqueue(callback);
    }

    public void postInsightV2(final PostNewInsightParameters parameter, Callback<Card> callback) {
        api.createInsightCard(parameter, true).enqueue(callback);
    }

    /**
     * For OFFICE365 no branch matches, so nothing is enqueued and the callback is never invoked.
     * loginProvider must be non-null, since a switch on a null enum throws NullPointerException.
     */
    public void signUpWithProvider(String userId, LoginProvider loginProvider, Callback<User> callback) {

        switch (loginProvider) {

            case GOOGLE:
                Timber.d("GalvatroService: signup with Google");
                api.googleAuthCallback(userId, true).enqueue(callback);
                break;

            case LINKEDIN:
                Timber.d("GalvatroService: signup with Linkedin");
                api.linkedinAuthCallback(userId).enqueue(callback);
                break;

            case FACEBOOK:
                Timber.d("GalvatroService: signup with Facebook");
                api.facebookNativeAuthCallback(userId).enqueue(callback);
                break;
        }
    }

    public void createResource(final ResourceParameters resourceParameters, final Callback<Resource> callback) {
        api.createResource(resourceParameters).enqueue(callback);
    }

    public void fetchCardInnerByName(int id, String queryTerm, int pageId, int limit, Callback<CardInnerModel> callback) {
        api.getPinnedCards(id, queryTerm, pageId, limit).enqueue(callback);
    }

    public void fetchTeamsAndIndividualsFiltered(int pageId, int pageNumber, String type, String sortType, boolean byRole, boolean includePending, boolean filtered, Callback<TeamsAndIndividuals> callback) {
        // With byRole, the fourth argument is trueValue only when filtered, else null. The fifth
        // is trueValue only when sortType equals allValue ignoring case, and a null sortType gives
        // null instead of throwing. Without byRole, sortType is not sent, and type, includePending
        // and filtered go through as they are.
        if (byRole)
            api.getTeamsByRole(sortType, pageId, pageNumber, filtered ? RestApiConstant.trueValue : null, (sortType != null && sortType.equalsIgnoreCase(RestApiConstant.allValue) ? RestApiConstant.trueValue : null)).enqueue(callback);
        else api.getTeamsPending(pageId, pageNumber, type, includePending, filtered).enqueue(callback);
    }

    /**
     * Goes to the host in baseUrl rather than the shared api; null falls back to the configured
     * host.
     */
    public void fetchPromotionalCourses(String baseUrl, boolean enabled, int page, int limit, Callback<List<PromotionalCourse>> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getAllPromotionalCourses(enabled, page, limit).enqueue(callback);
    }

    public void fetchUserInfo(Callback<User> callback) {
        api.getUserInfoFields(RestApiConstant.userFieldsExtended).enqueue(callback);
    }

    public void updateUserBadges(final UserBadges object,
                                 Callback<UserBadges> callback) {
        api.postUserBadges(object).enqueue(callback);
    }

    public void performVideoStreamAction(int pageId, String action,
                                         Callback<ResponseResult> callback) {
        api.performVideoStreamAction(pageId, action).enqueue(callback);
    }

    public void postInsight(PostNewInsightParameters parameter, Callback<Card> callback) {
        api.createCard(parameter, true).enqueue(callback);
    }

    public void fetchFilteredCardInner(int id, String queryTerm, boolean fields, int pageId, int limit, Callback<CardInnerModel> callback) {
        api.getPins(id, queryTerm, fields, pageId, limit).enqueue(callback);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void fetchUser(String id, Callback<User> callback) {
        api.getPublicProfile(id).enqueue(callback);
    }

    // Sort arguments are only sent for the sorted filter type.
    public void fetchAssignments(ArrayList<String> includes, int page, int limit, boolean isTuned, String filterType, Callback<AssignmentCollection> callback) {

        // Both sort arguments are non-null only when filterType matches sortedFilter ignoring
        // case. A null filterType counts as no match, because equalsIgnoreCase(null) returns
        // false. The two "true" strings and the true flag are sent on every call.
        api.getAssignmentsDetailed("true", "true", includes, page, limit, true, isTuned, RestApiConstant.sortedFilter.equalsIgnoreCase(filterType) ? RestApiConstant.descOrder : null, RestApiConstant.sortedFilter.equalsIgnoreCase(filterType) ? RestApiConstant.sortFieldParam : null, RestApiConstant.assignmentFieldsWithCard).enqueue(callback);
    }

    public void postPersonalDetails(final PostPersonalDetails object,
                                    Callback<PostPersonalDetailsResponse> callback) {
        api.postPersonalDetails(object).enqueue(callback);
    }

    /**
     * Cloud recording calls go to the host passed in, not to the configured base url.
     */
    public void startCloudRecording(String baseUrl, final String url, final String streamKey, final String eventId, CloudRecordingParameter startCloudRecordingParameter, Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.startCloudRecording(url, streamKey, eventId, startCloudRecordingParameter).enqueue(callback);
    }

    public void updateWidget(final UpdateWidgetParameters updateWidgetParameters,
                             Callback<Widget> callback) {
        api.createWidget(updateWidgetParameters).enqueue(callback);
    }

    public void fetchFollowers(int id, int page, int limit, Callback<Followers> callback) {
        api.getChannelFollowers(id, RestApiConstant.userFields, page, limit).enqueue(callback);
    }

    public void fetchInsightsList(int pageId, int limit, String conditionFlag, ArrayList<String> filterType, Callback<Insight> callback) {
        api.getUserCompletions(pageId, limit, conditionFlag, filterType, RestApiConstant.assignmentCountFields).enqueue(callback);
    }

    public void fetchInsightsByIds(int page, int limit, ArrayList<String> type, Callback<Insight> callback) {
        api.getPurchasedCards(page, limit, type).enqueue(callback);
    }

    public void fetchUserAverageLearning(String queryTerm, int page, String filter, String type, Callback<UserAverageLearning> callback) {
        api.getUserAverageLearning(queryTerm, page, filter, type).enqueue(callback);
    }

    public void markPollComplete(String value, final PollOptionResponse parameter, boolean inPathway, String pathwayId, String journeyId, Callback<MarkAsComplete> callback) {
        api.submitPollResponse(value, inPathway, pathwayId, journeyId, parameter).enqueue(callback);
    }

    public void deleteBookmark(int index, Callback<ResponseResult> callback) {
        api.deleteTeam(index).enqueue(callback);

    }

    public void updateCardOrder(String id, CustomOrderCardParameter parameter, Callback<ResponseResult> callback) {
        api.setCustomCardOrder(id, parameter).enqueue(callback);
    }

    public void fetchChannel(String queryTerm, boolean id, Callback<Channel> callback) {
        // The id flag picks the endpoint. true sends queryTerm and the flag to getChannel; false
        // looks the channel up through getChannelDetails. Both request channelDetailFields.
        if (id)
            api.getChannel(queryTerm, RestApiConstant.channelDetailFields, id).enqueue(callback);
        else
            api.getChannelDetails(queryTerm, RestApiConstant.channelDetailFields).enqueue(callback);
    }

    public void fetchIndividualStats(String queryTerm, Callback<MDIndividualStats> callback) {
        api.getIndividualStats(queryTerm).enqueue(callback);
    }

    public void fetchPwcRecords(int activeUserId, Callback<PwcRecordsData> callback) {
        api.getPwcRecords(activeUserId).enqueue(callback);
    }

    public void fetchBadge(int pageId, String name, int page, int pageSize,
                           Callback<Badge> callback) {
        api.getUserBadges(pageId, name, page, pageSize).enqueue(callback);
    }

    public void submitProject(final ProjectSubmissionRequest parameters, Callback<ProjectSubmission> callback) {
        api.createProjectSubmission(parameters).enqueue(callback);
    }

    public void stopCloudRecording(String baseUrl, final String url, final String streamKey, final String eventId, final String recordingId, CloudRecordingParameter stopCloudRecordingParameter, Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.stopCloudRecording(url, streamKey, eventId, recordingId, stopCloudRecordingParameter).enqueue(callback);
    }

    public void bookmarkReportedCard(String pathwayId, Callback<ResponseResult> callback) {
        api.bookmarkReportedCard(pathwayId).enqueue(callback);
    }

    public void searchChannels(String queryTerm, int offset, int limit, boolean isTuned, Boolean following,
                               ArrayList<String> types, ArrayList<String> includes, Boolean filterByFollowing,
                               Callback<ChannelInnerModel> callback) {
        // filterByFollowing is a Boolean unboxed here, so null throws NullPointerException.
        // following reaches the request only when filterByFollowing is true.
        if (filterByFollowing) {
            api.searchChannelsWithPrivacy(RestApiConstant.channelFields, queryTerm, offset, limit, isTuned, following, types, includes).enqueue(callback);
        } else {
            api.searchChannelsAdvanced(RestApiConstant.channelFields, queryTerm, offset, limit, isTuned, types, includes).enqueue(callback);
        }
    }

    public void fetchInsightsByStates(String standardType, String filterType, int pageId, int pageNumber, Callback<Insight> callback) {
        api.getCardsByType(standardType, filterType, pageId, pageNumber).enqueue(callback);
    }

    public void fetchRecentSearches(Callback<RecentSearchModel> callback) {
        api.getSearchHistory().enqueue(callback);
    }

    public void fetchUserByHandle(String handle, boolean includeDetails, Callback<User> callback) {
        api.getUserById(handle, includeDetails).enqueue(callback);
    }

    public void gradeProjectSubmission(int id, ProjectGradeData data, Callback<ResponseResult> callback) {
        api.gradeProjectSubmission(id, data).enqueue(callback);
    }

    public void startVideoStream(int pageId,
                                 Callback<VideoStream> callback) {
        api.startVideoStream(pageId).enqueue(callback);
    }

    public void deleteCourseItem(String value, int pageId,
                                 Callback<ResponseResult> callback) {
        api.deleteCardComment(value, pageId).enqueue(callback);
    }

    public void fetchChannelsSorted(int userId, ArrayList<String> tagsSkills, int limit, int offset,
                                    Callback<Channel> callback) {
        // Always sorted by SORT_CREATED; the caller cannot change the order.
        api.getChannelCards(userId, tagsSkills, SORT_CREATED, limit, offset).enqueue(callback);
    }

    public void fetchPeople(int offset, int limit, boolean isTuned, Callback<People> callback) {
        api.getRecommendedUsers(offset, limit, isTuned, RestApiConstant.userFields).enqueue(callback);
    }

    public void fetchEngagementStatistics(String id, String startDate, int day, String endDate, String userId,
                                          Callback<UserEngagementStatistics> callback) {
        api.getUserEngagementStatistics(id, startDate, day, endDate, userId).enqueue(callback);
    }

    public void postQuizCard(final PostNewInsightParameters parameter, Callback<MultiQuizCard> callback) {
        api.createQuiz(parameter).enqueue(callback);
    }

    public void submitQuizAnswer(String cardId,
                                 final SubmittedAnswer object,
                                 boolean inPathway,
                                 String pathwayId,
                                 String journeyId,
                                 Callback<MultiQuizCard> callback) {
        api.submitQuizAnswer(cardId, inPathway, pathwayId, journeyId, object).enqueue(callback);
    }

    public void removeTeamMember(int pageId,
                                 Callback<ResponseResult> callback) {
        api.unfollowChannel(pageId).enqueue(callback);
    }

    public void fetchClcsData(int id, String type, int offset, int limit, Callback<ClcsDataModel> callback) {
        api.getClcs(id, type, offset, limit).enqueue(callback);
    }

    public void searchV3(String baseUrl, SmartSearchParameter searchParameter,
                         Callback<SearchV3Item> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchInternalContents(searchParameter).enqueue(callback);
    }

    /**
     * Builds a one-off Retrofit on the client passed in, not the stored one, against the current
     * baseUrl. The Call is returned unrun, so the caller chooses execute or enqueue. baseUrl must
     * be set before this is used.
     */
    public Call<AccessToken> createRefreshTokenCall(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ResponseConverterFactory())
                .client(client)
                .build().create(GalvatroApi.class).getAccessToken();
    }

    public void fetchTopics(int value, Callback<List<Topic>> callback) {
        api.getUserExpertTopics(value).enqueue(callback);
    }

    public void postSkillsPassportCredential(final PostSkillsPassportCredentialModel object,
                                             Callback<PostSkillsPassportCredentialDataModel> callback) {
        api.postSkillsPassportCredential(object).enqueue(callback);
    }

    public void postImpressionAnalytics(final ImpressionAnalytics impressionAnalytics,
                                        Callback<ResponseResult> callback) {
        api.recordImpression(impressionAnalytics).enqueue(callback);
    }

    public void deleteCard(int pathwayId, Callback<ResponseResult> callback) {
        api.deleteCard(String.valueOf(pathwayId)).enqueue(callback);
    }

    public void fetchInsightsByKeyword(int pageId, int limit, String fields, Callback<Insight> callback) {
        api.getUserCompletionsState(pageId, limit, fields, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchInitialSearchResult(Callback<InitialSearchResult> callback) {
        api.getInitialSearchState().enqueue(callback);
    }

    public void fetchLearningMatrixByUser(String userId, String type, int pageId, int valueTwo, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        // userId fills both the first and the last argument of the call.
        api.getReporteeLearningMatrix(userId, type, pageId, valueTwo, userId).enqueue(callback);
    }

    public void fetchUserFields(Callback<UserFields> callback) {
        api.getUserFields().enqueue(callback);
    }

    public void postProjectRemark(int pageId, ProjectAddUpdateRemarkReqBody requestBody, Callback<Comment> callback) {
        api.postProjectRemark(pageId, requestBody).enqueue(callback);
    }

    public void submitFeedback(String index, String feedback,
                               Callback<ResponseResult> callback) {
        api.removeBookmark(index, feedback).enqueue(callback);
    }

    public void pingVideoStream(int id, Callback<ResponseResult> callback) {
        api.pingVideoStream(id).enqueue(callback);
    }

    public void fetchUserList(String queryTerm, String type, int offset, int limit, Callback<List<User>> callback) {
        api.getCardMetricUsers(queryTerm, type, offset, limit).enqueue(callback);
    }

    public void fetchCardsPaged(String fields, String id, int pageId, int limit, boolean isTuned,
                                Callback<CardInnerModel> callback) {
        api.getJourneyPathwayCards(fields, id, pageId, limit, isTuned, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchSkillMatrix(String id, int pageId, int valueTwo, Callback<ManagerDashBoardSkillMatrix> callback) {
        // id fills both the first and the last argument of the call.
        api.getReporteeSkillsMatrix(id, pageId, valueTwo, id).enqueue(callback);
    }

    public void fetchUserFieldsByName(String queryTerm, Callback<UserFields> callback) {
        api.getUserFieldValues(queryTerm).enqueue(callback);
    }

    public void editSmartbiteCard(String cardId, final EditSmartbiteParameters object,
                                  Callback<Card> callback) {
        api.postCardToChannel(cardId, object).enqueue(callback);

    }

    public void getJoinUrl(int valueTwo,
                           Callback<ResponseResult> callback) {
        api.getJoinUrl(valueTwo).enqueue(callback);
    }

    public void removeChannelFromGroup(int id, int channelId, Callback<ResponseResult> callback) {
        api.removeTeamChannel(id, channelId).enqueue(callback);
    }

    public void fetchContentAnalyticCount(String id, String countType, Callback<ContentAnalyticCount> callback) {
        api.getCardMetric(id, countType).enqueue(callback);
    }

    public void fetchLanguages(String baseUrl, Callback<LanguageResponse> callback) {

        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getAvailableLanguageCodes().enqueue(callback);
    }

    public void fetchReporters(Callback<ReportersModel> callback) {
        api.getReporterInfo(RestApiConstant.reportersField).enqueue(callback);
    }

    public void fetchInsightsFilteredByTags(int id, int offset, int limit, ArrayList<String> tagsSkills,
                                            ArrayList<String> types, ArrayList<String> sources, String standardType,
                                            boolean forShare, boolean filterByNewCards, Callback<Insight> callback) {
        // filterByNewCards picks the endpoint. true leaves sources and forShare out of the
        // request; false sends both.
        if (filterByNewCards)
            api.getCardsByStandardType(id, tagsSkills, offset, limit, types, standardType, RestApiConstant.cardFields).enqueue(callback);
        else
            api.getCardsByAuthor(id, tagsSkills, offset, limit, types, sources, standardType, forShare, RestApiConstant.cardFields).enqueue(callback);

    }

    public void setItemEnabled(int id, boolean enable,
                               Callback<ResponseResult> callback) {
        if (enable) api.subscribeToChannel(id).enqueue(callback);
        else api.unsubscribeFromChannel(id).enqueue(callback);
    }

    public void clearCount(int valueTwo,
                           Callback<ResponseResult> callback) {
        api.resetCount(valueTwo).enqueue(callback);
    }

    public void deleteVideoStream(int id, Callback<ResponseResult> callback) {
        api.deleteVideoStream(id).enqueue(callback);
    }

    public void fetchPremiumContent(String baseUrl, int pageId, boolean enabled, boolean isDefault, Callback<PremiumContentData> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getEnabledSources(pageId, enabled, isDefault).enqueue(callback);
    }

    public void fetchLastAccessedCourseItem(String baseUrl, int pageId,
                                            Callback<LastAccessedCourseItem> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getLastAccessedCourseItem(pageId).enqueue(callback);
    }

    public void fetchAssignmentCollection(ArrayList<String> reporteeIdsList, int userId, int pageId, boolean filterByNewCards, Callback<AssignmentCollection> callback) {
        api.getAssignmentsByLanguage(reporteeIdsList, userId, pageId, filterByNewCards, RestApiConstant.assignmentFieldsWithCard).enqueue(callback);
    }

    public void fetchChannelInnerAll(int pageId, int pageNumber, Callback<ChannelInnerModel> callback) {
        api.getFollowedChannelsWithFields(Boolean.TRUE, pageId, pageNumber, RestApiConstant.followableChannelFields).enqueue(callback);
    }

    public void deleteItemByIdAndName(int pageId, String valueTwo,
                                      Callback<ResponseResult> callback) {
        api.reportComment(pageId, valueTwo).enqueue(callback);
    }

    public void updateCardState(String id, String state, Callback<ResponseResult> callback) {
        api.updateCardState(id, state).enqueue(callback);
    }

    public void clearSearches(Callback<ResponseResult> callback) {
        api.clearSearchHistory().enqueue(callback);
    }

    public void fetchChannelUserById(int id, int page, Callback<ChannelUser> callback) {
        api.getChannelContributors(id, page).enqueue(callback);
    }

    public void fetchLaunchDarklyFlags(String baseUrl, String userName, Callback<LaunchDarklyFlags> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getFeatureFlags(userName).enqueue(callback);
    }

    public void fetchNewAssignmentCount(Callback<NewAssignmentCount> callback) {
        api.getNewAssignmentCount().enqueue(callback);
    }

    public void deleteReportedCard(String pathwayId, Callback<ResponseResult> callback) {
        api.deleteReportedCard(pathwayId).enqueue(callback);
    }

    public void unPublishCard(String pathwayId, Callback<ResponseResult> callback) {
        api.unPublishCard(pathwayId).enqueue(callback);
    }

    public void markNotificationSeen(int valueTwo,
                                     Callback<ResponseResult> callback) {
        api.markNotificationRead(valueTwo).enqueue(callback);
    }

    public Call<CourseCompleted> createCourseCompletionCall(String baseUrl, int courseId) {
        final GalvatroApi businessApi = createApi(baseUrl);
        return businessApi.getCourseProgress(courseId);
    }

    public void fetchLeaderBoard(String type, String userId, String courseId, ArrayList<String> tagSkillIds,
                                 boolean byGalvatro, String fourField, int limit, int offset, String fours, Callback<LeaderBoard> callback) {
        // A non-null type selects getLeaderboard, which does not take userId or courseId. Only a
        // null type sends them, through getLeaderboardByDate.
        if (type != null)
            api.getLeaderboard(type, tagSkillIds, byGalvatro, fourField, limit, offset, fours).enqueue(callback);
        else
            api.getLeaderboardByDate(userId, courseId, tagSkillIds, byGalvatro, fourField, limit, offset, fours).enqueue(callback);
    }

    public void updateAgoraToken(String queryTerm, AgoraTokenDetails agoraTokenDetails, Callback<AgoraTokenDetails> callback) {
        api.createRtcToken(queryTerm, agoraTokenDetails).enqueue(callback);
    }

    public void fetchUserProfile(Callback<UserProfile> callback) {
        api.getUserProfile().enqueue(callback);
    }

    public void registerProgram(final ProgramRegistration pageId, Callback<ProgramRegistration> callback) {
        api.updateAadhaarRegistration(pageId).enqueue(callback);
    }

    public void updateAssignmentState(String queryTerm, String constant,
                                      Callback<Assignment> callback) {
        // The body carries only the state field; the other fields of UpdateAssignmentParameter
        // keep their defaults.
        UpdateAssignmentParameter updateAssignmentParameter = new UpdateAssignmentParameter();
        updateAssignmentParameter.state = constant;
        api.completeAssignmentCard(queryTerm, updateAssignmentParameter).enqueue(callback);
    }

    public void publishCard(String pathwayId, Callback<ResponseResult> callback) {
        api.publishCard(pathwayId).enqueue(callback);
    }

    public void fetchCourseCompleted(String baseUrl, int pageId,
                                     Callback<CourseCompleted> callback) {
        // Same request as createCourseCompletionCall, enqueued at once.
        createCourseCompletionCall(baseUrl, pageId).enqueue(callback);
    }

    public void fetchLearningHours(Callback<LearningHours> callback) {
        api.getLearningHours().enqueue(callback);
    }

    public void fetchRtmMessageHistory(String baseUrl, String channelId, String deliveryUser, Callback<RtmMessageHistory> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getRtmMessageHistory(channelId, deliveryUser).enqueue(callback);
    }

    public void fetchProfileAdditionalInformation(Callback<ProfileAdditionalInformation> callback) {
        api.getProfileAdditionalInfo().enqueue(callback);
    }

    public void deleteResource(int id, Callback<Void> callback) {
        api.retranscodeVideoStream(id).enqueue(callback);
    }

    public void updateChannel(int id, final CreateOrEditChannelParameters updateChannelParameters,
                              Callback<Channel> callback) {
        api.updateChannel(id, updateChannelParameters).enqueue(callback);
    }

    public void promoteCard(String pathwayId, Callback<ResponseResult> callback) {
        api.promoteCard(pathwayId).enqueue(callback);
    }

    public void fetchUserCourse(int id, Callback<UserCourseModel> callback) {
        api.getUserCoursesById(id).enqueue(callback);
    }

    public void fetchRawResponse(Callback<ResponseBody> callback) {
        api.getLearningTranscript().enqueue(callback);
    }

    public void fetchRtmMessageHistoryResource(String baseUrl, String channelId, RtmMessageHistoryResourceAPIParameters parameters,
                                               Callback<RtmMessageHistoryResource> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.queryRtmMessageHistory(channelId, parameters).enqueue(callback);
    }

    public void fetchCardsByIdList(ArrayList<Integer> ids, Callback<Insight> callback) {
        api.getCardsByIdList(RestApiConstant.idParam, ids).enqueue(callback);
    }

    public void removeItem(int id, Callback<ResponseResult> callback) {
        api.enrollCourse(id).enqueue(callback);
    }

    public void updateLinkImage(int targetId,
                                final LinkImageUpdate object, Callback<ResponseResult> callback) {
        api.updateResourceImage(targetId, object).enqueue(callback);
    }

    public void fetchRawBody(String queryTerm, Callback<ResponseBody> callback) {
        api.downloadStreamingContent(queryTerm).enqueue(callback);
    }

    public void fetchCredlyBadges(Callback<CredlyBadgeList> callback) {
        api.getCredlyBadges().enqueue(callback);
    }

    public void fetchLedgerIncentiveAmount(int id, int amount, Callback<LedgerIncentiveAmount> callback) {
        api.getLedgerIncentiveAmount(id, amount).enqueue(callback);
    }

    public void updateAgoraStreamToken(String queryTerm, AgoraTokenDetails agoraTokenDetails, Callback<AgoraTokenDetails> callback) {
        api.createRtmToken(queryTerm, agoraTokenDetails).enqueue(callback);
    }

    public void fetchTeams(int offset, int limit, Callback<TeamsAndIndividuals> callback) {
        api.getTeamsList(RestApiConstant.teamFields, offset, limit).enqueue(callback);
    }

    public void postInfluxEvent(final String courseId, final String eventName, final InfluxEvent influxEventData, final Callback<ResponseResult> callback) {
        api.recordCourseEvent(courseId, eventName, influxEventData).enqueue(callback);
    }

    public void updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings,
                                           Callback<NotificationSettingsConfig> callback) {
        api.updateNotificationSettings(updateNotificationSettings).enqueue(callback);
    }

    public void updateGroup(int id, final PostCreateGroupParameter updateGroupParameter,
                            Callback<TeamListItem> callback) {
        api.updateTeam(id, updateGroupParameter).enqueue(callback);
    }

    public void fetchChannelInner(Callback<ChannelInnerModel> callback) {
        api.getCuratorChannels().enqueue(callback);
    }

    public void fetchLedgerIncentives(Callback<List<LedgerIncentive>> callback) {
        api.getLedgerIncentives().enqueue(callback);
    }

    public void fetchS3Configuration(Callback<S3BucketConfiguration> callback) {
        api.getS3Configuration().enqueue(callback);
    }

    public void fetchUsersByIds(ArrayList<Integer> ids, Callback<UsersModel> callback) {
        api.getUserProfiles(ids).enqueue(callback);
    }

    public void postLocalContentAnalytics(final ContentAnalytics contentAnalytics, Callback<ResponseResult> callback) {
        api.recordSearchEvent(contentAnalytics).enqueue(callback);

    }

    // A password in the parameters switches to the password update request.
    public void updateUserPassword(int pageId,
                                   Parameters object,
                                   Callback<User> callback) {
        // object and object.user must both be non-null, because userInfo.password is read before
        // anything else checks them.
        UserInfo userInfo = object.user;
        // With a null password the whole Parameters object goes to updateUser. Otherwise only the
        // password fields go to the password endpoint, and pageId is not sent.
        if (userInfo.password == null) {
            api.updateUser(pageId, object).enqueue(callback);
        } else {
            UpdatePasswordParameters updatePasswordParameters = null;
            if (userInfo != null) {
                updatePasswordParameters = new UpdatePasswordParameters();
                // Only password, currentPassword and passwordConfirmation are copied. No other
                // user field reaches the password request.
                UpdatePasswordInnerParameters updatePasswordInnerParameters = new UpdatePasswordInnerParameters();
                updatePasswordParameters.user = updatePasswordInnerParameters;
                updatePasswordInnerParameters.password = object.user.password;
                updatePasswordInnerParameters.currentPassword = object.user.currentPassword;
                updatePasswordInnerParameters.passwordConfirmation = object.user.passwordConfirmation;
            }
            api.updatePassword(updatePasswordParameters).enqueue(callback);
        }
    }

    public void updateUserWithParams(int id, RequestParameters parameters, Callback<User> callback) {
        api.updateUserProfile(id, parameters).enqueue(callback);
    }

    public void fetchChannelCardsPage(int pageId, int limit, int pageNumber, boolean isTuned, String fields, Callback<ChannelCardsData> callback) {
        api.getCuratableChannelCards(pageId, limit, pageNumber, isTuned, fields).enqueue(callback);
    }

    public void fetchLedger(Callback<LedgerList> callback) {
        api.getLedgers().enqueue(callback);
    }

    public void fetchMkpCourseEvents(String queryTerm, Callback<MKPCourseEvents> callback) {
        api.getScheduledCourseEvents(queryTerm).enqueue(callback);
    }

    public void fetchPubnubChannel(Callback<PubnubChannel> callback) {
        api.getPubnubChannels().enqueue(callback);
    }

    public void fetchViltRegistration(int pageId, String type,
                                      Callback<RegisterUserForVILT> callback) {
        // Only a type equal to registerAction, ignoring case, registers. Any other value, null
        // included, unregisters.
        if (RestApiConstant.registerAction.equalsIgnoreCase(type)) api.registerForTraining(pageId).enqueue(callback);
        else api.unregisterFromTraining(pageId).enqueue(callback);
    }

    public void updateChannelTuning(final ChannelTuningParameters parameters,
                                    Callback<ResponseResult> callback) {
        // The path id is read from the body itself, so parameters must be non-null and carry
        // channelId.
        api.updateChannelProgramming(parameters.channelId, parameters).enqueue(callback);
    }

    public void editSmartbite(String cardId, final EditSmartbiteParameters object,
                              Callback<Card> callback) {
        api.updateCard(cardId, object, true).enqueue(callback);

    }

    public void fetchChannelUserByIds(int id, int page, Callback<ChannelUser> callback) {
        api.getChannelCurators(id, page).enqueue(callback);
    }

    public void fetchAccessToken(String queryTerm, Callback<AccessToken> callback) {
        api.getAccessTokenFromUrl(queryTerm).enqueue(callback);
    }

    public void fetchCloudRecordingConfig(int pageId,
                                          Callback<CloudRecordingConfigResponse> callback) {
        api.getVideoStream(pageId).enqueue(callback);
    }

    public void fetchUsersFiltered(
            String targetId, int pageId, int valueTwo,
            boolean isTuned, ArrayList<String> dateRangeParamDue,
            boolean includeSuspended, boolean onlyActive, ArrayList<String> dateRangeParamTill,
            Callback<UsersModel> callback) {
        api.searchUsersWithFilters(RestApiConstant.userFields, targetId, pageId, valueTwo, isTuned, dateRangeParamDue, includeSuspended, onlyActive, dateRangeParamTill).enqueue(callback);
    }

    public void shareToTeams(String contentId, ShareToGroupBodyParameter shareToGroupBodyParams, Callback<ResponseResult> callback) {
        // Only the team_ids and user_ids lists of the body are sent; no other field of
        // ShareToGroupBodyParameter is forwarded.
        api.removeCardAssignments(contentId, shareToGroupBodyParams.team_ids, shareToGroupBodyParams.user_ids).enqueue(callback);
    }

    public void updateProjectSubmission(int pageId, final ProjectSubmissionRequest object,
                                        Callback<ProjectSubmission> callback) {
        api.updateProjectSubmission(pageId, object).enqueue(callback);
    }

    public void deleteTopic(int queryTerm,
                            Callback<ResponseResult> callback) {
        api.unfollowUser(queryTerm).enqueue(callback);
    }

    public void fetchUserDetails(Callback<User> callback) {
        api.getUserInfo().enqueue(callback);
    }

    public void fetchGroupMembers(int pageId, int valueTwo, int pageSize, String targetId, Callback<GroupMemberList> callback) {
        api.getTeamMembers(pageId, valueTwo, pageSize, targetId, RestApiConstant.userFieldsWithRole).enqueue(callback);
    }

    public void fetchScormLaunchUrl(String queryTerm, String pageId,
                                    Callback<ScormLaunchUrl> callback) {
        api.getScormLaunchUrl(queryTerm, pageId).enqueue(callback);
    }

    public Call<TeamsAndIndividuals> fetchTeamsAndIndividualsCall(String value) {
        // Returns the Call unrun, sized by defaultPageSize, for callers that run it themselves.
        return api.getTeams(RestApiConstant.idField, value, RestApiConstant.defaultPageSize);
    }

    public void updateTopicList(int id, List<String> topics, Callback<ResponseResult> callback) {
        api.updateTopicList(id, topics).enqueue(callback);
    }

    public void postSmartbiteQuiz(String quizId, final EditSmartbiteParameters object,
                                  Callback<MultiQuizCard> callback) {
        api.updateQuiz(quizId, object).enqueue(callback);

    }

    public void enrollInline(String courseId, String learnerId, Callback<InlineEnrollment> callback) {
        api.enrollLearner(courseId, learnerId).enqueue(callback);
    }

    public void createCustomTopics(List<String> topics, int id, Callback<CustomTopic> callback) {
        api.createCustomTopics(topics, id).enqueue(callback);
    }

    public void getTopicRequestsByRequestor(List<String> states, int requestorId, Callback<CustomTopic> callback) {
        api.getTopicRequestsByRequestor(states, requestorId).enqueue(callback);
    }

    public void fetchCloudRecordingSettings(Callback<CloudRecordingConfigResponse> callback) {
        api.getCloudRecordingConfig().enqueue(callback);
    }

    public void fetchTeamsOrIndividuals(int page, int limit, String queryTerm, boolean search, boolean isTuned, Callback<TeamsAndIndividuals> callback) {
        // search picks searchTeams, which takes no isTuned. isTuned reaches the server only
        // through getTeamsWithTerm.
        if (search)
            api.searchTeams(page, limit, queryTerm).enqueue(callback);
        else api.getTeamsWithTerm(page, limit, queryTerm, isTuned).enqueue(callback);
    }

    public void fetchUserDataExport(Callback<ResponseBody> callback) {
        api.getUserTranscript().enqueue(callback);
    }

    public void removeItemsFromList(int id, List<Integer> integerList, Callback<ResponseResult> callback) {
        api.removeChannelTeams(id, integerList).enqueue(callback);
    }

    public void updateRecommendedSkill(final UpdateRecommendedSkill object,
                                       Callback<ResponseResult> callback) {
        api.recommendSkill(object).enqueue(callback);
    }

    public void enrollPromotionalCourse(String baseUrl, int pageId,
                                        final EnrollPromotionalCourseParameters object,
                                        Callback<EnrollPromotionalCourseParameters> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.enrollPromotionalCourse(pageId, object).enqueue(callback);
    }

    public void fetchFspEligibility(Callback<PostFspEligibilityResponse> callback) {
        api.getFspEligibility().enqueue(callback);
    }

    public void fetchAssignmentCollectionLong(int page, int limit,
                                              ArrayList<String> reporteeIdsList,
                                              String type,
                                              String name,
                                              String who,
                                              String teamId,
                                              String includes,
                                              ArrayList<String> authorId,
                                              ArrayList<String> dueInArrays,
                                              String contentId,
                                              String paginateBy,
                                              String fromValue,
                                              String tillValue, String orderValue, String orderString, String sortOrder, String queryTerm, boolean parsedDate,
                                              Callback<AssignmentCollection> callback) {
        // parsedDate picks the endpoint. Only the extended variant sends the flag itself, and in
        // that branch it is always true. Both variants always send assignmentFields and a fixed
        // true.
        if (parsedDate)
            api.getFilteredAssignmentsMultiFlow(page, limit, reporteeIdsList, type, name, who, teamId, includes, authorId, RestApiConstant.assignmentFieldsWithCard, contentId, paginateBy, fromValue, tillValue, orderValue, orderString, sortOrder, queryTerm, true, dueInArrays, parsedDate).enqueue(callback);
        else api.getFilteredAssignments(page, limit, reporteeIdsList, type, name, who, teamId, includes, authorId, RestApiConstant.assignmentFieldsWithCard, contentId, paginateBy, fromValue, tillValue, orderValue, orderString, sortOrder, queryTerm, true, dueInArrays).enqueue(callback);
    }

    public void fetchInsightsBySource(int page, int limit, String source, Callback<Insight> callback) {
        api.getSharedCards(page, limit, source).enqueue(callback);
    }

    public void fetchChannelInnerLive(int pageId, int pageNumber, Callback<ChannelInnerModel> callback) {
        api.getWritableChannels(true, pageId, pageNumber).enqueue(callback);
    }

    public void updateSkillList(final ArrayList<Integer> skillIds, int pageId, boolean status,
                                Callback<ResponseResult> callback) {
        api.removeTeamUsers(pageId, skillIds, status).enqueue(callback);
    }

    public void updateSkillsPassportCredentialForUser(int pageId, PostSkillsPassportCredentialModel videoSnippetInner, Callback<PostSkillsPassportCredentialDataModel> callback) {
        api.updateSkillsPassportCredential(pageId, videoSnippetInner).enqueue(callback);
    }

    public void setItemState(int index, boolean accept, Callback<ResponseResult> callback) {
        if (accept) api.acceptTeamInvite(index).enqueue(callback);
        else api.declineTeamInvite(index).enqueue(callback);
    }

    public void deleteItemById(int pageId, Callback<ResponseResult> callback) {
        api.deleteItem(pageId).enqueue(callback);
    }

    public void fetchDefaultSources(String baseUrl, Callback<DefaultSourceEnable> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getDefaultSourceEnabled().enqueue(callback);
    }

    public void fetchInsightsFilteredFull(int page, int limit, String orderBy, String queryTerm,
                                          String typeParam, ArrayList<String> tagIdsParam, ArrayList<String> slugsParam, String includesParam,
                                          String languagesParam, String levelIdsParam, String pathProgressParam, String order, String sortTypeParam,
                                          String enrolled, String paginateByParam, boolean isActivated, String scrollToParam, String scrollIdParam, Callback<Insight> callback) {
        // isActivated picks the endpoint. true sends paginateByParam and the flag; false sends
        // scrollToParam and scrollIdParam instead.
        if (isActivated)
            api.getUserContentCompletions(page, limit, orderBy, queryTerm, typeParam, tagIdsParam, slugsParam, RestApiConstant.assignmentCountFields, includesParam, languagesParam, levelIdsParam, pathProgressParam, order, sortTypeParam, enrolled, paginateByParam, isActivated).enqueue(callback);
        else
            api.getUserContentCompletionsByOrder(page, limit, orderBy, queryTerm, typeParam, tagIdsParam, slugsParam, RestApiConstant.assignmentCountFields, includesParam, languagesParam, levelIdsParam, pathProgressParam, order, sortTypeParam, enrolled, scrollToParam, scrollIdParam, null).enqueue(callback);
    }

    public void searchInsights(int offset, int limit, String queryTerm, String type, String filter,
                               String sortField, String sortOrder, Callback<Insight> callback) {
        // filter must be non-null. An empty string uses searchCards, which sends no filter;
        // anything else goes through searchCardsWithFilter.
        if (filter.isEmpty()) {
            api.getSharedCardsSorted(offset, limit, queryTerm, RestApiConstant.cardFields, sortField, sortOrder).enqueue(callback);
        } else {
            api.getSharedCardsQuery(offset, limit, queryTerm, RestApiConstant.cardFields, filter, sortField, sortOrder).enqueue(callback);
        }
    }

    public void fetchVideoStreamPreSigned(int pageId,
                                          Callback<VideoStreamPreSigned> callback) {
        api.getVideoStreamPresignedUrl(pageId).enqueue(callback);
    }

    public void updateItemsList(final ArrayList<Integer> ids, int id,
                                Callback<ResponseResult> callback) {
        api.addChannelCurators(id, ids).enqueue(callback);
    }

    public void postProjectRemarkByIds(int pageId, int pageNumber, ProjectAddUpdateRemarkReqBody requestBody,
                                       Callback<Comment> callback) {
        api.updateProjectRemark(pageId, pageNumber, requestBody).enqueue(callback);
    }

    public void acquireCloudRecording(String baseUrl, String streamKey, CloudRecordingParameter recordingParameter,
                                      Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.acquireCloudRecording(streamKey, recordingParameter).enqueue(callback);
    }

    public void approveItem(int pageId,
                            Callback<ResponseResult> callback) {
        api.deleteSkillsPassportCredential(pageId).enqueue(callback);
    }

    public void fetchChannelInsights(int id, int offset, int limit, ArrayList<String> types, String queryTerm, Callback<Insight> callback) {
        // The fourth argument is always true.
        api.getCardsByAuthorDeleted(id, offset, limit, true, RestApiConstant.cardFields, types, queryTerm).enqueue(callback);
    }

    public void fetchManager(Callback<Manager> callback) {
        api.getManagerInfo(RestApiConstant.idParam).enqueue(callback);
    }

    public void fetchTeamsByQuery(String queryTerm, String type, int offset, int limit, Callback<TeamsAndIndividuals> callback) {
        api.getAssignedContent(queryTerm, queryTerm, type, offset, limit).enqueue(callback);
    }

    public void fetchVideoStreamViewers(int pageId, int valueOne, int pageNumber,
                                        Callback<VideoStreamViewer> callback) {
        api.getVideoStreamViewers(pageId, valueOne, pageNumber).enqueue(callback);
    }

    public void deleteLeader(int id, LeaderAdminDeleteParam leaderAdminDeleteParam, Callback<ResponseResult> callback) {
        api.removeTeamsType(id, leaderAdminDeleteParam).enqueue(callback);
    }

    public void submitParameters(Parameters parameters,
                                 Callback<ResponseResult> callback) {
        api.signUpWithEmail(parameters).enqueue(callback);
    }

    public void updateCarousel(int pageId, final CarouselsInnerModel videoSnippetInner,
                               Callback<CarouselsInnerModel> callback) {
        api.updateChannelCarousels(pageId, videoSnippetInner).enqueue(callback);
    }

    public void fetchProgramRegistrations(Callback<ProgramRegistration> callback) {
        api.getAadhaarRegistration().enqueue(callback);
    }

    public void fetchDialCodes(Callback<DialCodeInnerModel> callback) {
        api.getDialCodes().enqueue(callback);
    }

    public void fetchManagerAssignments(String type, ArrayList<String> tags, String paginateBy, Callback<ManagerAssignmentModel> callback) {
        // Always ordered by updated_at descending.
        api.getManagerAssignments(RestApiConstant.assignmentSummaryFields, UPDATED_AT, SORT_DESC, type, tags, paginateBy).enqueue(callback);
    }

    public void fetchCourseStructure(String baseUrl, int pageId,
                                     Callback<CourseStructure> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getCourseBlocks(pageId).enqueue(callback);
    }

    public void fetchWalletBalance(Callback<WalletBalance> callback) {
        api.getWalletBalance().enqueue(callback);
    }

    public void unPromoteCard(String pathwayId, Callback<ResponseResult> callback) {
        api.unpromoteCard(pathwayId).enqueue(callback);
    }

    public void submitRequest(final RequestParameters requestParameters,
                              Callback<ResponseResult> callback) {
        api.updateOnboarding(requestParameters).enqueue(callback);
    }

    public void addChannelToGroup(int id, final AddChannelInGroupModel addChannelInGroupModel, Callback<ResponseResult> callback) {
        api.addChannelToTeam(id, addChannelInGroupModel).enqueue(callback);
    }

    public void updateFollowState(String slug, boolean follow,
                                  Callback<ResponseResult> callback) {
        if (follow) api.getLoginLanding(slug).enqueue(callback);
        else api.getJoinUrlMobile(slug).enqueue(callback);
    }

    public void fetchCardsByTag(String tag, int offset, int limit, boolean isTuned, Callback<CardInnerModel> callback) {
        api.getDiscoverCarouselContent(tag, offset, limit, isTuned).enqueue(callback);
    }

    public void fetchManagerAssignmentsByDate(ManagerDashboardConsumptionParameter parameter, Callback<ManagerAssignmentModel> callback) {
        // parameter must be non-null. Its startDate, endDate, dateScope and tz are sent with the
        // fixed updated_at descending order.
        api.getManagerAssignmentsByDate(RestApiConstant.assignmentSummaryFields, UPDATED_AT, SORT_DESC, parameter.startDate, parameter.endDate, parameter.dateScope, parameter.tz).enqueue(callback);
    }

    public void fetchSkillsPassport(int value, String valueTwo, int valueThree, int valueFour,
                                    Callback<SkillsPassportCredentialModel> callback) {
        // A null valueTwo requests credentials by value alone. Otherwise valueFour is passed
        // before valueThree, so the two ints reach the call in the opposite order to this
        // signature.
        if (valueTwo == null) api.getSkillsPassportCredentials(value).enqueue(callback);
        else
            api.getSkillsPassportCredentialsByType(value, valueTwo, valueFour, valueThree).enqueue(callback);
    }

    public void fetchWalletRecharge(Callback<WalletRecharge> callback) {
        api.getWalletRecharges().enqueue(callback);
    }

    public void removeCardFromPathway(String id, RemoveSmartCardToPathway object,
                                      Callback<ResponseResult> callback) {
        api.removeSmartcardsFromPathway(id, object).enqueue(callback);
    }

    public void postProfileInfo(final PostProfileAdditionalInformation object,
                                Callback<ResponseResult> callback) {
        api.postProfileAdditionalInfo(object).enqueue(callback);
    }

    public void updateStatusForItems(ArrayList<Integer> ids,
                                     int pageId, boolean status,
                                     Callback<ResponseResult> callback) {
        api.removeChannelCollaborators(pageId, ids, status).enqueue(callback);
    }

    public void refreshAccessToken(Callback<AccessToken> callback) {
        api.getAccessToken().enqueue(callback);
    }

    public void fetchCarouselStructuredItems(String id, int offset, int limit, String type, boolean isTuned,
                                             Callback<StructureItemInnerModel> callback) {
        // Type matching ignores case. Any type other than the two carousel names, null included,
        // loads channel items.
        if ("carouselUser".equalsIgnoreCase(type)) {
            api.getUserStructuredItems(id, RestApiConstant.userFields, offset, limit, isTuned).enqueue(callback);
        } else if ("carouselcard".equalsIgnoreCase(type)) {
            api.getCardStructuredItems(id, RestApiConstant.carouselCardType, offset, limit, isTuned).enqueue(callback);
        } else {
            api.getChannelStructuredItems(id, RestApiConstant.channelFields, offset, limit, isTuned).enqueue(callback);
        }
    }

    public void fetchManagerDashboard(final ManagerDashboardConsumptionParameter parameters,
                                      Callback<ManagerDashboardModel> callback) {

        // parameters must be non-null; only startDate, endDate, tz and version are read from it.
        api.getManagerDashboard(parameters.startDate, parameters.endDate, parameters.tz, parameters.version).enqueue(callback);

    }

    public void fetchSmartBiteScore(int pageId,
                                    Callback<SmartBiteScore> callback) {
        api.getSmartBiteScore().enqueue(callback);
    }

    public void fetchWidgets(final WidgetRequestParameters parameter, Callback<WidgetsResponse> callback) {
        // parameter must be non-null; only its four widget filter fields are sent.
        api.getWidgets(parameter.parentId, parameter.parentType, parameter.context, parameter.isEnabled).enqueue(callback);
    }

    public void updateChannelUsers(ArrayList<Integer> ids, int id, boolean enabled, Callback<ResponseResult> callback) {
        api.addChannelCollaborators(id, ids, enabled).enqueue(callback);
    }

    public void updateUserInfo(final UserInfo parameters,
                               Callback<ResponseResult> callback) {
        api.postUserProfile(parameters).enqueue(callback);
    }

    public void addItemsToList(ArrayList<Integer> ids, int id, Callback<ResponseResult> callback) {
        api.addTeamUsers(id, ids).enqueue(callback);
    }

    public void fetchFilteredCardInnerByTag(String tagSkill, int pageId, int limit, String standardType, String fields, boolean isTuned, String byGalvatro, Callback<CardInnerModel> callback) {
        api.getAddablePathways(tagSkill, pageId, limit, standardType, fields, isTuned, byGalvatro).enqueue(callback);
    }

    public void fetchAssignmentCollectionByList(ArrayList<String> reporteeIdsList,
                                                int pageId,
                                                int valueTwo,
                                                ArrayList<String> types,
                                                String name,
                                                Callback<AssignmentCollection> callback) {
        api.getAssignments(reporteeIdsList, pageId, valueTwo, types, name, RestApiConstant.assignmentFieldsWithCard).enqueue(callback);
    }

    public void fetchTeamStats(Callback<MDTeamStats> callback) {
        api.getTeamStats().enqueue(callback);
    }

    public void fetchChannelsByQuery(String queryTerm, Callback<ChannelInnerModel> callback) {
        api.searchChannelsByQuery(queryTerm).enqueue(callback);
    }

    public void fetchXrpToken(Callback<XRPToken> callback) {
        api.getXrpToken().enqueue(callback);
    }

    public void renewSubscription(String queryTerm,
                                  Callback<SubscriptionUserData> callback) {
        api.renewSubscription(queryTerm).enqueue(callback);
    }

    public void updateWidgetById(final UpdateWidgetParameters updateWidgetParameters,
                                 Callback<Widget> callback) {
        // The path id is read from the same object that forms the body.
        api.updateWidget(updateWidgetParameters.id, updateWidgetParameters).enqueue(callback);
    }

    public void deleteLearningItem(int valueToDelete, Callback<ResponseResult> callback) {
        api.deleteProjectSubmission(valueToDelete).enqueue(callback);
    }

    public void startRecordingStream(String baseUrl, String eventType, String channelId, String appId, String type, Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.queryCloudRecording(eventType, channelId, appId, type).enqueue(callback);
    }

    public void downloadLearningReport(String id, Callback<DownloadLearningReport> callback) {
        // A null id asks for the general learning report. Any other id, empty included, asks for
        // that specific report.
        if (id != null) {
            api.downloadReporteeLearningReport(id).enqueue(callback);
        } else {
            api.downloadTeamLearningReport().enqueue(callback);
        }
    }

    public void fetchChannelInnerFiltered(int pageId, int limit, Boolean standardType, Boolean forShare, String fields, String sort, Callback<ChannelInnerModel> callback) {
        api.getChannels(pageId, limit, standardType, forShare, fields, sort).enqueue(callback);
    }

    public void fetchTeamsByType(int page, int limit, String queryTerm, Callback<TeamsAndIndividuals> callback) {
        api.searchTeams(page, limit, queryTerm).enqueue(callback);
    }

    /**
     * Same endpoint as fetchXrpToken, but the Call is returned unrun.
     */
    public Call<XRPToken> createXrpTokenCall() {
        return api.getXrpToken();
    }

    public void resetNotificationCount(String valueTwo,
                                       Callback<ResponseResult> callback) {
        // The timestamp string goes into the body exactly as given; no format is checked here.
        ResetNotificationCount resetNotificationCount = new ResetNotificationCount();
        resetNotificationCount.timestamp = valueTwo;
        api.markNotificationsSeen(resetNotificationCount).enqueue(callback);
    }

    // Form fields for the signed upload; the base url comes from the upload parameters.
    public void uploadVideoToS3(final UploadVideoStreamParameters uploadVideoStreamParameters, boolean isVideo,
                                Callback<UploadVideoToS3BucketResponse> callback) {
        // Each text field is a text/plain part named by its map key. The map is filled only from
        // the parameters, plus the Content-Type field.
        Map<String, RequestBody> linkedHashMap = new HashMap<>();
        // The Content-Type form field says video/mp4 or image/jpeg according to isVideo. It is
        // sent even when uploadVideoStreamParameters is null.
        linkedHashMap.put("Content-Type", RequestBody.create(MediaType.parse("text/plain"), isVideo ? "video/mp4" : "image/jpeg"));
        // This stays null when no parameters are given. createApi then uses the configured host,
        // and only the Content-Type field is uploaded.
        String baseURL = null;

        if (uploadVideoStreamParameters != null) {
            baseURL = uploadVideoStreamParameters.url;
            // The File is not opened here. A missing file surfaces when the body is written, as a
            // failure delivered to the callback.
            File file = new File(uploadVideoStreamParameters.filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // The map key puts a filename into the part header. For a file named clip.mp4 the key
            // is file"; filename="clip.mp4, so the header reads form-data; name="file";
            // filename="clip.mp4". A file name that contains a double quote would break that
            // header.
            linkedHashMap.put("file\"; filename=\"" + file.getName(), requestBody);
            // Optional fields that are null are left out entirely rather than sent empty.
            if (uploadVideoStreamParameters.acl != null) {
                linkedHashMap.put("acl", RequestBody.create(MediaType.parse("text/plain"), uploadVideoStreamParameters.acl));
            }
            if (uploadVideoStreamParameters.key != null) {
                linkedHashMap.put("key", RequestBody.create(MediaType.parse("text/plain"), uploadVideoStreamParameters.key));
            }

            if (uploadVideoStreamParameters.policy != null) {
                linkedHashMap.put("policy", RequestBody.create(MediaType.parse("text/plain"), uploadVideoStreamParameters.policy));
            }
            if (uploadVideoStreamParameters.signature != null) {
                linkedHashMap.put("signature", RequestBody.create(MediaType.parse("text/plain"), uploadVideoStreamParameters.signature));
            }
            if (uploadVideoStreamParameters.GoogleAccessId != null) {
                linkedHashMap.put("GoogleAccessId", RequestBody.create(MediaType.parse("text/plain"), uploadVideoStreamParameters.GoogleAccessId));
            }
            // success_action_status is always sent, as the text form of its value.
            linkedHashMap.put("success_action_status", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(uploadVideoStreamParameters.success_action_status)));
        }
        // The host comes from the upload parameters, not from the configured base url.
        final GalvatroApi businessApi = createApi(baseURL);
        businessApi.uploadMultipartXml(linkedHashMap).enqueue(callback);
    }

    public void addSearchHistory(final AddSearchHistoryParameter addSearchHistoryParameter,
                                 Callback<AddSearchHistoryResult> callback) {
        api.addSearchHistory(addSearchHistoryParameter).enqueue(callback);
    }

    public void fetchCardInnerBySearch(int id, String value, int valueTwo, int valueThree, boolean isTuned,
                                       Callback<CardInnerModel> callback) {
        api.getChannelCardsSorted(id, value, valueTwo, valueThree, isTuned).enqueue(callback);
    }

    public void fetchTuningParameters(String pageId,
                                      Callback<TuningParameters> callback) {
        api.getChannelEclSources(pageId).enqueue(callback);
    }

    public void fetchMySkillAssessment(Callback<MySkillAssessment> callback) {
        api.getSkillAssessments().enqueue(callback);
    }

    public void fetchUsersByFilter(String queryTerm, int page, int limit, String users, ArrayList<Integer> combinedIds,
                                   Callback<UsersModel> callback) {
        api.searchUsers(RestApiConstant.userFields, queryTerm, page, limit, users, combinedIds).enqueue(callback);
    }

    /**
     * Rebuilds api from the current baseUrl and client, so call it again after changing either.
     * Retrofit.Builder rejects a null client or base url. Calls already enqueued keep running on
     * the previous proxy.
     */
    public void initApi() {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ResponseConverterFactory())
                .client(client)
                .build().create(GalvatroApi.class);
    }

    public void updateProjectSubmissionStatus(int value, ProjectSubmissionRequest remarkText, Callback<ProjectSubmission> callback) {
        api.resubmitProjectSubmission(value, remarkText).enqueue(callback);
    }

    /**
     * The same part-name key as in uploadVideoToS3 carries the file name into the part header. The
     * part is typed image/jpeg whatever the file holds, and a missing file fails at send time
     * through the callback.
     */
    public void uploadFile(String fileName, Callback<FileResource> callback) {
        Map<String, RequestBody> linkedHashMap = new HashMap<>();
        File file = new File(fileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        linkedHashMap.put("file\"; filename=\"" + file.getName(), requestBody);
        api.uploadFileResource(linkedHashMap).enqueue(callback);
    }

    public void addSmartBiteToPathway(String id, final AddSmartBiteToPathwayParameter object,
                                      Callback<AddToPathwayModel> callback) {
        api.addCardToPathways(id, object).enqueue(callback);
    }

    public void fetchChannelsByType(int offset, int limit, String type, String sort, Callback<ChannelInnerModel> callback) {
        api.getChannelsSorted(offset, limit, type, sort).enqueue(callback);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void fetchRelatedOrgToken(String targetId,
                                     Callback<RelatedOrganizationToken> callback) {
        api.getOrganizationSwitchToken(targetId).enqueue(callback);
    }

    public void fetchUsersWithFilter(String targetId, int valueOne, int valueTwo, boolean revers, String extractLearners, ArrayList<Integer> reporteeIdsList,
                                     Callback<UsersModel> callback) {
        api.searchUsersByTeams(RestApiConstant.userFields, targetId, valueOne, valueTwo, revers, extractLearners, reporteeIdsList).enqueue(callback);
    }

    public void fetchPaymentTransactions(String valueTwo,
                                         String endDate,
                                         String valueThree,
                                         Callback<PaymentNewTransaction> callback) {
        api.createWalletPurchase(valueTwo, endDate, valueThree).enqueue(callback);
    }

    public void updateCourseBlockStatus(String baseUrl,
                                        int pageId, final CourseBlockStatusParameter object,
                                        Callback<ResponseBody> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.saveCourseBlockState(pageId, object).enqueue(callback);

    }

    public void uploadVideoStream(final UploadVideoStreamParameters uploadVideoStreamParameters,
                                  Callback<ResponseBody> callback) {
        // filePath must be non-null. The file is opened only when the body is written, so a
        // missing file is reported as a failure on the callback.
        File file = new File(uploadVideoStreamParameters.filePath);
        // Every form value here must be non-null, because OkHttp's addFormDataPart takes no null
        // value. A missing key, acl, AWSAccessKeyId, policy or signature throws here, before any
        // request is made. The file part is added last, since S3 form uploads ignore fields that
        // come after the file.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", uploadVideoStreamParameters.key)
                .addFormDataPart("acl", uploadVideoStreamParameters.acl)
                .addFormDataPart("AWSAccessKeyId", uploadVideoStreamParameters.AWSAccessKeyId)
                .addFormDataPart("policy", uploadVideoStreamParameters.policy)
                .addFormDataPart("signature", uploadVideoStreamParameters.signature)
                .addFormDataPart("success_action_status", String.valueOf(uploadVideoStreamParameters.success_action_status))
                .addFormDataPart("Content-Type", "video/mp4")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        // The upload goes to the url carried in the parameters, not to the configured host. A null
        // url falls back to the configured host.
        final GalvatroApi businessApi = createApi(uploadVideoStreamParameters.url);
        businessApi.uploadRequestBody(requestBody).enqueue(callback);
    }

    public void addSmartcardToPathway(String id, final AddSmartcardToPathway object, Callback<ResponseResult> callback) {
        api.addSmartcardsToPathway(id, object).enqueue(callback);
    }

    public void fetchTeamsAndIndividualsById(int page, int limit, Callback<TeamsAndIndividuals> callback) {
        api.getAllTeams(page, limit, true).enqueue(callback);
    }

    public void fetchMkpEvents(String queryTerm, Callback<MKPCourseEvents> callback) {
        api.getEnrolledCourseEvents(queryTerm).enqueue(callback);
    }

    public void fetchChannelUserByName(int id, String queryTerm, int page, int limit, boolean trusted, Callback<ChannelUser> callback) {
        // trusted selects the endpoint that also carries the trusted flag.
        if (trusted) api.getChannelNonContributorsTrusted(id, queryTerm, page, limit, trusted).enqueue(callback);
        else
            api.getChannelNonContributors(id, queryTerm, page, limit).enqueue(callback);
    }

    public void fetchPremiumContentByTypes(String baseUrl, int offset, int limit, ArrayList<String> types, Callback<PremiumContentData> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getSourcesByIds(offset, limit, types).enqueue(callback);
    }

    public void fetchPaymentTransactionsWithRange(String valueThree,
                                                  String endDate,
                                                  String valueTwo,
                                                  Callback<PaymentNewTransaction> callback) {
        api.getPaymentTransactions(valueThree, endDate, valueTwo).enqueue(callback);
    }

    // The standard types and date ranges go into the path as repeated query parameters.
    public void fetchChannelCardsSearch(int id, String value, int valueTwo, int
            valueThree, List<String> standardTypes,
                                        List<String> includes, List<Long> ids,
                                        List<String> contentTypes, List<String> fromDates, List<String> tillDates,
                                        boolean isTuned,
                                        Callback<SearchChannelCardItem> callback) {
        // The bracketed names repeat once per value. Example with id 7, standardTypes [a, b] and
        // one date pair F/T:
        // api/v2/channels/7/search_cards?standard_type[]=a&standard_type[]=b&date_range[][from_date]=F&date_range[][till_date]=T.
        // Values are appended exactly as given, so they must already be fit to stand in a query
        // string.
        StringBuilder url = new StringBuilder("api/v2/channels/" + id + "/search_cards?");
        if (standardTypes != null) {
            for (int i = 0; i < standardTypes.size(); i++) {
                url.append("standard_type[]=");
                url.append(standardTypes.get(i));
                if (i < standardTypes.size() - 1) {
                    url.append("&");
                }
            }
        }
        // Whenever fromDates is non-null, tillDates must be non-null and at least as long as
        // fromDates. Index i pairs fromDates[i] with tillDates[i], and a shorter tillDates throws
        // IndexOutOfBoundsException.
        if (fromDates != null) {
            for (int i = 0; i < fromDates.size(); i++) {
                // The separator before a date pair is written only when standard types came before
                // it.
                if (standardTypes != null && standardTypes.size() > 0)
                    url.append("&");
                url.append("date_range[][from_date]=");
                url.append(fromDates.get(i));
                url.append("&date_range[][till_date]=");
                url.append(tillDates.get(i));
                if (i < tillDates.size() - 1) {
                    url.append("&");
                }
            }
        }
        // With no standard types and no dates the path ends in a bare '?'. The remaining filters
        // travel as ordinary call arguments, not through this hand-built string.
        api.searchChannelCards(url.toString(), value, valueTwo, valueThree, ids, contentTypes, isTuned).enqueue(callback);
    }

    /**
     * key, acl, policy and signature must be non-null, since OkHttp rejects null form values.
     * AWSAccessKeyId, credential, algorithm and date are added only when present, and the file is
     * always the final part.
     */
    public void uploadVideoToS3Alt(final UploadVideoStreamParameters uploadVideoStreamParameters,
                                   boolean isVideo, Callback<UploadVideoToS3BucketResponse> callback) {
        File file = new File(uploadVideoStreamParameters.filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", uploadVideoStreamParameters.key);
        builder.addFormDataPart("success_action_status", String.valueOf(uploadVideoStreamParameters.success_action_status));
        builder.addFormDataPart("acl", uploadVideoStreamParameters.acl);
        builder.addFormDataPart("policy", uploadVideoStreamParameters.policy);

        if (uploadVideoStreamParameters.AWSAccessKeyId != null) {
            builder.addFormDataPart("AWSAccessKeyId", uploadVideoStreamParameters.AWSAccessKeyId);
        }
        if (uploadVideoStreamParameters.credential != null) {
            builder.addFormDataPart("x-amz-credential", uploadVideoStreamParameters.credential);
        }
        if (uploadVideoStreamParameters.algorithm != null) {
            builder.addFormDataPart("x-amz-algorithm", uploadVideoStreamParameters.algorithm);
        }
        if (uploadVideoStreamParameters.date != null) {
            builder.addFormDataPart("x-amz-date", uploadVideoStreamParameters.date);
        }

        // Without an access key id the signature is sent in the x-amz form.
        builder.addFormDataPart(uploadVideoStreamParameters.AWSAccessKeyId != null ? "signature" : "x-amz-signature", uploadVideoStreamParameters.signature);
        builder.addFormDataPart("Content-Type", isVideo ? "video/mp4" : "image/jpeg");
        // The part's media type follows isVideo, matching the Content-Type form field above it.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(isVideo ? "video/mp4" : "image/jpeg"), file));

        MultipartBody requestBody = builder.build();
        // The target host is the url from the parameters; a null url means the configured host.
        final GalvatroApi businessApi = createApi(uploadVideoStreamParameters.url);
        businessApi.uploadVideoToS3(requestBody).enqueue(callback);
    }

    public void fetchRequiredHomeKey(String baseUrl, Analyse id,
                                     Callback<RequiredHomeKeyResult> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.verifyHomeKey(id).enqueue(callback);
    }

    public void fetchAnnouncements(boolean targetId, int valueOne,
                                   String enabledState,
                                   int valueTwo, int valueThree,
                                   Callback<AnnouncementDataModel> callback) {
        // Only targetId, valueOne and enabledState are sent.
        api.getAnnouncements(targetId, valueOne, enabledState).enqueue(callback);
    }

    /**
     * Returns the enrolled-courses Call for scope ALL, unrun.
     */
    public Call<EnrolledCourses> fetchEnrolledCoursesCall(String baseUrl) {
        final GalvatroApi businessApi = createApi(baseUrl);
        return businessApi.getEnrolledCourses(ALL);
    }

    public void fetchChannelUserByFilter(int id, String queryTerm, int page, int limit, Callback<ChannelUser> callback) {
        api.getChannelNonCurators(id, queryTerm, page, limit).enqueue(callback);
    }

    public void fetchStructuredItems(List<String> ids, boolean isTuned,
                                     Callback<Map<String, Map<String, StructuredItems>>> callback) {
        api.getStructuredItemsEntitiesData(ids, RestApiConstant.channelFields, RestApiConstant.userFields,
                RestApiConstant.cardFields, isTuned).enqueue(callback);
    }

    public void inviteToGroup(InviteUserGroup inviteUserGroup, int userId, Callback<ResponseResult> callback) {
        api.inviteUserToTeam(userId, inviteUserGroup).enqueue(callback);
    }

    public void searchChannelsByName(String queryTerm, int offset, int limit, String sort, Callback<ChannelInnerModel> callback) {
        api.searchChannels(queryTerm, offset, limit, RestApiConstant.channelFields, sort).enqueue(callback);
    }

    public void fetchRegistrations(int offset, int limit, String status, Callback<RegistrationData> callback) {
        api.getRegistrations(offset, limit, status).enqueue(callback);
    }

    public void applyLedgerDbt(int id, LedgerApplyDBT dbt, Callback<LedgerIncentiveAmount> callback) {
        api.applyLedgerDbt(id, dbt).enqueue(callback);
    }

    public void fetchAssignableTeams(String includes, String teamId, int limit, int page, String order, Callback<AssignableTeamAndIndividual> callback) {
        api.getAssignableTeamsAndIndividuals(includes, teamId, limit, page, order).enqueue(callback);
    }

    public void fetchEnrolledCourses(String baseUrl, Callback<EnrolledCourses> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getEnrolledCourses(ALL).enqueue(callback);
    }

    public void fetchNotificationSettings(Callback<NotificationSettings> callback) {
        api.getNotificationSettings().enqueue(callback);
    }

    public void fetchSubscriptionData(String userId, Callback<SubscriptionData> callback) {
        // A null userId fetches the subscription list instead of one user's data.
        if (userId != null) {
            api.getSubscriptionData(userId).enqueue(callback);
        } else {
            api.getSubscriptions().enqueue(callback);
        }
    }

    public void updateEnabledState(int id, boolean enable,
                                   Callback<ResponseResult> callback) {
        if (enable) api.joinTeam(id).enqueue(callback);
        else api.leaveTeam(id).enqueue(callback);
    }

    public void fetchUsersByTeam(String targetId, int pageId, int valueTwo, int teamId,
                                 Callback<UsersModel> callback) {
        api.searchUsersByTeamId(RestApiConstant.userFields, targetId, pageId, valueTwo, teamId).enqueue(callback);
    }

    public void markContentComplete(String value, final UserContentCompletion parameter, boolean inPathway, String pathwayId, String journeyId, Callback<MarkAsComplete> callback) {
        api.completeCardWithContent(value, inPathway, pathwayId, journeyId, parameter).enqueue(callback);
    }

    public void assignCard(final AssignCardParameter object,
                           Callback<ResponseResult> callback) {
        api.createAssignment(object).enqueue(callback);
    }

    public void fetchLearningMatrix(String queryTerm, int pageId, int valueTwo, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getAssignedLearningMatrix(queryTerm, pageId, valueTwo).enqueue(callback);
    }

    public void fetchExternalLmsCourses(String baseUrl, String reporteeId, int pageId, int pageNumber, int pageSize,
                                        String teamId, String includes, Callback<ExternalLMSCourseList> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getExternalLmsCourses(reporteeId, pageId, pageNumber, pageSize, teamId, includes).enqueue(callback);
    }

    public void fetchNotifications(int pageId, int valueTwo,
                                   Callback<Notification> callback) {
        api.getNotifications(pageId, valueTwo).enqueue(callback);
    }

    public void fetchSubscriptionHistory(Callback<SubscriptionUserHistory> callback) {
        api.getSubscriptionHistory().enqueue(callback);
    }

    public void curateChannelCard(int pageId, String slugIds,
                                  Callback<ResponseResult> callback) {
        api.curateChannelCard(pageId, slugIds).enqueue(callback);
    }

    public void fetchPinCodes(String queryTerm, final String valueTwo,
                              int pageNumber, int pageSize, Callback<List<PinCodeModel>> callback) {
        api.searchPinCodes(queryTerm, valueTwo, pageNumber, pageSize).enqueue(callback);
    }

    public void markCardAsComplete(String cardId, boolean inPathway, String pathwayId, String journeyId, Callback<MarkAsComplete> callback) {
        api.completeCard(cardId, inPathway, pathwayId, journeyId).enqueue(callback);
    }

    public void markCardAsIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId, Callback<MarkAsComplete> callback) {
        api.uncompleteCard(cardId, isMarkAsCompleteV2, contextType, contextId).enqueue(callback);
    }

    public void updateRegistrationState(int trainingId, int registrationId, String state, Callback<RegistrationData> callback) {
        api.updateRegistrationState(trainingId, registrationId, state).enqueue(callback);
    }

    public void downloadQuizReport(String quizId, Callback<ResponseBody> callback) {
        api.downloadQuizReport(quizId).enqueue(callback);
    }

    public void bookmarkCard(final BookmarkCardParameter object,
                             Callback<ResponseResult> callback) {
        api.addBookmark(object).enqueue(callback);
    }

    public void fetchLearningMatrixByRole(String queryTerm, int pageId,
                                          int valueTwo, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getTeamLearningMatrix(queryTerm, pageId, valueTwo).enqueue(callback);
    }

    public void fetchFeedByType(int serverPage, int limit, boolean filterByNewCards, boolean isFeed, Callback<Feed> callback) {
        // Ordering is fixed to PROMOTED_FIRST.
        api.getOfficialCards(filterByNewCards, PROMOTED_FIRST, serverPage, limit, isFeed, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchOccupations(Callback<HashMap<String, List<Occupation>>> callback) {
        api.getOccupations().enqueue(callback);
    }

    public void fetchChannelInnerAuto(int pageId, int pageNumber, boolean isTuned, boolean activityType, String standardType, String value, Callback<ChannelInnerModel> callback) {
        // true fetches managed channels and ignores isTuned, standardType and value.
        if (activityType)
            api.getDiscoverChannels(pageId, pageNumber).enqueue(callback);
        else
            api.getFollowingChannels(pageId, pageNumber, isTuned, standardType, value).enqueue(callback);
    }

    public void voteCard(final CardVoteParameters object,
                         Callback<ResponseResult> callback) {
        api.voteOnCard(object).enqueue(callback);
    }

    public void fetchPromotionalSearch(String baseUrl, String queryTerm,
                                       int defaultPageSize, int pageId,
                                       Callback<SearchPromotionalCourse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchPromotionalCourses(queryTerm, defaultPageSize, pageId).enqueue(callback);
    }

    public void updateUserParameters(Parameters parameters, Callback<ResponseResult> callback) {
        api.updateOnboardingParameters(parameters).enqueue(callback);
    }

    public void deleteRecord(String cardId, Callback<Void> callback) {
        api.cancelPurchase(cardId).enqueue(callback);
    }

    public void fetchLearningMatrixByName(String queryTerm, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getUserLearningMatrix(queryTerm).enqueue(callback);
    }

    // Adds the query marker, offset and (when positive) limit unless the url already has them.
    public void fetchInsightsByUrl(String url, int limit, int offset, Callback<Insight> callback) {
        // url must be non-null and relative to the configured base url, which is prefixed below.
        // Each check is a plain substring test, so a parameter name that appears anywhere in the
        // url, even inside another name or a value, counts as already present.
        if (!url.contains(RestApiConstant.questionMark)) {
            url = url + RestApiConstant.questionMark;
        }
        // Example with url "cards", offset 20 and limit 10: the result is "cards" + questionMark +
        // "&" + offsetParam + "=20&" + limitParam + "=10".
        if (!url.contains(RestApiConstant.offsetParam)) {
            url = url + "&" + RestApiConstant.offsetParam + "=" + offset;
        }
        // A limit of zero or less adds no limit parameter at all.
        if (!url.contains(RestApiConstant.limitParam) && limit > 0) {
            url = url + "&" + RestApiConstant.limitParam + "=" + limit;
        }

        // This is plain concatenation. Retrofit requires the base url to end in '/', so a url that
        // starts with '/' ends up with a double slash.
        String absoluteUrl = getBaseUrl() + url;
        api.getUrlFields(absoluteUrl, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchOnBoarding(Callback<OnBoardingInitialData> callback) {
        api.getOnboardingStatus().enqueue(callback);
    }

    public void fetchDiscoverVideos(int pageId, int valueTwo, boolean isTuned, Callback<DiscoverVideoStreamModel> callback) {
        api.getDiscoverVideos(pageId, valueTwo, RestApiConstant.cardFields, isTuned).enqueue(callback);
    }

    public void loginWithProvider(String accessToken, LoginProvider loginProvider, Callback<User> callback) {
        // loginProvider must be non-null, since a switch on a null enum throws. Every
        // LoginProvider constant has a branch here.
        switch (loginProvider) {

            case GOOGLE:
                Timber.d("GalvatroService: login with Google");
                api.googleNativeAuthCallback(accessToken, true).enqueue(callback);
                break;

            case LINKEDIN:
                Timber.d("GalvatroService: login with Linkedin");
                api.linkedinAccessTokenCallback(accessToken).enqueue(callback);
                break;

            case FACEBOOK:
                Timber.d("GalvatroService: login with Facebook");
                api.facebookAuthCallback(accessToken).enqueue(callback);
                break;

            case OFFICE365:
                // Office 365 sends the token inside an AccessToken body rather than as a bare
                // argument.
                AccessToken accessTokenRequest = new AccessToken();
                accessTokenRequest.accessToken = (accessToken);
                api.office365Callback(accessTokenRequest).enqueue(callback);
                break;
        }
    }

    public void fetchTeamsAndIndividualsByType(String queryTerm, int page, int limit, String sort, Boolean isTuned, Callback<TeamsAndIndividuals> callback) {
        api.searchMyTeams(queryTerm, page, limit, RestApiConstant.teamFields, sort, isTuned).enqueue(callback);
    }

    public void fetchWebRisk(String baseUrl, String url, String type, String token, Callback<WebRiskResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchWebRiskUri(url, type, token).enqueue(callback);
    }

    public void fetchSubscriptionByName(String users,
                                        Callback<SubscriptionUserData> callback) {
        api.cancelSubscription(users).enqueue(callback);
    }

    public void fetchTeamsAndIndividualsByName(String orderField, String orderDirection,
                                               String queryTerm, int page, int limit, Callback<TeamsAndIndividuals> callback) {
        api.getCardShares(orderField, orderDirection, queryTerm, page, limit).enqueue(callback);
    }

    public void fetchFeed(int userId, int limit, boolean filterByNewCards, Callback<Feed> callback) {
        api.getFeed(userId, limit, filterByNewCards, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchTopicsById(int valueTwo,
                                Callback<List<Topic>> callback) {
        api.getUserLearningTopics(valueTwo).enqueue(callback);
    }

    public void fetchJciSumTotalToken(String baseUrl, String codeToken,
                                      String codeVerifier, String clientId,
                                      String grantType, String redirectUri,
                                      Callback<JciSumTotalAccessTokenInfo> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.requestAccessToken(codeToken, codeVerifier, clientId, grantType, redirectUri).enqueue(callback);
    }

    public void registerUser(String email, String encryptedPassword, boolean isTermsConditionAcceptedRequired,
                             Callback<User> callback) {
        // A fresh Parameters is built holding only email, encryptedPassword and the terms flag,
        // and it is sent to signIn.
        Parameters parameters = new Parameters();
        UserInfo userInfo = new UserInfo();
        userInfo.email = email;
        userInfo.encryptedPassword = encryptedPassword;
        userInfo.isTermsConditionAcceptedRequired = isTermsConditionAcceptedRequired;
        parameters.user = userInfo;
        api.signIn(parameters).enqueue(callback);
    }

    public void searchTaxonomyTopics(String baseUrl, String topicId,
                                     String sortByParamScore,
                                     ArrayList<String>
                                             orderParamDirection,
                                     String paginationSource,
                                     Callback<SearchTopicInnerModel> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchTaxonomyTopics(topicId, sortByParamScore, orderParamDirection, paginationSource, RestApiConstant.labelNameFields).enqueue(callback);
    }

    public void verifyMobile(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationResponse> callback) {
        api.verifyMobileOtp(postMobileVerificationModel).enqueue(callback);
    }

    public void assignManager(String valueTwo,
                              Callback<ResponseResult> callback) {
        api.assignManager(valueTwo).enqueue(callback);
    }

    public void fetchAssignmentsByState(ArrayList<String> includes, String state, String type, String sort,
                                        String paginateBy, boolean isTuned, Callback<AssignmentCollection> callback) {
        // isTuned picks the extended endpoint; the fixed true is sent either way.
        if (isTuned) {
            api.getAssignmentsSummary(includes, state, type, sort, RestApiConstant.assignmentFieldsWithCard, paginateBy, true, isTuned).enqueue(callback);
        } else {
            api.getAssignmentsExport(includes, state, type, sort, RestApiConstant.assignmentFieldsWithCard, paginateBy, true).enqueue(callback);
        }
    }

    public void fetchFileResource(int id, Callback<FileResource> callback) {
        api.getFileResource(id).enqueue(callback);
    }

    public void fetchOrganizationConfigs(ArrayList<String> names, String type, Callback<List<OrganizationConfig>> callback) {
        api.getOrganizationConfigs(names, type).enqueue(callback);
    }

    public void fetchResponseBodyByName(String baseUrl, String valueTwo,
                                        Callback<ResponseBody> callback) {
        GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getActivityContent(valueTwo).enqueue(callback);

    }

    public void fetchAccountResponse(Callback<ResponseResult> callback) {
        api.deleteAccount().enqueue(callback);
    }

    public void searchUsersWithCustomFields(String queryTerm, int offset, int limit, ArrayList<Integer> ids,
                                            Boolean following, Boolean active, String sort,
                                            ArrayList<UserFields> customFields, Callback<UsersModel> callback) {
        // The whole Gson output is lowercased, keys and values alike, so a field value "Sales" is
        // sent as "sales".
        String customFieldsJson = GsonInstrumentation.toJson(new Gson(), customFields);
        api.searchUsersFiltered(queryTerm, offset, limit, RestApiConstant.userFields, ids, following, active, sort, customFieldsJson.toLowerCase()).enqueue(callback);
    }

    public void verifyMobileEtisalat(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationEtisalatResponse> callback) {
        api.verifyMobileOtpEtisalat(postMobileVerificationModel).enqueue(callback);
    }

    public void reportCard(CardReportIt cardReportIt, Callback<ResponseResult> callback) {
        api.reportCard(cardReportIt).enqueue(callback);
    }

    public void fetchAttendees(int id, int offset, int limit, Callback<AttendeesData> callback) {
        api.getTrainingRegistrations(id, offset, limit).enqueue(callback);
    }

    public void fetchFilestack(String targetId, Callback<Filestack> callback) {
        api.getFilestack(targetId).enqueue(callback);
    }

    public void fetchOrganization(Callback<Organization> callback) {
        api.getOrganizationDetails().enqueue(callback);
    }

    public void fetchActivityDetail(String baseUrl, String targetId,
                                    Callback<JciSumTotalActivityDetail> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getLearnerActivity(targetId).enqueue(callback);
    }

    public void requestPin(final PinRequest pinRequest, boolean unpinCard,
                           Callback<ResponseResult> callback) {
        if (unpinCard) api.pinCard(pinRequest).enqueue(callback);
        else api.unpinCard(pinRequest).enqueue(callback);
    }

    public void dismissCard(String cardId, Callback<ResponseResult> callback) {
        api.dismissCard(cardId).enqueue(callback);
    }

    public void fetchAssignmentById(String targetId, Callback<Assignment> callback) {
        api.startCard(targetId).enqueue(callback);
    }

    public void fetchBookmarks(int pageId, int valueTwo, ArrayList<String> types,
                               Callback<BookmarkEntity> callback) {
        api.getBookmarks(pageId, valueTwo, types, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchPeopleByCourse(int pageId, int page, Callback<People> callback) {
        api.getUserFollowers(RestApiConstant.userFields, pageId, page).enqueue(callback);
    }

    public void fetchBadgeByName(String name, boolean status, Callback<Badge> callback) {
        api.getBadges(name, status).enqueue(callback);
    }

    public void fetchTaxonomyTopics(String baseUrl, String id, int offset, String searchTerm,
                                    int limit, Callback<List<TaxonomyTopics>> callback) {
        // searchTerm must be non-null. An empty term loads the default tree and ignores id, offset
        // and limit.
        if (searchTerm.isEmpty()) {
            createApi(baseUrl).getTaxonomyTreeDefault().enqueue(callback);
        } else {
            createApi(baseUrl).getTaxonomyTree(id, offset, searchTerm, limit).enqueue(callback);
        }
    }

    public void smartSearch(String baseUrl, SmartSearchParameter searchParameter, Callback<SmartSearchItem> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.openSearchContentItems(searchParameter).enqueue(callback);
    }

    public void verifyMobileAlt(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationResponse> callback) {
        api.sendMobileOtp(postMobileVerificationModel).enqueue(callback);
    }

    public void archiveCard(String cardId, Callback<ResponseResult> callback) {
        api.archiveCard(cardId).enqueue(callback);
    }

    public void fetchBookmarkEntities(int valueTwo, int
            valueThree, ArrayList<String> dateRangeParamDue,
                                      String tagSkillId, String filterParamType, String filterParamSource,
                                      String dateRangeParamTill, String dateRangeParamFrom, String searchQuery,
                                      String includes, String sortOrder, Callback<BookmarkEntity> callback) {
        // searchQuery must be non-null. An empty query selects searchBookmarks, which sends no
        // query text.
        if (searchQuery.isEmpty())
            api.searchBookmarks(valueTwo, valueThree, dateRangeParamDue, RestApiConstant.cardFields, filterParamType, filterParamSource, dateRangeParamTill, dateRangeParamFrom, tagSkillId, includes, sortOrder).enqueue(callback);
        else
            api.searchBookmarksByQuery(valueTwo, valueThree, dateRangeParamDue, RestApiConstant.cardFields, filterParamType, filterParamSource, dateRangeParamTill, dateRangeParamFrom, tagSkillId, searchQuery, includes, sortOrder).enqueue(callback);
    }

    public void fetchPeopleByStatus(int pageId, int page, Callback<People> callback) {
        api.getFollowing(RestApiConstant.userFields, pageId, page).enqueue(callback);
    }

    public void fetchCustomBadge(final BucketInfoModel parameters,
                                 Callback<CustomBadgeModel> callback) {
        api.getS3BucketContent(parameters).enqueue(callback);
    }

    public void fetchTaxonomyByName(String targetId, Callback<List<TaxonomyTopics>> callback) {
        api.getOrganizationTaxonomy(targetId).enqueue(callback);
    }

    public void deleteItemPermanently(int index,
                                      Callback<ResponseResult> callback) {
        api.followChannel(index).enqueue(callback);
    }

    public void verifyMobileEtisalatAlt(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationEtisalatResponse> callback) {
        api.sendMobileOtpEtisalat(postMobileVerificationModel).enqueue(callback);
    }

    public void inviteUserToGroupAlt(final InviteUserGroup inviteUserGroup, int pageId, Callback<ResponseResult> callback) {
        api.addUserToTeam(pageId, inviteUserGroup).enqueue(callback);
    }

    public void curateChannel(int id, final BulkChannelCurate bulkChannelCurate,
                              Callback<SubmitCurateContent> callback) {
        api.bulkCurateChannel(id, bulkChannelCurate).enqueue(callback);
    }

    public void fetchForumPost(int value,
                               Callback<ForumPost> callback) {
        api.getForumPost(value).enqueue(callback);
    }

    public void fetchCardByUrl(String queryTerm, Callback<Card> callback) {
        api.getPathway(queryTerm, true, RestApiConstant.cardFieldsWithPack).enqueue(callback);
    }

    public void fetchTeamActivity(int pageId, int valueTwo, int pageNumber, boolean forUser,
                                  Callback<TeamActivity> callback) {
        // pageId is used only for the per-user stream.
        if (forUser) api.getUserActivityStreams(pageId, valueTwo, pageNumber).enqueue(callback);
        else api.getActivityStreams(valueTwo, pageNumber).enqueue(callback);
    }

    public void updateProgramRegistration(final ProgramRegistration pageId, Callback<ProgramRegistration> callback) {
        api.createAadhaarRegistration(pageId).enqueue(callback);
    }

    public void sendReminder(SendReminderParameter parameter, Callback<ResponseResult> callback) {
        api.sendAssignmentReminder(parameter).enqueue(callback);
    }

    public void addCustomTopics(String id, List<String> topics, Callback<CustomTopic> callback) {
        api.addCustomTopics(id, topics).enqueue(callback);
    }

    public void fetchContinuousLearningCredits(Callback<ContinuousLearningCredits> callback) {
        api.getContinuousLearningCredits().enqueue(callback);
    }

    public void fetchForumPosts(int value, int pageId, int valueTwo,
                                Callback<List<ForumPost>> callback) {
        api.getGroupPosts(value, pageId, valueTwo).enqueue(callback);
    }

    public void fetchJourneyAnalytics(String pathwayId, int pageNumber, int limit,
                                      Callback<PathwayJourneyAnalyticsDetail> callback) {
        api.getPathwayJourneyAnalytics(pathwayId, pageNumber, limit).enqueue(callback);
    }

    public void fetchManagerAssignmentsByTeam(String type, String userId, ArrayList<String> tags, String order, String paginateBy, Callback<ManagerAssignmentModel> callback) {
        // Ordered by updated_at descending, with the caller's order also passed along.
        api.getTeamLearningHistory(RestApiConstant.assignmentSummaryFields, UPDATED_AT, SORT_DESC, type, userId, tags, order, paginateBy).enqueue(callback);
    }

    public void restoreCard(String cardId, Callback<ResponseResult> callback) {
        api.restoreCard(cardId).enqueue(callback);
    }

    public void postContentAnalytics(final ContentAnalytics contentAnalytics, Callback<ResponseResult> callback) {
        api.recordVisit(contentAnalytics).enqueue(callback);

    }

    public void fetchInsightsByName(String queryTerm, int page, int limit, Callback<Insight> callback) {
        api.getDuplicateCards(queryTerm, page, limit).enqueue(callback);
    }

    public void fetchCandidatesKey(Callback<CandidatesKey> callback) {
        api.getAccessibleCandidates().enqueue(callback);
    }

    public void fetchFspInfo(Callback<FspInfoModel> callback) {
        api.getFspInfo().enqueue(callback);
    }

    public void fetchPaymentTransactionSummary(int offset, int limit, Callback<PaymentTransactionSummary> callback) {
        api.getWalletTransactions(offset, limit).enqueue(callback);
    }

    public void fetchSkillMatrixByRole(int pageId, int limit, Callback<ManagerDashBoardSkillMatrix> callback) {
        api.getSkillsMatrix(pageId, limit).enqueue(callback);
    }

    public void postCardComment(String cardId, final PostNewCommentParameters parameters,
                                Callback<Comment> callback) {
        api.postCardComment(cardId, parameters).enqueue(callback);
    }

    public void setBaseUrl(String baseUrl) {
        // This only stores the value; the shared api keeps its old host until initApi runs.
        // createApi(null), createRefreshTokenCall and fetchInsightsByUrl see the new value
        // immediately.
        this.baseUrl = baseUrl;
    }

    public void fetchDefaultResponse(Callback<ResponseResult> callback) {
        api.signOut().enqueue(callback);
    }

    public void fetchCard(String queryTerm, String name, Callback<Card> callback) {
        api.getCard(queryTerm, true, name).enqueue(callback);
    }

    public void fetchAgoraDetails(Callback<AgoraDetails> callback) {
        api.getAgoraDetails().enqueue(callback);
    }

    public void fetchPersonalDetails(Callback<PostPersonalDetailsResponse> callback) {
        api.getPersonalDetails().enqueue(callback);
    }

    public void fetchMdTeamSkills(String id,
                                  Callback<MDTeamSkillsUsers> callback) {
        api.getTeamSkillUsers(id).enqueue(callback);
    }

    public void rateContent(String cardIds, final ContentRatingItem object, Callback<Card> callback) {
        api.rateCard(cardIds, object, true).enqueue(callback);
    }

    public void setClient(OkHttpClient client) {
        // This only stores the client. The shared api keeps the old one until initApi runs, while
        // Retrofit instances built later pick this one up.
        this.client = client;
    }

    public void setStatus(int pageId, String channelId,
                          Callback<ResponseResult> callback) {
        api.skipChannelCard(pageId, channelId).enqueue(callback);
    }

    public void fetchCardComments(String cardId, int offset, int limit, Callback<CommentsBody> callback) {
        // Comments are requested in SORT_DESC order with commentFields.
        api.getCardComments(cardId, offset, limit, SORT_DESC, RestApiConstant.commentFields).enqueue(callback);
    }

    public void enableCard(int pageId, Callback<ResponseResult> callback) {
        api.acceptTeamInvite(pageId).enqueue(callback);
    }

    // Without a parent comment id the top level comments are loaded.
    public void fetchCommentList(int id, int limit, int parentId, Callback<List<Comment>> callback) {
        // Only exactly zero loads top-level comments. A negative parentId goes to
        // getCommentReplies, unlike postActivityComment.
        if (parentId == 0) {
            api.getPostCommentsLimited(id, limit, SORT_DESC).enqueue(callback);
        } else {
            api.getPostComments(id, parentId, limit, SORT_DESC).enqueue(callback);
        }
    }

    public void fetchSearchResults(int pageId, int pageNumber, boolean value, boolean withFields, Callback<Search> callback) {
        // withFields selects the endpoint that also requests cardFields.
        if (withFields) api.searchDailyLearnings(pageId, pageNumber, value, RestApiConstant.cardFields).enqueue(callback);
        else
            api.getDailyLearnings(pageId, pageNumber, value).enqueue(callback);
    }

    public void postFspEligibility(final PostFspEligibility parameter, Callback<PostFspEligibilityResponse> callback) {
        api.postFspEligibility(parameter).enqueue(callback);
    }

    public void fetchLastAccessedWithModule(String baseUrl, int pageId, String lastModuleId,
                                            Callback<LastAccessedCourseItem> callback) {
        // The body carries only last_module_id; pageId goes in the path.
        LastAccessedCourseItemParameter itemParameter = new LastAccessedCourseItemParameter();
        itemParameter.last_module_id = lastModuleId;
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.updateLastAccessedCourseItem(pageId, itemParameter).enqueue(callback);
    }

    public void fetchPaymentTransactionsByIds(String valueTwo,
                                              String endDate,
                                              String valueThree,
                                              Callback<PaymentNewTransaction> callback) {
        api.createPurchase(valueTwo, endDate, valueThree).enqueue(callback);
    }

    public void fetchInsightsByTags(ArrayList<String> slugIds,
                                    Callback<Insight> callback) {
        api.getCardsByIds(slugIds, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchCardInnerByTag(int pageId, String targetId, int page, int valueTwo, boolean isTuned, Callback<CardInnerModel> callback) {
        api.getTeamCards(pageId, RestApiConstant.cardFields, page, valueTwo, targetId, isTuned).enqueue(callback);
    }

    public void fetchPremiumContentByTags(
            String baseUrl, int offset, int limit, boolean enabled, ArrayList<Integer> sourceIds, Callback<PremiumContentData> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        // The fourth argument is always true; only enabled and the source ids vary.
        businessApi.getSources(limit, offset, enabled, true, sourceIds).enqueue(callback);
    }

    public void fetchCuratedCards(int offset, int limit, boolean isTuned, Callback<CardInnerModel> callback) {
        api.getTrendingCards(RestApiConstant.cardFields, offset, limit, isTuned).enqueue(callback);
    }

    public void postForumPost(int value, final PostForumPost object,
                              Callback<ForumPost> callback) {
        api.createForumPost(value, object).enqueue(callback);
    }

    public void setLockState(String value, final SetLockParameter object, Callback<ResponseResult> callback) {
        api.setCardLock(value, object).enqueue(callback);
    }

    public void deleteTemplate(String type, Callback<ResponseResult> callback) {
        api.unsubscribeAllNotifications(type).enqueue(callback);
    }

    public void archiveItem(int commentId, Callback<ResponseResult> callback) {
        api.deleteActivityStream(commentId).enqueue(callback);
    }

    public void deleteByIds(int commentId, int subCommentId, Callback<ResponseResult> callback) {
        api.deleteSubComment(commentId, subCommentId).enqueue(callback);
    }

    public void removeItemsFromChannel(ArrayList<Integer> ids, int channelId, Callback<ResponseResult> callback) {
        api.removeChannelCurators(channelId, ids).enqueue(callback);
    }

    public void removeItemById(int userId, Callback<ResponseResult> callback) {
        api.followUser(userId).enqueue(callback);
    }

    public void unpublishCourse(int assignmentId, Callback<ResponseResult> callback) {
        api.dismissAssignment(assignmentId).enqueue(callback);
    }

    public void removeItemByName(String teamId, Callback<ResponseResult> callback) {
        api.removeSharedTeam(teamId).enqueue(callback);
    }

    public void fetchPendingItem(String reportId, Callback<ResponseResult> callback) {
        api.getQuizReport(reportId).enqueue(callback);
    }

    public void deleteAttachment(String cardId, String cardType, Callback<ResponseResult> callback) {
        api.deleteVote(cardId, cardType).enqueue(callback);
    }

    public void sendMagicLink(String email, Callback<ResponseResult> callback) {
        api.requestMagicLink(email).enqueue(callback);
    }

    public void fetchRemoteStatus(String badgeIdentifier, Callback<ResponseResult> callback) {
        api.shareBadge(badgeIdentifier).enqueue(callback);
    }

    public void fetchVideoStream(int id, Callback<VideoStream> callback) {
        api.stopVideoStream(id).enqueue(callback);
    }

    public void fetchInsightsByIdsLatest(ArrayList<Integer> userIds, Callback<Insight> callback) {
        api.getUserProfilesWithFields(RestApiConstant.userFields, userIds).enqueue(callback);
    }

    public void fetchFilteredInsights(int offset, int limit, ArrayList<String> cardTypes, String sort, Callback<Insight> callback) {
        api.getCardsSharedByMe(offset, limit, 1, cardTypes, sort).enqueue(callback);
    }

    public void removeItemsFromGroup(int channelId, List<String> cardIds, Callback<ResponseResult> callback) {
        api.removeCardsFromChannel(channelId, cardIds).enqueue(callback);
    }

    public void postSkillAssessment(int jobId, int actionId, String data, Callback<ResponseResult> callback) {
        api.postSkillAssessment(jobId, actionId, data).enqueue(callback);
    }
}
