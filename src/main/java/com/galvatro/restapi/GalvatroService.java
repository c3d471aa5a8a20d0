/*
 * Turns calls from the app into HTTP requests through Retrofit proxies of GalvatroApi, and hands
 * each reply to a Callback the caller supplies. Most methods pass their arguments to the shared
 * api. Some reorder them or add fixed field lists from RestApiConstant and the local sort
 * constants. Methods that take a baseUrl, or read a url from upload parameters, build a one-off
 * proxy through createApi, which falls back to the stored baseUrl when given null. The singleton
 * holds the state every request depends on: baseUrl, the OkHttp client and the shared api. Some
 * methods choose between two endpoints by a flag, a null or an empty string; a few build bodies,
 * multipart maps or query strings first; and the methods whose names end in Call return Calls that
 * have not been started.
 */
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
     * Picks the auth endpoint in signUpWithProvider and loginWithProvider. A new constant needs a
     * case in both switches, because a constant with no case makes no request and never calls the
     * callback.
     */
    public enum LoginProvider {
        LINKEDIN,
        FACEBOOK,
        GOOGLE,
        OFFICE365,
    }

    /**
     * Default host, set by setBaseUrl. initApi reads it when it builds api, createApi reads it
     * when given a null url, createRefreshTokenCall reads it, and fetchInsightsByUrl puts it in
     * front of relative urls.
     */
    private String baseUrl;
    /**
     * Shared proxy built by initApi from the baseUrl and client current at that moment. Later
     * setBaseUrl or setClient calls do not reach it until initApi runs again.
     */
    private GalvatroApi api;
    /**
     * OkHttp client given to every Retrofit instance built here except the one in
     * createRefreshTokenCall, which takes its client as an argument. Retrofit's builder rejects a
     * null client, so this must be set before initApi or any createApi call.
     */
    private OkHttpClient client;

    /**
     * Stays null until the first getInstance call creates the one instance.
     */
    private static GalvatroService instance = null;

    /**
     * The check outside the lock skips locking once an instance exists. The second check inside
     * the lock stops two threads that both saw null from each building one. Every caller gets the
     * same object, and so shares baseUrl, client and api.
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
     * Fixed query values. SORT_DESC fills the sort direction for insight search, comment lists and
     * manager assignment lists. CREATED_AT is the insight sort field, UPDATED_AT the manager
     * assignment sort field, SORT_CREATED the channel card sort, PROMOTED_FIRST the official feed
     * order, and ALL the enrolled course filter.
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

        // The parameter shadows the field, so the fallback reads this.baseUrl. Callers may pass
        // null to reach the default host.
        if (baseUrl == null) baseUrl = this.baseUrl;

        // Each call builds a new Retrofit instance with the client current at that moment, so a
        // request made this way does not reuse the shared api. Retrofit's builder throws on a null
        // url, and on a url whose last path segment is not followed by a slash.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(new ResponseConverterFactory())
                        .client(client)
                        .build();

        // The proxy only builds Calls. Nothing goes on the wire until a Call is enqueued or
        // executed.
        return retrofit.create(GalvatroApi.class);
    }

    /**
     * The token passes through unchanged. fetchPaymentTransactions, fetchPaymentTransactionsByIds
     * and fetchPaymentTransactionsWithRange return the same PaymentNewTransaction type from their
     * own endpoints.
     */
    public void fetchPaymentTransaction(String token, Callback<PaymentNewTransaction> callback) {
        api.completeWalletPurchase(token).enqueue(callback);
    }

    public void fetchCardSubscription(String id, Callback<CardSubscription> callback) {
        api.getCardSubscriptions(id).enqueue(callback);
    }

    /**
     * The signature takes offset before limit, but getTeamChannels receives limit first and then
     * offset. A call with offset 20 and limit 10 sends limit 10, offset 20.
     */
    public void fetchUserChannels(int id, int offset, int limit, Callback<ChannelInnerModel> callback) {
        api.getTeamChannels(id, limit, offset).enqueue(callback);
    }

    /**
     * searchContent is used by no other method here. RestApiConstant.cardFields fixes the field
     * list, and contentTypes is forwarded as the caller built it.
     */
    public void fetchInsightsByDate(String query, int limit, int offset, boolean onlyPrivate,
                                    ArrayList<String> contentTypes, boolean loadTags, boolean loadMentions, long lastAccessAt, Callback<Insight> callback) {
        // Always sorted by created_at descending. The caller controls only the query, paging,
        // contentTypes, lastAccessAt and the flags.
        api.searchContent(RestApiConstant.cardFields, query, limit, offset, onlyPrivate, CREATED_AT, SORT_DESC, lastAccessAt, contentTypes, loadTags, loadMentions).enqueue(callback);
    }

    /**
     * The signature takes offset before limit, and the call passes limit first. The request is the
     * same one fetchCuratedCards sends: getTrendingCards with cardFields, limit, offset and the
     * language flag.
     */
    public void fetchTrendingCards(int offset, int limit, boolean filterByLanguage, Callback<CardInnerModel> callback) {
        api.getTrendingCards(RestApiConstant.cardFields, limit, offset, filterByLanguage).enqueue(callback);
    }

    public void postTeamComment(int id, final PostNewCommentParameters postNewCommentParameters, Callback<Comment> callback) {
        api.postTeamComment(id, postNewCommentParameters).enqueue(callback);
    }

    /**
     * Sends the whole body to shareCard. shareToTeams takes the same body type but sends only its
     * team_ids and user_ids.
     */
    public void shareToGroup(String id, final ShareToGroupBodyParameter shareToGroupBodyParameter,
                             Callback<ShareGroup> callback) {
        api.shareCard(id, shareToGroupBodyParameter).enqueue(callback);
    }

    /**
     * Creates a channel. updateChannel sends the same parameter type together with the id of an
     * existing channel.
     */
    public void saveChannel(final CreateOrEditChannelParameters createOrEditChannelParameters,
                            Callback<Channel> callback) {
        api.createChannel(createOrEditChannelParameters).enqueue(callback);
    }

    /**
     * The third argument is always 1; only paging, standardTypes and sort come from the caller.
     */
    public void fetchInsightsByList(int limit, int offset, ArrayList<String> standardTypes, String sort, Callback<Insight> callback) {
        api.getCardsByAssignor(limit, offset, 1, standardTypes, sort).enqueue(callback);
    }

    public void fetchTeamListItem(String id, boolean newResponse, Callback<TeamListItem> callback) {
        api.getTeam(id, newResponse).enqueue(callback);
    }

    public void fetchProjectCardMetricInfo(String cardId, Callback<ProjectCardMetricInfo> callback) {
        api.getProjectCardMetric(cardId).enqueue(callback);
    }

    /**
     * Asks for cardFieldsWithPack rather than cardFields, the same list fetchCardByUrl requests.
     */
    public void fetchCardInnerByType(int limit, int offset, boolean filterByLanguage, Callback<CardInnerModel> callback) {
        api.getTrendingPathways(limit, offset, RestApiConstant.cardFieldsWithPack, filterByLanguage).enqueue(callback);
    }

    public void submitGtcConfirmation(GTCConfirmationModel gtcConfirmationModel, Callback<ResponseResult> callback) {
        api.confirmGtc(gtcConfirmationModel).enqueue(callback);
    }

    /**
     * The confirmation token goes to confirmUserEmail, and the reply is parsed as a User.
     */
    public void fetchUserById(String confirmationToken, Callback<User> callback) {
        api.confirmUserEmail(confirmationToken).enqueue(callback);
    }

    /**
     * The topic list goes through as given, so an empty list still sends a request.
     */
    public void removeItems(List<String> topics,
                            Callback<ResponseResult> callback) {
        api.createTopicRequests(topics).enqueue(callback);
    }

    /**
     * Sends the same request as fetchFilteredInsights: limit, offset, the fixed 1, standardTypes
     * and sort to getCardsSharedByMe.
     */
    public void fetchInsightsByTopic(int limit, int offset, ArrayList<String> standardTypes, String sort, Callback<Insight> callback) {
        api.getCardsSharedByMe(limit, offset, 1, standardTypes, sort).enqueue(callback);
    }

    /**
     * Reads the activity of team id in pages. onlyConversations is forwarded as the endpoint's
     * filter flag.
     */
    public void fetchComments(int id, int limit, int offset, boolean onlyConversations, Callback<CommentsBody> callback) {
        api.getTeamActivity(id, limit, offset, onlyConversations).enqueue(callback);
    }

    /**
     * Pages are chosen by limit and offset; cardId picks the project card whose submissions are
     * listed.
     */
    public void fetchProjectSubmissionDetail(int cardId, int limit, int offset, Callback<ProjectSubmissionDetail> callback) {
        api.getProjectCardSubmissions(cardId, limit, offset).enqueue(callback);
    }

    /**
     * Takes a limit but no offset, so it can only return the first page.
     */
    public void fetchChannelUser(int id, int limit, Callback<ChannelUser> callback) {
        api.getTrustedCollaborators(id, limit).enqueue(callback);
    }

    // Replies go to the parent comment when one is given, otherwise a new comment is posted.
    public void postActivityComment(int id, final PostNewCommentParameters postNewCommentParameters, int postId, Callback<Comment> callback) {
        // Only a positive postId makes this a reply. Zero or a negative value posts a top-level
        // comment on the activity id.
        if (postId > 0) {
            // Example: postId 42 sends the body to postComment(42) and ignores id; postId 0 or -1
            // sends it to postActivityComment(id).
            api.postComment(postId, postNewCommentParameters).enqueue(callback);
        } else {
            api.postActivityComment(id, postNewCommentParameters).enqueue(callback);
        }
    }

    /**
     * The caller's Parameters object is the request body as it stands. registerUser, by contrast,
     * builds its own Parameters from email and password.
     */
    public void fetchUserByParameters(Parameters parameters, Callback<User> callback) {
        api.signUpAuthUsers(parameters).enqueue(callback);
    }

    public void createGroup(final PostCreateGroupParameter postCreateGroupParameter,
                            Callback<TeamListItem> callback) {
        api.createTeam(postCreateGroupParameter).enqueue(callback);
    }

    /**
     * The fourth argument is always null; card types, states, paging and the language flag come
     * from the caller.
     */
    public void fetchCardsByTopic(int channelId, ArrayList<String> cardTypes, ArrayList<String> states, int limit, int offset, boolean filterByLanguage, Callback<CardInnerModel> callback) {
        api.getChannelCardsByTypeAndState(channelId, cardTypes, states, null, limit, offset, filterByLanguage).enqueue(callback);
    }

    /**
     * isPrivate is a String here, not a boolean, and goes through unchanged. The field list is
     * fixed to teamFields.
     */
    public void fetchTeamsAndIndividuals(String query, int limit, int offset, boolean skipAggs,
                                         String isPrivate, ArrayList<String> adminsNames, ArrayList<String> leadersNames, Callback<TeamsAndIndividuals> callback) {
        api.searchTeamsByRole(RestApiConstant.teamFields, query, limit, offset, skipAggs,
                isPrivate, adminsNames, leadersNames).enqueue(callback);
    }

    public void searchGroupMembers(int cardId, String userType, int limit, int offset, Callback<GroupMember> callback) {
        api.getProjectCardUsers(cardId, userType, limit, offset).enqueue(callback);
    }

    public void fetchChannelCreationParameters(String id, Callback<InnerChannelCreationParameters> callback) {
        api.getChannelTuningTopics(id).enqueue(callback);
    }

    /**
     * Sends the body with a fixed true to createInsightCard. postInsight sends the same body type,
     * also with true, to createCard.
     */
    public void postInsightV2(final PostNewInsightParameters postNewInsightParameters, Callback<Card> callback) {
        api.createInsightCard(postNewInsightParameters, true).enqueue(callback);
    }

    public void signUpWithProvider(String userId, LoginProvider loginProvider, Callback<User> callback) {

        // Switching on a null provider throws NullPointerException. Only GOOGLE, LINKEDIN and
        // FACEBOOK have cases here, so OFFICE365 returns without a request and the callback is
        // never called.
        switch (loginProvider) {

            case GOOGLE:
                Timber.d("GalvatroService: signup with Google");
                // Only the GOOGLE branch adds a fixed true; the LINKEDIN and FACEBOOK endpoints
                // take just userId.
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

    /**
     * pinnableId and pinnableType go first, then paging. fetchFilteredCardInner sends the same
     * pair plus the language flag to getPins.
     */
    public void fetchCardInnerByName(int pinnableId, String pinnableType, int limit, int offset, Callback<CardInnerModel> callback) {
        api.getPinnedCards(pinnableId, pinnableType, limit, offset).enqueue(callback);
    }

    /**
     * Example: byRole true, pending false and a role equal to RestApiConstant.allValue in any
     * letter case send (role, limit, offset, null, trueValue). byRole false with searchTerm "ab"
     * sends (limit, offset, "ab", writables, pending).
     */
    public void fetchTeamsAndIndividualsFiltered(int limit, int offset, String searchTerm, String role, boolean byRole, boolean writables, boolean pending, Callback<TeamsAndIndividuals> callback) {
        // With byRole, the fourth argument is trueValue only when pending, else null. The fifth
        // is trueValue only when role equals allValue ignoring case, and a null role gives
        // null instead of throwing. Without byRole, role is not sent, and searchTerm, writables
        // and pending go through as they are.
        if (byRole)
            api.getTeamsByRole(role, limit, offset, pending ? RestApiConstant.trueValue : null, (role != null && role.equalsIgnoreCase(RestApiConstant.allValue) ? RestApiConstant.trueValue : null)).enqueue(callback);
        else api.getTeamsPending(limit, offset, searchTerm, writables, pending).enqueue(callback);
    }

    /**
     * Builds a separate api on baseUrl (null means the default host) and pages by page and
     * perPage, not by limit and offset.
     */
    public void fetchPromotionalCourses(String baseUrl, boolean includeEnrolled, int page, int perPage, Callback<List<PromotionalCourse>> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getAllPromotionalCourses(includeEnrolled, page, perPage).enqueue(callback);
    }

    /**
     * Asks for userFieldsExtended. fetchUserDetails calls getUserInfo without a field list.
     */
    public void fetchUserInfo(Callback<User> callback) {
        api.getUserInfoFields(RestApiConstant.userFieldsExtended).enqueue(callback);
    }

    public void updateUserBadges(final UserBadges userBadges,
                                 Callback<UserBadges> callback) {
        api.postUserBadges(userBadges).enqueue(callback);
    }

    /**
     * actionName is sent as given for stream id; this method does not check it against any known
     * set.
     */
    public void performVideoStreamAction(int id, String actionName,
                                         Callback<ResponseResult> callback) {
        api.performVideoStreamAction(id, actionName).enqueue(callback);
    }

    /**
     * Sends the body to createCard with a fixed true. postInsightV2 sends the same body type to
     * createInsightCard.
     */
    public void postInsight(PostNewInsightParameters postNewInsightParameters, Callback<Card> callback) {
        api.createCard(postNewInsightParameters, true).enqueue(callback);
    }

    /**
     * pinnableId and pinnableType come first, then the language flag, then limit and offset,
     * matching the endpoint's order.
     */
    public void fetchFilteredCardInner(int pinnableId, String pinnableType, boolean filterByLanguage, int limit, int offset, Callback<CardInnerModel> callback) {
        api.getPins(pinnableId, pinnableType, filterByLanguage, limit, offset).enqueue(callback);
    }

    /**
     * Returns the stored reference, null before setClient. Callers share that same client object.
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Looks a user up by public handle. fetchUserByHandle sends an id and a visit flag to a
     * different endpoint.
     */
    public void fetchUser(String handle, Callback<User> callback) {
        api.getPublicProfile(handle).enqueue(callback);
    }

    // Sort arguments are only sent for the sorted filter type.
    public void fetchAssignments(ArrayList<String> states, int limit, int offset, boolean filterByLanguage, String filterType, Callback<AssignmentCollection> callback) {

        // equalsIgnoreCase is called on the constant, so a null filterType is allowed and sends
        // null for both order and sort field. The two leading "true" strings and the later true
        // never change, and assignmentFieldsWithCard fixes the fields returned.
        api.getAssignmentsDetailed("true", "true", states, limit, offset, true, filterByLanguage, RestApiConstant.sortedFilter.equalsIgnoreCase(filterType) ? RestApiConstant.descOrder : null, RestApiConstant.sortedFilter.equalsIgnoreCase(filterType) ? RestApiConstant.sortFieldParam : null, RestApiConstant.assignmentFieldsWithCard).enqueue(callback);
    }

    public void postPersonalDetails(final PostPersonalDetails object,
                                    Callback<PostPersonalDetailsResponse> callback) {
        api.postPersonalDetails(object).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl for each call. appId, resourceId and mode go before the
     * parameter body; stopCloudRecording adds a sourceId to the same set.
     */
    public void startCloudRecording(String baseUrl, final String appId, final String resourceId, final String mode, CloudRecordingParameter cloudRecordingParameter, Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.startCloudRecording(appId, resourceId, mode, cloudRecordingParameter).enqueue(callback);
    }

    /**
     * Sends the body to createWidget. updateWidgetById instead reads the id from the body and
     * calls updateWidget.
     */
    public void updateWidget(final UpdateWidgetParameters updateWidgetParameters,
                             Callback<Widget> callback) {
        api.createWidget(updateWidgetParameters).enqueue(callback);
    }

    /**
     * userFields fixes the returned fields. offset is passed before limit, in the same order as
     * this signature.
     */
    public void fetchFollowers(int id, int offset, int limit, Callback<Followers> callback) {
        api.getChannelFollowers(id, RestApiConstant.userFields, offset, limit).enqueue(callback);
    }

    /**
     * userId is a String here. assignmentCountFields fixes the fields, and cardTypes narrows the
     * list.
     */
    public void fetchInsightsList(int limit, int offset, String userId, ArrayList<String> cardTypes, Callback<Insight> callback) {
        api.getUserCompletions(limit, offset, userId, cardTypes, RestApiConstant.assignmentCountFields).enqueue(callback);
    }

    public void fetchInsightsByIds(int limit, int offset, ArrayList<String> standardTypes, Callback<Insight> callback) {
        api.getPurchasedCards(limit, offset, standardTypes).enqueue(callback);
    }

    public void fetchUserAverageLearning(String filter, int userId, String fromDate, String toDate, Callback<UserAverageLearning> callback) {
        api.getUserAverageLearning(filter, userId, fromDate, toDate).enqueue(callback);
    }

    /**
     * The body moves to the last argument, after useMarkAsCompleteV2, contextType and contextId.
     * submitQuizAnswer, markContentComplete, markCardAsComplete and markCardAsIncomplete send the
     * same flag and context pair.
     */
    public void markPollComplete(String id, final PollOptionResponse pollOptionResponse, boolean useMarkAsCompleteV2, String contextType, String contextId, Callback<MarkAsComplete> callback) {
        api.submitPollResponse(id, useMarkAsCompleteV2, contextType, contextId, pollOptionResponse).enqueue(callback);
    }

    public void deleteBookmark(int id, Callback<ResponseResult> callback) {
        api.deleteTeam(id).enqueue(callback);

    }

    public void updateCardOrder(String id, CustomOrderCardParameter customOrderCardParameter, Callback<ResponseResult> callback) {
        api.setCustomCardOrder(id, customOrderCardParameter).enqueue(callback);
    }

    public void fetchChannel(String id, boolean newResponse, Callback<Channel> callback) {
        // The newResponse flag picks the endpoint. true sends id and the flag to getChannel; false
        // looks the channel up through getChannelDetails. Both request channelDetailFields.
        if (newResponse)
            api.getChannel(id, RestApiConstant.channelDetailFields, newResponse).enqueue(callback);
        else
            api.getChannelDetails(id, RestApiConstant.channelDetailFields).enqueue(callback);
    }

    public void fetchIndividualStats(String userId, Callback<MDIndividualStats> callback) {
        api.getIndividualStats(userId).enqueue(callback);
    }

    public void fetchPwcRecords(int id, Callback<PwcRecordsData> callback) {
        api.getPwcRecords(id).enqueue(callback);
    }

    /**
     * id, type and paging go through in signature order; the reply is a single Badge model.
     */
    public void fetchBadge(int id, String type, int limit, int offset,
                           Callback<Badge> callback) {
        api.getUserBadges(id, type, limit, offset).enqueue(callback);
    }

    /**
     * Creates a submission. updateProjectSubmission and updateProjectSubmissionStatus send the
     * same request type with a submission id to two different endpoints.
     */
    public void submitProject(final ProjectSubmissionRequest projectSubmissionRequest, Callback<ProjectSubmission> callback) {
        api.createProjectSubmission(projectSubmissionRequest).enqueue(callback);
    }

    /**
     * Takes the same appId, resourceId and mode as startCloudRecording, plus sourceId before mode.
     * It too builds a fresh api on baseUrl.
     */
    public void stopCloudRecording(String baseUrl, final String appId, final String resourceId, final String sourceId, final String mode, CloudRecordingParameter cloudRecordingParameter, Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.stopCloudRecording(appId, resourceId, sourceId, mode, cloudRecordingParameter).enqueue(callback);
    }

    public void bookmarkReportedCard(String id, Callback<ResponseResult> callback) {
        api.bookmarkReportedCard(id).enqueue(callback);
    }

    /**
     * isPrivate is a Boolean that may be null, and on the first branch it is forwarded without a
     * check. The field list is fixed to channelFields.
     */
    public void searchChannels(String query, int limit, int offset, boolean skipAggs, Boolean isPrivate,
                               ArrayList<String> collaboratorsNames, ArrayList<String> curatorsNames, Boolean filterByFollowing,
                               Callback<ChannelInnerModel> callback) {
        // filterByFollowing is a Boolean unboxed here, so null throws NullPointerException.
        // isPrivate reaches the request only when filterByFollowing is true.
        if (filterByFollowing) {
            api.searchChannelsWithPrivacy(RestApiConstant.channelFields, query, limit, offset, skipAggs, isPrivate, collaboratorsNames, curatorsNames).enqueue(callback);
        } else {
            api.searchChannelsAdvanced(RestApiConstant.channelFields, query, limit, offset, skipAggs, collaboratorsNames, curatorsNames).enqueue(callback);
        }
    }

    public void fetchInsightsByStates(String cardType, String cardSubtype, int limit, int offset, Callback<Insight> callback) {
        api.getCardsByType(cardType, cardSubtype, limit, offset).enqueue(callback);
    }

    public void fetchRecentSearches(Callback<RecentSearchModel> callback) {
        api.getSearchHistory().enqueue(callback);
    }

    /**
     * Sends an id and the profileVisited flag. fetchUser looks users up by handle through a
     * different endpoint.
     */
    public void fetchUserByHandle(String id, boolean profileVisited, Callback<User> callback) {
        api.getUserById(id, profileVisited).enqueue(callback);
    }

    public void gradeProjectSubmission(int submissionId, ProjectGradeData projectGradeData, Callback<ResponseResult> callback) {
        api.gradeProjectSubmission(submissionId, projectGradeData).enqueue(callback);
    }

    public void startVideoStream(int id,
                                 Callback<VideoStream> callback) {
        api.startVideoStream(id).enqueue(callback);
    }

    public void deleteCourseItem(String cardId, int commentId,
                                 Callback<ResponseResult> callback) {
        api.deleteCardComment(cardId, commentId).enqueue(callback);
    }

    /**
     * The sort is always SORT_CREATED; only card types and paging vary.
     */
    public void fetchChannelsSorted(int channelId, ArrayList<String> cardTypes, int limit, int offset,
                                    Callback<Channel> callback) {
        api.getChannelCards(channelId, cardTypes, SORT_CREATED, limit, offset).enqueue(callback);
    }

    /**
     * myTeamsUsers is forwarded as a filter flag, and userFields fixes the fields returned.
     */
    public void fetchPeople(int limit, int offset, boolean myTeamsUsers, Callback<People> callback) {
        api.getRecommendedUsers(limit, offset, myTeamsUsers, RestApiConstant.userFields).enqueue(callback);
    }

    public void fetchEngagementStatistics(String statisticsFields, String statisticsFilter, int userId, String fromDate, String toDate,
                                          Callback<UserEngagementStatistics> callback) {
        api.getUserEngagementStatistics(statisticsFields, statisticsFilter, userId, fromDate, toDate).enqueue(callback);
    }

    public void postQuizCard(final PostNewInsightParameters postNewInsightParameters, Callback<MultiQuizCard> callback) {
        api.createQuiz(postNewInsightParameters).enqueue(callback);
    }

    /**
     * As in markPollComplete, the answer body goes last, after the completion flag and the context
     * type and id.
     */
    public void submitQuizAnswer(String id,
                                 final SubmittedAnswer submittedAnswer,
                                 boolean useMarkAsCompleteV2,
                                 String contextType,
                                 String contextId,
                                 Callback<MultiQuizCard> callback) {
        api.submitQuizAnswer(id, useMarkAsCompleteV2, contextType, contextId, submittedAnswer).enqueue(callback);
    }

    public void removeTeamMember(int id,
                                 Callback<ResponseResult> callback) {
        api.unfollowChannel(id).enqueue(callback);
    }

    public void fetchClcsData(int entityId, String entityType, int limit, int offset, Callback<ClcsDataModel> callback) {
        api.getClcs(entityId, entityType, limit, offset).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. smartSearch sends the same SmartSearchParameter type to a
     * different endpoint.
     */
    public void searchV3(String baseUrl, SmartSearchParameter smartSearchParameter,
                         Callback<SearchV3Item> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchInternalContents(smartSearchParameter).enqueue(callback);
    }

    /**
     * Uses the client passed in, not the stored one, but still the stored baseUrl. The Call is
     * returned without being started, and a Retrofit Call can be executed or enqueued only once,
     * so a retry needs clone().
     */
    public Call<AccessToken> createRefreshTokenCall(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ResponseConverterFactory())
                .client(client)
                .build().create(GalvatroApi.class).getAccessToken();
    }

    public void fetchTopics(int userId, Callback<List<Topic>> callback) {
        api.getUserExpertTopics(userId).enqueue(callback);
    }

    public void postSkillsPassportCredential(final PostSkillsPassportCredentialModel postSkillsPassportCredentialModel,
                                             Callback<PostSkillsPassportCredentialDataModel> callback) {
        api.postSkillsPassportCredential(postSkillsPassportCredentialModel).enqueue(callback);
    }

    public void postImpressionAnalytics(final ImpressionAnalytics impressionAnalytics,
                                        Callback<ResponseResult> callback) {
        api.recordImpression(impressionAnalytics).enqueue(callback);
    }

    /**
     * The int id is turned into its decimal string, so 15 is sent as "15".
     */
    public void deleteCard(int pathwayId, Callback<ResponseResult> callback) {
        api.deleteCard(String.valueOf(pathwayId)).enqueue(callback);
    }

    /**
     * state narrows the list, and cardFields fixes the fields returned.
     */
    public void fetchInsightsByKeyword(int limit, int offset, String state, Callback<Insight> callback) {
        api.getUserCompletionsState(limit, offset, state, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchInitialSearchResult(Callback<InitialSearchResult> callback) {
        api.getInitialSearchState().enqueue(callback);
    }

    /**
     * userId fills both the first and the last argument; only query and paging differ between
     * calls for the same user.
     */
    public void fetchLearningMatrixByUser(String userId, String query, int limit, int offset, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getReporteeLearningMatrix(userId, query, limit, offset, userId).enqueue(callback);
    }

    public void fetchUserFields(Callback<UserFields> callback) {
        api.getUserFields().enqueue(callback);
    }

    /**
     * A new remark for submissionId. postProjectRemarkByIds edits an existing remark picked by
     * remarkId.
     */
    public void postProjectRemark(int submissionId, ProjectAddUpdateRemarkReqBody projectAddUpdateRemarkReqBody, Callback<Comment> callback) {
        api.postProjectRemark(submissionId, projectAddUpdateRemarkReqBody).enqueue(callback);
    }

    public void submitFeedback(String contentId, String contentType,
                               Callback<ResponseResult> callback) {
        api.removeBookmark(contentId, contentType).enqueue(callback);
    }

    public void pingVideoStream(int id, Callback<ResponseResult> callback) {
        api.pingVideoStream(id).enqueue(callback);
    }

    /**
     * cardId and actionType choose which users are listed; the reply is a plain list of User.
     */
    public void fetchUserList(String cardId, String actionType, int limit, int offset, Callback<List<User>> callback) {
        api.getCardMetricUsers(cardId, actionType, limit, offset).enqueue(callback);
    }

    /**
     * Pages go as offset then limit, matching this signature. isStandalonePage is forwarded as
     * given, and cardFields fixes the fields.
     */
    public void fetchCardsPaged(String id, String pathwayId, int offset, int limit, boolean isStandalonePage,
                                Callback<CardInnerModel> callback) {
        api.getJourneyPathwayCards(id, pathwayId, offset, limit, isStandalonePage, RestApiConstant.cardFields).enqueue(callback);
    }

    /**
     * id fills both the first and the last argument, with paging in between.
     */
    public void fetchSkillMatrix(String id, int limit, int offset, Callback<ManagerDashBoardSkillMatrix> callback) {
        api.getReporteeSkillsMatrix(id, limit, offset, id).enqueue(callback);
    }

    public void fetchUserFieldsByName(String fields, Callback<UserFields> callback) {
        api.getUserFieldValues(fields).enqueue(callback);
    }

    /**
     * Sends the edit body with id to postCardToChannel. editSmartbite sends the same body type to
     * updateCard with a fixed true.
     */
    public void editSmartbiteCard(String id, final EditSmartbiteParameters editSmartbiteParameters,
                                  Callback<Card> callback) {
        api.postCardToChannel(id, editSmartbiteParameters).enqueue(callback);

    }

    public void getJoinUrl(int id,
                           Callback<ResponseResult> callback) {
        api.getJoinUrl(id).enqueue(callback);
    }

    public void removeChannelFromGroup(int id, int channelId, Callback<ResponseResult> callback) {
        api.removeTeamChannel(id, channelId).enqueue(callback);
    }

    /**
     * version is forwarded as a String with cardId; this method does not read or check it.
     */
    public void fetchContentAnalyticCount(String cardId, String version, Callback<ContentAnalyticCount> callback) {
        api.getCardMetric(cardId, version).enqueue(callback);
    }

    /**
     * The only argument is the host; a fresh api is built on it, or on the default host when it is
     * null.
     */
    public void fetchLanguages(String baseUrl, Callback<LanguageResponse> callback) {

        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getAvailableLanguageCodes().enqueue(callback);
    }

    public void fetchReporters(Callback<ReportersModel> callback) {
        api.getReporterInfo(RestApiConstant.reportersField).enqueue(callback);
    }

    /**
     * authorId, tagsSkills and states go to both endpoints. sort and cardFields are sent either
     * way.
     */
    public void fetchInsightsFilteredByTags(int authorId, int limit, int offset, ArrayList<String> tagsSkills,
                                            ArrayList<String> states, ArrayList<String> cardSubtypes, String sort,
                                            boolean filterByLanguage, boolean filterByNewCards, Callback<Insight> callback) {
        // filterByNewCards picks the endpoint. true leaves cardSubtypes and filterByLanguage out of the
        // request; false sends both.
        if (filterByNewCards)
            api.getCardsByStandardType(authorId, tagsSkills, limit, offset, states, sort, RestApiConstant.cardFields).enqueue(callback);
        else
            api.getCardsByAuthor(authorId, tagsSkills, limit, offset, states, cardSubtypes, sort, filterByLanguage, RestApiConstant.cardFields).enqueue(callback);

    }

    /**
     * true subscribes to channel id and false unsubscribes; both replies are a ResponseResult.
     */
    public void setItemEnabled(int id, boolean enable,
                               Callback<ResponseResult> callback) {
        if (enable) api.subscribeToChannel(id).enqueue(callback);
        else api.unsubscribeFromChannel(id).enqueue(callback);
    }

    public void clearCount(int id,
                           Callback<ResponseResult> callback) {
        api.resetCount(id).enqueue(callback);
    }

    public void deleteVideoStream(int id, Callback<ResponseResult> callback) {
        api.deleteVideoStream(id).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and sends a limit with no offset, so only the first page comes
     * back.
     */
    public void fetchPremiumContent(String baseUrl, int limit, boolean isEnabled, boolean sortBySeqNo, Callback<PremiumContentData> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getEnabledSources(limit, isEnabled, sortBySeqNo).enqueue(callback);
    }

    /**
     * Reads the last accessed item of course id. fetchLastAccessedWithModule instead writes a last
     * module id to the same kind of record.
     */
    public void fetchLastAccessedCourseItem(String baseUrl, int id,
                                            Callback<LastAccessedCourseItem> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getLastAccessedCourseItem(id).enqueue(callback);
    }

    /**
     * assignmentFieldsWithCard fixes the returned fields; states and the language flag filter the
     * list.
     */
    public void fetchAssignmentCollection(ArrayList<String> states, int limit, int offset, boolean filterByLanguage, Callback<AssignmentCollection> callback) {
        api.getAssignmentsByLanguage(states, limit, offset, filterByLanguage, RestApiConstant.assignmentFieldsWithCard).enqueue(callback);
    }

    /**
     * Boolean.TRUE is always the first argument, and followableChannelFields fixes the fields.
     */
    public void fetchChannelInnerAll(int limit, int offset, Callback<ChannelInnerModel> callback) {
        api.getFollowedChannelsWithFields(Boolean.TRUE, limit, offset, RestApiConstant.followableChannelFields).enqueue(callback);
    }

    /**
     * commentId and reason are forwarded to reportComment in that order.
     */
    public void deleteItemByIdAndName(int commentId, String reason,
                                      Callback<ResponseResult> callback) {
        api.reportComment(commentId, reason).enqueue(callback);
    }

    public void updateCardState(String id, String state, Callback<ResponseResult> callback) {
        api.updateCardState(id, state).enqueue(callback);
    }

    public void clearSearches(Callback<ResponseResult> callback) {
        api.clearSearchHistory().enqueue(callback);
    }

    public void fetchChannelUserById(int id, int limit, Callback<ChannelUser> callback) {
        api.getChannelContributors(id, limit).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and forwards the token as given; the reply is parsed into the
     * flags model.
     */
    public void fetchLaunchDarklyFlags(String baseUrl, String token, Callback<LaunchDarklyFlags> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getFeatureFlags(token).enqueue(callback);
    }

    public void fetchNewAssignmentCount(Callback<NewAssignmentCount> callback) {
        api.getNewAssignmentCount().enqueue(callback);
    }

    public void deleteReportedCard(String id, Callback<ResponseResult> callback) {
        api.deleteReportedCard(id).enqueue(callback);
    }

    public void unPublishCard(String id, Callback<ResponseResult> callback) {
        api.unPublishCard(id).enqueue(callback);
    }

    public void markNotificationSeen(int id,
                                     Callback<ResponseResult> callback) {
        api.markNotificationRead(id).enqueue(callback);
    }

    /**
     * Returns an unstarted Call on a fresh api for baseUrl. fetchCourseCompleted enqueues this
     * same Call.
     */
    public Call<CourseCompleted> createCourseCompletionCall(String baseUrl, int id) {
        final GalvatroApi businessApi = createApi(baseUrl);
        return businessApi.getCourseProgress(id);
    }

    /**
     * Example: period "p" calls getLeaderboard and drops fromDate and toDate. A null period with
     * dates "a" and "b" calls getLeaderboardByDate("a", "b", ...). groupIds, showMyResult,
     * orderAttr, paging and version go to both.
     */
    public void fetchLeaderBoard(String period, String fromDate, String toDate, ArrayList<String> groupIds,
                                 boolean showMyResult, String orderAttr, int limit, int offset, String version, Callback<LeaderBoard> callback) {
        // A non-null period selects getLeaderboard, which does not take fromDate or toDate. Only a
        // null period sends them, through getLeaderboardByDate.
        if (period != null)
            api.getLeaderboard(period, groupIds, showMyResult, orderAttr, limit, offset, version).enqueue(callback);
        else
            api.getLeaderboardByDate(fromDate, toDate, groupIds, showMyResult, orderAttr, limit, offset, version).enqueue(callback);
    }

    /**
     * Takes the same arguments as the createRtmToken method further down; only the endpoint
     * differs.
     */
    public void updateAgoraToken(String id, AgoraTokenDetails agoraTokenDetails, Callback<AgoraTokenDetails> callback) {
        api.createRtcToken(id, agoraTokenDetails).enqueue(callback);
    }

    public void fetchUserProfile(Callback<UserProfile> callback) {
        api.getUserProfile().enqueue(callback);
    }

    /**
     * The same model is the body and the reply. updateProgramRegistration sends it to the create
     * endpoint instead.
     */
    public void registerProgram(final ProgramRegistration programRegistration, Callback<ProgramRegistration> callback) {
        api.updateAadhaarRegistration(programRegistration).enqueue(callback);
    }

    public void updateAssignmentState(String id, String constant,
                                      Callback<Assignment> callback) {
        // Only state is set on the new parameter object, so every other field of the body keeps
        // its default.
        UpdateAssignmentParameter updateAssignmentParameter = new UpdateAssignmentParameter();
        updateAssignmentParameter.state = constant;
        api.completeAssignmentCard(id, updateAssignmentParameter).enqueue(callback);
    }

    public void publishCard(String id, Callback<ResponseResult> callback) {
        api.publishCard(id).enqueue(callback);
    }

    /**
     * Gets its Call from createCourseCompletionCall, so both methods share one request definition
     * and host fallback.
     */
    public void fetchCourseCompleted(String baseUrl, int pageId,
                                     Callback<CourseCompleted> callback) {
        createCourseCompletionCall(baseUrl, pageId).enqueue(callback);
    }

    public void fetchLearningHours(Callback<LearningHours> callback) {
        api.getLearningHours().enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl; appId and resourceId pick the history to read.
     */
    public void fetchRtmMessageHistory(String baseUrl, String appId, String resourceId, Callback<RtmMessageHistory> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getRtmMessageHistory(appId, resourceId).enqueue(callback);
    }

    public void fetchProfileAdditionalInformation(Callback<ProfileAdditionalInformation> callback) {
        api.getProfileAdditionalInfo().enqueue(callback);
    }

    /**
     * The callback is typed Void, so a successful response gives a null body.
     */
    public void deleteResource(int id, Callback<Void> callback) {
        api.retranscodeVideoStream(id).enqueue(callback);
    }

    /**
     * The id of an existing channel and the same parameter type saveChannel uses to create one.
     */
    public void updateChannel(int id, final CreateOrEditChannelParameters createOrEditChannelParameters,
                              Callback<Channel> callback) {
        api.updateChannel(id, createOrEditChannelParameters).enqueue(callback);
    }

    public void promoteCard(String id, Callback<ResponseResult> callback) {
        api.promoteCard(id).enqueue(callback);
    }

    public void fetchUserCourse(int id, Callback<UserCourseModel> callback) {
        api.getUserCoursesById(id).enqueue(callback);
    }

    /**
     * The reply comes back as a raw ResponseBody, and whoever reads it must close it so the
     * connection is released.
     */
    public void fetchRawResponse(Callback<ResponseBody> callback) {
        api.getLearningTranscript().enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. appId and the query parameters go in the request, and the
     * reply lists history resources.
     */
    public void fetchRtmMessageHistoryResource(String baseUrl, String appId, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters,
                                               Callback<RtmMessageHistoryResource> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.queryRtmMessageHistory(appId, rtmMessageHistoryResourceAPIParameters).enqueue(callback);
    }

    /**
     * RestApiConstant.idParam is sent first and then the ids, so the ids list is forwarded as
     * given.
     */
    public void fetchCardsByIdList(ArrayList<Integer> cardIds, Callback<Insight> callback) {
        api.getCardsByIdList(RestApiConstant.idParam, cardIds).enqueue(callback);
    }

    public void removeItem(int id, Callback<ResponseResult> callback) {
        api.enrollCourse(id).enqueue(callback);
    }

    public void updateLinkImage(int id,
                                final LinkImageUpdate linkImageUpdate, Callback<ResponseResult> callback) {
        api.updateResourceImage(id, linkImageUpdate).enqueue(callback);
    }

    /**
     * The url string is forwarded as given, and the raw ResponseBody must be closed by the caller
     * after reading.
     */
    public void fetchRawBody(String url, Callback<ResponseBody> callback) {
        api.downloadStreamingContent(url).enqueue(callback);
    }

    public void fetchCredlyBadges(Callback<CredlyBadgeList> callback) {
        api.getCredlyBadges().enqueue(callback);
    }

    /**
     * Both ids are forwarded in order. applyLedgerDbt posts against the same kind of ledger id.
     */
    public void fetchLedgerIncentiveAmount(int id, int assessmentId, Callback<LedgerIncentiveAmount> callback) {
        api.getLedgerIncentiveAmount(id, assessmentId).enqueue(callback);
    }

    public void updateAgoraStreamToken(String id, AgoraTokenDetails agoraTokenDetails, Callback<AgoraTokenDetails> callback) {
        api.createRtmToken(id, agoraTokenDetails).enqueue(callback);
    }

    /**
     * teamFields fixes the returned fields; limit and offset page the list.
     */
    public void fetchTeams(int limit, int offset, Callback<TeamsAndIndividuals> callback) {
        api.getTeamsList(RestApiConstant.teamFields, limit, offset).enqueue(callback);
    }

    /**
     * cardId and eventSku go before the event body, in that order.
     */
    public void postInfluxEvent(final String cardId, final String eventSku, final InfluxEvent influxEvent, final Callback<ResponseResult> callback) {
        api.recordCourseEvent(cardId, eventSku, influxEvent).enqueue(callback);
    }

    public void updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings,
                                           Callback<NotificationSettingsConfig> callback) {
        api.updateNotificationSettings(updateNotificationSettings).enqueue(callback);
    }

    /**
     * Updates team id with the same parameter type createGroup uses.
     */
    public void updateGroup(int id, final PostCreateGroupParameter postCreateGroupParameter,
                            Callback<TeamListItem> callback) {
        api.updateTeam(id, postCreateGroupParameter).enqueue(callback);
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

    /**
     * Sends the id list as given. fetchInsightsByIdsLatest sends user ids with userFields to a
     * different endpoint.
     */
    public void fetchUsersByIds(ArrayList<Integer> userIds, Callback<UsersModel> callback) {
        api.getUserProfiles(userIds).enqueue(callback);
    }

    /**
     * recordSearchEvent receives the ContentAnalytics body. postContentAnalytics sends the same
     * body type to recordVisit.
     */
    public void postLocalContentAnalytics(final ContentAnalytics contentAnalytics, Callback<ResponseResult> callback) {
        api.recordSearchEvent(contentAnalytics).enqueue(callback);

    }

    // A password in the parameters switches to the password update request.
    public void updateUserPassword(int id,
                                   Parameters parameters,
                                   Callback<User> callback) {
        // parameters and parameters.user must both be non-null, because userInfo.password is read before
        // anything else checks them.
        UserInfo userInfo = parameters.user;
        // With a null password the whole Parameters object goes to updateUser. Otherwise only the
        // password fields go to the password endpoint, and id is not sent.
        if (userInfo.password == null) {
            api.updateUser(id, parameters).enqueue(callback);
        } else {
            UpdatePasswordParameters updatePasswordParameters = null;
            if (userInfo != null) {
                // The inner object is attached to the wrapper before its fields are set. Because
                // it is the same object, the three copied values still end up in the body sent
                // below.
                updatePasswordParameters = new UpdatePasswordParameters();
                UpdatePasswordInnerParameters updatePasswordInnerParameters = new UpdatePasswordInnerParameters();
                updatePasswordParameters.user = updatePasswordInnerParameters;
                updatePasswordInnerParameters.password = parameters.user.password;
                updatePasswordInnerParameters.currentPassword = parameters.user.currentPassword;
                updatePasswordInnerParameters.passwordConfirmation = parameters.user.passwordConfirmation;
            }
            api.updatePassword(updatePasswordParameters).enqueue(callback);
        }
    }

    /**
     * Sends the RequestParameters for user id as given, unlike updateUserPassword, which chooses
     * between two bodies.
     */
    public void updateUserWithParams(int id, RequestParameters requestParameters, Callback<User> callback) {
        api.updateUserProfile(id, requestParameters).enqueue(callback);
    }

    /**
     * lastCardId goes with limit and offset, so the page can be anchored on a card as well as on
     * the offset.
     */
    public void fetchChannelCardsPage(int channelId, int limit, int offset, boolean userPostedContent, String lastCardId, Callback<ChannelCardsData> callback) {
        api.getCuratableChannelCards(channelId, limit, offset, userPostedContent, lastCardId).enqueue(callback);
    }

    public void fetchLedger(Callback<LedgerList> callback) {
        api.getLedgers().enqueue(callback);
    }

    public void fetchMkpCourseEvents(String id, Callback<MKPCourseEvents> callback) {
        api.getScheduledCourseEvents(id).enqueue(callback);
    }

    public void fetchPubnubChannel(Callback<PubnubChannel> callback) {
        api.getPubnubChannels().enqueue(callback);
    }

    /**
     * equalsIgnoreCase is called on the constant, so a null type is allowed. Null, like any value
     * that does not match registerAction, unregisters from training trainingId.
     */
    public void fetchViltRegistration(int trainingId, String type,
                                      Callback<RegisterUserForVILT> callback) {
        if (RestApiConstant.registerAction.equalsIgnoreCase(type)) api.registerForTraining(trainingId).enqueue(callback);
        else api.unregisterFromTraining(trainingId).enqueue(callback);
    }

    public void updateChannelTuning(final ChannelTuningParameters channelTuningParameters,
                                    Callback<ResponseResult> callback) {
        // The path id is read from the body itself, so channelTuningParameters must be non-null and carry
        // channelId.
        api.updateChannelProgramming(channelTuningParameters.channelId, channelTuningParameters).enqueue(callback);
    }

    /**
     * Sends the edit with a fixed true to updateCard. editSmartbiteCard sends the same body type
     * to postCardToChannel.
     */
    public void editSmartbite(String id, final EditSmartbiteParameters editSmartbiteParameters,
                              Callback<Card> callback) {
        api.updateCard(id, editSmartbiteParameters, true).enqueue(callback);

    }

    public void fetchChannelUserByIds(int id, int limit, Callback<ChannelUser> callback) {
        api.getChannelCurators(id, limit).enqueue(callback);
    }

    /**
     * The url is forwarded as given on the shared api; the reply is an AccessToken.
     */
    public void fetchAccessToken(String url, Callback<AccessToken> callback) {
        api.getAccessTokenFromUrl(url).enqueue(callback);
    }

    public void fetchCloudRecordingConfig(int id,
                                          Callback<CloudRecordingConfigResponse> callback) {
        api.getVideoStream(id).enqueue(callback);
    }

    /**
     * userFields fixes the returned fields. searchBy, followers, following and expertisesNames
     * narrow the search together with the query.
     */
    public void fetchUsersFiltered(
            String query, int limit, int offset,
            boolean skipAggs, ArrayList<String> searchBy,
            boolean followers, boolean following, ArrayList<String> expertisesNames,
            Callback<UsersModel> callback) {
        api.searchUsersWithFilters(RestApiConstant.userFields, query, limit, offset, skipAggs, searchBy, followers, following, expertisesNames).enqueue(callback);
    }

    /**
     * Reads team_ids and user_ids from the body, so the body must be non-null; none of its other
     * fields are sent.
     */
    public void shareToTeams(String cardId, ShareToGroupBodyParameter shareToGroupBodyParams, Callback<ResponseResult> callback) {
        api.removeCardAssignments(cardId, shareToGroupBodyParams.team_ids, shareToGroupBodyParams.user_ids).enqueue(callback);
    }

    /**
     * submissionId picks the submission to change. updateProjectSubmissionStatus sends the same
     * body type to the resubmit endpoint.
     */
    public void updateProjectSubmission(int submissionId, final ProjectSubmissionRequest projectSubmissionRequest,
                                        Callback<ProjectSubmission> callback) {
        api.updateProjectSubmission(submissionId, projectSubmissionRequest).enqueue(callback);
    }

    public void deleteTopic(int id,
                            Callback<ResponseResult> callback) {
        api.unfollowUser(id).enqueue(callback);
    }

    public void fetchUserDetails(Callback<User> callback) {
        api.getUserInfo().enqueue(callback);
    }

    /**
     * userFieldsWithRole fixes the returned fields; userType is forwarded after paging.
     */
    public void fetchGroupMembers(int id, int limit, int offset, String userType, Callback<GroupMemberList> callback) {
        api.getTeamMembers(id, limit, offset, userType, RestApiConstant.userFieldsWithRole).enqueue(callback);
    }

    /**
     * language goes with the card id, and the reply carries the launch url.
     */
    public void fetchScormLaunchUrl(String id, String language,
                                    Callback<ScormLaunchUrl> callback) {
        api.getScormLaunchUrl(id, language).enqueue(callback);
    }

    /**
     * The access token is passed as an argument rather than added by the client. idField and
     * defaultPageSize fix the fields and the page size. The caller must execute or enqueue the
     * returned Call.
     */
    public Call<TeamsAndIndividuals> fetchTeamsAndIndividualsCall(String accessToken) {
        return api.getTeams(RestApiConstant.idField, accessToken, RestApiConstant.defaultPageSize);
    }

    /**
     * Replaces the topics for id with the given list; an empty list is still sent.
     */
    public void updateTopicList(int id, List<String> topics, Callback<ResponseResult> callback) {
        api.updateTopicList(id, topics).enqueue(callback);
    }

    /**
     * Sends id with the same edit body type the smartbite methods use; the reply is parsed as a
     * MultiQuizCard.
     */
    public void postSmartbiteQuiz(String id, final EditSmartbiteParameters editSmartbiteParameters,
                                  Callback<MultiQuizCard> callback) {
        api.updateQuiz(id, editSmartbiteParameters).enqueue(callback);

    }

    public void enrollInline(String cardId, String eventSku, Callback<InlineEnrollment> callback) {
        api.enrollLearner(cardId, eventSku).enqueue(callback);
    }

    /**
     * Sends labels together with the requestor id. addCustomTopics sends labels to a target id
     * instead.
     */
    public void createCustomTopics(List<String> labels, int requestorId, Callback<CustomTopic> callback) {
        api.createCustomTopics(labels, requestorId).enqueue(callback);
    }

    /**
     * Filters topic requests by the states list and the requestor id.
     */
    public void getTopicRequestsByRequestor(List<String> states, int requestorId, Callback<CustomTopic> callback) {
        api.getTopicRequestsByRequestor(states, requestorId).enqueue(callback);
    }

    public void fetchCloudRecordingSettings(Callback<CloudRecordingConfigResponse> callback) {
        api.getCloudRecordingConfig().enqueue(callback);
    }

    public void fetchTeamsOrIndividuals(int limit, int offset, String queryTerm, boolean search, boolean writables, Callback<TeamsAndIndividuals> callback) {
        // search picks searchTeams, which takes no writables. writables reaches the server only
        // through getTeamsWithTerm.
        if (search)
            api.searchTeams(limit, offset, queryTerm).enqueue(callback);
        else api.getTeamsWithTerm(limit, offset, queryTerm, writables).enqueue(callback);
    }

    public void fetchUserDataExport(Callback<ResponseBody> callback) {
        api.getUserTranscript().enqueue(callback);
    }

    /**
     * Removes the ids listed from entity id in one request.
     */
    public void removeItemsFromList(int id, List<Integer> ids, Callback<ResponseResult> callback) {
        api.removeChannelTeams(id, ids).enqueue(callback);
    }

    public void updateRecommendedSkill(final UpdateRecommendedSkill object,
                                       Callback<ResponseResult> callback) {
        api.recommendSkill(object).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. The parameters body is also the reply type.
     */
    public void enrollPromotionalCourse(String baseUrl, int promotionalCourseId,
                                        final EnrollPromotionalCourseParameters enrollPromotionalCourseParameters,
                                        Callback<EnrollPromotionalCourseParameters> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.enrollPromotionalCourse(promotionalCourseId, enrollPromotionalCourseParameters).enqueue(callback);
    }

    public void fetchFspEligibility(Callback<PostFspEligibilityResponse> callback) {
        api.getFspEligibility().enqueue(callback);
    }

    /**
     * Example: multiAssignmentsFlow false sends the same twenty values to getFilteredAssignments
     * and leaves off the trailing flag.
     */
    public void fetchAssignmentCollectionLong(int limit, int offset,
                                              ArrayList<String> states,
                                              String yearFilter,
                                              String query,
                                              String order,
                                              String sort,
                                              String mlpPeriod,
                                              ArrayList<String> assignmentPriority,
                                              ArrayList<String> cardTypes,
                                              String assignedFromDate,
                                              String assignedToDate,
                                              String startedFromDate,
                                              String startedToDate, String dueFromDate, String dueToDate, String completedFromDate, String completedToDate, boolean multiAssignmentsFlow,
                                              Callback<AssignmentCollection> callback) {
        // multiAssignmentsFlow picks the endpoint. Only the extended variant sends the flag itself, and in
        // that branch it is always true. Both variants always send assignmentFields and a fixed
        // true.
        if (multiAssignmentsFlow)
            api.getFilteredAssignmentsMultiFlow(limit, offset, states, yearFilter, query, order, sort, mlpPeriod, assignmentPriority, RestApiConstant.assignmentFieldsWithCard, assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate, dueToDate, completedFromDate, completedToDate, true, cardTypes, multiAssignmentsFlow).enqueue(callback);
        else api.getFilteredAssignments(limit, offset, states, yearFilter, query, order, sort, mlpPeriod, assignmentPriority, RestApiConstant.assignmentFieldsWithCard, assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate, dueToDate, completedFromDate, completedToDate, true, cardTypes).enqueue(callback);
    }

    public void fetchInsightsBySource(int limit, int offset, String sharedType, Callback<Insight> callback) {
        api.getSharedCards(limit, offset, sharedType).enqueue(callback);
    }

    /**
     * The first argument is always true; only paging comes from the caller.
     */
    public void fetchChannelInnerLive(int limit, int offset, Callback<ChannelInnerModel> callback) {
        api.getWritableChannels(true, limit, offset).enqueue(callback);
    }

    /**
     * The signature takes userIds before id, but removeTeamUsers receives id first, then userIds,
     * then isPending.
     */
    public void updateSkillList(final ArrayList<Integer> userIds, int id, boolean isPending,
                                Callback<ResponseResult> callback) {
        api.removeTeamUsers(id, userIds, isPending).enqueue(callback);
    }

    public void updateSkillsPassportCredentialForUser(int id, PostSkillsPassportCredentialModel postSkillsPassportCredentialModel, Callback<PostSkillsPassportCredentialDataModel> callback) {
        api.updateSkillsPassportCredential(id, postSkillsPassportCredentialModel).enqueue(callback);
    }

    /**
     * true sends acceptTeamInvite and false declineTeamInvite. enableCard sends the same accept
     * request.
     */
    public void setItemState(int id, boolean accept, Callback<ResponseResult> callback) {
        if (accept) api.acceptTeamInvite(id).enqueue(callback);
        else api.declineTeamInvite(id).enqueue(callback);
    }

    public void deleteItemById(int id, Callback<ResponseResult> callback) {
        api.deleteItem(id).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl; no other input is sent.
     */
    public void fetchDefaultSources(String baseUrl, Callback<DefaultSourceEnable> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getDefaultSourceEnabled().enqueue(callback);
    }

    public void fetchInsightsFilteredFull(int limit, int offset, String state, String yearFilter,
                                          String query, ArrayList<String> assignmentPriority, ArrayList<String> cardTypes, String assignedFromDate,
                                          String assignedToDate, String startedFromDate, String startedToDate, String dueFromDate, String dueToDate,
                                          String completedFromDate, String paginateByParam, boolean multiAssignmentsFlow, String scrollToParam, String order, Callback<Insight> callback) {
        // multiAssignmentsFlow picks the endpoint. true sends paginateByParam and the flag; false sends
        // scrollToParam and order instead.
        if (multiAssignmentsFlow)
            api.getUserContentCompletions(limit, offset, state, yearFilter, query, assignmentPriority, cardTypes, RestApiConstant.assignmentCountFields, assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate, dueToDate, completedFromDate, paginateByParam, multiAssignmentsFlow).enqueue(callback);
        else
            api.getUserContentCompletionsByOrder(limit, offset, state, yearFilter, query, assignmentPriority, cardTypes, RestApiConstant.assignmentCountFields, assignedFromDate, assignedToDate, startedFromDate, startedToDate, dueFromDate, dueToDate, completedFromDate, scrollToParam, order, null).enqueue(callback);
    }

    public void searchInsights(int limit, int offset, String sharedType, String type, String query,
                               String order, String sort, Callback<Insight> callback) {
        // query must be non-null. An empty string uses searchCards, which sends no query;
        // anything else goes through searchCardsWithFilter.
        if (query.isEmpty()) {
            // Example: query "" lists shared cards ordered by order and sort, while query "java"
            // also sends "java" through getSharedCardsQuery. A null query throws
            // NullPointerException at isEmpty.
            api.getSharedCardsSorted(limit, offset, sharedType, RestApiConstant.cardFields, order, sort).enqueue(callback);
        } else {
            api.getSharedCardsQuery(limit, offset, sharedType, RestApiConstant.cardFields, query, order, sort).enqueue(callback);
        }
    }

    public void fetchVideoStreamPreSigned(int id,
                                          Callback<VideoStreamPreSigned> callback) {
        api.getVideoStreamPresignedUrl(id).enqueue(callback);
    }

    /**
     * The signature takes userIds before id, but addChannelCurators receives id first.
     */
    public void updateItemsList(final ArrayList<Integer> userIds, int id,
                                Callback<ResponseResult> callback) {
        api.addChannelCurators(id, userIds).enqueue(callback);
    }

    /**
     * submissionId and remarkId together pick the remark that the body replaces.
     */
    public void postProjectRemarkByIds(int submissionId, int remarkId, ProjectAddUpdateRemarkReqBody projectAddUpdateRemarkReqBody,
                                       Callback<Comment> callback) {
        api.updateProjectRemark(submissionId, remarkId, projectAddUpdateRemarkReqBody).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. appId and the parameter body are the only inputs; no
     * resourceId is sent yet.
     */
    public void acquireCloudRecording(String baseUrl, String appId, CloudRecordingParameter cloudRecordingParameter,
                                      Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.acquireCloudRecording(appId, cloudRecordingParameter).enqueue(callback);
    }

    public void approveItem(int id,
                            Callback<ResponseResult> callback) {
        api.deleteSkillsPassportCredential(id).enqueue(callback);
    }

    /**
     * A fixed true and cardFields go between the paging and standardTypes.
     */
    public void fetchChannelInsights(int authorId, int limit, int offset, ArrayList<String> standardTypes, String sort, Callback<Insight> callback) {
        api.getCardsByAuthorDeleted(authorId, limit, offset, true, RestApiConstant.cardFields, standardTypes, sort).enqueue(callback);
    }

    /**
     * Sends only RestApiConstant.idParam; the reply is a Manager.
     */
    public void fetchManager(Callback<Manager> callback) {
        api.getManagerInfo(RestApiConstant.idParam).enqueue(callback);
    }

    /**
     * queryTerm fills both the first and the second argument, then query and paging follow.
     */
    public void fetchTeamsByQuery(String queryTerm, String query, int limit, int offset, Callback<TeamsAndIndividuals> callback) {
        api.getAssignedContent(queryTerm, queryTerm, query, limit, offset).enqueue(callback);
    }

    public void fetchVideoStreamViewers(int id, int limit, int offset,
                                        Callback<VideoStreamViewer> callback) {
        api.getVideoStreamViewers(id, limit, offset).enqueue(callback);
    }

    public void deleteLeader(int id, LeaderAdminDeleteParam leaderAdminDeleteParam, Callback<ResponseResult> callback) {
        api.removeTeamsType(id, leaderAdminDeleteParam).enqueue(callback);
    }

    /**
     * The caller's Parameters object is sent unchanged to signUpWithEmail.
     */
    public void submitParameters(Parameters parameters,
                                 Callback<ResponseResult> callback) {
        api.signUpWithEmail(parameters).enqueue(callback);
    }

    /**
     * The body and the reply share the CarouselsInnerModel type.
     */
    public void updateCarousel(int id, final CarouselsInnerModel carouselsInnerModel,
                               Callback<CarouselsInnerModel> callback) {
        api.updateChannelCarousels(id, carouselsInnerModel).enqueue(callback);
    }

    public void fetchProgramRegistrations(Callback<ProgramRegistration> callback) {
        api.getAadhaarRegistration().enqueue(callback);
    }

    public void fetchDialCodes(Callback<DialCodeInnerModel> callback) {
        api.getDialCodes().enqueue(callback);
    }

    /**
     * UPDATED_AT and SORT_DESC set the order, and assignmentSummaryFields fixes the fields. dueAt,
     * states and timeZone come from the caller.
     */
    public void fetchManagerAssignments(String dueAt, ArrayList<String> states, String timeZone, Callback<ManagerAssignmentModel> callback) {
        api.getManagerAssignments(RestApiConstant.assignmentSummaryFields, UPDATED_AT, SORT_DESC, dueAt, states, timeZone).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and reads the blocks of course id.
     */
    public void fetchCourseStructure(String baseUrl, int id,
                                     Callback<CourseStructure> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getCourseBlocks(id).enqueue(callback);
    }

    public void fetchWalletBalance(Callback<WalletBalance> callback) {
        api.getWalletBalance().enqueue(callback);
    }

    public void unPromoteCard(String id, Callback<ResponseResult> callback) {
        api.unpromoteCard(id).enqueue(callback);
    }

    /**
     * The caller's RequestParameters object is sent unchanged to updateOnboarding.
     */
    public void submitRequest(final RequestParameters requestParameters,
                              Callback<ResponseResult> callback) {
        api.updateOnboarding(requestParameters).enqueue(callback);
    }

    public void addChannelToGroup(int id, final AddChannelInGroupModel addChannelInGroupModel, Callback<ResponseResult> callback) {
        api.addChannelToTeam(id, addChannelInGroupModel).enqueue(callback);
    }

    /**
     * true sends slug to getLoginLanding and false to getJoinUrlMobile.
     */
    public void updateFollowState(String slug, boolean follow,
                                  Callback<ResponseResult> callback) {
        if (follow) api.getLoginLanding(slug).enqueue(callback);
        else api.getJoinUrlMobile(slug).enqueue(callback);
    }

    /**
     * uuid picks the carousel; paging and the language flag go with it.
     */
    public void fetchCardsByTag(String uuid, int limit, int offset, boolean filterByLanguage, Callback<CardInnerModel> callback) {
        api.getDiscoverCarouselContent(uuid, limit, offset, filterByLanguage).enqueue(callback);
    }

    /**
     * parameter must be non-null, since its startDate, endDate, dateScope and tz are read here.
     * fetchManagerDashboard reads version from the same type instead of dateScope.
     */
    public void fetchManagerAssignmentsByDate(ManagerDashboardConsumptionParameter parameter, Callback<ManagerAssignmentModel> callback) {
        api.getManagerAssignmentsByDate(RestApiConstant.assignmentSummaryFields, UPDATED_AT, SORT_DESC, parameter.startDate, parameter.endDate, parameter.dateScope, parameter.tz).enqueue(callback);
    }

    /**
     * Example: userId 5, type "t", limit 10, offset 20 sends getSkillsPassportCredentialsByType(5,
     * "t", 20, 10).
     */
    public void fetchSkillsPassport(int userId, String credentialType, int limit, int offset,
                                    Callback<SkillsPassportCredentialModel> callback) {
        // A null credentialType requests credentials by userId alone. Otherwise offset is passed
        // before limit, so the two ints reach the call in the opposite order to this
        // signature.
        if (credentialType == null) api.getSkillsPassportCredentials(userId).enqueue(callback);
        else
            api.getSkillsPassportCredentialsByType(userId, credentialType, offset, limit).enqueue(callback);
    }

    public void fetchWalletRecharge(Callback<WalletRecharge> callback) {
        api.getWalletRecharges().enqueue(callback);
    }

    public void removeCardFromPathway(String id, RemoveSmartCardToPathway removeSmartCardToPathway,
                                      Callback<ResponseResult> callback) {
        // The body names the smartcards to take out of pathway id.
        api.removeSmartcardsFromPathway(id, removeSmartCardToPathway).enqueue(callback);
    }

    public void postProfileInfo(final PostProfileAdditionalInformation postProfileAdditionalInformation,
                                Callback<ResponseResult> callback) {
        api.postProfileAdditionalInfo(postProfileAdditionalInformation).enqueue(callback);
    }

    /**
     * The signature takes userIds first, but removeChannelCollaborators receives id, then userIds,
     * then trusted.
     */
    public void updateStatusForItems(ArrayList<Integer> userIds,
                                     int id, boolean trusted,
                                     Callback<ResponseResult> callback) {
        api.removeChannelCollaborators(id, userIds, trusted).enqueue(callback);
    }

    /**
     * Uses the shared api and stored client, unlike createRefreshTokenCall, which takes its own
     * client and returns the Call unstarted.
     */
    public void refreshAccessToken(Callback<AccessToken> callback) {
        api.getAccessToken().enqueue(callback);
    }

    public void fetchCarouselStructuredItems(String id, int limit, int offset, String type, boolean filterByLanguage,
                                             Callback<StructureItemInnerModel> callback) {
        // Both checks ignore case and accept a null type. Example: "CAROUSELUSER" lists users with
        // userFields, "carouselCard" lists cards with carouselCardType, and null or any other
        // value falls to the channel branch with channelFields.
        if ("carouselUser".equalsIgnoreCase(type)) {
            api.getUserStructuredItems(id, RestApiConstant.userFields, limit, offset, filterByLanguage).enqueue(callback);
        } else if ("carouselcard".equalsIgnoreCase(type)) {
            api.getCardStructuredItems(id, RestApiConstant.carouselCardType, limit, offset, filterByLanguage).enqueue(callback);
        } else {
            api.getChannelStructuredItems(id, RestApiConstant.channelFields, limit, offset, filterByLanguage).enqueue(callback);
        }
    }

    public void fetchManagerDashboard(final ManagerDashboardConsumptionParameter parameters,
                                      Callback<ManagerDashboardModel> callback) {

        // parameters must be non-null; startDate, endDate, tz and version are read from it in that
        // order.
        api.getManagerDashboard(parameters.startDate, parameters.endDate, parameters.tz, parameters.version).enqueue(callback);

    }

    public void fetchSmartBiteScore(int pageId,
                                    Callback<SmartBiteScore> callback) {
        api.getSmartBiteScore().enqueue(callback);
    }

    /**
     * parameter must be non-null; parentId, parentType, context and isEnabled are read from it.
     */
    public void fetchWidgets(final WidgetRequestParameters parameter, Callback<WidgetsResponse> callback) {
        api.getWidgets(parameter.parentId, parameter.parentType, parameter.context, parameter.isEnabled).enqueue(callback);
    }

    /**
     * The signature takes userIds first, but addChannelCollaborators receives id, then userIds,
     * then trusted.
     */
    public void updateChannelUsers(ArrayList<Integer> userIds, int id, boolean trusted, Callback<ResponseResult> callback) {
        api.addChannelCollaborators(id, userIds, trusted).enqueue(callback);
    }

    public void updateUserInfo(final UserInfo userInfo,
                               Callback<ResponseResult> callback) {
        api.postUserProfile(userInfo).enqueue(callback);
    }

    /**
     * The signature takes userIds first, but addTeamUsers receives id first.
     */
    public void addItemsToList(ArrayList<Integer> userIds, int id, Callback<ResponseResult> callback) {
        api.addTeamUsers(id, userIds).enqueue(callback);
    }

    /**
     * Arguments keep the signature's order; newResponse and query follow sort and order.
     */
    public void fetchFilteredCardInnerByTag(String id, int limit, int offset, String sort, String order, boolean newResponse, String query, Callback<CardInnerModel> callback) {
        api.getAddablePathways(id, limit, offset, sort, order, newResponse, query).enqueue(callback);
    }

    public void fetchAssignmentCollectionByList(ArrayList<String> states,
                                                int limit,
                                                int offset,
                                                ArrayList<String> standardTypes,
                                                String sort,
                                                Callback<AssignmentCollection> callback) {
        // assignmentFieldsWithCard fixes the fields. standardTypes and sort come after states and
        // paging.
        api.getAssignments(states, limit, offset, standardTypes, sort, RestApiConstant.assignmentFieldsWithCard).enqueue(callback);
    }

    public void fetchTeamStats(Callback<MDTeamStats> callback) {
        api.getTeamStats().enqueue(callback);
    }

    public void fetchChannelsByQuery(String query, Callback<ChannelInnerModel> callback) {
        api.searchChannelsByQuery(query).enqueue(callback);
    }

    public void fetchXrpToken(Callback<XRPToken> callback) {
        api.getXrpToken().enqueue(callback);
    }

    /**
     * Uses the same subscriptionSku that fetchSubscriptionByName forwards to cancelSubscription.
     */
    public void renewSubscription(String subscriptionSku,
                                  Callback<SubscriptionUserData> callback) {
        api.renewSubscription(subscriptionSku).enqueue(callback);
    }

    public void updateWidgetById(final UpdateWidgetParameters updateWidgetParameters,
                                 Callback<Widget> callback) {
        // The path id is taken from the body, so updateWidgetParameters must be non-null and carry
        // id.
        api.updateWidget(updateWidgetParameters.id, updateWidgetParameters).enqueue(callback);
    }

    public void deleteLearningItem(int submissionId, Callback<ResponseResult> callback) {
        api.deleteProjectSubmission(submissionId).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and sends no body, only appId, resourceId, sourceId and mode.
     */
    public void startRecordingStream(String baseUrl, String appId, String resourceId, String sourceId, String mode, Callback<CloudRecordingResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.queryCloudRecording(appId, resourceId, sourceId, mode).enqueue(callback);
    }

    public void downloadLearningReport(String reporteeId, Callback<DownloadLearningReport> callback) {
        // A null reporteeId asks for the general learning report. Any other reporteeId, empty included, asks for
        // that specific report.
        if (reporteeId != null) {
            api.downloadReporteeLearningReport(reporteeId).enqueue(callback);
        } else {
            api.downloadTeamLearningReport().enqueue(callback);
        }
    }

    /**
     * isAuthor and isCurator are Boolean and may be null; they are forwarded without unboxing.
     */
    public void fetchChannelInnerFiltered(int limit, int offset, Boolean isAuthor, Boolean isCurator, String orderLabel, String sort, Callback<ChannelInnerModel> callback) {
        api.getChannels(limit, offset, isAuthor, isCurator, orderLabel, sort).enqueue(callback);
    }

    /**
     * Sends the same request as the search branch of fetchTeamsOrIndividuals.
     */
    public void fetchTeamsByType(int limit, int offset, String query, Callback<TeamsAndIndividuals> callback) {
        api.searchTeams(limit, offset, query).enqueue(callback);
    }

    /**
     * Returns, unstarted, the same request that the enqueuing method above sends, for callers that
     * need to execute or cancel it themselves.
     */
    public Call<XRPToken> createXrpTokenCall() {
        return api.getXrpToken();
    }

    public void resetNotificationCount(String valueTwo,
                                       Callback<ResponseResult> callback) {
        // valueTwo becomes the body's timestamp; no other field is set.
        ResetNotificationCount resetNotificationCount = new ResetNotificationCount();
        resetNotificationCount.timestamp = valueTwo;
        api.markNotificationsSeen(resetNotificationCount).enqueue(callback);
    }

    // Form fields for the signed upload; the base url comes from the upload parameters.
    public void uploadVideoToS3(final UploadVideoStreamParameters uploadVideoStreamParameters, boolean isVideo,
                                Callback<UploadVideoToS3BucketResponse> callback) {
        Map<String, RequestBody> linkedHashMap = new HashMap<>();
        // Content-Type is sent as a text form field whose value is video/mp4 when isVideo is true
        // and image/jpeg otherwise.
        linkedHashMap.put("Content-Type", RequestBody.create(MediaType.parse("text/plain"), isVideo ? "video/mp4" : "image/jpeg"));
        String baseURL = null;

        // With null parameters only the Content-Type field goes into the map, and baseURL stays
        // null, so createApi falls back to the default host.
        if (uploadVideoStreamParameters != null) {
            baseURL = uploadVideoStreamParameters.url;
            // The File is only a path here; okhttp reads its bytes when the request body is
            // written, so a missing file fails the request, not this line.
            File file = new File(uploadVideoStreamParameters.filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // The key puts a quoted filename after the field name. Example: path /data/a.jpg gives
            // the key file"; filename="a.jpg.
            linkedHashMap.put("file\"; filename=\"" + file.getName(), requestBody);
            // Each optional signing field is added only when non-null, so an absent value leaves
            // out that part instead of sending empty text.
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
            // success_action_status is always added, as the String.valueOf text of the field.
            linkedHashMap.put("success_action_status", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(uploadVideoStreamParameters.success_action_status)));
        }
        // The url taken from the upload parameters is the host for this one request.
        final GalvatroApi businessApi = createApi(baseURL);
        businessApi.uploadMultipartXml(linkedHashMap).enqueue(callback);
    }

    public void addSearchHistory(final AddSearchHistoryParameter addSearchHistoryParameter,
                                 Callback<AddSearchHistoryResult> callback) {
        api.addSearchHistory(addSearchHistoryParameter).enqueue(callback);
    }

    /**
     * sort is forwarded as given, unlike fetchChannelsSorted, which fixes it to SORT_CREATED.
     */
    public void fetchCardInnerBySearch(int channelId, String sort, int limit, int offset, boolean filterByLanguage,
                                       Callback<CardInnerModel> callback) {
        api.getChannelCardsSorted(channelId, sort, limit, offset, filterByLanguage).enqueue(callback);
    }

    public void fetchTuningParameters(String id,
                                      Callback<TuningParameters> callback) {
        api.getChannelEclSources(id).enqueue(callback);
    }

    public void fetchMySkillAssessment(Callback<MySkillAssessment> callback) {
        api.getSkillAssessments().enqueue(callback);
    }

    /**
     * userFields fixes the returned fields. contributableEntity and excludeUserIds narrow the
     * search.
     */
    public void fetchUsersByFilter(String query, int limit, int offset, String contributableEntity, ArrayList<Integer> excludeUserIds,
                                   Callback<UsersModel> callback) {
        api.searchUsers(RestApiConstant.userFields, query, limit, offset, contributableEntity, excludeUserIds).enqueue(callback);
    }

    public void initApi() {
        // Running this again replaces api with a proxy built from the current baseUrl and client.
        // Calls already made from the old proxy keep its host and client.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ResponseConverterFactory())
                .client(client)
                .build().create(GalvatroApi.class);
    }

    public void updateProjectSubmissionStatus(int submissionId, ProjectSubmissionRequest projectSubmissionRequest, Callback<ProjectSubmission> callback) {
        api.resubmitProjectSubmission(submissionId, projectSubmissionRequest).enqueue(callback);
    }

    /**
     * The part is always labelled image/jpeg and uses the same quoted-filename key as
     * uploadVideoToS3. fileName is a path, and only its last segment is sent as the filename.
     */
    public void uploadFile(String fileName, Callback<FileResource> callback) {
        Map<String, RequestBody> linkedHashMap = new HashMap<>();
        File file = new File(fileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        linkedHashMap.put("file\"; filename=\"" + file.getName(), requestBody);
        api.uploadFileResource(linkedHashMap).enqueue(callback);
    }

    /**
     * addSmartcardToPathway sends a different body type to another endpoint and gets back a
     * ResponseResult instead of an AddToPathwayModel.
     */
    public void addSmartBiteToPathway(String id, final AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter,
                                      Callback<AddToPathwayModel> callback) {
        api.addCardToPathways(id, addSmartBiteToPathwayParameter).enqueue(callback);
    }

    public void fetchChannelsByType(int limit, int offset, String orderLabel, String sort, Callback<ChannelInnerModel> callback) {
        api.getChannelsSorted(limit, offset, orderLabel, sort).enqueue(callback);
    }

    /**
     * Null until setBaseUrl has run; fetchInsightsByUrl prefixes urls with this value.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void fetchRelatedOrgToken(String token,
                                     Callback<RelatedOrganizationToken> callback) {
        api.getOrganizationSwitchToken(token).enqueue(callback);
    }

    /**
     * userTeams comes before contributableEntity and excludeUserIds; userFields fixes the fields.
     */
    public void fetchUsersWithFilter(String query, int limit, int offset, boolean userTeams, String contributableEntity, ArrayList<Integer> excludeUserIds,
                                     Callback<UsersModel> callback) {
        api.searchUsersByTeams(RestApiConstant.userFields, query, limit, offset, userTeams, contributableEntity, excludeUserIds).enqueue(callback);
    }

    /**
     * Sends the three order values to createWalletPurchase. fetchPaymentTransactionsByIds sends
     * the same three to createPurchase.
     */
    public void fetchPaymentTransactions(String orderableId,
                                         String orderableType,
                                         String priceId,
                                         Callback<PaymentNewTransaction> callback) {
        api.createWalletPurchase(orderableId, orderableType, priceId).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. The reply is a raw ResponseBody that the caller must close.
     */
    public void updateCourseBlockStatus(String baseUrl,
                                        int id, final CourseBlockStatusParameter courseBlockStatusParameter,
                                        Callback<ResponseBody> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.saveCourseBlockState(id, courseBlockStatusParameter).enqueue(callback);

    }

    public void uploadVideoStream(final UploadVideoStreamParameters uploadVideoStreamParameters,
                                  Callback<ResponseBody> callback) {
        // uploadVideoStreamParameters must be non-null, since filePath and later url are read
        // without a check.
        File file = new File(uploadVideoStreamParameters.filePath);
        // Each text value must be non-null, because okhttp cannot build a form part from null.
        // Parts go out in the order added, with the file last.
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
        // A null url here falls back to the default host through createApi.
        final GalvatroApi businessApi = createApi(uploadVideoStreamParameters.url);
        businessApi.uploadRequestBody(requestBody).enqueue(callback);
    }

    public void addSmartcardToPathway(String id, final AddSmartcardToPathway object, Callback<ResponseResult> callback) {
        api.addSmartcardsToPathway(id, object).enqueue(callback);
    }

    /**
     * A fixed true follows the paging; nothing else comes from the caller.
     */
    public void fetchTeamsAndIndividualsById(int limit, int offset, Callback<TeamsAndIndividuals> callback) {
        api.getAllTeams(limit, offset, true).enqueue(callback);
    }

    public void fetchMkpEvents(String id, Callback<MKPCourseEvents> callback) {
        api.getEnrolledCourseEvents(id).enqueue(callback);
    }

    /**
     * The trusted branch also sends the flag itself, which is always true there. The other
     * endpoint takes no flag.
     */
    public void fetchChannelUserByName(int id, String searchTerm, int limit, int offset, boolean trusted, Callback<ChannelUser> callback) {
        if (trusted) api.getChannelNonContributorsTrusted(id, searchTerm, limit, offset, trusted).enqueue(callback);
        else
            api.getChannelNonContributors(id, searchTerm, limit, offset).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl; sourceIds goes after limit and offset.
     */
    public void fetchPremiumContentByTypes(String baseUrl, int limit, int offset, ArrayList<String> sourceIds, Callback<PremiumContentData> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getSourcesByIds(limit, offset, sourceIds).enqueue(callback);
    }

    /**
     * Dates and orderId are forwarded as strings; this method does not check their format.
     */
    public void fetchPaymentTransactionsWithRange(String fromDate,
                                                  String toDate,
                                                  String orderId,
                                                  Callback<PaymentNewTransaction> callback) {
        api.getPaymentTransactions(fromDate, toDate, orderId).enqueue(callback);
    }

    // The standard types and date ranges go into the path as repeated query parameters.
    public void fetchChannelCardsSearch(int id, String query, int offset, int
            limit, List<String> standardTypes,
                                        List<String> includes, List<Long> authorIds,
                                        List<String> sourceDisplayNames, List<String> fromDates, List<String> tillDates,
                                        boolean filterByLanguage,
                                        Callback<SearchChannelCardItem> callback) {
        // Example: id 7, standardTypes [video, article] and one range a..b build
        // api/v2/channels/7/search_cards?standard_type[]=video&standard_type[]=article&date_range[][from_date]=a&date_range[][till_date]=b.
        StringBuilder url = new StringBuilder("api/v2/channels/" + id + "/search_cards?");
        // Values are appended as given. An & separates the types, and none is added after the last
        // one.
        if (standardTypes != null) {
            for (int i = 0; i < standardTypes.size(); i++) {
                url.append("standard_type[]=");
                url.append(standardTypes.get(i));
                if (i < standardTypes.size() - 1) {
                    url.append("&");
                }
            }
        }
        // tillDates is read at the same index as fromDates, so whenever fromDates is non-null it
        // must also be non-null and at least as long.
        if (fromDates != null) {
            for (int i = 0; i < fromDates.size(); i++) {
                // The & before a range is added only when standardTypes has entries; with none,
                // the first range follows the question mark directly.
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
        // authorIds and sourceDisplayNames go as separate arguments, not in the built string. With
        // standardTypes and fromDates both null, the path ends at the question mark.
        api.searchChannelCards(url.toString(), query, offset, limit, authorIds, sourceDisplayNames, filterByLanguage).enqueue(callback);
    }

    public void uploadVideoToS3Alt(final UploadVideoStreamParameters uploadVideoStreamParameters,
                                   boolean isVideo, Callback<UploadVideoToS3BucketResponse> callback) {
        // key, acl, policy and signature are added without a null check and so must be non-null.
        // The x-amz fields and AWSAccessKeyId are optional. Parts keep the order added, and the
        // file goes last.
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
        // Unlike uploadVideoStream, both the Content-Type field and the file part's media type
        // follow isVideo.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(isVideo ? "video/mp4" : "image/jpeg"), file));

        MultipartBody requestBody = builder.build();
        // The upload goes to the url in the parameters; a null url falls back to the default host.
        final GalvatroApi businessApi = createApi(uploadVideoStreamParameters.url);
        businessApi.uploadVideoToS3(requestBody).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and sends the Analyse body as is.
     */
    public void fetchRequiredHomeKey(String baseUrl, Analyse analyse,
                                     Callback<RequiredHomeKeyResult> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.verifyHomeKey(analyse).enqueue(callback);
    }

    public void fetchAnnouncements(boolean isActive, int scopeId,
                                   String scopeType,
                                   int valueTwo, int valueThree,
                                   Callback<AnnouncementDataModel> callback) {
        // Only isActive, scopeId and scopeType are sent.
        api.getAnnouncements(isActive, scopeId, scopeType).enqueue(callback);
    }

    /**
     * Returns an unstarted Call on a fresh api, with the filter fixed to ALL. fetchEnrolledCourses
     * enqueues the same request instead.
     */
    public Call<EnrolledCourses> fetchEnrolledCoursesCall(String baseUrl) {
        final GalvatroApi businessApi = createApi(baseUrl);
        return businessApi.getEnrolledCourses(ALL);
    }

    public void fetchChannelUserByFilter(int id, String searchTerm, int limit, int offset, Callback<ChannelUser> callback) {
        api.getChannelNonCurators(id, searchTerm, limit, offset).enqueue(callback);
    }

    public void fetchStructuredItems(List<String> structureIds, boolean filterByLanguage,
                                     Callback<Map<String, Map<String, StructuredItems>>> callback) {
        // Fixed field lists are sent for channels, users and cards. The reply is a two-level map
        // keyed by strings that ends in StructuredItems.
        api.getStructuredItemsEntitiesData(structureIds, RestApiConstant.channelFields, RestApiConstant.userFields,
                RestApiConstant.cardFields, filterByLanguage).enqueue(callback);
    }

    /**
     * inviteUserToTeam receives id first. inviteUserToGroupAlt sends the same arguments to
     * addUserToTeam.
     */
    public void inviteToGroup(InviteUserGroup inviteUserGroup, int id, Callback<ResponseResult> callback) {
        api.inviteUserToTeam(id, inviteUserGroup).enqueue(callback);
    }

    /**
     * writables is a String here, and channelFields is sent after the paging.
     */
    public void searchChannelsByName(String query, int limit, int offset, String writables, Callback<ChannelInnerModel> callback) {
        api.searchChannels(query, limit, offset, RestApiConstant.channelFields, writables).enqueue(callback);
    }

    /**
     * offset is passed before limit, in the same order as this signature; status filters the list.
     */
    public void fetchRegistrations(int offset, int limit, String status, Callback<RegistrationData> callback) {
        api.getRegistrations(offset, limit, status).enqueue(callback);
    }

    public void applyLedgerDbt(int id, LedgerApplyDBT ledgerApplyDBT, Callback<LedgerIncentiveAmount> callback) {
        api.applyLedgerDbt(id, ledgerApplyDBT).enqueue(callback);
    }

    public void fetchAssignableTeams(String id, String query, int limit, int offset, String type, Callback<AssignableTeamAndIndividual> callback) {
        api.getAssignableTeamsAndIndividuals(id, query, limit, offset, type).enqueue(callback);
    }

    /**
     * Enqueues the same request fetchEnrolledCoursesCall returns, on a fresh api built for
     * baseUrl.
     */
    public void fetchEnrolledCourses(String baseUrl, Callback<EnrolledCourses> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getEnrolledCourses(ALL).enqueue(callback);
    }

    public void fetchNotificationSettings(Callback<NotificationSettings> callback) {
        api.getNotificationSettings().enqueue(callback);
    }

    public void fetchSubscriptionData(String subscriptionSku, Callback<SubscriptionData> callback) {
        // A null subscriptionSku fetches the subscription list instead of one user's data.
        if (subscriptionSku != null) {
            api.getSubscriptionData(subscriptionSku).enqueue(callback);
        } else {
            api.getSubscriptions().enqueue(callback);
        }
    }

    /**
     * true sends joinTeam for id and false sends leaveTeam.
     */
    public void updateEnabledState(int id, boolean enable,
                                   Callback<ResponseResult> callback) {
        if (enable) api.joinTeam(id).enqueue(callback);
        else api.leaveTeam(id).enqueue(callback);
    }

    /**
     * excludeTeamId is an int and is always sent, so there is no way to search without it.
     */
    public void fetchUsersByTeam(String query, int limit, int offset, int excludeTeamId,
                                 Callback<UsersModel> callback) {
        api.searchUsersByTeamId(RestApiConstant.userFields, query, limit, offset, excludeTeamId).enqueue(callback);
    }

    /**
     * The completion body goes last, after the flag and the context pair.
     */
    public void markContentComplete(String id, final UserContentCompletion userContentCompletion, boolean useMarkAsCompleteV2, String contextType, String contextId, Callback<MarkAsComplete> callback) {
        api.completeCardWithContent(id, useMarkAsCompleteV2, contextType, contextId, userContentCompletion).enqueue(callback);
    }

    public void assignCard(final AssignCardParameter assignCardParameter,
                           Callback<ResponseResult> callback) {
        api.createAssignment(assignCardParameter).enqueue(callback);
    }

    public void fetchLearningMatrix(String userId, int limit, int offset, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getAssignedLearningMatrix(userId, limit, offset).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. Pages go by page and perPage, and courseType and status
     * filter the list.
     */
    public void fetchExternalLmsCourses(String baseUrl, String format, int userId, int page, int perPage,
                                        String courseType, String status, Callback<ExternalLMSCourseList> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getExternalLmsCourses(format, userId, page, perPage, courseType, status).enqueue(callback);
    }

    public void fetchNotifications(int limit, int offset,
                                   Callback<Notification> callback) {
        api.getNotifications(limit, offset).enqueue(callback);
    }

    public void fetchSubscriptionHistory(Callback<SubscriptionUserHistory> callback) {
        api.getSubscriptionHistory().enqueue(callback);
    }

    /**
     * Takes the same channelId and cardId as setStatus, which sends them to skipChannelCard
     * instead.
     */
    public void curateChannelCard(int channelId, String cardId,
                                  Callback<ResponseResult> callback) {
        api.curateChannelCard(channelId, cardId).enqueue(callback);
    }

    /**
     * pincode and countryCode go before limit and offset; the reply is a plain list.
     */
    public void fetchPinCodes(String pincode, final String countryCode,
                              int limit, int offset, Callback<List<PinCodeModel>> callback) {
        api.searchPinCodes(pincode, countryCode, limit, offset).enqueue(callback);
    }

    /**
     * markCardAsIncomplete sends the same four values to uncompleteCard.
     */
    public void markCardAsComplete(String id, boolean useMarkAsCompleteV2, String contextType, String contextId, Callback<MarkAsComplete> callback) {
        api.completeCard(id, useMarkAsCompleteV2, contextType, contextId).enqueue(callback);
    }

    public void markCardAsIncomplete(String id, boolean useMarkAsCompleteV2, String contextType, String contextId, Callback<MarkAsComplete> callback) {
        api.uncompleteCard(id, useMarkAsCompleteV2, contextType, contextId).enqueue(callback);
    }

    /**
     * trainingId and regId together pick the registration whose state is set.
     */
    public void updateRegistrationState(int trainingId, int regId, String state, Callback<RegistrationData> callback) {
        api.updateRegistrationState(trainingId, regId, state).enqueue(callback);
    }

    public void downloadQuizReport(String id, Callback<ResponseBody> callback) {
        api.downloadQuizReport(id).enqueue(callback);
    }

    public void bookmarkCard(final BookmarkCardParameter bookmarkCardParameter,
                             Callback<ResponseResult> callback) {
        api.addBookmark(bookmarkCardParameter).enqueue(callback);
    }

    /**
     * Unlike fetchLearningMatrix, this sends no user id, only a query and paging.
     */
    public void fetchLearningMatrixByRole(String query, int limit,
                                          int offset, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getTeamLearningMatrix(query, limit, offset).enqueue(callback);
    }

    /**
     * PROMOTED_FIRST sets the order and cardFields the fields; isOfficial is sent first.
     */
    public void fetchFeedByType(int limit, int offset, boolean isOfficial, boolean filterByLanguage, Callback<Feed> callback) {
        api.getOfficialCards(isOfficial, PROMOTED_FIRST, limit, offset, filterByLanguage, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchOccupations(Callback<HashMap<String, List<Occupation>>> callback) {
        api.getOccupations().enqueue(callback);
    }

    public void fetchChannelInnerAuto(int limit, int offset, boolean isFollowing, boolean activityType, String orderLabel, String sort, Callback<ChannelInnerModel> callback) {
        // true fetches managed channels and ignores isFollowing, orderLabel and sort.
        if (activityType)
            api.getDiscoverChannels(limit, offset).enqueue(callback);
        else
            api.getFollowingChannels(limit, offset, isFollowing, orderLabel, sort).enqueue(callback);
    }

    public void voteCard(final CardVoteParameters cardVoteParameters,
                         Callback<ResponseResult> callback) {
        api.voteOnCard(cardVoteParameters).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and pages by page and perPage.
     */
    public void fetchPromotionalSearch(String baseUrl, String query,
                                       int page, int perPage,
                                       Callback<SearchPromotionalCourse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchPromotionalCourses(query, page, perPage).enqueue(callback);
    }

    public void updateUserParameters(Parameters parameters, Callback<ResponseResult> callback) {
        api.updateOnboardingParameters(parameters).enqueue(callback);
    }

    /**
     * The callback is typed Void, so a successful reply gives a null body.
     */
    public void deleteRecord(String token, Callback<Void> callback) {
        api.cancelPurchase(token).enqueue(callback);
    }

    public void fetchLearningMatrixByName(String userId, Callback<ManagerDashBoardAssignedLearningMatrix> callback) {
        api.getUserLearningMatrix(userId).enqueue(callback);
    }

    // Adds the query marker, offset and (when positive) limit unless the url already has them.
    public void fetchInsightsByUrl(String url, int limit, int offset, Callback<Insight> callback) {
        // contains is a substring test on the whole url, so the marker, or a parameter name
        // appearing anywhere, counts as already present.
        if (!url.contains(RestApiConstant.questionMark)) {
            url = url + RestApiConstant.questionMark;
        }
        // Example: offset 40 and url "cards" missing both parts give "cards" + questionMark + "&"
        // + offsetParam + "=40".
        if (!url.contains(RestApiConstant.offsetParam)) {
            url = url + "&" + RestApiConstant.offsetParam + "=" + offset;
        }
        // A limit of 0 or below adds nothing, so the limit is left unset.
        if (!url.contains(RestApiConstant.limitParam) && limit > 0) {
            url = url + "&" + RestApiConstant.limitParam + "=" + limit;
        }

        // Joins the base url by plain string concatenation, so url must be relative to it. A null
        // base url yields a string starting with "null".
        String absoluteUrl = getBaseUrl() + url;
        api.getUrlFields(absoluteUrl, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchOnBoarding(Callback<OnBoardingInitialData> callback) {
        api.getOnboardingStatus().enqueue(callback);
    }

    public void fetchDiscoverVideos(int limit, int offset, boolean filterByLanguage, Callback<DiscoverVideoStreamModel> callback) {
        api.getDiscoverVideos(limit, offset, RestApiConstant.cardFields, filterByLanguage).enqueue(callback);
    }

    /**
     * Switching on a null provider throws NullPointerException. All four constants have a case
     * here.
     */
    public void loginWithProvider(String accessToken, LoginProvider loginProvider, Callback<User> callback) {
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
                // Only OFFICE365 wraps the token in an AccessToken body; the other providers pass
                // the raw string.
                AccessToken accessTokenRequest = new AccessToken();
                accessTokenRequest.accessToken = (accessToken);
                api.office365Callback(accessTokenRequest).enqueue(callback);
                break;
        }
    }

    /**
     * onlyMyTeams is a Boolean that may be null, and writables is a String; teamFields fixes the
     * fields.
     */
    public void fetchTeamsAndIndividualsByType(String query, int limit, int offset, String writables, Boolean onlyMyTeams, Callback<TeamsAndIndividuals> callback) {
        api.searchMyTeams(query, limit, offset, RestApiConstant.teamFields, writables, onlyMyTeams).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and passes key, threatTypes and uri unchanged.
     */
    public void fetchWebRisk(String baseUrl, String key, String threatTypes, String uri, Callback<WebRiskResponse> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchWebRiskUri(key, threatTypes, uri).enqueue(callback);
    }

    public void fetchSubscriptionByName(String subscriptionSku,
                                        Callback<SubscriptionUserData> callback) {
        api.cancelSubscription(subscriptionSku).enqueue(callback);
    }

    /**
     * id and queryId come before query and paging, in signature order.
     */
    public void fetchTeamsAndIndividualsByName(String id, String queryId,
                                               String query, int limit, int offset, Callback<TeamsAndIndividuals> callback) {
        api.getCardShares(id, queryId, query, limit, offset).enqueue(callback);
    }

    public void fetchFeed(int limit, int offset, boolean filterByLanguage, Callback<Feed> callback) {
        api.getFeed(limit, offset, filterByLanguage, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchTopicsById(int id,
                                Callback<List<Topic>> callback) {
        api.getUserLearningTopics(id).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and passes the five strings in signature order.
     */
    public void fetchJciSumTotalToken(String baseUrl, String clientId,
                                      String redirectUri, String code,
                                      String grantType, String clientSecret,
                                      Callback<JciSumTotalAccessTokenInfo> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.requestAccessToken(clientId, redirectUri, code, grantType, clientSecret).enqueue(callback);
    }

    public void registerUser(String email, String encryptedPassword, boolean isTermsConditionAcceptedRequired,
                             Callback<User> callback) {
        // Only email, encryptedPassword and the terms flag are set in a new body, and it is sent
        // to signIn; the password is forwarded as the caller gives it.
        Parameters parameters = new Parameters();
        UserInfo userInfo = new UserInfo();
        userInfo.email = email;
        userInfo.encryptedPassword = encryptedPassword;
        userInfo.isTermsConditionAcceptedRequired = isTermsConditionAcceptedRequired;
        parameters.user = userInfo;
        api.signIn(parameters).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl. labelNameFields is sent after kind.
     */
    public void searchTaxonomyTopics(String baseUrl, String query,
                                     String language,
                                     ArrayList<String>
                                             topicIds,
                                     String kind,
                                     Callback<SearchTopicInnerModel> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.searchTaxonomyTopics(query, language, topicIds, kind, RestApiConstant.labelNameFields).enqueue(callback);
    }

    /**
     * Sends the body to verifyMobileOtp. verifyMobileAlt sends the same body type to
     * sendMobileOtp.
     */
    public void verifyMobile(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationResponse> callback) {
        api.verifyMobileOtp(postMobileVerificationModel).enqueue(callback);
    }

    public void assignManager(String id,
                              Callback<ResponseResult> callback) {
        api.assignManager(id).enqueue(callback);
    }

    /**
     * Example: multiAssignmentsFlow false sends states, yearFilter, order, sort, the fields,
     * cardId and true to getAssignmentsExport.
     */
    public void fetchAssignmentsByState(ArrayList<String> states, String yearFilter, String order, String sort,
                                        String cardId, boolean multiAssignmentsFlow, Callback<AssignmentCollection> callback) {
        // multiAssignmentsFlow picks the extended endpoint; the fixed true is sent either way.
        if (multiAssignmentsFlow) {
            api.getAssignmentsSummary(states, yearFilter, order, sort, RestApiConstant.assignmentFieldsWithCard, cardId, true, multiAssignmentsFlow).enqueue(callback);
        } else {
            api.getAssignmentsExport(states, yearFilter, order, sort, RestApiConstant.assignmentFieldsWithCard, cardId, true).enqueue(callback);
        }
    }

    public void fetchFileResource(int id, Callback<FileResource> callback) {
        api.getFileResource(id).enqueue(callback);
    }

    /**
     * names and configableType go through unchanged; the reply is a list of configs.
     */
    public void fetchOrganizationConfigs(ArrayList<String> names, String configableType, Callback<List<OrganizationConfig>> callback) {
        api.getOrganizationConfigs(names, configableType).enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl; the raw ResponseBody must be closed by the caller.
     */
    public void fetchResponseBodyByName(String baseUrl, String id,
                                        Callback<ResponseBody> callback) {
        GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getActivityContent(id).enqueue(callback);

    }

    /**
     * Sends deleteAccount with no arguments, so nothing in this request names the account.
     */
    public void fetchAccountResponse(Callback<ResponseResult> callback) {
        api.deleteAccount().enqueue(callback);
    }

    public void searchUsersWithCustomFields(String query, int limit, int offset, ArrayList<Integer> excludeUserIds,
                                            Boolean onlyFromMyTeams, Boolean directReports, String accessibleCardId,
                                            ArrayList<UserFields> customFields, Callback<UsersModel> callback) {
        // Gson turns a null list into the text null. The whole JSON, keys and values, is then
        // lowercased with the device's default locale, so a value "Sales" is sent as "sales".
        String customFieldsJson = GsonInstrumentation.toJson(new Gson(), customFields);
        api.searchUsersFiltered(query, limit, offset, RestApiConstant.userFields, excludeUserIds, onlyFromMyTeams, directReports, accessibleCardId, customFieldsJson.toLowerCase()).enqueue(callback);
    }

    public void verifyMobileEtisalat(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationEtisalatResponse> callback) {
        api.verifyMobileOtpEtisalat(postMobileVerificationModel).enqueue(callback);
    }

    public void reportCard(CardReportIt cardReportIt, Callback<ResponseResult> callback) {
        api.reportCard(cardReportIt).enqueue(callback);
    }

    public void fetchAttendees(int trainingId, int limit, int offset, Callback<AttendeesData> callback) {
        api.getTrainingRegistrations(trainingId, limit, offset).enqueue(callback);
    }

    public void fetchFilestack(String url, Callback<Filestack> callback) {
        api.getFilestack(url).enqueue(callback);
    }

    public void fetchOrganization(Callback<Organization> callback) {
        api.getOrganizationDetails().enqueue(callback);
    }

    /**
     * Builds a fresh api on baseUrl and reads activity id.
     */
    public void fetchActivityDetail(String baseUrl, String id,
                                    Callback<JciSumTotalActivityDetail> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.getLearnerActivity(id).enqueue(callback);
    }

    public void requestPin(final PinRequest pinRequest, boolean unpinCard,
                           Callback<ResponseResult> callback) {
        // A true flag sends the request to pinCard and false to unpinCard.
        if (unpinCard) api.pinCard(pinRequest).enqueue(callback);
        else api.unpinCard(pinRequest).enqueue(callback);
    }

    public void dismissCard(String id, Callback<ResponseResult> callback) {
        api.dismissCard(id).enqueue(callback);
    }

    public void fetchAssignmentById(String cardId, Callback<Assignment> callback) {
        api.startCard(cardId).enqueue(callback);
    }

    /**
     * cardFields fixes the fields, and cardTypes filters the bookmarks.
     */
    public void fetchBookmarks(int limit, int offset, ArrayList<String> cardTypes,
                               Callback<BookmarkEntity> callback) {
        api.getBookmarks(limit, offset, cardTypes, RestApiConstant.cardFields).enqueue(callback);
    }

    /**
     * Uses the same userFields and paging as fetchPeopleByStatus, which calls getFollowing
     * instead.
     */
    public void fetchPeopleByCourse(int limit, int offset, Callback<People> callback) {
        api.getUserFollowers(RestApiConstant.userFields, limit, offset).enqueue(callback);
    }

    public void fetchBadgeByName(String type, boolean isDefault, Callback<Badge> callback) {
        api.getBadges(type, isDefault).enqueue(callback);
    }

    public void fetchTaxonomyTopics(String baseUrl, String taxoId, int filterVisible, String nodeId,
                                    int maxDepth, Callback<List<TaxonomyTopics>> callback) {
        // nodeId must be non-null. An empty term loads the default tree and ignores taxoId, filterVisible
        // and maxDepth.
        if (nodeId.isEmpty()) {
            // A fresh api is built on baseUrl in either branch, so a null baseUrl falls back to
            // the default host.
            createApi(baseUrl).getTaxonomyTreeDefault().enqueue(callback);
        } else {
            createApi(baseUrl).getTaxonomyTree(taxoId, filterVisible, nodeId, maxDepth).enqueue(callback);
        }
    }

    /**
     * Builds a fresh api on baseUrl. searchV3 sends the same parameter type to another endpoint.
     */
    public void smartSearch(String baseUrl, SmartSearchParameter smartSearchParameter, Callback<SmartSearchItem> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.openSearchContentItems(smartSearchParameter).enqueue(callback);
    }

    public void verifyMobileAlt(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationResponse> callback) {
        api.sendMobileOtp(postMobileVerificationModel).enqueue(callback);
    }

    public void archiveCard(String id, Callback<ResponseResult> callback) {
        api.archiveCard(id).enqueue(callback);
    }

    public void fetchBookmarkEntities(int limit, int
            offset, ArrayList<String> cardTypes,
                                      String yearFilter, String bookmarkedFromDate, String bookmarkedToDate,
                                      String startedFromDate, String startedToDate, String query,
                                      String order, String sort, Callback<BookmarkEntity> callback) {
        // query must be non-null. An empty query selects searchBookmarks, which sends no
        // query text.
        if (query.isEmpty())
            api.searchBookmarks(limit, offset, cardTypes, RestApiConstant.cardFields, bookmarkedFromDate, bookmarkedToDate, startedFromDate, startedToDate, yearFilter, order, sort).enqueue(callback);
        else
            api.searchBookmarksByQuery(limit, offset, cardTypes, RestApiConstant.cardFields, bookmarkedFromDate, bookmarkedToDate, startedFromDate, startedToDate, yearFilter, query, order, sort).enqueue(callback);
    }

    public void fetchPeopleByStatus(int limit, int offset, Callback<People> callback) {
        api.getFollowing(RestApiConstant.userFields, limit, offset).enqueue(callback);
    }

    public void fetchCustomBadge(final BucketInfoModel bucketInfoModel,
                                 Callback<CustomBadgeModel> callback) {
        api.getS3BucketContent(bucketInfoModel).enqueue(callback);
    }

    public void fetchTaxonomyByName(String language, Callback<List<TaxonomyTopics>> callback) {
        api.getOrganizationTaxonomy(language).enqueue(callback);
    }

    public void deleteItemPermanently(int id,
                                      Callback<ResponseResult> callback) {
        api.followChannel(id).enqueue(callback);
    }

    /**
     * Sends the body to sendMobileOtpEtisalat. verifyMobileEtisalat sends the same body type to
     * verifyMobileOtpEtisalat.
     */
    public void verifyMobileEtisalatAlt(PostMobileVerificationModel postMobileVerificationModel, Callback<MobileVerificationEtisalatResponse> callback) {
        api.sendMobileOtpEtisalat(postMobileVerificationModel).enqueue(callback);
    }

    /**
     * Takes the same arguments as inviteToGroup but calls addUserToTeam.
     */
    public void inviteUserToGroupAlt(final InviteUserGroup inviteUserGroup, int id, Callback<ResponseResult> callback) {
        api.addUserToTeam(id, inviteUserGroup).enqueue(callback);
    }

    public void curateChannel(int channelId, final BulkChannelCurate bulkChannelCurate,
                              Callback<SubmitCurateContent> callback) {
        // channelId goes in first, followed by the bulk body; the reply is a SubmitCurateContent.
        api.bulkCurateChannel(channelId, bulkChannelCurate).enqueue(callback);
    }

    public void fetchForumPost(int id,
                               Callback<ForumPost> callback) {
        api.getForumPost(id).enqueue(callback);
    }

    /**
     * A fixed true and cardFieldsWithPack are sent with the id.
     */
    public void fetchCardByUrl(String id, Callback<Card> callback) {
        api.getPathway(id, true, RestApiConstant.cardFieldsWithPack).enqueue(callback);
    }

    public void fetchTeamActivity(int userId, int limit, int offset, boolean forUser,
                                  Callback<TeamActivity> callback) {
        // userId is used only for the per-user stream.
        if (forUser) api.getUserActivityStreams(userId, limit, offset).enqueue(callback);
        else api.getActivityStreams(limit, offset).enqueue(callback);
    }

    public void updateProgramRegistration(final ProgramRegistration programRegistration, Callback<ProgramRegistration> callback) {
        // Sends the registration to the create endpoint. registerProgram sends the same model to
        // the update endpoint.
        api.createAadhaarRegistration(programRegistration).enqueue(callback);
    }

    public void sendReminder(SendReminderParameter sendReminderParameter, Callback<ResponseResult> callback) {
        api.sendAssignmentReminder(sendReminderParameter).enqueue(callback);
    }

    /**
     * Sends labels to a target id. createCustomTopics sends them with a requestor id instead.
     */
    public void addCustomTopics(String id, List<String> labels, Callback<CustomTopic> callback) {
        api.addCustomTopics(id, labels).enqueue(callback);
    }

    public void fetchContinuousLearningCredits(Callback<ContinuousLearningCredits> callback) {
        api.getContinuousLearningCredits().enqueue(callback);
    }

    public void fetchForumPosts(int id, int limit, int page,
                                Callback<List<ForumPost>> callback) {
        // Pages by page rather than offset; the reply is a plain list of posts.
        api.getGroupPosts(id, limit, page).enqueue(callback);
    }

    public void fetchJourneyAnalytics(String cardId, int limit, int offset,
                                      Callback<PathwayJourneyAnalyticsDetail> callback) {
        // cardId and paging pick the page of pathway analytics to return.
        api.getPathwayJourneyAnalytics(cardId, limit, offset).enqueue(callback);
    }

    public void fetchManagerAssignmentsByTeam(String startDate, String endDate, ArrayList<String> states, String dateScope, String timeZone, Callback<ManagerAssignmentModel> callback) {
        // Ordered by updated_at descending, with the caller's dateScope also passed along.
        api.getTeamLearningHistory(RestApiConstant.assignmentSummaryFields, UPDATED_AT, SORT_DESC, startDate, endDate, states, dateScope, timeZone).enqueue(callback);
    }

    public void restoreCard(String id, Callback<ResponseResult> callback) {
        api.restoreCard(id).enqueue(callback);
    }

    public void postContentAnalytics(final ContentAnalytics contentAnalytics, Callback<ResponseResult> callback) {
        // Sends the body to recordVisit. postLocalContentAnalytics sends the same type to
        // recordSearchEvent.
        api.recordVisit(contentAnalytics).enqueue(callback);

    }

    public void fetchInsightsByName(String resourceUrl, int limit, int offset, Callback<Insight> callback) {
        // resourceUrl is forwarded as given with the paging.
        api.getDuplicateCards(resourceUrl, limit, offset).enqueue(callback);
    }

    public void fetchCandidatesKey(Callback<CandidatesKey> callback) {
        api.getAccessibleCandidates().enqueue(callback);
    }

    public void fetchFspInfo(Callback<FspInfoModel> callback) {
        api.getFspInfo().enqueue(callback);
    }

    /**
     * limit and offset page the wallet transactions.
     */
    public void fetchPaymentTransactionSummary(int limit, int offset, Callback<PaymentTransactionSummary> callback) {
        api.getWalletTransactions(limit, offset).enqueue(callback);
    }

    public void fetchSkillMatrixByRole(int limit, int offset, Callback<ManagerDashBoardSkillMatrix> callback) {
        // Unlike fetchSkillMatrix, this sends no id, only paging.
        api.getSkillsMatrix(limit, offset).enqueue(callback);
    }

    public void postCardComment(String cardId, final PostNewCommentParameters postNewCommentParameters,
                                Callback<Comment> callback) {
        api.postCardComment(cardId, postNewCommentParameters).enqueue(callback);
    }

    /**
     * Only stores the value. api keeps the old url until initApi runs again, while createApi
     * fallbacks and fetchInsightsByUrl use the new value at once.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Sends signOut with no arguments; the reply is a ResponseResult.
     */
    public void fetchDefaultResponse(Callback<ResponseResult> callback) {
        api.signOut().enqueue(callback);
    }

    public void fetchCard(String id, String language, Callback<Card> callback) {
        // A fixed true goes between the id and the language.
        api.getCard(id, true, language).enqueue(callback);
    }

    public void fetchAgoraDetails(Callback<AgoraDetails> callback) {
        api.getAgoraDetails().enqueue(callback);
    }

    public void fetchPersonalDetails(Callback<PostPersonalDetailsResponse> callback) {
        api.getPersonalDetails().enqueue(callback);
    }

    public void fetchMdTeamSkills(String skillId,
                                  Callback<MDTeamSkillsUsers> callback) {
        api.getTeamSkillUsers(skillId).enqueue(callback);
    }

    public void rateContent(String id, final ContentRatingItem contentRatingItem, Callback<Card> callback) {
        // A fixed true follows the rating body.
        api.rateCard(id, contentRatingItem, true).enqueue(callback);
    }

    public void setClient(OkHttpClient client) {
        // Only stores the client. api keeps the old one until initApi runs again; createApi uses
        // the new one at once.
        this.client = client;
    }

    public void setStatus(int channelId, String cardId,
                          Callback<ResponseResult> callback) {
        // Takes the same channelId and cardId as curateChannelCard.
        api.skipChannelCard(channelId, cardId).enqueue(callback);
    }

    public void fetchCardComments(String cardId, int limit, int offset, Callback<CommentsBody> callback) {
        // SORT_DESC and commentFields are fixed; only cardId and paging vary.
        api.getCardComments(cardId, limit, offset, SORT_DESC, RestApiConstant.commentFields).enqueue(callback);
    }

    public void enableCard(int id, Callback<ResponseResult> callback) {
        // Sends the same request as setItemState(id, true).
        api.acceptTeamInvite(id).enqueue(callback);
    }

    // Without a parent comment id the top level comments are loaded.
    public void fetchCommentList(int postId, int limit, int firstItemId, Callback<List<Comment>> callback) {
        // Only exactly zero loads top-level comments. A negative firstItemId goes to
        // getCommentReplies, unlike postActivityComment.
        if (firstItemId == 0) {
            api.getPostCommentsLimited(postId, limit, SORT_DESC).enqueue(callback);
        } else {
            // Example: firstItemId 88 sends (postId, 88, limit, SORT_DESC) to getPostComments; 0
            // sends (postId, limit, SORT_DESC) to getPostCommentsLimited.
            api.getPostComments(postId, firstItemId, limit, SORT_DESC).enqueue(callback);
        }
    }

    public void fetchSearchResults(int limit, int offset, boolean filterByLanguage, boolean withFields, Callback<Search> callback) {
        // Only the first branch sends cardFields; the other calls getDailyLearnings without a
        // field list.
        if (withFields) api.searchDailyLearnings(limit, offset, filterByLanguage, RestApiConstant.cardFields).enqueue(callback);
        else
            api.getDailyLearnings(limit, offset, filterByLanguage).enqueue(callback);
    }

    public void postFspEligibility(final PostFspEligibility parameter, Callback<PostFspEligibilityResponse> callback) {
        api.postFspEligibility(parameter).enqueue(callback);
    }

    public void fetchLastAccessedWithModule(String baseUrl, int id, String lastModuleId,
                                            Callback<LastAccessedCourseItem> callback) {
        // The body carries only last_module_id; id goes in the path.
        LastAccessedCourseItemParameter itemParameter = new LastAccessedCourseItemParameter();
        itemParameter.last_module_id = lastModuleId;
        // Builds a fresh api on baseUrl, so a null url reaches the default host.
        final GalvatroApi businessApi = createApi(baseUrl);
        businessApi.updateLastAccessedCourseItem(id, itemParameter).enqueue(callback);
    }

    public void fetchPaymentTransactionsByIds(String orderableId,
                                              String orderableType,
                                              String priceId,
                                              Callback<PaymentNewTransaction> callback) {
        api.createPurchase(orderableId, orderableType, priceId).enqueue(callback);
    }

    public void fetchInsightsByTags(ArrayList<String> cardIds,
                                    Callback<Insight> callback) {
        // cardIds are strings here; fetchCardsByIdList takes integer ids.
        api.getCardsByIds(cardIds, RestApiConstant.cardFields).enqueue(callback);
    }

    public void fetchCardInnerByTag(int id, String type, int limit, int offset, boolean filterByLanguage, Callback<CardInnerModel> callback) {
        // type is passed after the paging, and cardFields fixes the fields.
        api.getTeamCards(id, RestApiConstant.cardFields, limit, offset, type, filterByLanguage).enqueue(callback);
    }

    /**
     * The signature takes offset before limit, but getSources receives limit first.
     */
    public void fetchPremiumContentByTags(
            String baseUrl, int offset, int limit, boolean isFeatured, ArrayList<Integer> teamIds, Callback<PremiumContentData> callback) {
        final GalvatroApi businessApi = createApi(baseUrl);
        // The fourth argument is always true; only isFeatured and the source ids vary.
        businessApi.getSources(limit, offset, isFeatured, true, teamIds).enqueue(callback);
    }

    public void fetchCuratedCards(int limit, int offset, boolean filterByLanguage, Callback<CardInnerModel> callback) {
        // Sends the same request as fetchTrendingCards.
        api.getTrendingCards(RestApiConstant.cardFields, limit, offset, filterByLanguage).enqueue(callback);
    }

    public void postForumPost(int id, final PostForumPost object,
                              Callback<ForumPost> callback) {
        // The post body goes with id to createForumPost, and the reply is the new ForumPost.
        api.createForumPost(id, object).enqueue(callback);
    }

    public void setLockState(String id, final SetLockParameter setLockParameter, Callback<ResponseResult> callback) {
        // The lock body is sent with the card id as given.
        api.setCardLock(id, setLockParameter).enqueue(callback);
    }

    public void deleteTemplate(String type, Callback<ResponseResult> callback) {
        api.unsubscribeAllNotifications(type).enqueue(callback);
    }

    public void archiveItem(int id, Callback<ResponseResult> callback) {
        api.deleteActivityStream(id).enqueue(callback);
    }

    public void deleteByIds(int commentId, int subCommentId, Callback<ResponseResult> callback) {
        // commentId and subCommentId together pick the reply to delete.
        api.deleteSubComment(commentId, subCommentId).enqueue(callback);
    }

    public void removeItemsFromChannel(ArrayList<Integer> userIds, int id, Callback<ResponseResult> callback) {
        // The signature takes userIds first, but removeChannelCurators receives id first.
        api.removeChannelCurators(id, userIds).enqueue(callback);
    }

    public void removeItemById(int id, Callback<ResponseResult> callback) {
        api.followUser(id).enqueue(callback);
    }

    public void unpublishCourse(int contentId, Callback<ResponseResult> callback) {
        api.dismissAssignment(contentId).enqueue(callback);
    }

    public void removeItemByName(String id, Callback<ResponseResult> callback) {
        api.removeSharedTeam(id).enqueue(callback);
    }

    public void fetchPendingItem(String id, Callback<ResponseResult> callback) {
        api.getQuizReport(id).enqueue(callback);
    }

    public void deleteAttachment(String contentId, String contentType, Callback<ResponseResult> callback) {
        api.deleteVote(contentId, contentType).enqueue(callback);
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
        // userFields is sent with the id list, and the reply is parsed as an Insight.
        api.getUserProfilesWithFields(RestApiConstant.userFields, userIds).enqueue(callback);
    }

    public void fetchFilteredInsights(int limit, int offset, ArrayList<String> standardTypes, String sort, Callback<Insight> callback) {
        // Sends the same request as fetchInsightsByTopic.
        api.getCardsSharedByMe(limit, offset, 1, standardTypes, sort).enqueue(callback);
    }

    public void removeItemsFromGroup(int id, List<String> cardIds, Callback<ResponseResult> callback) {
        // The ids are strings, removed from entity id in one request.
        api.removeCardsFromChannel(id, cardIds).enqueue(callback);
    }

    public void postSkillAssessment(int jobId, int actionId, String data, Callback<ResponseResult> callback) {
        // data goes as a String after jobId and actionId, with nothing built here.
        api.postSkillAssessment(jobId, actionId, data).enqueue(callback);
    }
}
