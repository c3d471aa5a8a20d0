/*
 * Declares the learning platform's server endpoints as Retrofit methods; the interface holds no
 * code or state. Each method's annotations set the HTTP verb and path, and its parameters fill
 * path segments, query pairs, form fields, multipart parts or a body that a registered converter
 * writes. Retrofit.create turns the interface into a proxy at runtime. Base URL and converters
 * come from that Retrofit instance. Each method returns a Call, which sends nothing until execute
 * or enqueue is called and can run only once (clone it to retry). Paths with a leading slash
 * resolve from the host root of the base URL; the few without one are appended to the base URL's
 * own path.
 */
package com.galvatro.api;

import com.galvatro.converter.Json;
import com.galvatro.converter.Xml;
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
import com.galvatro.model.UpdatePasswordParameters;
import com.galvatro.model.UpdateRecommendedSkill;
import com.galvatro.model.UpdateWidgetParameters;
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
import com.galvatro.model.WidgetsResponse;
import com.galvatro.model.XRPToken;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface GalvatroApi {
    @POST("/api/v2/subscriptions/{subscriptionSku}/cancel")
    Call<SubscriptionUserData> cancelSubscription(@Path("subscriptionSku") String subscriptionSku);

    @GET("/api/v2/users/onboarding_status")
    Call<OnBoardingInitialData> getOnboardingStatus();

    /**
     * The vote is named by two bracketed query keys rather than a path id. Both are Strings, so a
     * null one is left out of the query instead of failing the call, and the server then receives
     * only the other key.
     */
    @DELETE("/api/v2/votes")
    Call<ResponseResult> deleteVote(@Query("vote[content_id]") String contentId, @Query("vote[content_type]") String contentType);

    @POST("/api/v2/organizations/badges")
    Call<UserBadges> postUserBadges(@Body UserBadges userBadges);

    /**
     * The path starts with /apis/ rather than /api/, a root it shares only with
     * getActivityContent.
     */
    @GET("/apis/api/v2/learner/activities/{id}")
    Call<JciSumTotalActivityDetail> getLearnerActivity(@Path("id") String id);

    /**
     * The path has no leading slash, so it is appended to the base URL's own path. With a base URL
     * path of /x/ it becomes /x/api/v2/cards/7/complete, while completeCard and
     * completeCardWithContent reach /api/v2/cards/7/complete. Those two also return MarkAsComplete
     * instead of Assignment.
     */
    @POST("api/v2/cards/{id}/complete")
    Call<Assignment> completeAssignmentCard(@Path("id") String id, @Body UpdateAssignmentParameter updateAssignmentParameter);

    @FormUrlEncoded
    @POST("/auth/linkedin_access_token/callback")
    Call<User> linkedinAccessTokenCallback(@Field("access_token") String accessToken);

    /**
     * Offering ids are int here and in the other /api/offerings/{id} methods, so the segment
     * always holds a number. There is no /api/v2 prefix on this family.
     */
    @GET("/api/offerings/{id}/course_blocks")
    Call<CourseStructure> getCourseBlocks(@Path("id") int id);

    /**
     * A null version drops the version pair, so the request carries only the card id in its path.
     */
    @GET("/api/v2/cards/{card_id}/metric")
    Call<ContentAnalyticCount> getCardMetric(@Path("card_id") String cardId, @Query("version") String version);

    /**
     * Each element of cardIds becomes its own card_ids pair, for example card_ids=3&card_ids=8,
     * without the [] suffix most list parameters here use. An empty list adds no pair, and a null
     * list is skipped.
     */
    @DELETE("/api/v2/channels/{id}/remove_cards")
    Call<ResponseResult> removeCardsFromChannel(@Path("id") int id, @Query("card_ids") List<String> cardIds);

    /**
     * The path has no leading slash and is resolved under the base URL's path. postSkillAssessment
     * posts to the same relative tree with two more segments.
     */
    @GET("api/v2/ocg/skills")
    Call<MySkillAssessment> getSkillAssessments();

    /**
     * Query pairs follow parameter order: fields, q, limit, offset, contributable_entity, then one
     * exclude_user_ids[] pair per id. For example q "ana", limit 20, offset 40 and ids [5, 9] give
     * ...q=ana&limit=20&offset=40&...&exclude_user_ids[]=5&exclude_user_ids[]=9, with the brackets
     * percent-encoded on the wire. Four other methods also call /api/v2/users/search.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsers(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("contributable_entity") String contributableEntity, @Query("exclude_user_ids[]") ArrayList<Integer> excludeUserIds);

    /**
     * The Parameters body is written by the first registered converter factory that accepts the
     * type. The same model is also the body of signUpWithEmail, signUpAuthUsers, updateUser,
     * updatePasswordWithParameters and updateOnboardingParameters.
     */
    @POST("/auth/users/sign_in")
    Call<User> signIn(@Body Parameters parameters);

    @GET("/api/v3/language_codes/existing")
    Call<LanguageResponse> getAvailableLanguageCodes();

    /**
     * onlyFromMyTeams and directReports are boxed Booleans, so passing null leaves each flag out
     * while true or false sends it. The primitive boolean parameters elsewhere in this interface
     * are always sent and cannot be omitted.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsersFiltered(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields, @Query("exclude_user_ids[]") ArrayList<Integer> excludeUserIds, @Query("only_from_my_teams") Boolean onlyFromMyTeams, @Query("direct_reports") Boolean directReports, @Query("accessible_card_id") String accessibleCardId, @Query("custom_fields") String customFields);

    @GET("/api/v2/file_resources/{id}")
    Call<FileResource> getFileResource(@Path("id") int id);

    /**
     * The reply is converted straight into a List rather than a wrapper model. limit and offset
     * are primitives, so both are always sent, including 0.
     */
    @GET("/api/v2/pincodes/search")
    Call<List<PinCodeModel>> searchPinCodes(@Query("pincode") String pincode, @Query("country_code") String countryCode, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * PUT with a grading body under the submission's own path. The submission id is an int, as in
     * the other project_card_submissions methods.
     */
    @PUT("/api/v2/project_card_submissions/{submission_id}/grading")
    Call<ResponseResult> gradeProjectSubmission(@Path("submission_id") int submissionId, @Body ProjectGradeData projectGradeData);

    /**
     * Uses the same path and body as verifyMobileOtp and differs only in the response model, so
     * the method chosen decides how the reply is parsed. The send_otp path has a matching pair of
     * methods.
     */
    @POST("/api/v2/users/mobile_verifications/verify_otp")
    Call<MobileVerificationEtisalatResponse> verifyMobileOtpEtisalat(@Body PostMobileVerificationModel postMobileVerificationModel);

    /**
     * actionName becomes the final segment: id 42 with "stop" sends POST
     * /api/v2/video_streams/42/stop, the request stopVideoStream makes, but parsed as
     * ResponseResult. Because segments are encoded, "a/b" is sent as a%2Fb and cannot reach a
     * deeper path.
     */
    @POST("/api/v2/video_streams/{id}/{actionName}")
    Call<ResponseResult> performVideoStreamAction(@Path("id") int id, @Path("actionName") String actionName);

    /**
     * The journey id is in the path and the pathway id in the query. isStandalonePage is
     * primitive, so is_standalone_page is always sent.
     */
    @GET("/api/v2/journeys/{id}/pathway_cards")
    Call<CardInnerModel> getJourneyPathwayCards(@Path("id") String id, @Query("pathway_id") String pathwayId, @Query("offset") int offset, @Query("limit") int limit, @Query("is_standalone_page") boolean isStandalonePage, @Query("fields") String fields);

    @PUT("/api/v2/channels/{id}/remove_collaborators")
    Call<ResponseResult> removeChannelCollaborators(@Path("id") int id, @Query("user_ids[]") ArrayList<Integer> userIds, @Query("trusted") boolean trusted);

    /**
     * Takes no input and reads the endpoint under /api/v1, unlike the v2 and v3 endpoints around
     * it.
     */
    @GET("/api/v1/ecl_settings/default_source_enabled")
    Call<DefaultSourceEnable> getDefaultSourceEnabled();

    /**
     * getAccessTokenFromUrl parses the same AccessToken model from a caller-supplied URL, and
     * office365Callback posts that model back as a body.
     */
    @GET("/api/users/token")
    Call<AccessToken> getAccessToken();

    /**
     * POST with the SKU in the path and no body, mirroring cancelSubscription, with the same
     * SubscriptionUserData result.
     */
    @POST("/api/v2/subscriptions/{subscriptionSku}/renew")
    Call<SubscriptionUserData> renewSubscription(@Path("subscriptionSku") String subscriptionSku);

    /**
     * Casts a vote with a converted body; deleteVote undoes it with query keys instead of a body.
     */
    @POST("/api/v2/votes")
    Call<ResponseResult> voteOnCard(@Body CardVoteParameters cardVoteParameters);

    /**
     * The resource id is an int here, while createResource returns a Resource from a body of
     * ResourceParameters.
     */
    @PUT("/api/v2/resources/{id}")
    Call<ResponseResult> updateResourceImage(@Path("id") int id, @Body LinkImageUpdate linkImageUpdate);

    /**
     * Seventeen parameters map one-to-one to query keys. Date bounds are Strings passed as given,
     * so their format is set by the caller, and each null bound is omitted. Among the
     * user_content_completions methods only this one sends multi_assignments_flow; it is boxed, so
     * null leaves it out.
     */
    @GET("/api/v2/user_content_completions")
    Call<Insight> getUserContentCompletions(@Query("limit") int limit, @Query("offset") int offset, @Query("state") String state, @Query("year_filter") String yearFilter, @Query("query") String query, @Query("assignment_priority[]") ArrayList<String> assignmentPriority, @Query("card_types[]") ArrayList<String> cardTypes, @Query("fields") String fields, @Query("assigned_from_date") String assignedFromDate, @Query("assigned_to_date") String assignedToDate, @Query("started_from_date") String startedFromDate, @Query("started_to_date") String startedToDate, @Query("due_from_date") String dueFromDate, @Query("due_to_date") String dueToDate, @Query("completed_from_date") String completedFromDate, @Query("completed_to_date") String completedToDate, @Query("multi_assignments_flow") Boolean multiAssignmentsFlow);

    /**
     * Takes the channel id as a String, while most other channel methods take an int;
     * getChannelDetails calls the same path without new_response.
     */
    @GET("/api/v2/channels/{id}")
    Call<Channel> getChannel(@Path("id") String id, @Query("fields") String fields, @Query("new_response") boolean newResponse);

    @GET("/api/v2/mobile_dbt_informations")
    Call<FspInfoModel> getFspInfo();

    /**
     * One of six methods on /api/v2/channels; each picks the filter keys to send. writables is a
     * String here, so null omits it, while getWritableChannels sends it as a primitive boolean.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> searchChannels(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields, @Query("writables") String writables);

    @Streaming
    @GET
    Call<ResponseBody> downloadStreamingContent(@Url String url);

    /**
     * POST whose inputs are only query values. Retrofit supplies an empty body, and commentId is
     * always sent because it is a primitive.
     */
    @POST("/api/v2/comment_reportings")
    Call<ResponseResult> reportComment(@Query("comment_id") int commentId, @Query("reason") String reason);

    /**
     * The quiz id is a String path segment. The body type EditSmartbiteParameters is shared with
     * updateCard and postCardToChannel.
     */
    @PUT("/api/v2/quizzes/{id}")
    Call<MultiQuizCard> updateQuiz(@Path("id") String id, @Body EditSmartbiteParameters editSmartbiteParameters);

    /**
     * The resource URL is sent as a query value, so Retrofit percent-encodes characters such as
     * '&', '=', '?' and '/' in it and it stays a single value.
     */
    @GET("/api/v2/duplicate_cards")
    Call<Insight> getDuplicateCards(@Query("resource_url") String resourceUrl, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The path sits outside /api, at the host root.
     */
    @POST("/open_search_content_items")
    Call<SmartSearchItem> openSearchContentItems(@Body SmartSearchParameter smartSearchParameter);

    /**
     * profileVisited is primitive, so every call sends profile_visited=true or false.
     */
    @GET("/api/v2/users/{id}")
    Call<User> getUserById(@Path("id") String id, @Query("profile_visited") boolean profileVisited);

    /**
     * GET here and PUT in updateLastAccessedCourseItem share the same path and the same
     * LastAccessedCourseItem result.
     */
    @GET("/api/offerings/{id}/last_accessed")
    Call<LastAccessedCourseItem> getLastAccessedCourseItem(@Path("id") int id);

    /**
     * getSkillsPassportCredentialsByType calls this path with credential_type, offset and limit
     * added.
     */
    @GET("/api/v2/users/skills_users/{user_id}/credentials")
    Call<SkillsPassportCredentialModel> getSkillsPassportCredentials(@Path("user_id") int userId);

    /**
     * getChannelTuningTopics reads another view of the same channel. updateChannelProgramming
     * writes with a ChannelTuningParameters body.
     */
    @GET("/api/v2/channels/{id}/ecl_sources")
    Call<TuningParameters> getChannelEclSources(@Path("id") String id);

    @GET("/api/v2/channels/{id}/tuning_topics")
    Call<InnerChannelCreationParameters> getChannelTuningTopics(@Path("id") String id);

    /**
     * Forum posts use /posts and /groups paths at the host root, outside /api.
     */
    @GET("/posts/{id}")
    Call<ForumPost> getForumPost(@Path("id") int id);

    /**
     * Always sends filter_by_language because it is a primitive boolean; the other discover
     * methods do the same.
     */
    @GET("/api/v2/discover/carousel_content")
    Call<CardInnerModel> getDiscoverCarouselContent(@Query("uuid") String uuid, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * isFollowing is boxed, so null leaves is_following out, while getFollowingChannels always
     * sends it.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getFollowedChannelsWithFields(@Query("is_following") Boolean isFollowing, @Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields);

    /**
     * Takes only a limit, with no offset, so only the first slice can be requested;
     * getChannelCurators and getTrustedCollaborators have the same shape.
     */
    @GET("/api/v2/channels/{id}/contributors")
    Call<ChannelUser> getChannelContributors(@Path("id") int id, @Query("limit") int limit);

    /**
     * The trending journeys, pathways and cards methods share a query set, but trending cards
     * lists fields first, which changes only the pair order in the URL.
     */
    @GET("/api/v2/discover/trending_journeys")
    Call<CardInnerModel> getTrendingJourneys(@Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * Combines a body with three query values. use_mark_as_complete_v2 is always sent as true or
     * false, while null context_type or context_id is dropped. completeCard, uncompleteCard,
     * completeCardWithContent and submitPollResponse take the same three values.
     */
    @POST("/api/v2/quizzes/{id}/answer")
    Call<MultiQuizCard> submitQuizAnswer(@Path("id") String id, @Query("use_mark_as_complete_v2") boolean useMarkAsCompleteV2, @Query("context_type") String contextType, @Query("context_id") String contextId, @Body SubmittedAnswer submittedAnswer);

    /**
     * Takes no parameters, so the result depends only on the request's session with the server.
     */
    @GET("/api/v2/users/learning_hours")
    Call<LearningHours> getLearningHours();

    /**
     * One standard_type[] pair is added per list element; an empty or null list adds none.
     */
    @GET("/api/v2/cards/purchased")
    Call<Insight> getPurchasedCards(@Query("limit") int limit, @Query("offset") int offset, @Query("standard_type[]") ArrayList<String> standardTypes);

    /**
     * Pages with page instead of offset, like the other forum methods. The reply is a bare list of
     * posts.
     */
    @GET("/groups/{id}/posts")
    Call<List<ForumPost>> getGroupPosts(@Path("id") int id, @Query("limit") int limit, @Query("page") int page);

    /**
     * PUT with only query values, so the body is empty. removeChannelCurators is the reverse call
     * with the same ids.
     */
    @PUT("/api/v2/channels/{id}/add_curators")
    Call<ResponseResult> addChannelCurators(@Path("id") int id, @Query("user_ids[]") ArrayList<Integer> userIds);

    /**
     * Three methods call /api/v1/sources with different filters. Here isFeatured and isEnabled are
     * primitives, so both filters are always sent.
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getSources(@Query("limit") int limit, @Query("offset") int offset, @Query("is_featured") boolean isFeatured, @Query("is_enabled") boolean isEnabled, @Query("team_ids[]") ArrayList<Integer> teamIds);

    /**
     * assignedByMe is an int, so it is always sent, for example assigned_by_me=1.
     * getCardsSharedByMe has the same shape with shared_by_me.
     */
    @GET("/api/v2/cards")
    Call<Insight> getCardsByAssignor(@Query("limit") int limit, @Query("offset") int offset, @Query("assigned_by_me") int assignedByMe, @Query("standard_type[]") ArrayList<String> standardTypes, @Query("sort") String sort);

    /**
     * card_type[] takes a single String here, so at most one pair is sent and a null type sends
     * none. The path has no leading slash.
     */
    @GET("api/v2/cards")
    Call<Insight> getCardsByType(@Query("card_type[]") String cardType, @Query("card_subtype") String cardSubtype, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Call<Void> makes Retrofit discard the response body, so success can be read only from the
     * status, for example Response.isSuccessful. The token travels in the query.
     */
    @POST("/api/v2/purchase/cancel")
    Call<Void> cancelPurchase(@Query("token") String token);

    /**
     * The notification id is a primitive int in the path. The POST carries no body.
     */
    @POST("/api/v2/notifications/{id}/read")
    Call<ResponseResult> markNotificationRead(@Path("id") int id);

    /**
     * getPersonalDetails reads the same path and returns the same response model.
     */
    @POST("/api/v2/personal_details")
    Call<PostPersonalDetailsResponse> postPersonalDetails(@Body PostPersonalDetails postPersonalDetails);

    /**
     * sort_by_seq_no is always sent, and there is no offset, so only the first slice of limit
     * sources comes back.
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getEnabledSources(@Query("limit") int limit, @Query("is_enabled") boolean isEnabled, @Query("sort_by_seq_no") boolean sortBySeqNo);

    @GET("/api/v2/discover/channels")
    Call<ChannelInnerModel> getDiscoverChannels(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * The channel id is an int path segment, and the body lists the items to curate. The reply is
     * parsed as SubmitCurateContent.
     */
    @POST("/api/v2/channels/{channel_id}/bulk_curate")
    Call<SubmitCurateContent> bulkCurateChannel(@Path("channel_id") int channelId, @Body BulkChannelCurate bulkChannelCurate);

    /**
     * Seven methods call /api/v2/assignments with different query sets. For states ["started"],
     * limit 10, offset 20 this builds ?state[]=started&limit=10&offset=20 followed by
     * standard_type[] pairs, sort and fields.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignments(@Query("state[]") ArrayList<String> states, @Query("limit") int limit, @Query("offset") int offset, @Query("standard_type[]") ArrayList<String> standardTypes, @Query("sort") String sort, @Query("fields") String fields);

    /**
     * Returns a bare list of configs. Each requested name becomes a names[] pair, and a null
     * configableType omits configable_type.
     */
    @GET("/api/v2/configs")
    Call<List<OrganizationConfig>> getOrganizationConfigs(@Query("names[]") ArrayList<String> names, @Query("configable_type") String configableType);

    /**
     * limit and offset are primitives and always sent.
     */
    @GET("/api/v2/users/wallet_transactions")
    Call<PaymentTransactionSummary> getWalletTransactions(@Query("limit") int limit, @Query("offset") int offset);

    @POST("/api/v2/users/email_signup")
    Call<ResponseResult> signUpWithEmail(@Body Parameters parameters);

    /**
     * getManagerAssignmentsByDate calls the same path with a date range and date_scope instead of
     * due_at and state[].
     */
    @GET("/api/v2/managers/assignments")
    Call<ManagerAssignmentModel> getManagerAssignments(@Query("fields") String fields, @Query("sort") String sort, @Query("order") String order, @Query("due_at") String dueAt, @Query("state[]") ArrayList<String> states, @Query("tz") String timeZone);

    /**
     * Empty-body PUT whose only input is the repeated user_ids[] query.
     */
    @PUT("/api/v2/channels/{id}/remove_curators")
    Call<ResponseResult> removeChannelCurators(@Path("id") int id, @Query("user_ids[]") ArrayList<Integer> userIds);

    /**
     * Relative path, appended to the base URL's path. The comment body type is shared with
     * postCardComment, postActivityComment and postComment.
     */
    @POST("api/v2/teams/{id}/comments")
    Call<Comment> postTeamComment(@Path("id") int id, @Body PostNewCommentParameters postNewCommentParameters);

    @GET("/api/v2/notifications")
    Call<Notification> getNotifications(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Relative path with two int segments, for example 12 and 34 give
     * api/v2/activity_streams/12/comments/34.
     */
    @DELETE("api/v2/activity_streams/{comment_id}/comments/{sub_comment_id}")
    Call<ResponseResult> deleteSubComment(@Path("comment_id") int commentId, @Path("sub_comment_id") int subCommentId);

    /**
     * promoteCard is the reverse call; both are empty-body PUTs keyed only by the card id.
     */
    @PUT("/api/v2/cards/{id}/unpromote")
    Call<ResponseResult> unpromoteCard(@Path("id") String id);

    /**
     * The team id is a String here, while most team methods take an int; new_response is always
     * sent.
     */
    @GET("/api/v2/teams/{id}")
    Call<TeamListItem> getTeam(@Path("id") String id, @Query("new_response") boolean newResponse);

    /**
     * The body describes the assignment. removeCardAssignments deletes assignments by repeated
     * team and user id pairs.
     */
    @POST("/api/v2/assignments")
    Call<ResponseResult> createAssignment(@Body AssignCardParameter assignCardParameter);

    /**
     * createWidget posts the same body type to the collection path and gets a Widget back.
     */
    @PUT("/api/v2/widgets/{id}")
    Call<Widget> updateWidget(@Path("id") String id, @Body UpdateWidgetParameters updateWidgetParameters);

    /**
     * The PUT body carries the new position, and the server replies with the stored
     * LastAccessedCourseItem.
     */
    @PUT("/api/offerings/{id}/last_accessed")
    Call<LastAccessedCourseItem> updateLastAccessedCourseItem(@Path("id") int id, @Body LastAccessedCourseItemParameter lastAccessedCourseItemParameter);

    /**
     * acceptTeamInvite is the counterpart at /accept_invite; both are empty-body POSTs.
     */
    @POST("/api/v2/teams/{id}/decline_invite")
    Call<ResponseResult> declineTeamInvite(@Path("id") int id);

    /**
     * Takes no input. getIndividualStats reads one user's stats under /managers/users.
     */
    @GET("/api/v2/managers/teams/stats")
    Call<MDTeamStats> getTeamStats();

    /**
     * Takes no parameters and returns the InitialSearchResult model.
     */
    @GET("/api/v2/search/initial_state")
    Call<InitialSearchResult> getInitialSearchState();

    @Json
    @GET("/api/s3_uploads/configuration")
    Call<S3BucketConfiguration> getS3Configuration();

    /**
     * Takes no input and returns ContinuousLearningCredits. getClcs reads a paged list of entries
     * for one entity instead.
     */
    @GET("/api/v2/users/clc")
    Call<ContinuousLearningCredits> getContinuousLearningCredits();

    @POST("/api/v2/card_reportings")
    Call<ResponseResult> reportCard(@Body CardReportIt cardReportIt);

    /**
     * All four values are always sent except a null fields.
     */
    @GET("/api/v2/feed")
    Call<Feed> getFeed(@Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage, @Query("fields") String fields);

    /**
     * updateNotificationSettings writes the same path with PUT and returns a different model,
     * NotificationSettingsConfig.
     */
    @GET("/api/v2/users/notification_config")
    Call<NotificationSettings> getNotificationSettings();

    /**
     * The access token is passed as an ordinary query value, so a null value leaves access_token
     * out of the URL.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeams(@Query("fields") String fields, @Query("access_token") String accessToken, @Query("limit") int limit);

    /**
     * Same path prefix as getDailyLearnings, with a search suffix and a fields value.
     */
    @GET("/api/v2/user_daily_learnings/search_user_daily_learnings")
    Call<Search> searchDailyLearnings(@Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage, @Query("fields") String fields);

    /**
     * startVideoStream and stopVideoStream return VideoStream, while performVideoStreamAction
     * reaches the same paths with a ResponseResult result.
     */
    @POST("/api/v2/video_streams/{id}/start")
    Call<VideoStream> startVideoStream(@Path("id") int id);

    /**
     * Takes no input and returns UserProfile.
     */
    @GET("/api/v2/users/profile")
    Call<UserProfile> getUserProfile();

    /**
     * deleteReportedCard sends exactly the same request.
     */
    @DELETE("/api/v2/cards/{id}")
    Call<ResponseResult> deleteCard(@Path("id") String id);

    /**
     * Parameter order differs from the other trending methods, so fields comes first in the query
     * string; the server receives the same keys.
     */
    @GET("/api/v2/discover/trending_cards")
    Call<CardInnerModel> getTrendingCards(@Query("fields") String fields, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * Each id becomes a source_ids[] pair, so with an empty list only limit and offset are sent.
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getSourcesByIds(@Query("limit") int limit, @Query("offset") int offset, @Query("source_ids[]") ArrayList<String> sourceIds);

    /**
     * The root /taxonomy_tree path; getTaxonomyTreeDefault calls it with no query. filter_visible
     * and maxdepth are ints and always sent.
     */
    @GET("/taxonomy_tree")
    Call<List<TaxonomyTopics>> getTaxonomyTree(@Query("taxo_id") String taxoId, @Query("filter_visible") int filterVisible, @Query("node_id") String nodeId, @Query("maxdepth") int maxDepth);

    /**
     * Each structure id becomes a structure_ids[] pair. The reply is converted into nested maps,
     * outer key to inner map to StructuredItems, so the keys are whatever strings the JSON objects
     * use.
     */
    @GET("/api/v2/structured_items/entities_data")
    Call<Map<String, Map<String, StructuredItems>>> getStructuredItemsEntitiesData(@Query("structure_ids[]") List<String> structureIds, @Query("channel_fields") String channelFields, @Query("user_fields") String userFields, @Query("card_fields") String cardFields, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * states is a List, so each state is a state[] pair; getTopicRequestsByRequestor calls the
     * same path filtered by requestor instead of q.
     */
    @GET("/api/v2/topic_requests")
    Call<CustomTopic> getTopicRequests(@Query("q") String query, @Query("state[]") List<String> states);

    /**
     * GET with the email as a query value, percent-encoded so '@' and '+' arrive intact.
     */
    @GET("/api/v2/users/magic_link")
    Call<ResponseResult> requestMagicLink(@Query("email") String email);

    /**
     * Same path and body as sendMobileOtpEtisalat, parsed as MobileVerificationResponse.
     */
    @POST("/api/v2/users/mobile_verifications/send_otp")
    Call<MobileVerificationResponse> sendMobileOtp(@Body PostMobileVerificationModel postMobileVerificationModel);

    /**
     * Relative path with two ints. postProjectRemark creates a remark with the same body type on
     * the parent path.
     */
    @PUT("api/v2/project_card_submissions/{submission_id}/comments/{remark_id}")
    Call<Comment> updateProjectRemark(@Path("submission_id") int submissionId, @Path("remark_id") int remarkId, @Body ProjectAddUpdateRemarkReqBody projectAddUpdateRemarkReqBody);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/teams/{id}/remove_teams_type")
    Call<ResponseResult> removeTeamsType(@Path("id") int id, @Body LeaderAdminDeleteParam leaderAdminDeleteParam);

    /**
     * Same path as updateUserProfile, which sends a RequestParameters body instead of Parameters;
     * both return User.
     */
    @PUT("/api/v2/users/{id}")
    Call<User> updateUser(@Path("id") int id, @Body Parameters parameters);

    @GET("/api/v2/cards")
    Call<Insight> getCardsByAuthor(@Query("author_id") int authorId, @Query("card_type[]") ArrayList<String> cardTypes, @Query("limit") int limit, @Query("offset") int offset, @Query("state[]") ArrayList<String> states, @Query("card_subtype[]") ArrayList<String> cardSubtypes, @Query("sort") String sort, @Query("filter_by_language") boolean filterByLanguage, @Query("fields") String fields);

    /**
     * Form-encoded code and native fields, with isNative always sent as "true" or "false".
     * googleNativeAuthCallback declares exactly the same request.
     */
    @FormUrlEncoded
    @POST("/auth/google/callback")
    Call<User> googleAuthCallback(@Field("code") String code, @Field("native") boolean isNative);

    /**
     * Returns UsersModel, while getUserProfilesWithFields calls the same path with fields and
     * parses an Insight.
     */
    @GET("/api/v2/users/profiles")
    Call<UsersModel> getUserProfiles(@Query("user_ids[]") ArrayList<Integer> userIds);

    /**
     * Relative path with no version segment. A null locale leaves the query empty.
     */
    @GET("api/users/courses")
    Call<EnrolledCourses> getEnrolledCourses(@Query("locale") String locale);

    /**
     * Posts the reminder body to the assignments notify action; no path id is needed.
     */
    @POST("/api/v2/assignments/notify")
    Call<ResponseResult> sendAssignmentReminder(@Body SendReminderParameter sendReminderParameter);

    /**
     * The lock state travels in the body and the card id in the path.
     */
    @POST("/api/v2/cards/{id}/set_lock")
    Call<ResponseResult> setCardLock(@Path("id") String id, @Body SetLockParameter setLockParameter);

    /**
     * Sign-out is a GET at the host root with no parameters.
     */
    @GET("/sign_out")
    Call<ResponseResult> signOut();

    /**
     * order and fields drop out when null; limit and offset are always sent.
     */
    @GET("/api/v2/cards/{card_id}/comments")
    Call<CommentsBody> getCardComments(@Path("card_id") String cardId, @Query("limit") int limit, @Query("offset") int offset, @Query("order") String order, @Query("fields") String fields);

    /**
     * Takes no parameters; the reply is the user_level_metrics model.
     */
    @GET("/api/v2/user_level_metrics")
    Call<SmartBiteScore> getSmartBiteScore();

    /**
     * Same request as facebookNativeAuthCallback: one form field, omitted when the token is null.
     */
    @FormUrlEncoded
    @POST("/auth/facebook_access_token/callback")
    Call<User> facebookAuthCallback(@Field("access_token") String accessToken);

    /**
     * Returns a bare list of topics for an int user id. getUserLearningTopics has the same shape
     * on learning_topics.
     */
    @GET("/api/v2/users/{user_id}/expert_topics")
    Call<List<Topic>> getUserExpertTopics(@Path("user_id") int userId);

    /**
     * Reverse of completeCard, with the same query values; a null context pair is dropped.
     */
    @POST("/api/v2/cards/{id}/uncomplete")
    Call<MarkAsComplete> uncompleteCard(@Path("id") String id, @Query("use_mark_as_complete_v2") boolean useMarkAsCompleteV2, @Query("context_type") String contextType, @Query("context_id") String contextId);

    /**
     * updateChannel sends the same body type with PUT to the channel's own path.
     */
    @POST("/api/v2/channels")
    Call<Channel> createChannel(@Body CreateOrEditChannelParameters createOrEditChannelParameters);

    /**
     * Returns the created Resource, parsed from the reply.
     */
    @POST("/api/v2/resources")
    Call<Resource> createResource(@Body ResourceParameters resourceParameters);

    /**
     * Both parameters are always present in the method, but a null state list adds no pairs while
     * requestorId is always sent.
     */
    @GET("/api/v2/topic_requests")
    Call<CustomTopic> getTopicRequestsByRequestor(@Query("state[]") List<String> states, @Query("requestor_id") int requestorId);

    /**
     * The placeholder name is local to the method: this method, getCardStructuredItems and
     * getChannelStructuredItems all build /api/v2/structures/<id>/structured_items. They differ in
     * which fields key they send: user_fields, cards_fields or channel_fields.
     */
    @GET("/api/v2/structures/{user_id}/structured_items")
    Call<StructureItemInnerModel> getUserStructuredItems(@Path("user_id") String userId, @Query("user_fields") String userFields, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * isDefault is primitive, so is_default is always sent; getUserBadges reads one user's badges
     * instead.
     */
    @GET("/api/v2/organizations/badges")
    Call<Badge> getBadges(@Query("type") String type, @Query("is_default") boolean isDefault);

    /**
     * Dates and tz are Strings passed as given, and any null one is omitted.
     */
    @GET("/api/v2/managers/dashboard")
    Call<ManagerDashboardModel> getManagerDashboard(@Query("start_date") String startDate, @Query("end_date") String endDate, @Query("tz") String timeZone, @Query("version") String version);

    /**
     * Paged by limit and offset on the card's content_metrics path.
     */
    @GET("/api/v2/cards/{card_id}/content_metrics")
    Call<PathwayJourneyAnalyticsDetail> getPathwayJourneyAnalytics(@Path("card_id") String cardId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Empty-body POST keyed only by the team id; joinTeam has the same shape.
     */
    @POST("/api/v2/teams/{id}/accept_invite")
    Call<ResponseResult> acceptTeamInvite(@Path("id") int id);

    /**
     * Four methods call /api/v2/users/info: this one, getUserInfoFields, getReporterInfo and
     * getManagerInfo. They parse the reply as User, User, ReportersModel and Manager.
     */
    @GET("/api/v2/users/info")
    Call<User> getUserInfo();

    /**
     * Relative path. The body model carries the recommendation.
     */
    @POST("api/v2/managers/teams/users/recommend_skill")
    Call<ResponseResult> recommendSkill(@Body UpdateRecommendedSkill updateRecommendedSkill);

    /**
     * Empty-body POST keyed only by the team id.
     */
    @POST("/api/v2/teams/{id}/join")
    Call<ResponseResult> joinTeam(@Path("id") int id);

    /**
     * DELETE with only query values: one team_ids[] pair per team and one user_ids[] pair per
     * user; a null list adds nothing.
     */
    @DELETE("/api/v2/cards/{card_id}/remove_assignments")
    Call<ResponseResult> removeCardAssignments(@Path("card_id") String cardId, @Query("team_ids[]") ArrayList<Integer> teamIds, @Query("user_ids[]") ArrayList<Integer> userIds);

    /**
     * Relative v3 path. The same SmartSearchParameter body is posted by openSearchContentItems,
     * which returns a different model.
     */
    @POST("api/v3/content_items/internal_contents_search")
    Call<SearchV3Item> searchInternalContents(@Body SmartSearchParameter smartSearchParameter);

    /**
     * getChannelNonContributorsTrusted adds trusted to the same query.
     */
    @GET("/api/v2/channels/{id}/not_contributors")
    Call<ChannelUser> getChannelNonContributors(@Path("id") int id, @Query("search_term") String searchTerm, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * getUserFieldValues reads values for the fields named in its path segment.
     */
    @GET("/api/v2/users/fields")
    Call<UserFields> getUserFields();

    /**
     * Takes no input and returns XRPToken.
     */
    @GET("/api/v2/users/xrp_token")
    Call<XRPToken> getXrpToken();

    /**
     * Returns only a count model for the caller's assignments.
     */
    @GET("/api/v2/assignments/notice")
    Call<NewAssignmentCount> getNewAssignmentCount();

    /**
     * searchDailyLearnings calls a search sub-path with fields added.
     */
    @GET("/api/v2/user_daily_learnings")
    Call<Search> getDailyLearnings(@Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * userId is a String query value here, so null omits user_id.
     */
    @GET("/api/v2/user_content_completions")
    Call<Insight> getUserCompletions(@Query("limit") int limit, @Query("offset") int offset, @Query("user_id") String userId, @Query("card_types[]") ArrayList<String> cardTypes, @Query("fields") String fields);

    /**
     * Same path as getPinnedCards, plus filter_by_language, which is always sent.
     */
    @GET("/api/v2/pins")
    Call<CardInnerModel> getPins(@Query("pin[pinnable_id]") int pinnableId, @Query("pin[pinnable_type]") String pinnableType, @Query("filter_by_language") boolean filterByLanguage, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Mirrors getChannelNonContributors for curators.
     */
    @GET("/api/v2/channels/{id}/not_curators")
    Call<ChannelUser> getChannelNonCurators(@Path("id") int id, @Query("search_term") String searchTerm, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The fields string fills one path segment, so a comma-separated list stays one segment, with
     * commas left as they are.
     */
    @GET("/api/v2/users/fields/{fields}/values")
    Call<UserFields> getUserFieldValues(@Path("fields") String fields);

    /**
     * Takes no input; wallet balance and transactions are separate methods.
     */
    @GET("/api/v2/wallet/recharges")
    Call<WalletRecharge> getWalletRecharges();

    /**
     * POST with a BucketInfoModel body; the reply is parsed as CustomBadgeModel.
     */
    @POST("/api/s3_bucket/get_content")
    Call<CustomBadgeModel> getS3BucketContent(@Body BucketInfoModel bucketInfoModel);

    /**
     * fields may be null and is then omitted; offset and limit are always sent.
     */
    @GET("/api/v2/channels/{id}/followers")
    Call<Followers> getChannelFollowers(@Path("id") int id, @Query("fields") String fields, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * updatePassword sends the same PUT with an UpdatePasswordParameters body instead of
     * Parameters.
     */
    @PUT("/api/v2/users/update_password")
    Call<User> updatePasswordWithParameters(@Body Parameters parameters);

    /**
     * lastCardId is a String, so the first request can pass null and the last_card_id pair is left
     * out.
     */
    @GET("/api/v2/channels/{channel_id}/curatable_cards")
    Call<ChannelCardsData> getCuratableChannelCards(@Path("channel_id") int channelId, @Query("limit") int limit, @Query("offset") int offset, @Query("user_posted_content") boolean userPostedContent, @Query("last_card_id") String lastCardId);

    /**
     * topicIds becomes topic_ids[] pairs; query, language, kind and fields are each omitted when
     * null.
     */
    @GET("/taxonomy_keywords/search_topics")
    Call<SearchTopicInnerModel> searchTaxonomyTopics(@Query("query") String query, @Query("language") String language, @Query("topic_ids[]") ArrayList<String> topicIds, @Query("kind") String kind, @Query("fields") String fields);

    /**
     * All three values go in the query string of a POST, so Retrofit sends an empty body.
     * createWalletPurchase has the same shape at /wallet_purchase/new.
     */
    @POST("/api/v2/purchase/new")
    Call<PaymentNewTransaction> createPurchase(@Query("orderable_id") String orderableId, @Query("orderable_type") String orderableType, @Query("price_id") String priceId);

    /**
     * Keyed only by the int team id; leaveTeam is a separate DELETE on /leave.
     */
    @DELETE("/api/v2/teams/{id}")
    Call<ResponseResult> deleteTeam(@Path("id") int id);

    /**
     * The PUT body is UpdateNotificationSettings, and the reply model is
     * NotificationSettingsConfig.
     */
    @PUT("/api/v2/users/notification_config")
    Call<NotificationSettingsConfig> updateNotificationSettings(@Body UpdateNotificationSettings updateNotificationSettings);

    /**
     * skillId is a String path segment.
     */
    @GET("/api/v2/managers/teams/{skill_id}/users")
    Call<MDTeamSkillsUsers> getTeamSkillUsers(@Path("skill_id") String skillId);

    /**
     * The path sits under /dev/v2/project rather than /api. queryRtmMessageHistory posts a body to
     * the same path without the final resourceId segment.
     */
    @GET("/dev/v2/project/{appId}/rtm/message/history/query/{resourceId}")
    Call<RtmMessageHistory> getRtmMessageHistory(@Path("appId") String appId, @Path("resourceId") String resourceId);

    /**
     * The path sits under /v1beta1 outside the /api tree, and all three values are query pairs; a
     * null one drops its pair, and the uri value is percent-encoded.
     */
    @GET("/v1beta1/uris:search")
    Call<WebRiskResponse> searchWebRiskUri(@Query("key") String key, @Query("threatTypes") String threatTypes, @Query("uri") String uri);

    /**
     * Twenty query parameters. getFilteredAssignmentsMultiFlow has this exact list in the same
     * order with multi_assignments_flow appended. new_response is always sent; each list adds one
     * pair per element.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getFilteredAssignments(@Query("limit") int limit, @Query("offset") int offset, @Query("state[]") ArrayList<String> states, @Query("year_filter") String yearFilter, @Query("query") String query, @Query("order") String order, @Query("sort") String sort, @Query("mlp_period") String mlpPeriod, @Query("assignment_priority[]") ArrayList<String> assignmentPriority, @Query("fields") String fields, @Query("assigned_from_date") String assignedFromDate, @Query("assigned_to_date") String assignedToDate, @Query("started_from_date") String startedFromDate, @Query("started_to_date") String startedToDate, @Query("due_from_date") String dueFromDate, @Query("due_to_date") String dueToDate, @Query("completed_from_date") String completedFromDate, @Query("completed_to_date") String completedToDate, @Query("new_response") boolean newResponse, @Query("card_type[]") ArrayList<String> cardTypes);

    /**
     * channel_id[] takes a single primitive int, so exactly one pair is always sent. The reply is
     * parsed as Channel, not Insight.
     */
    @GET("/api/v2/cards")
    Call<Channel> getChannelCards(@Query("channel_id[]") int channelId, @Query("card_type[]") ArrayList<String> cardTypes, @Query("sort") String sort, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Bracketed keys scope the query to one entity id and type; the id is always sent.
     */
    @GET("/api/v2/clcs")
    Call<ClcsDataModel> getClcs(@Query("clc[entity_id]") int entityId, @Query("clc[entity_type]") String entityType, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * followUser is the reverse POST on /follow.
     */
    @POST("/api/v2/users/{id}/unfollow")
    Call<ResponseResult> unfollowUser(@Path("id") int id);

    /**
     * Relative path with an int user id.
     */
    @GET("api/v2/users/{id}/courses")
    Call<UserCourseModel> getUserCoursesById(@Path("id") int id);

    /**
     * Same query list as getAssignmentsExport with multi_assignments_flow appended, boxed so null
     * omits it.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignmentsSummary(@Query("state[]") ArrayList<String> states, @Query("year_filter") String yearFilter, @Query("order") String order, @Query("sort") String sort, @Query("fields") String fields, @Query("card_id") String cardId, @Query("skip_due_date_aggs") boolean skipDueDateAggs, @Query("multi_assignments_flow") Boolean multiAssignmentsFlow);

    /**
     * Same path as getSkillsPassportCredentials, adding credential_type and paging; offset comes
     * before limit here.
     */
    @GET("/api/v2/users/skills_users/{user_id}/credentials")
    Call<SkillsPassportCredentialModel> getSkillsPassportCredentialsByType(@Path("user_id") int userId, @Query("credential_type") String credentialType, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * searchChannelsWithPrivacy adds is_private to this set, and searchChannelsByQuery sends only
     * q.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannelsAdvanced(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("skip_aggs") boolean skipAggs, @Query("collaborators_names[]") ArrayList<String> collaboratorsNames, @Query("curators_names[]") ArrayList<String> curatorsNames);

    @GET("/api/v2/structures/{card_id}/structured_items")
    Call<StructureItemInnerModel> getCardStructuredItems(@Path("card_id") String cardId, @Query("cards_fields") String cardsFields, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * Relative path; getReporteeLearningMatrix builds the same URL from its reportee_id
     * placeholder and adds q and user_id.
     */
    @GET("api/v2/managers/users/{userId}/assigned_learning_matrix")
    Call<ManagerDashBoardAssignedLearningMatrix> getAssignedLearningMatrix(@Path("userId") String userId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Nonce, token and gateway go in the POST query, and the body is empty.
     */
    @POST("/api/v2/purchase/complete")
    Call<PaymentNewTransaction> completePurchase(@Query("payment_method_nonce") String paymentMethodNonce, @Query("token") String token, @Query("gateway") String gateway);

    /**
     * contentId is a primitive int and always sent.
     */
    @POST("/api/v2/assignments/dismiss")
    Call<ResponseResult> dismissAssignment(@Query("content_id") int contentId);

    /**
     * The card id is a String here; deleteCardComment removes one comment by its int id.
     */
    @POST("/api/v2/cards/{card_id}/comments")
    Call<Comment> postCardComment(@Path("card_id") String cardId, @Body PostNewCommentParameters postNewCommentParameters);

    /**
     * Takes no input.
     */
    @GET("/api/v2/users/pubnub_channels")
    Call<PubnubChannel> getPubnubChannels();

    /**
     * The path ends in a slash, which Retrofit keeps, so the request goes to .../enroll/. The same
     * model type serves as body and response.
     */
    @POST("/api/offerings/{promotionalCourseId}/enroll/")
    Call<EnrollPromotionalCourseParameters> enrollPromotionalCourse(@Path("promotionalCourseId") int promotionalCourseId, @Body EnrollPromotionalCourseParameters enrollPromotionalCourseParameters);

    @FormUrlEncoded
    @POST("/auth/google/callback")
    Call<User> googleNativeAuthCallback(@Field("code") String code, @Field("native") boolean isNative);

    /**
     * A RequestBody parameter bypasses the converters, so its bytes and content type are sent
     * unchanged, and ResponseBody comes back unconverted. '/' targets the root of the base URL's
     * host.
     */
    @POST("/")
    Call<ResponseBody> uploadRequestBody(@Body RequestBody requestBody);

    /**
     * Same endpoint as downloadQuizReport; this one converts the reply into ResponseResult, while
     * that one streams raw bytes.
     */
    @GET("/api/v2/quizzes/{id}/report")
    Call<ResponseResult> getQuizReport(@Path("id") String id);

    @Streaming
    @GET("/api/v2/quizzes/{id}/report")
    Call<ResponseBody> downloadQuizReport(@Path("id") String id);

    /**
     * Returns the metric model for a project card identified by a String id.
     */
    @GET("/api/v2/project_cards/{card_id}/project_card_metric")
    Call<ProjectCardMetricInfo> getProjectCardMetric(@Path("card_id") String cardId);

    /**
     * The analytics body is converted and posted; the reply is a ResponseResult.
     */
    @POST("/api/v2/analytics/impression")
    Call<ResponseResult> recordImpression(@Body ImpressionAnalytics impressionAnalytics);

    /**
     * createInsightCard declares exactly the same request. new_response follows the body in the
     * parameter list but is sent in the query.
     */
    @POST("/api/v2/cards")
    Call<Card> createCard(@Body PostNewInsightParameters postNewInsightParameters, @Query("new_response") boolean newResponse);

    /**
     * Empty-body POST; unregisterFromTraining uses PUT on /unregister for the reverse.
     */
    @POST("/api/v2/trainings/{trainingId}/register")
    Call<RegisterUserForVILT> registerForTraining(@Path("trainingId") int trainingId);

    @Xml
    @POST("/")
    Call<UploadVideoToS3BucketResponse> uploadVideoToS3(@Body RequestBody requestBody);

    /**
     * isPrivate is boxed, so null leaves is_private out entirely; each name list adds one pair per
     * element.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannelsWithPrivacy(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("skip_aggs") boolean skipAggs, @Query("is_private") Boolean isPrivate, @Query("collaborators_names[]") ArrayList<String> collaboratorsNames, @Query("curators_names[]") ArrayList<String> curatorsNames);

    /**
     * Keyed by a String card id.
     */
    @GET("/api/v2/cards/{id}/subscriptions")
    Call<CardSubscription> getCardSubscriptions(@Path("id") String id);

    /**
     * Only the token is sent, in the query, with an empty body.
     */
    @POST("/api/v2/wallet_purchase/complete")
    Call<PaymentNewTransaction> completeWalletPurchase(@Query("token") String token);

    /**
     * The body and response share AgoraTokenDetails; createRtcToken has the same shape on
     * /rtc_token.
     */
    @POST("/api/v2/video_streams/{id}/rtm_token")
    Call<AgoraTokenDetails> createRtmToken(@Path("id") String id, @Body AgoraTokenDetails agoraTokenDetails);

    /**
     * clearSearchHistory and getSearchHistory act on the same history without a body.
     */
    @POST("/api/v2/search/add_to_history")
    Call<AddSearchHistoryResult> addSearchHistory(@Body AddSearchHistoryParameter addSearchHistoryParameter);

    /**
     * Only paging and q; searchTeamsByRole and searchMyTeams call the same path with more filters.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchTeams(@Query("limit") int limit, @Query("offset") int offset, @Query("q") String query);

    /**
     * isAuthor and isCurator are boxed, so either can be left out by passing null.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getChannels(@Query("limit") int limit, @Query("offset") int offset, @Query("is_author") Boolean isAuthor, @Query("is_curator") Boolean isCurator, @Query("order_label") String orderLabel, @Query("sort") String sort);

    /**
     * type is omitted when null; limit and offset are always sent.
     */
    @GET("/api/v2/users/{id}/badges")
    Call<Badge> getUserBadges(@Path("id") int id, @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    @GET
    Call<SearchChannelCardItem> searchChannelCards(@Url String url, @Query("q") String query, @Query("offset") int offset, @Query("limit") int limit, @Query("author_id[]") List<Long> authorIds, @Query("source_display_name[]") List<String> sourceDisplayNames, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * getFollowing has the same shape on /following.
     */
    @GET("/api/v2/users/followers")
    Call<People> getUserFollowers(@Query("fields") String fields, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Takes no input and reads the uuid path.
     */
    @GET("/api/v2/video_streams/uuid")
    Call<CloudRecordingConfigResponse> getCloudRecordingConfig();

    /**
     * Relative path; getReporteeSkillsMatrix reads one reportee's matrix.
     */
    @GET("api/v2/managers/teams/skills_matrix")
    Call<ManagerDashBoardSkillMatrix> getSkillsMatrix(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * updateSkillsPassportCredential PUTs the same body type to /skills_users/{id}, and
     * deleteSkillsPassportCredential removes by that id.
     */
    @POST("/api/v2/users/skills_users")
    Call<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential(@Body PostSkillsPassportCredentialModel postSkillsPassportCredentialModel);

    /**
     * getProfileAdditionalInfo reads a different path, additional_info, with a different model.
     */
    @POST("/api/v2/user_profile/collect_additional_info")
    Call<ResponseResult> postProfileAdditionalInfo(@Body PostProfileAdditionalInformation postProfileAdditionalInformation);

    /**
     * isPrivate is a String here, while searchChannelsWithPrivacy uses Boolean; null omits it
     * either way.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchTeamsByRole(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("skip_aggs") boolean skipAggs, @Query("is_private") String isPrivate, @Query("admins_names[]") ArrayList<String> adminsNames, @Query("leaders_names[]") ArrayList<String> leadersNames);

    /**
     * Same request as facebookAuthCallback.
     */
    @FormUrlEncoded
    @POST("/auth/facebook_access_token/callback")
    Call<User> facebookNativeAuthCallback(@Field("access_token") String accessToken);

    /**
     * Relative path; userId is also sent as a query value, omitted when null.
     */
    @GET("api/v2/managers/users/{reportee_id}/assigned_learning_matrix")
    Call<ManagerDashBoardAssignedLearningMatrix> getReporteeLearningMatrix(@Path("reportee_id") String reporteeId, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("user_id") String userId);

    /**
     * Same as getPins without filter_by_language.
     */
    @GET("/api/v2/pins")
    Call<CardInnerModel> getPinnedCards(@Query("pin[pinnable_id]") int pinnableId, @Query("pin[pinnable_type]") String pinnableType, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Returns a bare list of users for the chosen action type.
     */
    @GET("/api/v2/cards/{card_id}/metric_users")
    Call<List<User>> getCardMetricUsers(@Path("card_id") String cardId, @Query("action_type") String actionType, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Returns a bare list; updateTopicList writes to the same path with PUT.
     */
    @GET("/api/v2/users/{id}/learning_topics")
    Call<List<Topic>> getUserLearningTopics(@Path("id") int id);

    /**
     * contentId is a String query value, so null omits content_id.
     */
    @GET("/api/v2/assignments/assigned")
    Call<TeamsAndIndividuals> getAssignedContent(@Query("content_id") String contentId, @Query("search_type") String searchType, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The order travels in the body.
     */
    @POST("/api/v2/cards/{id}/custom_order")
    Call<ResponseResult> setCustomCardOrder(@Path("id") String id, @Body CustomOrderCardParameter customOrderCardParameter);

    /**
     * inviteUserToTeam sends the same body type to /invite instead of /add.
     */
    @POST("/api/v2/teams/{id}/add")
    Call<ResponseResult> addUserToTeam(@Path("id") int id, @Body InviteUserGroup inviteUserGroup);

    @POST("/api/v2/cards")
    Call<Card> createInsightCard(@Body PostNewInsightParameters postNewInsightParameters, @Query("new_response") boolean newResponse);

    /**
     * type may be null and is then omitted; the other values are always sent.
     */
    @GET("/api/v2/teams/{id}/cards")
    Call<CardInnerModel> getTeamCards(@Path("id") int id, @Query("fields") String fields, @Query("limit") int limit, @Query("offset") int offset, @Query("type") String type, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * updateOnboardingParameters makes the same PUT with a Parameters body.
     */
    @PUT("/api/v2/users/onboarding")
    Call<ResponseResult> updateOnboarding(@Body RequestParameters requestParameters);

    /**
     * Relative path with no parameters.
     */
    @GET("api/v2/video_streams/agora_details")
    Call<AgoraDetails> getAgoraDetails();

    /**
     * q and type drop out when null; limit and offset are always sent.
     */
    @GET("/api/v2/cards/{id}/assignable ")
    Call<AssignableTeamAndIndividual> getAssignableTeamsAndIndividuals(@Path("id") String id, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("type") String type);

    /**
     * updateWidget PUTs the same body to the widget's own path.
     */
    @POST("/api/v2/widgets")
    Call<Widget> createWidget(@Body UpdateWidgetParameters updateWidgetParameters);

    /**
     * Reads the course progress of an int offering id.
     */
    @GET("/api/offerings/{id}/course_progress")
    Call<CourseCompleted> getCourseProgress(@Path("id") int id);

    /**
     * searchBookmarks adds date bounds, year, order and sort; searchBookmarksByQuery adds query
     * between year_filter and order.
     */
    @GET("/api/v2/bookmarks")
    Call<BookmarkEntity> getBookmarks(@Query("limit") int limit, @Query("offset") int offset, @Query("card_type[]") ArrayList<String> cardTypes, @Query("fields") String fields);

    /**
     * Same body type as addUserToTeam.
     */
    @POST("/api/v2/teams/{id}/invite")
    Call<ResponseResult> inviteUserToTeam(@Path("id") int id, @Body InviteUserGroup inviteUserGroup);

    /**
     * filter_by_language is always sent, and state[] adds one pair per state.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignmentsByLanguage(@Query("state[]") ArrayList<String> states, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage, @Query("fields") String fields);

    /**
     * Relative path with an int id; deleteSubComment removes nested comments.
     */
    @DELETE("api/v2/activity_streams/{id}")
    Call<ResponseResult> deleteActivityStream(@Path("id") int id);

    /**
     * userType is omitted when null.
     */
    @GET("/api/v2/project_cards/{card_id}/users")
    Call<GroupMember> getProjectCardUsers(@Path("card_id") int cardId, @Query("user_type") String userType, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * POST whose only input is the repeated topics[] query, so the body is empty.
     */
    @POST("/api/v2/topic_requests/batch_create")
    Call<ResponseResult> createTopicRequests(@Query("topics[]") List<String> topics);

    /**
     * The confirmation body is converted and posted.
     */
    @POST("/api/v2/gtc_confirmation")
    Call<ResponseResult> confirmGtc(@Body GTCConfirmationModel gtcConfirmationModel);

    /**
     * Keyed by an int user id.
     */
    @GET("/api/v2/users/{id}/pwc_records")
    Call<PwcRecordsData> getPwcRecords(@Path("id") int id);

    /**
     * The String channel id is in the path, and the tuning body is replaced with PUT.
     */
    @PUT("/api/v2/channels/{id}/programming")
    Call<ResponseResult> updateChannelProgramming(@Path("id") String id, @Body ChannelTuningParameters channelTuningParameters);

    /**
     * pending and all are Strings here, so null omits each; getAllTeams and getTeamsPending send
     * them as primitive booleans.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsByRole(@Query("role") String role, @Query("limit") int limit, @Query("offset") int offset, @Query("pending") String pending, @Query("all") String all);

    /**
     * Same path and query values as completeCard, plus a UserContentCompletion body.
     */
    @POST("/api/v2/cards/{id}/complete")
    Call<MarkAsComplete> completeCardWithContent(@Path("id") String id, @Query("use_mark_as_complete_v2") boolean useMarkAsCompleteV2, @Query("context_type") String contextType, @Query("context_id") String contextId, @Body UserContentCompletion userContentCompletion);

    /**
     * Each map entry becomes one form-data part named by its key, with Content-Transfer-Encoding
     * binary. The map's iteration order sets the part order, so a LinkedHashMap keeps insertion
     * order where a HashMap does not. A null key or value makes Retrofit throw when the request is
     * built.
     */
    @Xml
    @Multipart
    @POST("/")
    Call<UploadVideoToS3BucketResponse> uploadMultipartXml(@PartMap Map<String, RequestBody> parts);

    /**
     * Publish is a POST, while unPublishCard, archiveCard and restoreCard are PUTs.
     */
    @POST("/api/v2/cards/{id}/publish")
    Call<ResponseResult> publishCard(@Path("id") String id);

    /**
     * Reads one stream by int id but parses it as CloudRecordingConfigResponse.
     */
    @GET("/api/v2/video_streams/{id}")
    Call<CloudRecordingConfigResponse> getVideoStream(@Path("id") int id);

    /**
     * Paged list of registrations for one training.
     */
    @GET("/api/v2/trainings/{trainingId}/registrations")
    Call<AttendeesData> getTrainingRegistrations(@Path("trainingId") int trainingId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * PUT counterpart of postSkillsPassportCredential.
     */
    @PUT("/api/v2/users/skills_users/{id}")
    Call<PostSkillsPassportCredentialDataModel> updateSkillsPassportCredential(@Path("id") int id, @Body PostSkillsPassportCredentialModel postSkillsPassportCredentialModel);

    /**
     * getEnrolledCourseEvents reads the sibling enrolled_events path.
     */
    @GET("/api/v2/cards/{id}/course_events/scheduled_events")
    Call<MKPCourseEvents> getScheduledCourseEvents(@Path("id") String id);

    /**
     * Posts a body, while resetCount resets one notification by id with PUT.
     */
    @POST("/api/v2/notifications/seen_at")
    Call<ResponseResult> markNotificationsSeen(@Body ResetNotificationCount resetNotificationCount);

    /**
     * addTeamUsers PUTs the same ids to the same path; is_pending is always sent here.
     */
    @DELETE("/api/v2/teams/{id}/users")
    Call<ResponseResult> removeTeamUsers(@Path("id") int id, @Query("user_ids[]") ArrayList<Integer> userIds, @Query("is_pending") boolean isPending);

    /**
     * The body is converted and posted.
     */
    @POST("/api/v2/users/verify_sha")
    Call<RequiredHomeKeyResult> verifyHomeKey(@Body Analyse analyse);

    /**
     * Relative path; the same comment body type as postCardComment.
     */
    @POST("api/v2/activity_streams/{id}/comments")
    Call<Comment> postActivityComment(@Path("id") int id, @Body PostNewCommentParameters postNewCommentParameters);

    /**
     * Empty-body POST; the request carries no user id.
     */
    @POST("/api/v2/users/delete_account")
    Call<ResponseResult> deleteAccount();

    /**
     * Empty-body POST.
     */
    @POST("/api/v2/search/clear_history")
    Call<ResponseResult> clearSearchHistory();

    /**
     * Mixed id types: the card id is a String, the comment id an int.
     */
    @DELETE("/api/v2/cards/{card_id}/comments/{comment_id}")
    Call<ResponseResult> deleteCardComment(@Path("card_id") String cardId, @Path("comment_id") int commentId);

    @POST("/api/v2/teams/{id}/teams_channels")
    Call<ResponseResult> addChannelToTeam(@Path("id") int id, @Body AddChannelInGroupModel addChannelInGroupModel);

    /**
     * Same path as getUserInfo, with fields added.
     */
    @GET("/api/v2/users/info")
    Call<User> getUserInfoFields(@Query("fields") String fields);

    /**
     * Same as getAssignmentsSummary without multi_assignments_flow.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignmentsExport(@Query("state[]") ArrayList<String> states, @Query("year_filter") String yearFilter, @Query("order") String order, @Query("sort") String sort, @Query("fields") String fields, @Query("card_id") String cardId, @Query("skip_due_date_aggs") boolean skipDueDateAggs);

    /**
     * Only paging and fields.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsList(@Query("fields") String fields, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * getChannel calls the same path with new_response added.
     */
    @GET("/api/v2/channels/{id}")
    Call<Channel> getChannelDetails(@Path("id") String id, @Query("fields") String fields);

    /**
     * language is omitted when null.
     */
    @GET("/api/v2/scorm/{id}/launch")
    Call<ScormLaunchUrl> getScormLaunchUrl(@Path("id") String id, @Query("language") String language);

    /**
     * Reads the registration. createAadhaarRegistration and updateAadhaarRegistration POST and PUT
     * the same ProgramRegistration type.
     */
    @GET("/api/v2/aadhaar_informations")
    Call<ProgramRegistration> getAadhaarRegistration();

    /**
     * DELETE on /leave with no body.
     */
    @DELETE("/api/v2/teams/{id}/leave")
    Call<ResponseResult> leaveTeam(@Path("id") int id);

    /**
     * Reverse of registerForTraining; both return RegisterUserForVILT.
     */
    @PUT("/api/v2/trainings/{trainingId}/unregister")
    Call<RegisterUserForVILT> unregisterFromTraining(@Path("trainingId") int trainingId);

    /**
     * Same request as linkedinAccessTokenCallback.
     */
    @FormUrlEncoded
    @POST("/auth/linkedin_access_token/callback")
    Call<User> linkedinAuthCallback(@Field("access_token") String accessToken);

    /**
     * getActivityStreams calls the same path without user_id.
     */
    @GET("/api/v2/activity_streams")
    Call<TeamActivity> getUserActivityStreams(@Query("user_id") int userId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Takes no input.
     */
    @GET("/api/v2/organizations/details")
    Call<Organization> getOrganizationDetails();

    /**
     * Relative path; updateProjectRemark edits one remark on this collection.
     */
    @POST("api/v2/project_card_submissions/{submission_id}/comments")
    Call<Comment> postProjectRemark(@Path("submission_id") int submissionId, @Body ProjectAddUpdateRemarkReqBody projectAddUpdateRemarkReqBody);

    /**
     * The token fills a path segment and is encoded, so a '/' in it cannot split the path.
     */
    @GET("/msdk/evalx/users/{token}")
    Call<LaunchDarklyFlags> getFeatureFlags(@Path("token") String token);

    /**
     * Takes limit only, like getChannelContributors.
     */
    @GET("/api/v2/channels/{id}/trusted_collaborators")
    Call<ChannelUser> getTrustedCollaborators(@Path("id") int id, @Query("limit") int limit);

    /**
     * The four cloud recording methods share /v1/apps/{appId}/cloud_recording.
     * acquireCloudRecording takes only appId, startCloudRecording adds resourceid and mode, and
     * queryCloudRecording and this one also add sid, so the later calls need ids the earlier ones
     * do not.
     */
    @POST("/v1/apps/{appId}/cloud_recording/resourceid/{resourceId}/sid/{sourceId}/mode/{mode}/stop")
    Call<CloudRecordingResponse> stopCloudRecording(@Path("appId") String appId, @Path("resourceId") String resourceId, @Path("sourceId") String sourceId, @Path("mode") String mode, @Body CloudRecordingParameter cloudRecordingParameter);

    /**
     * Takes no input.
     */
    @GET("/api/v2/users/accessible_candidates")
    Call<CandidatesKey> getAccessibleCandidates();

    /**
     * The badge identifier is a String segment and is encoded.
     */
    @POST("/api/v2/analytics/share_badge/{badge_identifier}")
    Call<ResponseResult> shareBadge(@Path("badge_identifier") String badgeIdentifier);

    /**
     * Takes no input.
     */
    @GET("/api/v2/user_profile/additional_info")
    Call<ProfileAdditionalInformation> getProfileAdditionalInfo();

    /**
     * getFspEligibility reads the same path and returns the same response model.
     */
    @POST("/api/v2/dbt_eligibility_details")
    Call<PostFspEligibilityResponse> postFspEligibility(@Body PostFspEligibility postFspEligibility);

    /**
     * userTeams is primitive, so user_teams is always sent.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsersByTeams(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("user_teams") boolean userTeams, @Query("contributable_entity") String contributableEntity, @Query("exclude_user_ids[]") ArrayList<Integer> excludeUserIds);

    /**
     * Takes no input.
     */
    @GET("/api/v2/organizations/credly_badges")
    Call<CredlyBadgeList> getCredlyBadges();

    /**
     * Only paging.
     */
    @GET("/api/v2/activity_streams")
    Call<TeamActivity> getActivityStreams(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Relative path ending in .json; the rating body and new_response query go together.
     */
    @PUT("api/v2/cards/{id}/rate.json")
    Call<Card> rateCard(@Path("id") String id, @Body ContentRatingItem contentRatingItem, @Query("new_response") boolean newResponse);

    /**
     * Keyed by an int submission id.
     */
    @DELETE("/api/v2/project_card_submissions/{submission_id}")
    Call<ResponseResult> deleteProjectSubmission(@Path("submission_id") int submissionId);

    /**
     * Takes no input.
     */
    @GET("/api/v2/subscriptions/user_history")
    Call<SubscriptionUserHistory> getSubscriptionHistory();

    /**
     * Two String path segments plus an event body.
     */
    @POST("/api/v2/cards/{card_id}/course_events/{event_sku}/record_event")
    Call<ResponseResult> recordCourseEvent(@Path("card_id") String cardId, @Path("event_sku") String eventSku, @Body InfluxEvent influxEvent);

    /**
     * firstItemId is primitive, so first_item_id is always sent, even 0. getPostCommentsLimited
     * leaves that key out.
     */
    @GET("/api/posts/{postId}/comments")
    Call<List<Comment>> getPostComments(@Path("postId") int postId, @Query("first_item_id") int firstItemId, @Query("limit") int limit, @Query("order") String order);

    /**
     * Relative v1 path. Pages with page and per_page, unlike the limit and offset used elsewhere.
     */
    @GET("api/v1/user_courses")
    Call<ExternalLMSCourseList> getExternalLmsCourses(@Query("format") String format, @Query("user_id") int userId, @Query("page") int page, @Query("per_page") int perPage, @Query("course_type") String courseType, @Query("status") String status);

    /**
     * Bracketed pronouncement[...] keys; is_active and scope_id are always sent.
     */
    @GET("/api/v2/pronouncements")
    Call<AnnouncementDataModel> getAnnouncements(@Query("pronouncement[is_active]") boolean isActive, @Query("pronouncement[scope_id]") int scopeId, @Query("pronouncement[scope_type]") String scopeType);

    /**
     * The per-page key is perpage here but per_page in getAllPromotionalCourses.
     */
    @GET("/api/offerings/all/search")
    Call<SearchPromotionalCourse> searchPromotionalCourses(@Query("q") String query, @Query("page") int page, @Query("perpage") int perPage);

    @GET
    Call<Filestack> getFilestack(@Url String url);

    /**
     * Relative path with the user id as a path segment, unlike getTeamLearningMatrix, which takes
     * q and paging.
     */
    @GET("api/v2/managers/teams/assigned_learning_matrix/{userId}")
    Call<ManagerDashBoardAssignedLearningMatrix> getUserLearningMatrix(@Path("userId") String userId);

    /**
     * The channel id is an int here.
     */
    @PUT("/api/v2/channels/{id}")
    Call<Channel> updateChannel(@Path("id") int id, @Body CreateOrEditChannelParameters createOrEditChannelParameters);

    /**
     * Same path as updateUser, with a RequestParameters body.
     */
    @PUT("/api/v2/users/{id}")
    Call<User> updateUserProfile(@Path("id") int id, @Body RequestParameters requestParameters);

    /**
     * Not streamed, so the report reply is converted into a model.
     */
    @GET("api/v2/managers/teams/download_learning_report")
    Call<DownloadLearningReport> downloadTeamLearningReport();

    /**
     * POST with a body to the same history path that getRtmMessageHistory extends with a
     * resourceId.
     */
    @POST("/dev/v2/project/{appId}/rtm/message/history/query")
    Call<RtmMessageHistoryResource> queryRtmMessageHistory(@Path("appId") String appId, @Body RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters);

    /**
     * Omits first_item_id, which getPostComments always sends.
     */
    @GET("/api/posts/{postId}/comments")
    Call<List<Comment>> getPostCommentsLimited(@Path("postId") int postId, @Query("limit") int limit, @Query("order") String order);

    /**
     * The ids are Strings and come first in the query; getCardsByIdList takes Integer ids after
     * fields.
     */
    @GET("/api/v2/cards/card_by_ids")
    Call<Insight> getCardsByIds(@Query("card_ids[]") ArrayList<String> cardIds, @Query("fields") String fields);

    /**
     * Removes the credential created by postSkillsPassportCredential by its int id.
     */
    @DELETE("/api/v2/users/skills_users/{id}")
    Call<ResponseResult> deleteSkillsPassportCredential(@Path("id") int id);

    /**
     * Empty-body POST.
     */
    @POST("/api/v2/cards/{id}/dismiss")
    Call<ResponseResult> dismissCard(@Path("id") String id);

    /**
     * resubmitProjectSubmission PUTs the same body to /resubmit, and createProjectSubmission POSTs
     * it to the collection.
     */
    @PUT("/api/v2/project_card_submissions/{submission_id}")
    Call<ProjectSubmission> updateProjectSubmission(@Path("submission_id") int submissionId, @Body ProjectSubmissionRequest projectSubmissionRequest);

    @POST("/api/v2/bookmarks")
    Call<ResponseResult> addBookmark(@Body BookmarkCardParameter bookmarkCardParameter);

    @Multipart
    @POST("/api/v2/file_resources")
    Call<FileResource> uploadFileResource(@PartMap Map<String, RequestBody> parts);

    /**
     * A date range with date_scope replaces due_at and state[]; nulls are omitted.
     */
    @GET("/api/v2/managers/assignments")
    Call<ManagerAssignmentModel> getManagerAssignmentsByDate(@Query("fields") String fields, @Query("sort") String sort, @Query("order") String order, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("date_scope") String dateScope, @Query("tz") String timeZone);

    /**
     * Query order matches getTrendingJourneys.
     */
    @GET("/api/v2/discover/trending_pathways")
    Call<CardInnerModel> getTrendingPathways(@Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * isFollowing is primitive here and always sent.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getFollowingChannels(@Query("limit") int limit, @Query("offset") int offset, @Query("is_following") boolean isFollowing, @Query("order_label") String orderLabel, @Query("sort") String sort);

    /**
     * Takes no input.
     */
    @GET("/api/v2/dialcodes")
    Call<DialCodeInnerModel> getDialCodes();

    /**
     * q is last and omitted when null; new_response is always sent.
     */
    @GET("/api/v2/cards/{id}/addable_pathways")
    Call<CardInnerModel> getAddablePathways(@Path("id") String id, @Query("limit") int limit, @Query("offset") int offset, @Query("sort") String sort, @Query("order") String order, @Query("new_response") boolean newResponse, @Query("q") String query);

    /**
     * getSharedCardsSorted and getSharedCardsQuery add fields, order and sort, and the latter also
     * adds query.
     */
    @GET("/api/v2/users/shared_cards")
    Call<Insight> getSharedCards(@Query("limit") int limit, @Query("offset") int offset, @Query("shared_type") String sharedType);

    /**
     * The state fills a path segment, for example training 5, registration 9, "approved" gives
     * /api/v2/trainings/5/registrations/9/approved.
     */
    @PUT("/api/v2/trainings/{trainingId}/registrations/{regId}/{state}")
    Call<RegistrationData> updateRegistrationState(@Path("trainingId") int trainingId, @Path("regId") int regId, @Path("state") String state);

    /**
     * unsubscribeFromChannel is the reverse empty-body PUT.
     */
    @PUT("/api/v2/channels/{id}/subscribe")
    Call<ResponseResult> subscribeToChannel(@Path("id") int id);

    /**
     * Same path as getUserProfiles, parsed as Insight.
     */
    @GET("/api/v2/users/profiles")
    Call<Insight> getUserProfilesWithFields(@Query("fields") String fields, @Query("user_ids[]") ArrayList<Integer> userIds);

    /**
     * order and sort come last and are omitted when null.
     */
    @GET("/api/v2/users/shared_cards")
    Call<Insight> getSharedCardsSorted(@Query("limit") int limit, @Query("offset") int offset, @Query("shared_type") String sharedType, @Query("fields") String fields, @Query("order") String order, @Query("sort") String sort);

    /**
     * Keyed by an int stream id.
     */
    @GET("/api/v2/video_streams/{id}/presigned_post_url")
    Call<VideoStreamPreSigned> getVideoStreamPresignedUrl(@Path("id") int id);

    @GET
    Call<ResponseResult> getResultFromUrl(@Url String url);

    /**
     * Adds query between fields and order.
     */
    @GET("/api/v2/users/shared_cards")
    Call<Insight> getSharedCardsQuery(@Query("limit") int limit, @Query("offset") int offset, @Query("shared_type") String sharedType, @Query("fields") String fields, @Query("query") String query, @Query("order") String order, @Query("sort") String sort);

    /**
     * Only paging and ordering.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getChannelsSorted(@Query("limit") int limit, @Query("offset") int offset, @Query("order_label") String orderLabel, @Query("sort") String sort);

    /**
     * Same path and body as verifyMobileOtpEtisalat.
     */
    @POST("/api/v2/users/mobile_verifications/verify_otp")
    Call<MobileVerificationResponse> verifyMobileOtp(@Body PostMobileVerificationModel postMobileVerificationModel);

    /**
     * isOfficial is always sent; the reply is parsed as Feed.
     */
    @GET("/api/v2/cards")
    Call<Feed> getOfficialCards(@Query("is_official") boolean isOfficial, @Query("sort") String sort, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage, @Query("fields") String fields);

    /**
     * writables is a primitive boolean here and always sent.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getWritableChannels(@Query("writables") boolean writables, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * GET with four path segments and no body; see stopCloudRecording for how the ids accumulate.
     */
    @GET("/v1/apps/{appId}/cloud_recording/resourceid/{resourceId}/sid/{sourceId}/mode/{mode}/query")
    Call<CloudRecordingResponse> queryCloudRecording(@Path("appId") String appId, @Path("resourceId") String resourceId, @Path("sourceId") String sourceId, @Path("mode") String mode);

    /**
     * getLeaderboardByDate replaces period with from_date and to_date; group_ids[] adds one pair
     * per group.
     */
    @GET("/api/v2/organizations/leaderboard")
    Call<LeaderBoard> getLeaderboard(@Query("period") String period, @Query("group_ids[]") ArrayList<String> groupIds, @Query("show_my_result") boolean showMyResult, @Query("order_attr") String orderAttr, @Query("limit") int limit, @Query("offset") int offset, @Query("version") String version);

    /**
     * Empty-body PUT that returns Assignment.
     */
    @PUT("/api/v2/cards/{card_id}/start")
    Call<Assignment> startCard(@Path("card_id") String cardId);

    /**
     * The handle is encoded as one segment.
     */
    @GET("/api/v2/public_profile/{handle}")
    Call<User> getPublicProfile(@Path("handle") String handle);

    /**
     * Same body as updateProjectSubmission, on the /resubmit sub-path.
     */
    @PUT("/api/v2/project_card_submissions/{submission_id}/resubmit")
    Call<ProjectSubmission> resubmitProjectSubmission(@Path("submission_id") int submissionId, @Body ProjectSubmissionRequest projectSubmissionRequest);

    /**
     * userType and fields are omitted when null.
     */
    @GET("/api/v2/teams/{id}/users")
    Call<GroupMemberList> getTeamMembers(@Path("id") int id, @Query("limit") int limit, @Query("offset") int offset, @Query("user_type") String userType, @Query("fields") String fields);

    /**
     * sharedByMe is an int and always sent.
     */
    @GET("/api/v2/cards")
    Call<Insight> getCardsSharedByMe(@Query("limit") int limit, @Query("offset") int offset, @Query("shared_by_me") int sharedByMe, @Query("standard_type[]") ArrayList<String> standardTypes, @Query("sort") String sort);

    /**
     * Takes limit only.
     */
    @GET("/api/v2/channels/{id}/curators")
    Call<ChannelUser> getChannelCurators(@Path("id") int id, @Query("limit") int limit);

    /**
     * lastAccessAt is a primitive long, so last_access_at is always sent, 0 included. Each content
     * type adds a content_type[] pair.
     */
    @GET("/api/v2/search")
    Call<Insight> searchContent(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("only_private") boolean onlyPrivate, @Query("sort_attr") String sortAttr, @Query("sort_order") String sortOrder, @Query("last_access_at") long lastAccessAt, @Query("content_type[]") ArrayList<String> contentTypes, @Query("load_tags") boolean loadTags, @Query("load_mentions") boolean loadMentions);

    /**
     * Paged list of viewers.
     */
    @GET("/api/v2/video_streams/{id}/viewers")
    Call<VideoStreamViewer> getVideoStreamViewers(@Path("id") int id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * getSubscriptions calls the same path without the SKU.
     */
    @GET("/api/v2/subscriptions")
    Call<SubscriptionData> getSubscriptionData(@Query("subscription_sku") String subscriptionSku);

    /**
     * onlyConversations is always sent.
     */
    @GET("/api/v2/teams/{id}/activity_streams")
    Call<CommentsBody> getTeamActivity(@Path("id") int id, @Query("limit") int limit, @Query("offset") int offset, @Query("only_conversations") boolean onlyConversations);

    /**
     * The path ends in .json.
     */
    @GET("/api/v2/teams/{id}/channels.json")
    Call<ChannelInnerModel> getTeamChannels(@Path("id") int id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Relative path keyed by reportee.
     */
    @GET("api/v2/managers/users/{reportee_id}/download_learning_report")
    Call<DownloadLearningReport> downloadReporteeLearningReport(@Path("reportee_id") String reporteeId);

    /**
     * excludeTeamId is a primitive int, so exclude_team_id is always sent.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsersByTeamId(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("exclude_team_id") int excludeTeamId);

    /**
     * Relative GET with a token query value.
     */
    @GET("api/v2/users/login_landing")
    Call<ResponseResult> getLoginLanding(@Query("token") String token);

    /**
     * Bracketed widget[...] keys; enabled is always sent.
     */
    @GET("/api/v2/widgets")
    Call<WidgetsResponse> getWidgets(@Query("widget[parent_id]") String parentId, @Query("widget[parent_type]") String parentType, @Query("widget[context]") String context, @Query("widget[enabled]") boolean enabled);

    /**
     * Empty-body POST with two String path segments.
     */
    @POST("/api/v2/cards/{card_id}/course_events/{event_sku}/enroll_learner")
    Call<InlineEnrollment> enrollLearner(@Path("card_id") String cardId, @Path("event_sku") String eventSku);

    /**
     * Same path as getUserEngagementStatistics, which uses statistics[...] keys instead of
     * average_learning[filter].
     */
    @GET("/api/v2/users/engagement_statistics")
    Call<UserAverageLearning> getUserAverageLearning(@Query("average_learning[filter]") String filter, @Query("user_id") int userId, @Query("from_date") String fromDate, @Query("to_date") String toDate);

    /**
     * Same Parameters body type as signIn.
     */
    @POST("/auth/users")
    Call<User> signUpAuthUsers(@Body Parameters parameters);

    /**
     * unfollowChannel is the reverse empty-body POST.
     */
    @POST("/api/v2/channels/{id}/follow")
    Call<ResponseResult> followChannel(@Path("id") int id);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/unpin")
    Call<ResponseResult> unpinCard(@Body PinRequest pinRequest);

    /**
     * Same path as getUserInfo, parsed as ReportersModel.
     */
    @GET("/api/v2/users/info")
    Call<ReportersModel> getReporterInfo(@Query("fields") String fields);

    /**
     * ugc is always sent, and channelCardState is omitted when null.
     */
    @GET("/api/v2/channels/{id}/cards")
    Call<ChannelCardsData> getChannelCardsByState(@Path("id") int id, @Query("limit") int limit, @Query("offset") int offset, @Query("ugc") boolean ugc, @Query("channel_card_state") String channelCardState);

    /**
     * Reverse of removeChannelCollaborators, with the same empty-body PUT shape.
     */
    @PUT("/api/v2/channels/{id}/add_collaborators")
    Call<ResponseResult> addChannelCollaborators(@Path("id") int id, @Query("user_ids[]") ArrayList<Integer> userIds, @Query("trusted") boolean trusted);

    /**
     * Returns a bare list.
     */
    @GET("/api/v2/ledgers/incentive_details")
    Call<List<LedgerIncentive>> getLedgerIncentives();

    /**
     * GET counterpart of postFspEligibility.
     */
    @GET("/api/v2/dbt_eligibility_details")
    Call<PostFspEligibilityResponse> getFspEligibility();

    /**
     * Relative path; the body type is shared with updateCard.
     */
    @POST("api/v2/cards/{id}/post_to_channel")
    Call<Card> postCardToChannel(@Path("id") String id, @Body EditSmartbiteParameters editSmartbiteParameters);

    /**
     * Same path and body as sendMobileOtp.
     */
    @POST("/api/v2/users/mobile_verifications/send_otp")
    Call<MobileVerificationEtisalatResponse> sendMobileOtpEtisalat(@Body PostMobileVerificationModel postMobileVerificationModel);

    /**
     * Same path as getSubscriptionData without the SKU.
     */
    @GET("/api/v2/subscriptions")
    Call<SubscriptionData> getSubscriptions();

    /**
     * Same as getChannelNonContributors, with trusted always sent.
     */
    @GET("/api/v2/channels/{id}/not_contributors")
    Call<ChannelUser> getChannelNonContributorsTrusted(@Path("id") int id, @Query("search_term") String searchTerm, @Query("limit") int limit, @Query("offset") int offset, @Query("trusted") boolean trusted);

    /**
     * Same PUT as updatePasswordWithParameters, with a different body type.
     */
    @PUT("/api/v2/users/update_password")
    Call<User> updatePassword(@Body UpdatePasswordParameters updatePasswordParameters);

    /**
     * The state list and date range are combined in one query; nulls are omitted.
     */
    @GET("/api/v2/managers/team_learning_history")
    Call<ManagerAssignmentModel> getTeamLearningHistory(@Query("fields") String fields, @Query("sort") String sort, @Query("order") String order, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("state[]") ArrayList<String> states, @Query("date_scope") String dateScope, @Query("tz") String timeZone);

    /**
     * Call<Void> on an empty-body PUT, so only the status is available.
     */
    @PUT("/api/v2/video_streams/{id}/retranscode")
    Call<Void> retranscodeVideoStream(@Path("id") int id);

    /**
     * The reply is converted into a HashMap of occupation lists keyed by string.
     */
    @GET("/api/v2/organizations/occupations")
    Call<HashMap<String, List<Occupation>>> getOccupations();

    /**
     * Posts a share body and returns ShareGroup.
     */
    @POST("/api/v2/cards/{id}/share")
    Call<ShareGroup> shareCard(@Path("id") String id, @Body ShareToGroupBodyParameter shareToGroupBodyParameter);

    /**
     * Poll answer in the body, with the same query values as completeCard.
     */
    @POST("/api/v2/cards/{id}/responses")
    Call<MarkAsComplete> submitPollResponse(@Path("id") String id, @Query("use_mark_as_complete_v2") boolean useMarkAsCompleteV2, @Query("context_type") String contextType, @Query("context_id") String contextId, @Body PollOptionResponse pollOptionResponse);

    /**
     * Relative path, unlike getTeams.
     */
    @GET("api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsWithTerm(@Query("limit") int limit, @Query("offset") int offset, @Query("search_term") String searchTerm, @Query("writables") boolean writables);

    /**
     * Same first sixteen parameters as getUserContentCompletions, then order and sort instead of
     * multi_assignments_flow.
     */
    @GET("/api/v2/user_content_completions")
    Call<Insight> getUserContentCompletionsByOrder(@Query("limit") int limit, @Query("offset") int offset, @Query("state") String state, @Query("year_filter") String yearFilter, @Query("query") String query, @Query("assignment_priority[]") ArrayList<String> assignmentPriority, @Query("card_types[]") ArrayList<String> cardTypes, @Query("fields") String fields, @Query("assigned_from_date") String assignedFromDate, @Query("assigned_to_date") String assignedToDate, @Query("started_from_date") String startedFromDate, @Query("started_to_date") String startedToDate, @Query("due_from_date") String dueFromDate, @Query("due_to_date") String dueToDate, @Query("completed_from_date") String completedFromDate, @Query("completed_to_date") String completedToDate, @Query("order") String order, @Query("sort") String sort);

    /**
     * Relative to no base path; curateChannelCard has the same two segments ending in /curate.
     */
    @PUT("/api/v2/channels/{channel_id}/cards/{card_id}/skip")
    Call<ResponseResult> skipChannelCard(@Path("channel_id") int channelId, @Path("card_id") String cardId);

    /**
     * Empty-body PUT.
     */
    @PUT("/api/v2/cards/{id}/promote")
    Call<ResponseResult> promoteCard(@Path("id") String id);

    /**
     * The team id is a String here.
     */
    @DELETE("/api/v2/teams/{id}/remove_shared")
    Call<ResponseResult> removeSharedTeam(@Path("id") String id);

    /**
     * Same PostNewInsightParameters body as createCard, parsed as MultiQuizCard.
     */
    @POST("/api/v2/quizzes")
    Call<MultiQuizCard> createQuiz(@Body PostNewInsightParameters postNewInsightParameters);

    /**
     * Same path as getUserInfo, parsed as Manager.
     */
    @GET("/api/v2/users/info")
    Call<Manager> getManagerInfo(@Query("fields") String fields);

    /**
     * onlyDeleted is always sent.
     */
    @GET("/api/v2/cards")
    Call<Insight> getCardsByAuthorDeleted(@Query("author_id") int authorId, @Query("limit") int limit, @Query("offset") int offset, @Query("only_deleted") boolean onlyDeleted, @Query("fields") String fields, @Query("standard_type[]") ArrayList<String> standardTypes, @Query("sort") String sort);

    /**
     * onlyMyTeams is boxed, so null omits it; writables is a String.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchMyTeams(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields, @Query("writables") String writables, @Query("only_my_teams") Boolean onlyMyTeams);

    /**
     * getFilteredAssignments' twenty parameters plus a boxed multi_assignments_flow.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getFilteredAssignmentsMultiFlow(@Query("limit") int limit, @Query("offset") int offset, @Query("state[]") ArrayList<String> states, @Query("year_filter") String yearFilter, @Query("query") String query, @Query("order") String order, @Query("sort") String sort, @Query("mlp_period") String mlpPeriod, @Query("assignment_priority[]") ArrayList<String> assignmentPriority, @Query("fields") String fields, @Query("assigned_from_date") String assignedFromDate, @Query("assigned_to_date") String assignedToDate, @Query("started_from_date") String startedFromDate, @Query("started_to_date") String startedToDate, @Query("due_from_date") String dueFromDate, @Query("due_to_date") String dueToDate, @Query("completed_from_date") String completedFromDate, @Query("completed_to_date") String completedToDate, @Query("new_response") boolean newResponse, @Query("card_type[]") ArrayList<String> cardTypes, @Query("multi_assignments_flow") Boolean multiAssignmentsFlow);

    /**
     * Bracketed statistics[...] keys; userId is always sent.
     */
    @GET("/api/v2/users/engagement_statistics")
    Call<UserEngagementStatistics> getUserEngagementStatistics(@Query("statistics[fields]") String statisticsFields, @Query("statistics[filter]") String statisticsFilter, @Query("user_id") int userId, @Query("from_date") String fromDate, @Query("to_date") String toDate);

    /**
     * assessmentId is a primitive int and always sent.
     */
    @GET("/api/v2/ledgers/{id}/incentive")
    Call<LedgerIncentiveAmount> getLedgerIncentiveAmount(@Path("id") int id, @Query("assessment_id") int assessmentId);

    /**
     * The same model is body and response.
     */
    @PUT("/api/v2/channels/{id}/carousels")
    Call<CarouselsInnerModel> updateChannelCarousels(@Path("id") int id, @Body CarouselsInnerModel carouselsInnerModel);

    /**
     * Same path as getPostComments, with POST.
     */
    @POST("/api/posts/{postId}/comments")
    Call<Comment> postComment(@Path("postId") int postId, @Body PostNewCommentParameters postNewCommentParameters);

    /**
     * The five form fields follow the OAuth 2.0 authorization-code token request, form-encoded
     * under /apisecurity. client_secret travels in the form body.
     */
    @FormUrlEncoded
    @POST("/apisecurity/connect/token")
    Call<JciSumTotalAccessTokenInfo> requestAccessToken(@Field("client_id") String clientId, @Field("redirect_uri") String redirectUri, @Field("code") String code, @Field("grant_type") String grantType, @Field("client_secret") String clientSecret);

    /**
     * The body plus new_response mirrors createCard.
     */
    @PUT("/api/v2/cards/{id}")
    Call<Card> updateCard(@Path("id") String id, @Body EditSmartbiteParameters editSmartbiteParameters, @Query("new_response") boolean newResponse);

    /**
     * Relative path; userId is also a query value, omitted when null.
     */
    @GET("api/v2/managers/users/{reportee_id}/skills_matrix")
    Call<ManagerDashBoardSkillMatrix> getReporteeSkillsMatrix(@Path("reportee_id") String reporteeId, @Query("limit") int limit, @Query("offset") int offset, @Query("user_id") String userId);

    /**
     * language is omitted when null.
     */
    @GET("/api/v2/cards/{id}")
    Call<Card> getCard(@Path("id") String id, @Query("new_response") boolean newResponse, @Query("language") String language);

    /**
     * Counterpart of startVideoStream.
     */
    @POST("/api/v2/video_streams/{id}/stop")
    Call<VideoStream> stopVideoStream(@Path("id") int id);

    /**
     * Same query shape as createPurchase.
     */
    @POST("/api/v2/wallet_purchase/new")
    Call<PaymentNewTransaction> createWalletPurchase(@Query("orderable_id") String orderableId, @Query("orderable_type") String orderableType, @Query("price_id") String priceId);

    /**
     * Same shape as createRtmToken.
     */
    @POST("/api/v2/video_streams/{id}/rtc_token")
    Call<AgoraTokenDetails> createRtcToken(@Path("id") String id, @Body AgoraTokenDetails agoraTokenDetails);

    /**
     * The same reply model as getLedgerIncentiveAmount.
     */
    @POST("/api/v2/ledgers/{id}/apply_dbt")
    Call<LedgerIncentiveAmount> applyLedgerDbt(@Path("id") int id, @Body LedgerApplyDBT ledgerApplyDBT);

    /**
     * The body selects pathways, and the reply is parsed as AddToPathwayModel.
     */
    @POST("/api/v2/cards/{id}/add_to_pathways")
    Call<AddToPathwayModel> addCardToPathways(@Path("id") String id, @Body AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);

    /**
     * Same PUT as updateOnboarding, with a Parameters body.
     */
    @PUT("/api/v2/users/onboarding")
    Call<ResponseResult> updateOnboardingParameters(@Body Parameters parameters);

    /**
     * Empty-body PUT.
     */
    @PUT("/api/v2/channels/{channel_id}/cards/{card_id}/curate")
    Call<ResponseResult> curateChannelCard(@Path("channel_id") int channelId, @Path("card_id") String cardId);

    /**
     * The first of the cloud recording calls, taking only appId and a body.
     */
    @POST("/v1/apps/{appId}/cloud_recording/acquire")
    Call<CloudRecordingResponse> acquireCloudRecording(@Path("appId") String appId, @Body CloudRecordingParameter cloudRecordingParameter);

    /**
     * Same shape as getUserFollowers.
     */
    @GET("/api/v2/users/following")
    Call<People> getFollowing(@Query("fields") String fields, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Adds bookmark and start date bounds, year, order and sort to getBookmarks.
     */
    @GET("/api/v2/bookmarks")
    Call<BookmarkEntity> searchBookmarks(@Query("limit") int limit, @Query("offset") int offset, @Query("card_type[]") ArrayList<String> cardTypes, @Query("fields") String fields, @Query("bookmarked_from_date") String bookmarkedFromDate, @Query("bookmarked_to_date") String bookmarkedToDate, @Query("started_from_date") String startedFromDate, @Query("started_to_date") String startedToDate, @Query("year_filter") String yearFilter, @Query("order") String order, @Query("sort") String sort);

    /**
     * Relative path; q is omitted when null.
     */
    @GET("api/v2/managers/teams/assigned_learning_matrix")
    Call<ManagerDashBoardAssignedLearningMatrix> getTeamLearningMatrix(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The id is a String path segment.
     */
    @PUT("/api/v2/users/managers/{id}/assign")
    Call<ResponseResult> assignManager(@Path("id") String id);

    /**
     * Same path as postPersonalDetails.
     */
    @GET("/api/v2/personal_details")
    Call<PostPersonalDetailsResponse> getPersonalDetails();

    /**
     * PUT of the same model that createAadhaarRegistration POSTs.
     */
    @PUT("/api/v2/aadhaar_informations")
    Call<ProgramRegistration> updateAadhaarRegistration(@Body ProgramRegistration programRegistration);

    /**
     * Reverse of subscribeToChannel.
     */
    @PUT("/api/v2/channels/{id}/unsubscribe")
    Call<ResponseResult> unsubscribeFromChannel(@Path("id") int id);

    /**
     * UserInfo body.
     */
    @POST("/api/v2/user_profile")
    Call<ResponseResult> postUserProfile(@Body UserInfo userInfo);

    /**
     * Each standard type and state becomes its own pair.
     */
    @GET("/api/v2/cards")
    Call<Insight> getCardsByStandardType(@Query("author_id") int authorId, @Query("standard_type[]") ArrayList<String> standardTypes, @Query("limit") int limit, @Query("offset") int offset, @Query("state[]") ArrayList<String> states, @Query("sort") String sort, @Query("fields") String fields);

    /**
     * Counterpart of unpinCard.
     */
    @POST("/api/v2/pin")
    Call<ResponseResult> pinCard(@Body PinRequest pinRequest);

    @GET
    Call<AccessToken> getAccessTokenFromUrl(@Url String url);

    /**
     * A null language omits the query.
     */
    @GET("/api/v2/organizations/taxonomy_tree")
    Call<List<TaxonomyTopics>> getOrganizationTaxonomy(@Query("language") String language);

    /**
     * Empty-body POST.
     */
    @POST("/api/v2/video_streams/{id}/ping")
    Call<ResponseResult> pingVideoStream(@Path("id") int id);

    /**
     * POST of ProgramRegistration; the reply is parsed as the same type.
     */
    @POST("/api/v2/aadhaar_informations")
    Call<ProgramRegistration> createAadhaarRegistration(@Body ProgramRegistration programRegistration);

    /**
     * Takes no input.
     */
    @GET("/api/v2/ledgers")
    Call<LedgerList> getLedgers();

    @GET("/api/v2/users/transcript")
    Call<ResponseBody> getUserTranscript();

    /**
     * Relative path; the raw reply is returned and buffered.
     */
    @POST("api/offerings/{id}/save_user_state")
    Call<ResponseBody> saveCourseBlockState(@Path("id") int id, @Body CourseBlockStatusParameter courseBlockStatusParameter);

    /**
     * The path ends in a slash, which Retrofit keeps; includeEnrolled is always sent.
     */
    @GET("/api/offerings/all/")
    Call<List<PromotionalCourse>> getAllPromotionalCourses(@Query("include_enrolled") boolean includeEnrolled, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Relative GET with a welcome_token query value.
     */
    @GET("api/v2/users/join_url_mobile")
    Call<ResponseResult> getJoinUrlMobile(@Query("welcome_token") String welcomeToken);

    /**
     * Paged submissions of an int card id.
     */
    @GET("/api/v2/cards/{card_id}/project_card_submissions")
    Call<ProjectSubmissionDetail> getProjectCardSubmissions(@Path("card_id") int cardId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * ids uses no [] suffix, so each id is an ids pair.
     */
    @DELETE("/api/v2/channels/{id}/teams")
    Call<ResponseResult> removeChannelTeams(@Path("id") int id, @Query("ids") List<Integer> ids);

    /**
     * POST counterpart of updateProjectSubmission.
     */
    @POST("/api/v2/project_card_submissions")
    Call<ProjectSubmission> createProjectSubmission(@Body ProjectSubmissionRequest projectSubmissionRequest);

    /**
     * Lists card types and states as repeated pairs; getChannelCardsSorted calls the same path
     * without them.
     */
    @GET("/api/v2/channels/{channel_id}/cards")
    Call<CardInnerModel> getChannelCardsByTypeAndState(@Path("channel_id") int channelId, @Query("card_type[]") ArrayList<String> cardTypes, @Query("state[]") ArrayList<String> states, @Query("sort") String sort, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * See stopCloudRecording for the shared prefix.
     */
    @POST("/v1/apps/{appId}/cloud_recording/resourceid/{resourceId}/mode/{mode}/start")
    Call<CloudRecordingResponse> startCloudRecording(@Path("appId") String appId, @Path("resourceId") String resourceId, @Path("mode") String mode, @Body CloudRecordingParameter cloudRecordingParameter);

    /**
     * Same as searchBookmarks, with query inserted before order.
     */
    @GET("/api/v2/bookmarks")
    Call<BookmarkEntity> searchBookmarksByQuery(@Query("limit") int limit, @Query("offset") int offset, @Query("card_type[]") ArrayList<String> cardTypes, @Query("fields") String fields, @Query("bookmarked_from_date") String bookmarkedFromDate, @Query("bookmarked_to_date") String bookmarkedToDate, @Query("started_from_date") String startedFromDate, @Query("started_to_date") String startedToDate, @Query("year_filter") String yearFilter, @Query("query") String query, @Query("order") String order, @Query("sort") String sort);

    /**
     * followers and following are always sent; searchBy and expertisesNames are repeated pairs.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsersWithFilters(@Query("fields") String fields, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("skip_aggs") boolean skipAggs, @Query("search_by[]") ArrayList<String> searchBy, @Query("followers") boolean followers, @Query("following") boolean following, @Query("expertises_names[]") ArrayList<String> expertisesNames);

    /**
     * Sort, paging and filter_by_language only.
     */
    @GET("/api/v2/channels/{channel_id}/cards")
    Call<CardInnerModel> getChannelCardsSorted(@Path("channel_id") int channelId, @Query("sort") String sort, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * user_id is a String path segment.
     */
    @GET("/api/v2/managers/users/{user_id}/stats")
    Call<MDIndividualStats> getIndividualStats(@Path("user_id") String userId);

    /**
     * recordSearchEvent posts the same ContentAnalytics body to another analytics path.
     */
    @POST("/api/v2/analytics/visit")
    Call<ResponseResult> recordVisit(@Body ContentAnalytics contentAnalytics);

    /**
     * Reverse of followChannel.
     */
    @POST("/api/v2/channels/{id}/unfollow")
    Call<ResponseResult> unfollowChannel(@Path("id") int id);

    /**
     * updateTeam PUTs the same body type to the team's own path.
     */
    @POST("/api/v2/teams")
    Call<TeamListItem> createTeam(@Body PostCreateGroupParameter postCreateGroupParameter);

    /**
     * isStandalonePage is always sent.
     */
    @GET("/api/v2/pathways/{id}")
    Call<Card> getPathway(@Path("id") String id, @Query("is_standalone_page") boolean isStandalonePage, @Query("fields") String fields);

    /**
     * all is a primitive boolean here.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getAllTeams(@Query("limit") int limit, @Query("offset") int offset, @Query("all") boolean all);

    /**
     * The card id goes in the path, and a separate id value goes in the query.
     */
    @GET("/api/v2/cards/{id}/shared")
    Call<TeamsAndIndividuals> getCardShares(@Path("id") String id, @Query("id") String queryId, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    @GET
    Call<Insight> getUrlFields(@Url String url, @Query("fields") String fields);

    /**
     * GET with the confirmation token as a query value.
     */
    @GET("/auth/users/confirmation")
    Call<User> confirmUserEmail(@Query("confirmation_token") String confirmationToken);

    /**
     * Sends only q.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannelsByQuery(@Query("q") String query);

    /**
     * Removes by bracketed query keys, while addBookmark posts a body.
     */
    @DELETE("/api/v2/bookmarks")
    Call<ResponseResult> removeBookmark(@Query("bookmark[content_id]") String contentId, @Query("bookmark[content_type]") String contentType);

    /**
     * Adds via cards/{id}/batch_add, while removeSmartcardsFromPathway uses
     * pathways/{id}/cards/batch_remove.
     */
    @POST("/api/v2/cards/{id}/batch_add")
    Call<ResponseResult> addSmartcardsToPathway(@Path("id") String id, @Body AddSmartcardToPathway addSmartcardToPathway);

    /**
     * Reverse of unfollowUser.
     */
    @POST("/api/v2/users/{id}/follow")
    Call<ResponseResult> followUser(@Path("id") int id);

    /**
     * Dates replace period from getLeaderboard.
     */
    @GET("/api/v2/organizations/leaderboard")
    Call<LeaderBoard> getLeaderboardByDate(@Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("group_ids[]") ArrayList<String> groupIds, @Query("show_my_result") boolean showMyResult, @Query("order_attr") String orderAttr, @Query("limit") int limit, @Query("offset") int offset, @Query("version") String version);

    /**
     * detailedAssignable and includeCompletedAssignments are Strings, so null omits them.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignmentsDetailed(@Query("detailed_assignable") String detailedAssignable, @Query("include_completed_assignments") String includeCompletedAssignments, @Query("state[]") ArrayList<String> states, @Query("limit") int limit, @Query("offset") int offset, @Query("new_response") boolean newResponse, @Query("filter_by_language") boolean filterByLanguage, @Query("order") String order, @Query("sort") String sort, @Query("fields") String fields);

    /**
     * myTeamsUsers is always sent.
     */
    @GET("/api/v2/users/recommended_users")
    Call<People> getRecommendedUsers(@Query("limit") int limit, @Query("offset") int offset, @Query("my_teams_users") boolean myTeamsUsers, @Query("fields") String fields);

    /**
     * Posts a PostForumPost body to a group's post list.
     */
    @POST("/groups/{id}/posts")
    Call<ForumPost> createForumPost(@Path("id") int id, @Body PostForumPost postForumPost);

    /**
     * Uses /api/courses rather than /api/offerings.
     */
    @POST("/api/courses/{id}/enroll")
    Call<ResponseResult> enrollCourse(@Path("id") int id);

    /**
     * Takes no input.
     */
    @GET("/api/v2/users/wallet_balance")
    Call<WalletBalance> getWalletBalance();

    /**
     * Sibling of getScheduledCourseEvents.
     */
    @GET("/api/v2/cards/{id}/course_events/enrolled_events")
    Call<MKPCourseEvents> getEnrolledCourseEvents(@Path("id") String id);

    /**
     * See addSmartcardsToPathway for the differing path.
     */
    @POST("/api/v2/pathways/{id}/cards/batch_remove")
    Call<ResponseResult> removeSmartcardsFromPathway(@Path("id") String id, @Body RemoveSmartCardToPathway removeSmartCardToPathway);

    /**
     * PUT counterpart of createTeam.
     */
    @PUT("/api/v2/teams/{id}")
    Call<TeamListItem> updateTeam(@Path("id") int id, @Body PostCreateGroupParameter postCreateGroupParameter);

    /**
     * Same query set as the trending methods.
     */
    @GET("/api/v2/discover/videos")
    Call<DiscoverVideoStreamModel> getDiscoverVideos(@Query("limit") int limit, @Query("offset") int offset, @Query("fields") String fields, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * GET with a token query value.
     */
    @GET("/api/v2/switching_organization_url")
    Call<RelatedOrganizationToken> getOrganizationSwitchToken(@Query("token") String token);

    /**
     * Raw reply under the /apis prefix.
     */
    @GET("/apis/api/v1/activities/{id}/content")
    Call<ResponseBody> getActivityContent(@Path("id") String id);

    /**
     * See getUserStructuredItems for the shared path.
     */
    @GET("/api/v2/structures/{channel_id}/structured_items")
    Call<StructureItemInnerModel> getChannelStructuredItems(@Path("channel_id") String channelId, @Query("channel_fields") String channelFields, @Query("limit") int limit, @Query("offset") int offset, @Query("filter_by_language") boolean filterByLanguage);

    /**
     * Takes no input.
     */
    @GET("/api/v2/search/history")
    Call<RecentSearchModel> getSearchHistory();

    /**
     * Raw reply, buffered like getUserTranscript.
     */
    @GET("/api/v2/users/learning_transcript")
    Call<ResponseBody> getLearningTranscript();

    /**
     * Same body type as recordVisit.
     */
    @POST("/api/v2/analytics/record_search_event")
    Call<ResponseResult> recordSearchEvent(@Body ContentAnalytics contentAnalytics);

    /**
     * Same path as getTaxonomyTree, with no query.
     */
    @GET("/taxonomy_tree")
    Call<List<TaxonomyTopics>> getTaxonomyTreeDefault();

    /**
     * pending is always sent.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsPending(@Query("limit") int limit, @Query("offset") int offset, @Query("search_term") String searchTerm, @Query("writables") boolean writables, @Query("pending") boolean pending);

    /**
     * Takes no input.
     */
    @GET("/api/v2/channels/as_curator")
    Call<ChannelInnerModel> getCuratorChannels();

    /**
     * Only paging, state and fields.
     */
    @GET("/api/v2/user_content_completions")
    Call<Insight> getUserCompletionsState(@Query("limit") int limit, @Query("offset") int offset, @Query("state") String state, @Query("fields") String fields);

    /**
     * Posts an AccessToken model as the body, the type getAccessToken returns, and receives a User
     * like the other /auth callbacks, but without form encoding.
     */
    @POST("/auth/office365/callback")
    Call<User> office365Callback(@Body AccessToken accessToken);

    /**
     * GET of a join URL for an int stream id.
     */
    @GET("/api/v2/video_streams/{id}/join_url")
    Call<ResponseResult> getJoinUrl(@Path("id") int id);

    /**
     * Two int segments; addChannelToTeam adds with a body.
     */
    @DELETE("/api/v2/teams/{id}/channels/{channel_id}")
    Call<ResponseResult> removeTeamChannel(@Path("id") int id, @Path("channel_id") int channelId);

    /**
     * Empty-body PUT.
     */
    @PUT("/api/v2/notifications/{id}/reset_count")
    Call<ResponseResult> resetCount(@Path("id") int id);

    /**
     * Keyed by an int stream id.
     */
    @DELETE("/api/v2/video_streams/{id}")
    Call<ResponseResult> deleteVideoStream(@Path("id") int id);

    /**
     * The state fills the final segment, so "archive" produces the same request as archiveCard.
     */
    @PUT("/api/v2/cards/{id}/{state}")
    Call<ResponseResult> updateCardState(@Path("id") String id, @Path("state") String state);

    /**
     * Carries only the team id; no user id is sent in the path, query or body.
     */
    @DELETE("/api/v2/teams/{id}/managers")
    Call<ResponseResult> deleteItem(@Path("id") int id);

    /**
     * Empty-body PUT with the topics[] query.
     */
    @PUT("/api/v2/users/{id}/learning_topics")
    Call<ResponseResult> updateTopicList(@Path("id") int id, @Query("topics[]") List<String> topics);

    /**
     * labels[] are repeated pairs, and requestorId is always sent.
     */
    @POST("/api/v2/topic_requests")
    Call<CustomTopic> createCustomTopics(@Query("labels[]") List<String> labels, @Query("requestor_id") int requestorId);

    /**
     * PUT adds labels to an existing request identified by a String id.
     */
    @PUT("/api/v2/topic_requests/{id}")
    Call<CustomTopic> addCustomTopics(@Path("id") String id, @Query("labels[]") List<String> labels);

    /**
     * Empty-body POST on the card's own path, while addBookmark posts a body.
     */
    @POST("/api/v2/cards/{id}/bookmark")
    Call<ResponseResult> bookmarkReportedCard(@Path("id") String id);

    /**
     * Same request as deleteCard.
     */
    @DELETE("/api/v2/cards/{id}")
    Call<ResponseResult> deleteReportedCard(@Path("id") String id);

    /**
     * Empty-body PUT, the reverse of publishCard's POST.
     */
    @PUT("/api/v2/cards/{id}/unpublish")
    Call<ResponseResult> unPublishCard(@Path("id") String id);

    /**
     * Empty-body PUT; restoreCard has the same shape.
     */
    @PUT("/api/v2/cards/{id}/archive")
    Call<ResponseResult> archiveCard(@Path("id") String id);

    /**
     * Empty-body PUT.
     */
    @PUT("/api/v2/cards/{id}/restore")
    Call<ResponseResult> restoreCard(@Path("id") String id);

    /**
     * fields comes first, and the ids are Integers.
     */
    @GET("/api/v2/cards/card_by_ids")
    Call<Insight> getCardsByIdList(@Query("fields") String fields, @Query("card_ids[]") ArrayList<Integer> cardIds);

    /**
     * Same path as completeAssignmentCard but from the host root, and without a body.
     */
    @POST("/api/v2/cards/{id}/complete")
    Call<MarkAsComplete> completeCard(@Path("id") String id, @Query("use_mark_as_complete_v2") boolean useMarkAsCompleteV2, @Query("context_type") String contextType, @Query("context_id") String contextId);

    /**
     * offset is listed before limit, so it appears first in the query.
     */
    @GET("/api/v2/trainings/registrations")
    Call<RegistrationData> getRegistrations(@Query("offset") int offset, @Query("limit") int limit, @Query("status") String status);

    /**
     * Dates and order id are omitted when null.
     */
    @GET("/api/v2/purchase/transactions")
    Call<PaymentNewTransaction> getPaymentTransactions(@Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("order_id") String orderId);

    /**
     * Empty-body PUT with the user_ids[] query.
     */
    @PUT("/api/v2/teams/{id}/users")
    Call<ResponseResult> addTeamUsers(@Path("id") int id, @Query("user_ids[]") ArrayList<Integer> userIds);

    /**
     * type is omitted when null.
     */
    @DELETE("/api/v2/notifications/unsubscribe_all")
    Call<ResponseResult> unsubscribeAllNotifications(@Query("type") String type);

    /**
     * Relative path with two int segments and data as a query value.
     */
    @POST("api/v2/ocg/skills/{job_id}/{action_id}")
    Call<ResponseResult> postSkillAssessment(@Path("job_id") int jobId, @Path("action_id") int actionId, @Query("data") String data);
}
