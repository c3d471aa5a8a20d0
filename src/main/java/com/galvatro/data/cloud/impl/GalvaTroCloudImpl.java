package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.Card;
import com.galvatro.model.Comment;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.Organization;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SetLockParameter;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.model.Badge;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.Insight;
import com.galvatro.model.MDTeamSkillsUsers;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.ManagerDashBoardSkillMatrix;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.ShareGroup;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.User;
import rx.Subscriber;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.GTCConfirmationModel;
import com.galvatro.model.MDTeamStats;
import com.galvatro.model.Parameters;
import com.galvatro.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PostNewInsightParameters;
import okhttp3.Headers;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.UserBadges;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.VideoStream;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.CardSubscription;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.GroupMember;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.Search;
import com.galvatro.model.UserAverageLearning;
import com.galvatro.model.Channel;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.Topic;
import com.galvatro.model.UserEngagementStatistics;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.MDIndividualStats;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.UserFields;
import java.net.HttpURLConnection;
import com.galvatro.model.Followers;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.UserProfile;
import com.galvatro.model.Widget;
import com.galvatro.model.agora.AgoraTokenDetails;
import android.net.Uri;
import com.galvatro.model.ChannelTuningParameters;
import com.galvatro.model.ClcsDataModel;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RtmMessageHistoryResource;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.RtmMessageHistoryResourceFilterParams;
import com.galvatro.model.UsersModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningHours;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UpdateRecommendedSkill;
import okhttp3.ResponseBody;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.ScormLaunchUrl;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserInfoRequest;
import com.galvatro.model.AccessToken;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.LedgerList;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CredlyBadgeList;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.XRPToken;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.InlineEnrollment;
import com.galvatro.model.Manager;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.CarouselsInnerModel;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.DialCodeInnerModel;
import com.galvatro.model.MobileVerificationEtisalatResponse;
import com.galvatro.model.MySkillAssessment;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.RelatedOrganizationToken;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.SubscriptionData;
import java.util.Map;
import android.text.TextUtils;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.SubscriptionUserHistory;
import java.util.Set;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.Analyse;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.DownloadLearningReport;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.Notification;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.Occupation;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.PinRequest;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.TuningParameters;
import java.io.InputStream;
import java.util.HashMap;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LedgerApplyDBT;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.SendReminderParameter;
import rx.Single;
import rx.Observable;
import com.galvatro.model.GroupActivityStreams;

/**
 * Data-layer implementation of Cloud that wraps each GalvatroService call so it reports back through
 * an rx SingleSubscriber. Every wrapper is meant to end in exactly one onSuccess or onError for
 * the subscriber it was given.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    /**
     * Status written into the locally built ResponseResult that bookmarkCard hands back on a 2xx
     * reply.
     */
    private static final String SUCCESS = "success";

    // Constants
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";

    private static final String CREATED = "created";

    /**
     * Read only by the connectivity checks. It must be set before any method that calls
     * isNetworkAvailable.
     */
    public Context context;

    /*
     * RESTful Service
     * */
    private GalvaTroRestfulService restfulService;

    /**
     * Every method below follows one pattern around this service. A 2xx reply goes to onSuccess.
     * Any other reply becomes an exception built by createException from the status code and the
     * text from generateRestApiError. A transport failure is passed on unchanged through onError.
     */
    private GalvatroService galvatroService;

    /**
     * Context is kept beyond construction because the offline checks in
     * getOrganizationConfigDetail, getFeaturedCardList and getOrganizationDetail read it on every
     * call.
     */
    @Inject
    public GalvaTroCloudImpl(Context context) {
        if (EdDataConstant.enableFlag) Timber.d("Start GalvaTro Cloud Service Impl!");

        this.context = context;
        // The service is taken once here, so every call from this instance goes through the same
        // GalvatroService obtained from GalvaTroRestfulService.
        restfulService = GalvaTroRestfulService.getInstance(context);
        galvatroService = restfulService.getService();
    }

    /**
     * Bookmarks a card. On success the server body is not read; the subscriber gets a new
     * ResponseResult whose status is SUCCESS.
     */
    private void bookmarkCard(BookmarkCardParameter bookmarkCardParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.bookmarkCard(bookmarkCardParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // Any 2xx reply counts as success here, whatever its body holds, so an empty
                    // body still yields SUCCESS.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = SUCCESS;
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to Bookmark a Card ==>> "+message);

                        // Non-2xx replies become an exception built from the HTTP status code and
                        // the text produced from the error response.
                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Bookmark Card API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously while issuing the call. Failures after the
            // call is issued arrive through onFailure instead, so each path reports at most once.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in bookmarkCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches teams and individuals one page at a time. offset and limit are passed through
     * unchecked, so paging bounds are left to the server.
     */
    private void getAllGroups(int offset, int limit, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeamsAndIndividualsById(offset, limit, new Callback<TeamsAndIndividuals>() {

                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        // On a 2xx reply the body goes to the subscriber as is. Under Retrofit a
                        // reply with no content gives a null body here.
                        TeamsAndIndividuals responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get getAllGroups ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("getAllGroups API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAllGroups ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches external LMS courses. All filters, including isActive as a String and sortBy as an
     * int, are forwarded unchanged in the order the service expects.
     */
    private void getExternalLMSCourseCard(String emailid, String courseName, int page, int limit, int sortBy, String isActive, String userId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchExternalLmsCourses(emailid, courseName, page, limit, sortBy, isActive, userId, new Callback<ExternalLMSCourseList>() {
                @Override
                public void onResponse(@NonNull Call<ExternalLMSCourseList> call, @NonNull Response<ExternalLMSCourseList> response) {
                    if (response.isSuccessful()) {
                        ExternalLMSCourseList externalLMSCourseList = response.body();
                        singleSubscriber.onSuccess(externalLMSCourseList);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get ExternalLMSCourse Card ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ExternalLMSCourseList> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get ExternalLMSCourse Card API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getExternalLMSCourseCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches organization configs for the given names and domain. Unlike most wrappers here, it
     * checks connectivity before making any request.
     */
    private void getOrganizationConfigDetail(ArrayList name, String domain, SingleSubscriber singleSubscriber) {

        // With no network the subscriber gets OfflineException at once and no request is made.
        // Callers can tell this apart from server errors by its type.
        if(!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchOrganizationConfigs(name, domain, new Callback<List<OrganizationConfig>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<OrganizationConfig>> call, @NonNull Response<List<OrganizationConfig>> response) {
                        if (response.isSuccessful()) {
                            List<OrganizationConfig> configItemList = response.body();
                            singleSubscriber.onSuccess(configItemList);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) Timber.e("Failed to Validate the getOrganizationConfigDetail ==>> "+message);

                            singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<OrganizationConfig>> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) Timber.e("getOrganizationConfigDetail API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getOrganizationConfigDetail ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Fetches taxonomy topics by name. A 2xx body is forwarded without logging; only transport
     * failures are logged.
     */
    private void getTaxonomyTree(String name, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTaxonomyByName(name, new Callback<List<TaxonomyTopics>>() {
                @Override
                public void onResponse(Call<List<TaxonomyTopics>> call, Response<List<TaxonomyTopics>> response) {

                    if(response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(Call<List<TaxonomyTopics>> call, Throwable t) {
                    // The subscriber is notified before logging. Reordering these two lines
                    // changes nothing the subscriber sees.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getTaxonomyTree API"+t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getTaxonomyTree : "+e.getMessage());
        }
    }

    /**
     * Posts a comment on the card with the given id and forwards the created Comment returned by
     * the server.
     */
    private void postCardComment(String cardId , PostNewCommentParameters postNewCommentParameters,SingleSubscriber singleSubscriber) {
        try {
            galvatroService.postCardComment(cardId,postNewCommentParameters, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment commentResponse = response.body();
                        singleSubscriber.onSuccess(commentResponse);
                    } else {
                        if (EdDataConstant.enableFlag) Timber.e("Error code: " + response.code());
                        if (EdDataConstant.enableFlag) Timber.e("Failed to Post Card Comment!");
                        // Unlike the other wrappers, a non-2xx reply here is reported as
                        // CommentNotFoundException, whatever the status code. Its text holds the
                        // code and the HTTP status message, for example "Error code:  403 Message:
                        // Forbidden", instead of the parsed error body.
                        singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Post Card Comment API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Despite the set prefix, this calls fetchLastAccessedWithModule with the course, module and
     * lexile level name. It forwards the LastAccessedCourseItem the server returns.
     */
    private void setLastAccessedCourseItem(String courseId, int moduleID, String lexileLevelName, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLastAccessedWithModule(courseId, moduleID, lexileLevelName, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call, @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem lastAccessedCourseItem = response.body();
                        singleSubscriber.onSuccess(lastAccessedCourseItem);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to set course last access ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Set course last access API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setLastAccessedCourseItem ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Submits a bulk curation request for the channel and forwards the SubmitCurateContent reply.
     */
    private void bulkCurateChannelCardRequest(int channelId, BulkChannelCurate bulkChannelCurate, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.curateChannel(channelId, bulkChannelCurate, new Callback<SubmitCurateContent>() {
                @Override
                public void onResponse(@NonNull Call<SubmitCurateContent> call, @NonNull Response<SubmitCurateContent> response) {
                    if (response.isSuccessful()) {
                        SubmitCurateContent responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get bulkCurateChannelCardRequest ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubmitCurateContent> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting bulkCurateChannelCardRequest API "+t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in bulkCurateChannelCardRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches announcements. page and the limit/offset pair are both forwarded unchanged; which
     * one the server honours is up to the service.
     */
    private void getAnnouncements(boolean upcommingAnnouncements, int page, String query, int limit, int offset, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchAnnouncements(upcommingAnnouncements, page, query, limit, offset, new Callback<AnnouncementDataModel>() {
                @Override
                public void onResponse(Call<AnnouncementDataModel> call, Response<AnnouncementDataModel> response) {

                    if(response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(Call<AnnouncementDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getAnnouncements API"+t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getAnnouncements : "+e.getMessage());
        }
    }

    /**
     * Fetches the featured feed page. It fails fast with OfflineException when there is no
     * network, before any request is made.
     */
    private void getFeaturedCardList(int offset, int limit, boolean isWeeklyFeed, boolean shouldRefresh, SingleSubscriber singleSubscriber) {

        if(!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // isWeeklyFeed and shouldRefresh are passed straight to fetchFeed. This wrapper
                // adds no caching of its own.
                galvatroService.fetchFeedByType(offset, limit, isWeeklyFeed, shouldRefresh, new Callback<Feed>() {
                    @Override
                    public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                        if (response.isSuccessful()) {
                            Feed feed = response.body();
                            singleSubscriber.onSuccess(feed);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) Timber.e("Failed to get Featured Cards ==>> "+message);

                            singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) Timber.e("Get Featured Cards API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getFeaturedCardList ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the current organization. It takes no arguments, so which organization is returned
     * depends on the service setup.
     */
    private void getOrganizationDetail(SingleSubscriber singleSubscriber) {

        // The offline check comes first so that no request is made and no callback runs without
        // connectivity.
        if(!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchOrganization(new Callback<Organization>() {
                    @Override
                    public void onResponse(@NonNull Call<Organization> call, @NonNull Response<Organization> response) {
                        if (response.isSuccessful()) {
                            Organization organization = response.body();
                            singleSubscriber.onSuccess(organization);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) Timber.e("Failed to Validate the Organization name ==>> "+message);

                            singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Organization> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) Timber.e("getOrganizationDetail API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getOrganizationDetail ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Fetches a page of activity for one group. groupID, offset, limit and isActive go to the
     * service unchanged.
     */
    private void getTeamActivityList(int groupID ,int  offset, int limit, boolean isActive,SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeamActivity(groupID, offset, limit, isActive, new Callback<TeamActivity>() {
                @Override
                public void onResponse(@NonNull Call<TeamActivity> call, @NonNull Response<TeamActivity> response) {
                    if (response.isSuccessful()) {
                        TeamActivity teamActivity = response.body();
                        singleSubscriber.onSuccess(teamActivity);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get TeamActivityList ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamActivity> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get TeamActivityList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTeamActivityList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends a content rating. The target id and the rating are read from the given
     * UserContentCompletion, and the server's updated Card is forwarded.
     */
    private void postContentRating(UserContentCompletion userContentCompletion,SingleSubscriber singleSubscriber) {
        try {
            // The fields are read before the try block's call is issued. A null
            // userContentCompletion therefore throws here and is reported through the catch below.
            galvatroService.rateContent(userContentCompletion.completable_id,userContentCompletion.contentRatingItem, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to User Content Completions ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postContentRating ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sets the lock state of a pathway card. Error replies are turned into an exception without
     * being logged; only transport failures are logged.
     */
    private void setPathwayCardLock(String pathwayCardId, SetLockParameter setLockParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.setLockState(pathwayCardId, setLockParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting setPathwayCardLock API "+t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setPathwayCardLock ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Cancels a payment by deleting its record. The reply has no body, so success is reported as
     * Boolean true.
     */
    private void cancelPayment(String paymentId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.deleteRecord(paymentId, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Only the status is checked here. Any 2xx reply, including 204, counts as
                        // a completed cancellation.
                        singleSubscriber.onSuccess(true);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to cancelPayment ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("cancelPayment API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cancelPayment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches assignable teams and individuals for a dropdown or search. isDropdown is sent as a
     * String, and text is the search term passed through unchanged.
     */
    private void getAssignableTeamAndIndividual(String teamName, String isDropdown, int offset, int limit, String text, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchAssignableTeams(teamName, isDropdown, offset, limit, text, new Callback<AssignableTeamAndIndividual>() {
                @Override
                public void onResponse(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Response<AssignableTeamAndIndividual> response) {
                    if (response.isSuccessful()) {
                        AssignableTeamAndIndividual assignableTeamAndIndividual = response.body();
                        singleSubscriber.onSuccess(assignableTeamAndIndividual);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to getAssignableTeamAndIndividual ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("getAssignableTeamAndIndividual API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignableTeamAndIndividual ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFeedCustomTabCardList(String cardsUrl, int page, int itemLimit, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchInsightsByUrl(cardsUrl, page, itemLimit, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        singleSubscriber.onSuccess(insight);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get Feed Custom Tab CardList==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Failed to get Feed Custom Tab CardList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getFeedCustomTabCardList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getPathwayBadgeList(String userBadgeListUrl, boolean shouldFetchFromCache, final SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchBadgeByName(userBadgeListUrl, shouldFetchFromCache, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get Pathway badges ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get Pathway badges API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getPathwayBadgeList ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    private void getTeamLearningHistoryDetails(String teamSlug, String dueDateFilterAttr, ArrayList dateFilter, String startDate, String endDate, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManagerAssignmentsByTeam(teamSlug, dueDateFilterAttr, dateFilter, startDate, endDate,
                    new Callback<ManagerAssignmentModel>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getTeamLeaningHistoryDetails API" + t.getMessage());
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTeamLeaningHistoryDetails ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postDbtEligibilityDetails(PostFspEligibility eligibilityBody, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.postFspEligibility(eligibilityBody,
                    new Callback<PostFspEligibilityResponse>() {
                        @Override
                        public void onResponse(Call<PostFspEligibilityResponse> call, Response<PostFspEligibilityResponse> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(Call<PostFspEligibilityResponse> call, Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting postDbtEligibilityDetails API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside postDbtEligibilityDetails : " + e.getMessage());
        }
    }

    private void shareToGroup(String shareUrl, ShareToGroupBodyParameter parameters, final SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.shareToGroup(shareUrl, parameters, new Callback<ShareGroup>() {
                    @Override
                    public void onResponse(@NonNull Call<ShareGroup> call, @NonNull Response<ShareGroup> response) {
                        if (response.isSuccessful()) {

                            ShareGroup groupCard = response.body();
                            if (groupCard != null) {
                                singleSubscriber.onSuccess(groupCard.card);
                            } else {
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), response.message()));
                            }
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to shareToGroup ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareGroup> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Share to Group API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in shareToGroup ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    private void cancelUserSubscription(String cancelSubscriptionUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchSubscriptionByName(cancelSubscriptionUrl, new Callback<SubscriptionUserData>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionUserData> call, @NonNull Response<SubscriptionUserData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get cancelUserSubscription ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubscriptionUserData> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("cancelUserSubscription API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in cancelUserSubscription ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getAssignedLearningContentByUser(String learningMatrixUrl, int page, int term, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLearningMatrix(learningMatrixUrl, page, term,
                    new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getAssignedLearningContentByUser API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedLearningContentByUser ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFileResource(int fileResourceId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchFileResource(fileResourceId, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get FileResource ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getFileResource ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getPathwayCustomBadges(BucketInfoModel request, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchCustomBadge(request,
                    new Callback<CustomBadgeModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CustomBadgeModel> call, @NonNull Response<CustomBadgeModel> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CustomBadgeModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getPathwayCustomBadges API " + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getPathwayCustomBadges==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getTeamSkillMatrix(int teamId, int inLastProgramInDays, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchSkillMatrixByRole(teamId, inLastProgramInDays,
                    new Callback<ManagerDashBoardSkillMatrix>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerDashBoardSkillMatrix> call, @NonNull Response<ManagerDashBoardSkillMatrix> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerDashBoardSkillMatrix> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getTeamSkillMatrix API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTeamSkillMatrix ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postForumComment(int commentId, PostNewCommentParameters parameters, final Subscriber subscriber) {
        try {
            galvatroService.postTeamComment(commentId, parameters, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onNext(comment);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to post forum comment ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Post Forum Comment API RESPONSE FAILURE");
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postForumComment ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    private void signUpEmailAuthenticateToken(String authenticateUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUserById(authenticateUrl, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.d("Failed to send sign up email confirmation token ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("SignUp Email Confirmation Token API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in signUpEmailAuthenticateToken ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void cardPromoteRequest(String promotionId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.promoteCard(promotionId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult apiResponse = new ResponseResult();
                        apiResponse.status = "success";
                        singleSubscriber.onSuccess(apiResponse);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting cardPromoteRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in cardPromoteRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getAssignedLearningMatrix(String learningMatrixUrl, int page, int term, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLearningMatrixByRole(learningMatrixUrl, page, term,
                    new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getAssignedLearningMatrix API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedLearningMatrix ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFileStackMetadata(String fileStackUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchFilestack(fileStackUrl, new Callback<Filestack>() {
                @Override
                public void onResponse(Call<Filestack> call, Response<Filestack> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<Filestack> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getFileStackMetadata API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside getFileStackMetadata() : " + e.getMessage());
        }
    }

    private void getPathwayDetail(String cardUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchCardByUrl(cardUrl, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        final Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if ("Record not found".equalsIgnoreCase(errorMessage)) {
                            Card card = new Card();
                            card.cardMessage = "Record not found";
                            card.id = cardUrl;
                            singleSubscriber.onSuccess(card);
                        } else {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get getPathwayDetail ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getPathwayDetail API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getPathwayDetail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getTeamSkillUsers(String getTeamSkillUserByRoleUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchMdTeamSkills(getTeamSkillUserByRoleUrl,
                    new Callback<MDTeamSkillsUsers>() {
                        @Override
                        public void onResponse(@NonNull Call<MDTeamSkillsUsers> call, @NonNull Response<MDTeamSkillsUsers> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MDTeamSkillsUsers> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getTeamSkillUsers API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTeamSkillUsers ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postGTCConfirmation(GTCConfirmationModel gtcConfirmationModel, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        // The try covers only building and enqueueing the call. The callbacks run later, so an
        // exception thrown inside onResponse or onFailure is not caught by this block.
        try {
            // Offline is reported as OfflineException without touching the network, so callers can
            // tell it apart from server and transport errors.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                singleSubscriber.onError(new OfflineException());
                return;
            }

            galvatroService.submitGtcConfirmation(gtcConfirmationModel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // On a 2xx with no content, such as 204, Retrofit gives a null body, which
                        // is passed to onSuccess unchanged.
                        ResponseResult responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.d("Failed to postGTCConfirmation ==>> " + rawResponse);
                        // The HTTP status travels with the error text so callers can react to
                        // specific codes, for example 401 versus 500.
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("postGTCConfirmation API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postGTCConfirmation ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Unlike postGTCConfirmation, there is no connectivity check here. An offline device surfaces
     * through onFailure with the transport exception.
     */
    private void signUpSendConfirmationEmail(Parameters parameters, final SingleSubscriber<? super User> singleSubscriber) {
        try {

            galvatroService.fetchUserByParameters(parameters, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // Headers are read only to log them; nothing from them reaches the
                        // subscriber.
                        Headers headers = response.headers();
                        // There are no braces, so the flag guards the whole header loop. A second
                        // statement added under this if without braces would run unconditionally.
                        if (EdDataConstant.enableFlag)
                            for (String name : headers.names()) {
                                Timber.d(name + " : " + headers.get(name));
                            }
                        // Only the body is emitted; a null body on a 2xx still counts as success.
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.d("Failed to send sign up confirmation email ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("SignUp Send Confirmation Email API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in signUpSendConfirmationEmail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Reports a card and emits a plain Boolean instead of the server's ResponseResult.
     */
    private void cardReportIt(CardReportIt cardReportIt, final SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
            galvatroService.reportCard(cardReportIt, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // Only status 200 counts as reported. Any other 2xx (201, 204) yields false,
                    // and so does every HTTP error status. Only a transport failure reaches
                    // onError, so callers cannot tell a rejected report from a non-200 success.
                    if (response.isSuccessful() && response.code() == 200) {
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting cardReportIt API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardReportIt ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The id is passed to fetchLearningMatrixByName unchanged; the matrix body is emitted as is,
     * including null.
     */
    private void getAssignedLearningMatrixForAssignment(String assignmentId, final SingleSubscriber<? super ManagerDashBoardAssignedLearningMatrix> singleSubscriber) {
        try {
            galvatroService.fetchLearningMatrixByName(assignmentId, new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        // No log line on this path; the error text still reaches the caller inside
                        // the exception.
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getAssignedLearningMatrixForAssignemnt API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedLearningMatrixForAssignemnt ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits one page of People, then completes. page and limit go to fetchPeopleByCourse
     * unchanged.
     */
    private void getFollowersUsers(int page, int limit, final Subscriber<? super People> subscriber) {
        // The offline check sits outside the try. An exception thrown by the connectivity lookup
        // therefore propagates to the caller instead of reaching onError, unlike
        // postGTCConfirmation.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.fetchPeopleByCourse(page, limit, new Callback<People>() {
                @Override
                public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                    if (response.isSuccessful()) {
                        People people = response.body();
                        // A plain Subscriber needs an explicit terminal signal, and onNext must
                        // come first, because anything emitted after onCompleted is dropped. A
                        // null body is still emitted as the single item.
                        subscriber.onNext(people);
                        subscriber.onCompleted();
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get Following User List ==>> " + rawResponse);
                        subscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getFollowersUsers ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    /**
     * cardId, teamId and limit are forwarded unchanged; there is no connectivity check, so offline
     * failures arrive through onFailure.
     */
    private void getPathwayJourneyAnalytics(String cardId, int teamId, int limit, final SingleSubscriber<? super PathwayJourneyAnalyticsDetail> singleSubscriber) {
        try {
            galvatroService.fetchJourneyAnalytics(cardId, teamId, limit, new Callback<PathwayJourneyAnalyticsDetail>() {
                @Override
                public void onResponse(@NonNull Call<PathwayJourneyAnalyticsDetail> call, @NonNull Response<PathwayJourneyAnalyticsDetail> response) {
                    if (response.isSuccessful()) {
                        PathwayJourneyAnalyticsDetail pathwayMonitor = response.body();
                        singleSubscriber.onSuccess(pathwayMonitor);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get getPathwayJourneyAnalytics List ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PathwayJourneyAnalyticsDetail> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get getPathwayJourneyAnalytics List API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPathwayJourneyAnalytics ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes no arguments; the team stats body is emitted as is.
     */
    private void getTeamStats(final SingleSubscriber<? super MDTeamStats> singleSubscriber) {
        try {
            galvatroService.fetchTeamStats(new Callback<MDTeamStats>() {
                @Override
                public void onResponse(@NonNull Call<MDTeamStats> call, @NonNull Response<MDTeamStats> response) {
                    if (response.isSuccessful()) {
                        MDTeamStats pathwayMonitor = response.body();
                        singleSubscriber.onSuccess(pathwayMonitor);
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<MDTeamStats> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getTeamStats API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTeamStats ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Both ids and the comment data are forwarded unchanged. The returned Comment, possibly null,
     * is what the caller receives.
     */
    private void postGroupFeedComment(int commentedFeedableId, PostNewCommentParameters postNewCommentData, int previousParentId, final SingleSubscriber<? super Comment> singleSubscriber) {
        try {
            galvatroService.postActivityComment(commentedFeedableId, postNewCommentData, previousParentId, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        singleSubscriber.onSuccess(comment);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get postGroupFeedComment ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("postGroupFeedComment API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postGroupFeedComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The group id and provider are sent as given. The User in the body is emitted without any
     * check of its fields.
     */
    private void signUpUser(String groupId, GalvatroService.LoginProvider loginProvider, final SingleSubscriber<? super User> singleSubscriber) {
        try {

            galvatroService.signUpWithProvider(groupId, loginProvider, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.d("Failed to SignUp ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("SignUp API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in signUpUser ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits whether the assignment for this card is started. Only a transport failure or a thrown
     * exception produces onError.
     */
    private void cardStarted(String cardId, final SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
            galvatroService.fetchAssignmentById(cardId, new Callback<Assignment>() {
                @Override
                public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                    if (response.isSuccessful()) {
                        final Assignment assignment = response.body();
                        // True only for a non-null body whose state equals "started", ignoring
                        // case. A missing body or any other state yields false.
                        singleSubscriber.onSuccess(assignment != null && "started".equalsIgnoreCase(assignment.state));
                    } else {
                        // An HTTP error becomes false rather than an error, so a failed lookup and
                        // a card that is not started look the same to the caller.
                        singleSubscriber.onSuccess(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("inside onError of cardStarted API : " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardStarted ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sorting and paging values are forwarded unchanged; the server decides their valid ranges.
     */
    private void getAssignedTeamsAndIndividuals(String assignmentUuid, String sortBy, String sortOrder, int page, int limit, final SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {
        try {

            galvatroService.fetchTeamsAndIndividualsByName(assignmentUuid, sortBy, sortOrder, page, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get getAssignedTeamsAndIndividuals ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getAssignedTeamsAndIndividuals API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeamsAndIndividuals ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Same contract as getFollowersUsers, using fetchPeopleByStatus: offline check first, then one
     * onNext and onCompleted, or one onError.
     */
    private void getFollowingUsers(int page, int limit, final Subscriber<? super People> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.fetchPeopleByStatus(page, limit, new Callback<People>() {
                @Override
                public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                    if (response.isSuccessful()) {
                        People people = response.body();
                        subscriber.onNext(people);
                        subscriber.onCompleted();
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.d("Failed to get Following User List ==>> " + rawResponse);
                        subscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getFollowingUsers ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    /**
     * Paging here uses an offset rather than a page number, and it is passed through as given.
     */
    private void getPaymentTransactionSummary(int offset, int limit, final SingleSubscriber<? super PaymentTransactionSummary> singleSubscriber) {
        try {

            galvatroService.fetchPaymentTransactionSummary(offset, limit, new Callback<PaymentTransactionSummary>() {
                @Override
                public void onResponse(@NonNull Call<PaymentTransactionSummary> call, @NonNull Response<PaymentTransactionSummary> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to getPaymentTransactionSummary ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentTransactionSummary> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getPaymentTransactionSummary API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getPaymentTransactionSummary ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * excludeHidden is forwarded to the server; no filtering happens on the client.
     */
    private void getTrendingCards(int page, int limit, boolean excludeHidden, final SingleSubscriber<? super CardInnerModel> singleSubscriber) {
        try {
            galvatroService.fetchCuratedCards(page, limit, excludeHidden, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel newCard = response.body();
                        singleSubscriber.onSuccess(newCard);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.d("Failed to get Trending Cards ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTrendingCards ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }


    /**
     * Posts an insight and emits the created Card from the body.
     */
    private void postInsight(PostNewInsightParameters postNewInsightParameters, final SingleSubscriber<? super Card> singleSubscriber) {

        try {

            galvatroService.postInsight(postNewInsightParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), "Error code: %s " + response.code() + " Message: %s" + rawResponse));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    // The transport message is not logged here, but the throwable still reaches
                    // the subscriber intact.
                    if (EdDataConstant.enableFlag) Timber.e("Post Insight API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postInsight ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * cardId and cardType are forwarded unchanged; the server's ResponseResult body is emitted as
     * is.
     */
    private void skipCardCurationRequest(int cardId, String cardType, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {

            galvatroService.performVideoStreamAction(cardId, cardType, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // onError is sent before logging, so the subscriber is notified even if
                    // logging is disabled.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting skipCardCurationRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in skipCardCurationRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits a synthetic success result on any 2xx; only non-2xx statuses and transport failures
     * become errors.
     */
    private void cardUnPromoteRequest(String cardid, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.unPromoteCard(cardid, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is never read; a new result with status "success" is
                        // emitted instead. Callers get the same value whether the server returned
                        // content or an empty body.
                        ResponseResult resulResponseResult = new ResponseResult();
                        resulResponseResult.status = "success";
                        singleSubscriber.onSuccess(resulResponseResult);
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting cardUnPromoteRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardUnPromoteRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * teamIdsArray is a raw ArrayList handed to the service as is; its element type is not checked
     * here.
     */
    private void getAssignorsList(ArrayList teamIdsArray, String searchQuery, String sortBy, String sortOrder, String audienceType, boolean includeIndividuals, final SingleSubscriber<? super AssignmentCollection> singleSubscriber) {

        // As in the People methods, this check runs before the try, so an exception from it is
        // thrown to the caller rather than sent to onError.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.fetchAssignmentsByState(teamIdsArray, searchQuery, sortBy, sortOrder, audienceType, includeIndividuals, new Callback<AssignmentCollection>() {
                @Override
                public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                    if (response.isSuccessful()) {
                        AssignmentCollection assignmentCollection = response.body();
                        singleSubscriber.onSuccess(assignmentCollection);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.d("Failed to getAssignorsList ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("getAssignorsList Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignorsList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getForumPostDetail(int webCardID, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchForumPost(webCardID, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    // The body is passed on as-is, so onSuccess may receive null.
                    if (response.isSuccessful()) {
                        ForumPost forumPost = response.body();
                        singleSubscriber.onSuccess(forumPost);
                    } else {
                        // The error text comes from the response, and the status code is kept so
                        // that createException can map it.
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get forum post ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get Forum Post API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // This catches what is thrown while the request is being set up. Errors that happen
            // later arrive through onResponse or onFailure instead.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getForumPostDetail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }

    }

    private void getPersonalDetailsData(final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchPersonalDetails(new Callback<PostPersonalDetailsResponse>() {
                @Override
                public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                    // A 2xx response without a body is sent to onError. The exception is built
                    // from that 2xx code, for example 204, not from an error status.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getPersonalDetailsData API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getPersonalDetailsData() : " + e.getMessage());
        }
    }

    /**
     * page and sizePerPage go straight to fetchCardInnerByPage and are not checked here.
     */
    private void getTrendingJourneys(int page, int sizePerPage, boolean explain, final SingleSubscriber singleSubscriber) {
        // When there is no connection the subscriber gets an OfflineException and no request is
        // made. Only some methods in this class check this first. The others go straight to the
        // service and rely on onFailure.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchTrendingCards(
                    page, sizePerPage, explain, new Callback<CardInnerModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                            if (response.isSuccessful()) {
                                CardInnerModel card = response.body();
                                List<Card> list = new ArrayList<>();
                                if (card != null) {
                                    // A missing body or missing cards array becomes an empty list,
                                    // so subscribers never receive null here. For example, a 200
                                    // response with no body gives onSuccess([]).
                                    list = card.cards != null ? card.cards : list;
                                }
                                singleSubscriber.onSuccess(list);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to get getTrendingJourneys ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("getTrendingJourneys API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTrendingJourneys ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postPathwayCustomBadge(UserBadges userBadges, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No badge update is sent when there is no connection.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.updateUserBadges(userBadges ,new Callback<UserBadges>() {
                @Override
                public void onResponse(@NonNull Call<UserBadges> call, @NonNull Response<UserBadges> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to post pathway custom badges ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserBadges> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("post pathway custom badges API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postPathwayCustomBadge ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void startAgoraCloudRecording(String cId, String appId, String instanceId, String channelName, String sId,  CloudRecordingParameter params, final SingleSubscriber singleSubscriber) {
        try {
            // The authorization set on the interceptor here is undone on every exit path: in
            // onResponse, in onFailure and in the catch below. Any new exit path added to this
            // method must also call clearAuthorization, or cId stays set after the call ends.
            DefaultInterceptor.getInstance(context).setAuthorization(cId);
            galvatroService.startCloudRecording(appId, instanceId, channelName, sId, params, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {
                    // This is cleared before the status check so that error responses undo the
                    // authorization as well as successful ones.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to Start Agora Cloud Recording ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag) Timber.e("Start Agora Cloud Recording API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // This also covers the case where startCloudRecording throws before any callback runs.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startAgoraCloudRecording ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The role object and id are passed to inviteUserToGroupAlt. Success is reported as a
     * synthetic ResponseResult.
     */
    private void changeGroupUserRole(InviteUserGroup role, int id, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.inviteUserToGroupAlt(role, id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's body is ignored and a fresh result with status "success" is
                        // built instead. This means an empty 2xx body still counts as success.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    }  else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to changeGroupUserRole ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("changeGroupUserRole API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in changeGroupUserRole ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * eventData, page and perPage are passed through unchanged. The attendees body is forwarded
     * as-is.
     */
    private void getAttendeesData(int eventData,int page,int perPage, final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchAttendees(eventData, page, perPage, new Callback<AttendeesData>() {
                @Override
                public void onResponse(@NonNull Call<AttendeesData> call, @NonNull Response<AttendeesData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AttendeesData> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getAttendeesData API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAttendeesData ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getForumPosts(int webCardID, int sizePerPage, int page, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No forum post request is made when there is no connection.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchForumPosts(webCardID, sizePerPage, page, new Callback<List<ForumPost>>() {
                @Override
                public void onResponse(@NonNull Call<List<ForumPost>> call, @NonNull Response<List<ForumPost>> response) {
                    if (response.isSuccessful()) {
                        // The list is forwarded unchanged and may be null. It is not replaced with
                        // an empty list the way the card lists are.
                        List<ForumPost> forumPostList = response.body();
                        singleSubscriber.onSuccess(forumPostList);
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error code: " + response.code());
                            Timber.e("Failed to get Forum Posts!");
                        }
                        // Unlike the other methods, every error status here becomes a
                        // FormPostNotFoundException, not just 404. For example, a 500 gives "Error
                        // code:  500 Message:  Internal Server Error".
                        singleSubscriber.onError(new FormPostNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<ForumPost>> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Forum Posts API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getForumPosts ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getPostComments(int webCardID, int sizePerPage, int page, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. The comment list request is skipped when there is no
        // connection.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchCommentList(
                    webCardID, sizePerPage, page, new Callback<List<Comment>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<Comment>> call, @NonNull Response<List<Comment>> response) {
                            if (response.isSuccessful()) {
                                // The list is forwarded as-is and may be null.
                                List<Comment> posts = response.body();
                                singleSubscriber.onSuccess(posts);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to get post comment List ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<Comment>> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("Failed to get post comment List API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPostComments ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * This uses fetchCardInnerByType with the same page, size and explain arguments as the
     * journeys method.
     */
    private void getTrendingPathways(int page, int sizePerPage, boolean explain, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No request is made when there is no connection.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchCardInnerByType(
                    page, sizePerPage, explain, new Callback<CardInnerModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                            if (response.isSuccessful()) {
                                CardInnerModel card = response.body();
                                List<Card> list = new ArrayList<>();
                                if (card != null) {
                                    // Same rule as for trending journeys: a null body or null
                                    // cards gives an empty list, not null.
                                    list = card.cards != null ? card.cards : list;
                                }
                                singleSubscriber.onSuccess(list);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to get getTrendingPathways ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("getTrendingPathways API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTrendingPathways ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postPersonalDetails(final PostPersonalDetails postPersonalDetails,final SingleSubscriber singleSubscriber) {
        try {

            galvatroService.postPersonalDetails(postPersonalDetails, new Callback<PostPersonalDetailsResponse>() {
                @Override
                public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                    // Same rule as for fetching personal details: a successful status with a null
                    // body is reported through onError.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting postPersonalDetails API" +  t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside postPersonalDetails() : " + e.getMessage());
        }
    }

    /**
     * This is an rx Subscriber, not a SingleSubscriber, so success is signalled by onNext followed
     * by onCompleted.
     */
    private void startVideoStream(int videoStreamID, final Subscriber streamSubscriber) {
        try {
            galvatroService.performVideoStreamAction(videoStreamID, "start", new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseObject = response.body();
                        // Exactly one item is emitted and then the stream completes. The error
                        // paths call only onError, because onError is itself terminal.
                        streamSubscriber.onNext(responseObject);
                        streamSubscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to start the stream ==>> " + errorMessage);
                        streamSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Failed to start the stream for current streaming API, Response Failure ==>> " + t.getMessage());
                    streamSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startVideoStream ==>> %s ", e.getMessage());
            streamSubscriber.onError(e);
        }
    }

    /**
     * The ids list goes straight to fetchCustomTopicsByList. The subscriber receives a Boolean,
     * not the topic data.
     */
    private void hasCustomTopic(String userId, List ids, final SingleSubscriber singleSubscriber) {
        galvatroService.addCustomTopics(userId, ids, new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                if (response.isSuccessful()) {
                    CustomTopic contentResponse = response.body();
                    // A null body or a total of 0 both give false. For example, total = 3 gives
                    // true. An error status goes to onError, not to false.
                    boolean isCreated =  contentResponse != null && contentResponse.total > 0;
                    singleSubscriber.onSuccess(isCreated);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * aLong, integer and ints are passed to fetchBookmarks in that order.
     */
    private void getBookmarkedSmartbites(int aLong, int integer, ArrayList  ints, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No bookmark request is made when there is no connection.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchBookmarks(aLong, integer, ints, new Callback<BookmarkEntity>() {
                @Override
                public void onResponse(@NonNull Call<BookmarkEntity> call, @NonNull Response<BookmarkEntity> response) {
                    if (response.isSuccessful()) {
                        BookmarkEntity posts = response.body();
                        singleSubscriber.onSuccess(posts);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get Bookmark Smartbites ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BookmarkEntity> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get Bookmark Smartbites API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getBookmarkedSmartbites ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFspFormInformations( final SingleSubscriber singleSubscriber) {

        try {
            galvatroService.fetchFspInfo( new Callback<FspInfoModel>() {
                @Override
                public void onResponse(Call<FspInfoModel> call, Response<FspInfoModel> response){
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<FspInfoModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getFspFormInformations API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getFspFormInformations : " + e.getMessage());
        }
    }

    /**
     * concatUserTags is used only for the team lookup. concatCOnfigList, page, sizePerPage and
     * explain go to the content request.
     */
    private void getPremiumContent(String concatUserTags, String concatCOnfigList, int page, int sizePerPage, boolean explain, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. This also skips the synchronous team lookup below.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            // This stays null unless the lookup returns a body. For an unsuccessful status
            // Retrofit's body() is null, so the content request is then sent with a null team
            // list.
            ArrayList<Integer> teamList = null;
            // A failed team lookup is only logged; the content request still goes ahead.
            try {
                // execute() is Retrofit's synchronous call, so this blocks the calling thread
                // until the team lookup finishes. Only after that is the premium content request
                // made, so this method must not run on the main thread.
                Response<TeamsAndIndividuals> body = galvatroService.fetchTeamsAndIndividualsCall(concatUserTags).execute();
                if (body != null) {
                    TeamsAndIndividuals teamsBody = body.body();
                    if (teamsBody != null) {
                        teamList = new ArrayList<>();
                        // If teams is null, the for-each throws and the inner catch logs it.
                        // teamList has already been set to an empty list by then, so the content
                        // request goes out with an empty list rather than null.
                        for (TeamListItem teamListItem : teamsBody.teams) {
                            teamList.add(teamListItem.id);
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getUserTeamsList method ==>> " + e.getMessage());
            }
            // This runs whether or not the team lookup succeeded. The same singleSubscriber
            // receives only the outcome of this request.
            galvatroService.fetchPremiumContentByTags(concatCOnfigList,  page, sizePerPage, explain, teamList,
                    new Callback<PremiumContentData>() {
                        @Override
                        public void onResponse(@NonNull Call<PremiumContentData> call, @NonNull Response<PremiumContentData> response) {
                            if (response.isSuccessful()) {
                                PremiumContentData posts = response.body();
                                singleSubscriber.onSuccess(posts);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to getPremiumContent ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("Get getPremiumContent API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPremiumContent ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches the channel users for budgetId and groupId and emits only their trustedCollaborators
     * list.
     */
    private void fetchTrustedCollaborators(int budgetId, int groupId, SingleSubscriber<? super List<User>> singleSubscriber) {

        // The try covers only what is thrown while the call is built and enqueued. Results and
        // network failures arrive later through the callback, outside this try.
        try {
            this.galvatroService.fetchChannelUser(budgetId, groupId, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx with no body is reported as a plain Exception carrying the code
                        // and message, not through createException. A body whose
                        // trustedCollaborators is null still reaches onSuccess as null.
                        if (channelUser != null) {
                            singleSubscriber.onSuccess(channelUser.trustedCollaborators);
                        } else {
                            Exception exception = new Exception("Error code:  " + response.code() + " Message:  " + response.message());
                            singleSubscriber.onError(exception);
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getTrustedCollaborators ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    // This failure log is gated by EdDomainConstant.featureEnabledByDefault, not
                    // EdDataConstant.enableFlag. Turning enableFlag off does not silence it.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getTrustedCollaborators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTrustedCollaborators ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Posts the chosen poll option for pollCardId and emits the MarkAsComplete body.
     * forImpression, subType and subTypeId are passed to the service unchanged.
     */
    private void postPollCardOption(String pollCardId, PollOptionResponse pollOptionResponse, boolean forImpression, String subType, String subTypeId, SingleSubscriber<? super MarkAsComplete> singleSubscriber) {

        try {
                galvatroService.markPollComplete(pollCardId, pollOptionResponse, forImpression, subType, subTypeId, new Callback<MarkAsComplete>() {
                    @Override
                    public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                        if (response.isSuccessful()) {
                            MarkAsComplete completeFormPost = response.body();
                            // A 2xx with no body passes null to onSuccess; there is no body check
                            // here.
                            singleSubscriber.onSuccess(completeFormPost);
                        } else {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error code: " + response.code());
                            }
                            // Every non-2xx status becomes a FormPostNotFoundException, whatever
                            // the code. The createException mapping used elsewhere in this class
                            // is not applied.
                            FormPostNotFoundException exception = new FormPostNotFoundException("Error code:  " + response.code() + " Message:  " + response.message());
                            singleSubscriber.onError(exception);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Post Poll Card Option API RESPONSE FAILURE");
                        }
                        singleSubscriber.onError(t);
                    }
                });

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in postPollCardOption ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }

    /**
     * Sends the recording request with a basic auth token that applies to this call only. The
     * token is cleared again on every outcome.
     */
    private void stopAgoraCloudRecording(String basicAuthToken, String appId, String cName, String uid, String resourceId, String sid, CloudRecordingParameter cloudRecordingParameter, SingleSubscriber<? super CloudRecordingResponse> singleSubscriber) {

        try {
            // The basic auth token is set on the interceptor from getInstance(context) before the
            // call is enqueued, so this request carries it. Each of the three exits below
            // (onResponse, onFailure, catch) calls clearAuthorization. Any new exit path must
            // clear it too, or the token stays on that interceptor.
            DefaultInterceptor.getInstance(context).setAuthorization(basicAuthToken);
            this.galvatroService.stopCloudRecording(appId, cName, uid, resourceId, sid, cloudRecordingParameter, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {

                    // Clearing comes before the isSuccessful branch so it runs for every HTTP
                    // status, not only for successful ones.
                    DefaultInterceptor.getInstance(context).clearAuthorization();

                    if (response.isSuccessful()) {
                        CloudRecordingResponse cRR = response.body();
                        singleSubscriber.onSuccess(cRR);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Stop Agora Cloud Recording ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {

                    DefaultInterceptor.getInstance(context).clearAuthorization();

                    if (EdDataConstant.enableFlag) {
                        Timber.e("Stop Agora Cloud Recording API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            // The token was set before enqueueing could throw, so this path has to clear it as
            // well.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in stopAgoraCloudRecording ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Looks up insights by name with paging. limit and offset are passed to the service as given,
     * with no range check.
     */
    private void checkForDuplicateUrl(String query, int limit, int offset, SingleSubscriber<? super Insight> singleSubscriber) {

        try {
            galvatroService.fetchInsightsByName(query, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight cardsInfo = response.body();
                        singleSubscriber.onSuccess(cardsInfo);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed inside checkForDuplicateUrl() ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed inside checkForDuplicateUrl() ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in checkForDuplicateUrl() ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }

    }

    /**
     * Fetches bookmark entities filtered by the given fields. Any of the string filters and
     * cardIds go to the service as given, null included.
     */
    private void getBookmarkedSmartbitesByYear(int offset, int limit, ArrayList<String> cardIds, String filterBy,
                                              String sortBy, String orderBy,String authorType,String year,
                                              String status,String startDate,String endDate, SingleSubscriber<? super BookmarkEntity> singleSubscriber) {
        // The offline check sits before the try, so no request is built when the network is down.
        // The subscriber then gets OfflineException and nothing is logged.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            this.galvatroService.fetchBookmarkEntities(offset, limit, cardIds, filterBy, sortBy, orderBy, authorType, year, status,startDate,endDate, new Callback<BookmarkEntity>() {
                @Override
                public void onResponse(@NonNull Call<BookmarkEntity> call, @NonNull Response<BookmarkEntity> response) {
                    if (response.isSuccessful()) {
                        BookmarkEntity bookmarkEntity = response.body();
                        singleSubscriber.onSuccess(bookmarkEntity);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Bookmark Smartbites By Year==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<BookmarkEntity> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Bookmark Smartbites By Year API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getBookmarkedSmartbitesByYear ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Fetches AgoraDetails and emits the body; a 2xx with no body emits null.
     */
    private void getAgoraDetails(SingleSubscriber<? super AgoraDetails> singleSubscriber) {

        try {
            this.galvatroService.fetchAgoraDetails(new Callback<AgoraDetails>() {
                @Override
                public void onResponse(@NonNull Call<AgoraDetails> call, @NonNull Response<AgoraDetails> response) {
                    if (response.isSuccessful()) {
                        AgoraDetails agoraDetails = response.body();
                        singleSubscriber.onSuccess(agoraDetails);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<AgoraDetails> call, @NonNull Throwable t) {
                    // The subscriber is notified before the log line, so the log never delays
                    // delivery of the error.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getGetAgoraDetails API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getGetAgoraDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }

    /**
     * Fetches insights for scope, paged by limit and offset. updatedAt and the boolean flags are
     * forwarded unchanged.
     */
    private void getPrivateCards(String scope, int limit, int offset, boolean excludeCardsFromChannel,
                                 ArrayList<String> eventType, boolean newCardOnly, boolean showCount,
                                 long updatedAt, SingleSubscriber<? super Insight> singleSubscriber) {

        try {
            this.galvatroService.fetchInsightsByDate(scope, limit, offset, excludeCardsFromChannel, eventType, newCardOnly, showCount, updatedAt, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight privateCards = response.body();
                        singleSubscriber.onSuccess(privateCards);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to getPrivateCards ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to getPrivateCards API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);

                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getPrivateCards ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }

    /**
     * Fetches channel creation parameters for sso and emits the body as received.
     */
    private void getTuningTopics(String sso, SingleSubscriber<? super InnerChannelCreationParameters> singleSubscriber) {

        try {
            galvatroService.fetchChannelCreationParameters(sso, new Callback<InnerChannelCreationParameters>() {
                @Override
                public void onResponse(Call<InnerChannelCreationParameters> call, Response<InnerChannelCreationParameters> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<InnerChannelCreationParameters> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getTuningTopics API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getTuningTopics : " + exception.getMessage());
            }
        }
    }

    /**
     * Submits a project and emits the ProjectSubmission body returned by the service.
     */
    private void postProjectCardSubmission(ProjectSubmissionRequest projectSubmissionRequest, SingleSubscriber<? super ProjectSubmission> singleSubscriber) {

        try {

            galvatroService.submitProject(projectSubmissionRequest, new Callback<ProjectSubmission>() {
                @Override
                public void onResponse(@NonNull Call<ProjectSubmission> call, @NonNull Response<ProjectSubmission> response) {

                    if (response.isSuccessful()) {
                        ProjectSubmission projectCardsInfo = response.body();
                        singleSubscriber.onSuccess(projectCardsInfo);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectSubmission> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting postProjectCardSubmission API " + t.getMessage());
                    }

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in postProjectCardSubmission ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Requests the video stream for smartcardId and emits it once as a single item followed by
     * completion.
     */
    private void stopVideoStreaming(int smartcardId, Subscriber<? super VideoStream> videoStreamSubscriber) {

        try {
            this.galvatroService.fetchVideoStream(smartcardId, new Callback<VideoStream>() {
                @Override
                public void onResponse(@NonNull Call<VideoStream> call, @NonNull Response<VideoStream> response) {
                    if (response.isSuccessful()) {
                        VideoStream videoStream = response.body();
                        // This is an Observable Subscriber, not a SingleSubscriber, so the value
                        // goes out through onNext and then onCompleted. Without onCompleted the
                        // stream stays open after its only item. Error paths call onError alone.
                        videoStreamSubscriber.onNext(videoStream);
                        videoStreamSubscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to stop the current videostreaming ==>> " + errorMessage);
                        }
                        videoStreamSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStream> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to stop videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    videoStreamSubscriber.onError(t);

                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in stopVideoStreaming ==>> %s ", exception.getMessage());
            }
            videoStreamSubscriber.onError(exception);
        }
    }

    /**
     * Clears recent searches. Success is judged by the HTTP status alone.
     */
    private void clearRecentSearch(SingleSubscriber<? super ResponseResult> singleSubscriber) {

        try {
            galvatroService.clearSearches(new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult stringResponse = new ResponseResult();
                        // The response body is never read. Any 2xx, including one with an empty
                        // body, yields a new ResponseResult whose status is "success".
                        stringResponse.status = "success";
                        singleSubscriber.onSuccess(stringResponse);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting clearRecentSearch API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearRecentSearch ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }

    /**
     * Fetches the CandidatesKey and emits the body as received.
     */
    private void getCandidatesKey(SingleSubscriber<? super CandidatesKey> singleSubscriber) {

        try {
            galvatroService.fetchCandidatesKey(new Callback<CandidatesKey>() {
                @Override
                public void onResponse(@NonNull Call<CandidatesKey> call, @NonNull Response<CandidatesKey> response) {
                    if (response.isSuccessful()) {
                        CandidatesKey candidatesKey = response.body();
                        singleSubscriber.onSuccess(candidatesKey);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CandidatesKey> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getCandidatesKey API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCandidatesKey ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Accepts an invitation for budgetId through enableCard. Both a fresh acceptance and an
     * "already accepted" error end in onSuccess.
     */
    private void getGroupAcceptInvitation(int budgetId, SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            this.galvatroService.enableCard(budgetId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        singleSubscriber.onSuccess(result);
                    } else {
                        // The generated message is used both for the "already accepted" match and
                        // for the exception on other errors.
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // An invitation accepted earlier is reported as a success
                        if (errorMessage != null && errorMessage.contains("already accepted")) {
                            ResponseResult result = new ResponseResult();
                            // This status differs from the "success" set above, so callers can
                            // tell a repeat acceptance from a fresh one. Both reach onSuccess.
                            result.status = "already accepted";
                            singleSubscriber.onSuccess(result);
                        } else {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to group accept invite ==>> " + errorMessage);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("GroupAcceptInvitation API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getGroupAcceptInvitation ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }

    /**
     * Fetches metrics for a project card and emits the body as received.
     */
    private void getProjectCardMetricDetail(String cardId, SingleSubscriber<? super ProjectCardMetricInfo> singleSubscriber) {
        try {
            galvatroService.fetchProjectCardMetricInfo(cardId, new Callback<ProjectCardMetricInfo>() {

                @Override
                public void onResponse(@NonNull Call<ProjectCardMetricInfo> call, @NonNull Response<ProjectCardMetricInfo> response) {
                    if (response.isSuccessful()) {
                        ProjectCardMetricInfo projectCardMetricInfo = response.body();
                        singleSubscriber.onSuccess(projectCardMetricInfo);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectCardMetricInfo> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getProjectCardMetricDetail API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getProjectCardMetricDetail ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Looks up a user by emailId. fetchMode is passed through unchanged. The lookup fails fast
     * with OfflineException when there is no network.
     */
    private void getUser(String emailId, boolean fetchMode, SingleSubscriber<? super User> singleSubscriber) {
        try {
            // Here the offline check is inside the try. An exception thrown by isNetworkAvailable
            // itself is caught and reported through onError.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                singleSubscriber.onError(new OfflineException());
                return;
            }
            this.galvatroService.fetchUserByHandle(emailId, fetchMode, new Callback<User>() {

                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to get user ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUser ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }

    /**
     * Sends the grade for cardId and emits the ResponseResult body as returned, null when it is
     * empty.
     */
    private void postProjectCardSubmissionGrade(int cardId, ProjectGradeData projectGradeData, SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.gradeProjectSubmission(cardId, projectGradeData, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {

                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting postProjectCardSubmissionGrade API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in postProjectCardSubmissionGrade ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Submits a quiz answer and emits the MultiQuizCard only when the body is present.
     */
    private void submitQuiz(String quizCardId, SubmittedAnswer submittedAnswer, boolean forImpression, String subType, String subTypeId, SingleSubscriber<? super MultiQuizCard> singleSubscriber) {
        try {
            galvatroService.submitQuizAnswer(quizCardId, submittedAnswer, forImpression, subType, subTypeId, new Callback<MultiQuizCard>() {
                @Override
                public void onResponse(@NonNull Call<MultiQuizCard> call, @NonNull Response<MultiQuizCard> response) {
                    // Unlike the other methods here, a 2xx with a null body goes to onError. Its
                    // code is then a success code passed to createException, and its message comes
                    // from generateRestApiError on a successful response.
                    if (response.isSuccessful() && response.body() != null) {
                        MultiQuizCard multiQuizCard = response.body();
                        singleSubscriber.onSuccess(multiQuizCard);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MultiQuizCard> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting submitQuiz API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in submitQuiz() ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Loads a page of comments for a card, using offset and limit. Fails fast with
     * OfflineException when there is no network, and otherwise emits the comments list from the
     * reply body.
     */
    private void getCardComments(String cardId, int offset, int limit, SingleSubscriber getCardCommentSubscriber) {
        // Only this method, getUserAssignments and getTodaysLearning check connectivity before
        // sending. The other requests go out regardless and never report OfflineException; a
        // missing network reaches their subscribers from the service's own failure path.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            getCardCommentSubscriber.onError(new OfflineException());
        } else {
            try {
                // Retrofit calls onFailure for transport or conversion failures and onResponse for
                // every HTTP reply. Non-2xx codes therefore arrive in onResponse and must be
                // handled in its else branch.
                galvatroService.fetchCardComments(cardId, offset, limit, new Callback<CommentsBody>() {
                    @Override
                    public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {

                        if (EdDataConstant.enableFlag)
                            Timber.e("Card Comments API RESPONSE FAILURE");
                        getCardCommentSubscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<CommentsBody> call, @NonNull Response<CommentsBody> response) {
                        // isSuccessful is true only for codes 200 to 299, so a 401 or 500 falls
                        // through to the error branch.
                        if (response.isSuccessful()) {
                            CommentsBody result = response.body();
                            // A 2xx reply can still have no body. A null result is turned into
                            // CommentNotFoundException rather than sending null comments
                            // downstream; a 204 whose reason phrase is "No Content" yields "Error
                            // code:  204 Message:  No Content".
                            if (result != null) {
                                getCardCommentSubscriber.onSuccess(result.comments);
                            } else {
                                getCardCommentSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                            }
                        } else {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get Card Comments! Error code: " + response.code());
                            // Same message format as the null-body case, with two spaces after
                            // each colon. A 404 with reason "Not Found" gives "Error code:  404
                            // Message:  Not Found".
                            getCardCommentSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                        }

                    }
                });
            } catch (Exception e) {
                // Reached only when fetchCommentsByName throws before it returns. The subscriber
                // still gets a single terminal onError.
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in commentEntityList ==>> %s ", e.getMessage());
                getCardCommentSubscriber.onError(e);
            }
        }
    }
    /**
     * Fetches a single card by card and slug. There is no connectivity check and no null-body
     * check.
     */
    private void getCard(String card,String slug,
                         SingleSubscriber<? super Card> cardSingleSubscriber) {
        try {
            galvatroService.fetchCard(card, slug, new Callback<Card>() {
                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get Card API Response Failure ==>> " + t.getMessage());
                    cardSingleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card cardSuccess = response.body();
                        // response.body() is null for a 2xx reply without content. That null is
                        // passed on unchanged, so subscribers must accept it.
                        cardSingleSubscriber.onSuccess(cardSuccess);
                    } else {
                        // Built only for non-2xx replies. The status code travels separately to
                        // createException so callers can tell codes apart.
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get card ==>> " + error);
                        cardSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown before fetchCardByTopic returns land here. Failures reported
            // later arrive through the callback.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCard ==>> %s ", e.getMessage());
            cardSingleSubscriber.onError(e);
        }
    }

    /**
     * Fetches one page of group cards. id, groupCardListType, offset, limit and streamBoolean are
     * passed to the service unchanged.
     */
    private void getGroupCardList(int id, String groupCardListType, int offset,
                                  int limit, boolean streamBoolean, SingleSubscriber<? super CardInnerModel> cardSingleSubscriber) {
        try {
            galvatroService.fetchCardInnerByTag(id, groupCardListType, offset, limit,streamBoolean, new Callback<CardInnerModel>() {
                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getGroupCardList API Response Failure ==>> " + t.getMessage());
                    cardSingleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardSuccess = response.body();
                        cardSingleSubscriber.onSuccess(cardSuccess);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getGroupCardList ==>> " + error);
                        cardSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupCardList ==>> %s ", e.getMessage());
            cardSingleSubscriber.onError(e);
        }
    }


    /**
     * Fetches submission details for a project. The non-2xx branch does not log; it only converts
     * the reply into an exception for the subscriber.
     */
    private void getProjectCardSubmissions(int projectListPosition, int projectId, int forQaOrReview, SingleSubscriber<? super ProjectSubmissionDetail> projectSubmissionDetailSingleSubscriber) {
        try {
            galvatroService.fetchProjectSubmissionDetail(projectListPosition, projectId, forQaOrReview, new Callback<ProjectSubmissionDetail>() {
                @Override
                public void onFailure(@NonNull Call<ProjectSubmissionDetail> call, @NonNull Throwable t) {
                    // The subscriber is notified before logging. Reordering these two lines
                    // changes only the order of side effects, not the outcome.
                    projectSubmissionDetailSingleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getProjectCardSubmissions API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ProjectSubmissionDetail> call, @NonNull Response<ProjectSubmissionDetail> response) {
                    if (response.isSuccessful()) {
                        projectSubmissionDetailSingleSubscriber.onSuccess(response.body());
                    } else {
                        projectSubmissionDetailSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getProjectCardSubmissions ==>> %s ", e.getMessage());
            projectSubmissionDetailSingleSubscriber.onError(e);
        }
    }
    /**
     * Fetches assignments filtered by cardIds and status, one page at a time. Like
     * getCardComments, it fails fast with OfflineException when the device has no network.
     */
    private void getUserAssignments(ArrayList<String> cardIds, int offset,
                                    int limit,boolean streamBoolean, String status, SingleSubscriber<? super AssignmentCollection> userAssignmentSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            userAssignmentSubscriber.onError(new OfflineException());
        } else {
            try {
                // cardIds is passed as is. An empty list still sends a request and adds no filter
                // of its own here.
                galvatroService.fetchAssignments(cardIds, offset, limit, streamBoolean,status, new Callback<AssignmentCollection>() {
                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("User Assignment List API Response Failure ==>> " + t.getMessage());
                        userAssignmentSubscriber.onError(t);
                    }
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection userAssignmentList = response.body();
                            userAssignmentSubscriber.onSuccess(userAssignmentList);
                        } else {
                            String error =  EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to User Assignment List ==>> " + error);
                            userAssignmentSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getUserAssignments ==>> %s ", e.getMessage());
                userAssignmentSubscriber.onError(e);
            }
        }
    }

    /**
     * Creates a quiz card from newInsightCallBody and emits the created MultiQuizCard. A 2xx body
     * is passed on even if null.
     */
    private void postQuizzes(PostNewInsightParameters newInsightCallBody, SingleSubscriber<? super MultiQuizCard> createMultiQuizSubscriber) {
        try {
            galvatroService.postQuizCard(newInsightCallBody, new Callback<MultiQuizCard>() {
                @Override
                public void onFailure(@NonNull Call<MultiQuizCard> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Post Quizzes API RESPONSE FAILURE");
                    createMultiQuizSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<MultiQuizCard> call, @NonNull Response<MultiQuizCard> response) {
                    if (response.isSuccessful()) {
                        MultiQuizCard result = response.body();
                        createMultiQuizSubscriber.onSuccess(result);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        createMultiQuizSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), "Error code: %s " + response.code() + " Message: %s" + error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postQuizzes ==>> %s ", e.getMessage());
            createMultiQuizSubscriber.onError(e);
        }

    }

    /**
     * Fetches search results for the given page. sort and streamBoolean are forwarded unchanged,
     * and without a network the request is never sent.
     */
    private void getTodaysLearning(int offset,
                                   int limit,boolean streamBoolean, boolean sort, SingleSubscriber<? super Search> searchHandlerSingle) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            searchHandlerSingle.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchSearchResults(offset, limit, streamBoolean, sort, new Callback<Search>() {
                    @Override
                    public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get Today's Learning API Response Failure ==>> " + t.getMessage());
                        searchHandlerSingle.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                        if (response.isSuccessful()) {
                            Search search = response.body();
                            searchHandlerSingle.onSuccess(search);
                        } else {
                            String error =EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get todaysLearning ==>> " + error);
                            searchHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in todaysLearning ==>> %s ", e.getMessage());
                searchHandlerSingle.onError(e);
            }
        }
    }

    /**
     * Sends the report through deleteItemByIdAndName using id and commentReportingType. Success
     * carries only a status flag, not server data.
     */
    private void commentReporting(int id, String commentReportingType, SingleSubscriber<? super ResponseResult> commentReportSubscriber) {
        try {
            galvatroService.deleteItemByIdAndName(id, commentReportingType, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    commentReportSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting commentReporting API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's body is discarded here. Any 2xx reply, even one with an
                        // empty body, becomes a new ResponseResult with status "success", so this
                        // path never hands null to the subscriber.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        commentReportSubscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        commentReportSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in commentReporting==>> %s ", e.getMessage());
            commentReportSubscriber.onError(e);
        }
    }

    /**
     * Fetches cards for the given ids in one request. There is no connectivity check, so offline
     * errors come from the service's failure path.
     */
    private void getCardListFromCardIds(ArrayList<String> cardIdArrayList, SingleSubscriber<? super Insight> cardEntityListSingleSubscriber) {
            try {
                galvatroService.fetchInsightsByTags(cardIdArrayList, new Callback<Insight>() {
                    @Override
                    public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                        cardEntityListSingleSubscriber.onError(t);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Error while hitting getCardListFromCardIds API " + t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                        if (response.isSuccessful()) {
                            cardEntityListSingleSubscriber.onSuccess(response.body());
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            cardEntityListSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getCardListFromCardIds ==>> %s ", e.getMessage());
                cardEntityListSingleSubscriber.onError(e);
            }

    }

    /**
     * Fetches one page of channels for the group id. Error handling matches getGroupCardList.
     */
    private void getGroupChannelList(int id, int offset, int limit, SingleSubscriber<? super ChannelInnerModel> cardSingleSubscriber) {
        try {
            galvatroService.fetchUserChannels(id, offset, limit, new Callback<ChannelInnerModel>() {
                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getGroupChannelList API Response Failure ==>> " + t.getMessage());
                    cardSingleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel cardSuccess = response.body();
                        cardSingleSubscriber.onSuccess(cardSuccess);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getGroupChannelList ==>> " + error);
                        cardSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupChannelList ==>> %s ", e.getMessage());
            cardSingleSubscriber.onError(e);
        }
    }

    /**
     * Fetches one page of members of the given type for id. The non-2xx branch reports without
     * logging.
     */
    private void getProjectCardUserList(int id, String type, int offset, int limit, SingleSubscriber<? super GroupMember> groupMemberHandlerSingle) {
        try {
            galvatroService.searchGroupMembers(id, type, offset, limit, new Callback<GroupMember>() {
                @Override
                public void onFailure(@NonNull Call<GroupMember> call, @NonNull Throwable t) {
                    groupMemberHandlerSingle.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getProjectCardUserList API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<GroupMember> call, @NonNull Response<GroupMember> response) {
                    if (response.isSuccessful()) {
                        groupMemberHandlerSingle.onSuccess(response.body());
                    } else {
                        groupMemberHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getProjectCardUserList ==>> %s ", e.getMessage());
            groupMemberHandlerSingle.onError(e);
        }
    }
    /**
     * Fetches average learning for the given date, numberOfDays and start/end values. The
     * callbacks log under EdDomainConstant.featureEnabledByDefault, while the catch block logs
     * under EdDataConstant.enableFlag.
     */
    private void getUserAverageLearning(String date, int numberOfDays, String start, String end, SingleSubscriber<? super UserAverageLearning> getUserAverageLearningSingle) {
        try {
            galvatroService.fetchUserAverageLearning(date, numberOfDays, start, end,new Callback<UserAverageLearning>() {
                @Override
                public void onFailure(@NonNull Call<UserAverageLearning> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("getUserAverageLearning API Response Failure ==>> %s", t.getMessage());
                    getUserAverageLearningSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<UserAverageLearning> call, @NonNull Response<UserAverageLearning> response) {
                    if (response.isSuccessful()) {
                        UserAverageLearning cardSuccess = response.body();
                        getUserAverageLearningSingle.onSuccess(cardSuccess);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get getUserAverageLearning ==>> %s", error);
                        getUserAverageLearningSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getUserAverageLearning ==>> %s ", e.getMessage());
            getUserAverageLearningSingle.onError(e);
        }
    }
    /**
     * Posts a skills passport credential. Its success path is the only one besides getCardComments
     * that rejects a null body.
     */
    private void postSkillsPassportCredential2(PostSkillsPassportCredentialModel postSkillsPassportCredentialModel,
                                              SingleSubscriber<? super PostSkillsPassportCredentialDataModel> singleSubscriber) {
        try {
            galvatroService.postSkillsPassportCredential(postSkillsPassportCredentialModel, new Callback<PostSkillsPassportCredentialDataModel>() {
                @Override
                public void onResponse(retrofit2.Call<PostSkillsPassportCredentialDataModel> call,  Response<PostSkillsPassportCredentialDataModel> response) {
                    // Unlike most calls here, a 2xx reply with a null body goes to the error
                    // branch, so onSuccess only ever receives a non-null model.
                    if (response.isSuccessful() && (response.body() != null)) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure( retrofit2.Call<PostSkillsPassportCredentialDataModel> call,  Throwable t) {
                     singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting postSkillsPassportCredential API" + t.getMessage());
                }
            });

        } catch (Exception ex){
            if(EdDataConstant.enableFlag)
            Timber.e("Exception inside postSkillsPassportCredential() : "+ex.getMessage());
        }
    }
    /**
     * Sends an impression event. The reply body is passed on as is, so a body-less 2xx reply
     * delivers null.
     */
    private void trackImpressionAnalytics(ImpressionAnalytics ImpressionModel, SingleSubscriber<? super ResponseResult> trackAnalyticsSingleSubscriber) {
        try {
            galvatroService.postImpressionAnalytics(ImpressionModel, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    trackAnalyticsSingleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting trackImpressionAnalytics API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        trackAnalyticsSingleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        trackAnalyticsSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in trackImpressionAnalytics ==>> %s ", e.getMessage());
            trackAnalyticsSingleSubscriber.onError(e);
        }
    }
    /**
     * Calls fetchPaymentTransactionsWithRange with reference_id, s_app_key and asset_reference,
     * and emits the PaymentNewTransaction body.
     */
    private void completePayment(String reference_id, String s_app_key, String asset_reference, SingleSubscriber<? super PaymentNewTransaction> completePaymentDetailsHandlerSingle) {
        try {
            galvatroService.fetchPaymentTransactionsWithRange(reference_id, s_app_key, asset_reference, new Callback<PaymentNewTransaction>() {
                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("completePayment API Response Failure ==>> " + t.getMessage());
                    completePaymentDetailsHandlerSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        completePaymentDetailsHandlerSingle.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to completePayment ==>> " + error);
                        completePaymentDetailsHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in completePayment ==>> %s ", e.getMessage());
            completePaymentDetailsHandlerSingle.onError(e);
        }
    }

    /**
     * Fetches the subscription state for cardId. Callback logging is gated by
     * EdDomainConstant.featureEnabledByDefault rather than EdDataConstant.enableFlag.
     */
    private void getCardSubscription(String cardId, SingleSubscriber<? super CardSubscription> subscriptionHandlerSingle) {
        try {
            galvatroService.fetchCardSubscription(cardId, new Callback<CardSubscription>() {
                @Override
                public void onFailure(@NonNull Call<CardSubscription> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("getCardSubscription API Response Failure ==>> " + t.getMessage());
                    subscriptionHandlerSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<CardSubscription> call, @NonNull Response<CardSubscription> response) {
                    if (response.isSuccessful()) {
                        CardSubscription cardSubscription = response.body();
                        subscriptionHandlerSingle.onSuccess(cardSubscription);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get getCardSubscription ==>> " + error);
                        subscriptionHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCardSubscription ==>> %s ", e.getMessage());
            subscriptionHandlerSingle.onError(e);
        }
    }

    /**
     * Fetches a team by groupId. forMongoApi is passed through unchanged and not inspected here.
     */
    private void getGroupDetails(String groupId, boolean forMongoApi, SingleSubscriber<? super TeamListItem> teamListItemHandlerSingle) {
        try {
            galvatroService.fetchTeamListItem(groupId, forMongoApi,new Callback<TeamListItem>() {
                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getGroupDetails API Response Failure ==>> " + t.getMessage());
                    teamListItemHandlerSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem succeessTeam = response.body();
                        teamListItemHandlerSingle.onSuccess(succeessTeam);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getGroupDetails ==>> " + error);
                        teamListItemHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupDetails ==>> %s ", e.getMessage());
            teamListItemHandlerSingle.onError(e);
        }
    }

  /**
   * Fetches promotional courses for the given type, visibility and page. When no network is
   * available, it emits OfflineException without calling the service.
   */
  private void getPromotionalCourses(String type, boolean isPublic, int limit, int offset,
      final SingleSubscriber singleSubscriber) {
    // This check sits outside the try, so an exception thrown by the check itself is not caught
    // here and reaches the caller instead of the subscriber.
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      singleSubscriber.onError(new OfflineException());
    }
    else {
      try {
        galvatroService.fetchPromotionalCourses(type, isPublic, limit, offset,
            new Callback<List<PromotionalCourse>>() {
              @Override
              public void onResponse(@NonNull Call<List<PromotionalCourse>> call,
                  @NonNull Response<List<PromotionalCourse>> response) {
                // Retrofit can return a null body on a successful response. That null is passed to
                // onSuccess unchanged, so subscribers must accept a null list.
                if (response.isSuccessful()) {
                  List<PromotionalCourse> promotionalCourseList = response.body();
                  singleSubscriber.onSuccess(promotionalCourseList);
                } else {
                  String errorMessage =
                      EdDataUtility.getInstance().generateRestApiError(response);
                  singleSubscriber.onError(
                      EdDataUtility.createException(response.code(), errorMessage));
                  if (EdDataConstant.enableFlag) {
                    Timber.e("Failed to get Promotional courses ==>> " + errorMessage);
                  }
                }
              }

              @Override
              public void onFailure(@NonNull Call<List<PromotionalCourse>> call,
                  @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                  Timber.e("Get Promotional Courses API Response Failure ==>> " + t.getMessage());
                }
                singleSubscriber.onError(t);
              }
            });
      }
      catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in getPromotionalCourses ==>> %s ", e.getMessage());
        }
        singleSubscriber.onError(e);
      }
    }
  }

  /**
   * Fetches one page of badges for the user. When no network is available, it emits
   * OfflineException without calling the service.
   */
  private void getUserBadgeList(int userId, String userName, int limit, int offset,
      final SingleSubscriber singleSubscriber) {
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      singleSubscriber.onError(new OfflineException());
    }
    else {
      try {
        galvatroService.fetchBadge(userId, userName, limit, offset, new Callback<Badge>() {
          @Override
          public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
            if (response.isSuccessful()) {
              Badge badge = response.body();
              singleSubscriber.onSuccess(badge);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to get User badges ==>> " + errorMessage);
              }
              singleSubscriber
                  .onError(EdDataUtility.createException(response.code(), errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Get User badges API Response Failure ==>> " + t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      }
      catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in getUserBadgeList ==>> %s ", e.getMessage());
        }
        singleSubscriber.onError(e);
      }
    }
  }

  /**
   * Posts a remark on a project submission and emits the created Comment. There is no network
   * check. Non-2xx responses are reported without logging, and only transport failures and
   * exceptions are logged.
   */
  private void postSubmissionRemark(int submissionId, ProjectAddUpdateRemarkReqBody remarkReqBody,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.postProjectRemark(submissionId, remarkReqBody, new Callback<Comment>() {
        @Override
        public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
          if (response.isSuccessful()) {
            Comment remark = response.body();
            singleSubscriber.onSuccess(remark);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting postSubmissionRemark API " + t.getMessage());
          }
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in postSubmissionRemark ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Un-bookmarks a card through submitFeedback, using the card id and card type from the bookmark
   * parameter. There is no network check.
   */
  private void unBookmarkCard(BookmarkCardParameter bookmarkCardParameter,
      final SingleSubscriber singleSubscriber) {
    try {
      // bookmarkCardParameter and its bookmark must be non-null. A NullPointerException here is
      // thrown inside the try, so it reaches the subscriber through onError rather than the
      // caller.
      galvatroService.submitFeedback(bookmarkCardParameter.bookmark.cardId,
          bookmarkCardParameter.bookmark.cardType, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call,
                @NonNull Response<ResponseResult> response) {
              if (response.isSuccessful()) {
                // The server body is never read on success. The subscriber always gets a new
                // ResponseResult whose status is the literal "success".
                ResponseResult responseResult = new ResponseResult();
                responseResult.status = "success";
                singleSubscriber.onSuccess(responseResult);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to UnBookmark a Card ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("UnBookmark Card API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in unBookmarkCard ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches the transaction for the given payment token and emits the PaymentNewTransaction body.
   * There is no network check.
   */
  private void completeWalletPayment(String paymentToken, final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchPaymentTransaction(paymentToken, new Callback<PaymentNewTransaction>() {
        @Override
        public void onResponse(@NonNull Call<PaymentNewTransaction> call,
            @NonNull Response<PaymentNewTransaction> response) {
          if (response.isSuccessful()) {
            PaymentNewTransaction paymentNewTransaction = response.body();
            singleSubscriber.onSuccess(paymentNewTransaction);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to completeWalletPayment ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("completeWalletPayment API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in completeWalletPayment ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of insights for the given card ids. The fourth argument is always "created", so
   * callers cannot change it.
   */
  private void getCardsAssignedByMe(int offset, int limit, ArrayList cardIds,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchInsightsByList(offset, limit, cardIds, "created",
          new Callback<Insight>() {
            @Override
            public void onResponse(@NonNull Call<Insight> call,
                @NonNull Response<Insight> response) {
              if (response.isSuccessful()) {
                Insight insight = response.body();
                singleSubscriber.onSuccess(insight);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                // Callback logging here is gated by EdDomainConstant.featureEnabledByDefault,
                // while the catch block below uses EdDataConstant.enableFlag. Turning off one flag
                // does not silence both.
                if (EdDomainConstant.featureEnabledByDefault) {
                  Timber.e("Failed to get getCardsAssignedByMe ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
              if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("getCardsAssignedByMe API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getCardsAssignedByMe ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of group comments. include_full_answers is passed through to the service
   * unchanged.
   */
  private void getGroupFeedList(int groupId, int offset, int limit, boolean include_full_answers,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchComments(groupId, offset, limit, include_full_answers,
          new Callback<CommentsBody>() {
            @Override
            public void onResponse(@NonNull Call<CommentsBody> call,
                @NonNull Response<CommentsBody> response) {
              if (response.isSuccessful()) {
                CommentsBody commentBody = response.body();
                // A successful response can still have a null body. That case becomes a
                // CommentNotFoundException carrying the HTTP code and message, so onSuccess never
                // gets null here and never gets an empty stream list.
                if (commentBody != null) {
                  // Only activityStreams is emitted, not the whole CommentsBody, so subscribers
                  // receive the list field.
                  singleSubscriber.onSuccess(commentBody.activityStreams);
                } else {
                  singleSubscriber.onError(
                      new CommentNotFoundException("Error code:  " + response.code() + " Message:  "
                          + response.message()));
                }
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get getGroupFeedList ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("getGroupFeedList API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getGroupFeedList ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a user profile by profile token. When no network is available, it emits
   * OfflineException.
   */
  private void getPublicProfileInfo(String profileToken,
      final SingleSubscriber singleSubscriber) {
    try {
      // Unlike getPromotionalCourses and getUserBadgeList, this check is inside the try, so a
      // failure in the check is also delivered through onError.
      if (!EdDomainUtility.isNetworkAvailable(context)) {
        singleSubscriber.onError(new OfflineException());
      }
      else {
        galvatroService.fetchUser(profileToken, new Callback<User>() {
          @Override
          public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
            if (response.isSuccessful()) {
              User user = response.body();
              singleSubscriber.onSuccess(user);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to get Public Profile ==>> %s ", errorMessage);
              }
              singleSubscriber
                  .onError(EdDataUtility.createException(response.code(), errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Get Public Profile API Response Failure ==>> %s ", t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      }
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getPublicProfileInfo ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches engagement statistics for the user. The timeline, UTC offset, offset unit and time
   * zone are forwarded unchanged, with no range checks on the offset.
   */
  private void getUserEngagementStatistics(String userId, String timeline,
      int timeScaleUtcOffset, String timeScaleOffsetUnit, String timeZone,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchEngagementStatistics(userId, timeline, timeScaleUtcOffset,
          timeScaleOffsetUnit, timeZone, new Callback<UserEngagementStatistics>() {
            @Override
            public void onResponse(@NonNull Call<UserEngagementStatistics> call,
                @NonNull Response<UserEngagementStatistics> response) {
              if (response.isSuccessful()) {
                UserEngagementStatistics userEngagementStatistics = response.body();
                singleSubscriber.onSuccess(userEngagementStatistics);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDomainConstant.featureEnabledByDefault) {
                  Timber.e("Failed to get getUserEngagementStatistics ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<UserEngagementStatistics> call,
                @NonNull Throwable t) {
              if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("getUserEngagementStatistics API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserEngagementStatistics ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Sends the edit through editSmartbite for the given id and emits the resulting Card. The
   * failure log here omits the Throwable's message.
   */
  private void postToChannel(String smartBiteId, EditSmartbiteParameters editSmartbiteParameters,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.editSmartbite(smartBiteId, editSmartbiteParameters,
          new Callback<Card>() {
            @Override
            public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
              if (response.isSuccessful()) {
                Card card = response.body();
                singleSubscriber.onSuccess(card);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to Post to Channel ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("Post to channel API RESPONSE FAILURE");
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in postToChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Unfollows a channel through removeTeamMember. Specific server refusals are turned into a
   * successful result, as handled below.
   */
  private void unFollowChannel(final int channelId, final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.removeTeamMember(channelId, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = response.body();
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);

            // Being a member of a following group is reported as a status, not an error
            if ("Unable to Unfollow because you are a member of the group that is following this channel"
                .equalsIgnoreCase(errorMessage)
                || "You can't Unfollow this channel because you are a member of the group that is following this channel."
                .equalsIgnoreCase(errorMessage)) {
              // The match is on the whole message, ignoring only case, so any other wording from
              // the server falls through to the error branch. A matched refusal still reaches
              // onSuccess with the server text in status, so callers must read status to tell it
              // apart from a real unfollow.
              ResponseResult responseResult = new ResponseResult();
              responseResult.status = errorMessage;
              singleSubscriber.onSuccess(responseResult);
            } else {
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to UnFollow a Channel ==>> " + errorMessage);
              }
              singleSubscriber
                  .onError(EdDataUtility.createException(response.code(), errorMessage));
            }
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("UnFollow Channel API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in unFollowChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Saves a new channel from the given parameters and emits the Channel the server returns.
   */
  private void createChannel(CreateOrEditChannelParameters createOrEditChannelParameters,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.saveChannel(createOrEditChannelParameters, new Callback<Channel>() {
        @Override
        public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
          if (response.isSuccessful()) {
            Channel channel = response.body();
            singleSubscriber.onSuccess(channel);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDomainConstant.featureEnabledByDefault) {
              Timber.e("Failed to get createChannel ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
          if (EdDomainConstant.featureEnabledByDefault) {
            Timber.e("createChannel API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in createChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of insights filtered by card types. As in getCardsAssignedByMe, the fourth
   * argument is always "created".
   */
  private void getCardsSharedByMe(int offset, int limit, ArrayList cardTypes,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchFilteredInsights(offset, limit, cardTypes, "created",
          new Callback<Insight>() {
            @Override
            public void onResponse(@NonNull Call<Insight> call,
                @NonNull Response<Insight> response) {
              if (response.isSuccessful()) {
                Insight insight = response.body();
                singleSubscriber.onSuccess(insight);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDomainConstant.featureEnabledByDefault) {
                  Timber.e("Failed to get getCardsSharedByMe ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
              if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("getCardsSharedByMe API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getCardsSharedByMe ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Searches teams and individuals. The two role lists and the order string are passed to the
   * service as given, with no validation.
   */
  private void getGroupSearch(String searchText, int offset, int limit, boolean memberOnly,
      String order, ArrayList teamRoles, ArrayList individualRoles,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchTeamsAndIndividuals(searchText, offset, limit, memberOnly, order,
          teamRoles, individualRoles, new Callback<TeamsAndIndividuals>() {
            @Override
            public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                @NonNull Response<TeamsAndIndividuals> response) {
              if (response.isSuccessful()) {
                TeamsAndIndividuals teamsAndIndividuals = response.body();
                singleSubscriber.onSuccess(teamsAndIndividuals);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get getGroupSearch ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("getGroupSearch API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getGroupSearch ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of insights for the given card ids and emits the Insight body.
   */
  private void getPurchasedCards(int offset, int limit, ArrayList cardIds,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchInsightsByIds(offset, limit, cardIds, new Callback<Insight>() {
        @Override
        public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
          if (response.isSuccessful()) {
            Insight insight = response.body();
            singleSubscriber.onSuccess(insight);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDomainConstant.featureEnabledByDefault) {
              Timber.e("Failed to get getPurchasedCards ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
          if (EdDomainConstant.featureEnabledByDefault) {
            Timber.e("getPurchasedCards API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getPurchasedCards ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches the topics recorded for the user and emits the list, which may be null on an empty
   * successful body.
   */
  private void getUserExpertise(int userId, final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchTopics(userId, new Callback<List<Topic>>() {
        @Override
        public void onResponse(@NonNull Call<List<Topic>> call,
            @NonNull Response<List<Topic>> response) {
          if (response.isSuccessful()) {
            List<Topic> topics = response.body();
            singleSubscriber.onSuccess(topics);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to get User Expertise ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Get User Expertise API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserExpertise ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Passes the subscribe flag to setItemEnabled for the given id. Non-2xx responses are reported
   * without logging, and only transport failures and exceptions are logged.
   */
  private void proceedToChannelSubscribeUnSubscribe(final int id, boolean subscribe,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.setItemEnabled(id, subscribe, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = response.body();
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          // onError is called before the log line, so the log is written even after the subscriber
          // has been notified.
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting proceedToChannelSubscribeUnSubscribe API " + t
                .getMessage());
          }
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in proceedToChannelSubscribeUnSubscribe ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

    /**
     * To follow users; emits the given list on success
     *
     * @param userId            user ids
     * @param singleSubscriber  Subscriber
     */

    private void followUsers(List userId, final SingleSubscriber singleSubscriber) {
        // Sends the id list through removeItems. On success it emits that same list back rather
        // than any response body, so callers get exactly the ids they passed in. There is no
        // try/catch here, so an exception thrown while starting the request propagates to the
        // caller instead of reaching the subscriber.
        galvatroService.removeItems(userId, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                // Only status 200 counts as success. Another 2xx such as 201 or 204 fails the
                // second test and is reported through createException like a server error.
                if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                    singleSubscriber.onSuccess(userId);
                } else {
                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);

                    // createException gets the actual status code, for example 201 or 404,
                    // together with the parsed error text.
                    singleSubscriber.onError(EdDataUtility.
                            getInstance()
                            .createException(response.code(), errMsg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }

        });
    }

    /**
     * To unfollow User
     *
     * @param userId            user id
     * @param singleSubscriber  Subscriber
     */

    private void unfollowUser(final int userId, final SingleSubscriber singleSubscriber) {
        // An exception thrown while starting the request is logged and handed to the subscriber as
        // an error instead of propagating to the caller.
        try {
            galvatroService.deleteTopic(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // isSuccessful() is true if the response code is
                    // 2xx
                    if (response.isSuccessful()) {
                       // Emits the raw body. Retrofit yields a null body for 204 and 205 replies,
                       // so the subscriber can receive null here.
                       singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging is gated by EdDataConstant.enableFlag. The error still reaches
                        // the subscriber when the flag is off.
                        if (EdDataConstant.enableFlag) {
                            Timber.d(String.format("Failed to UnFollow a User ==>> %s", errMsg));
                        }
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("UnFollow User API Response Failure ==>> %s", t.getMessage()));
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                // Timber fills the %s placeholder from the message argument.
                Timber.e("Exception caught in unFollowUser ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get following channels video streams
     *
     * @param topic             topic id
     * @param fields            fields
     * @param filter            filter values
     * @param offset            start index
     * @param limit             record limit
     * @param isGet             flag
     * @param singleSubscriber  Subscriber
     */

    private void getFollowingChannelVideoStreams(final int topic, ArrayList fields, ArrayList filter, final int offset, final int limit, final boolean isGet, final SingleSubscriber singleSubscriber) {

        // Connectivity is checked first and fails fast with OfflineException. When offline no
        // request is made and no callback runs, so the subscriber gets exactly this one error.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());

        } else {
            try {
                // isGet is forwarded as given. offset and limit page the results: offset 20 with
                // limit 10 requests up to ten records starting at index 20.
                galvatroService.fetchCardsByTopic(topic, fields, filter, offset, limit, isGet, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        // isSuccessful() is true if the response code is
                        // 2xx
                        if (response.isSuccessful()) {
                            // Retrofit gives a null body for 204 and 205 replies, so null can be
                            // emitted here.
                            CardInnerModel cardInnerModel = response.body();
                            singleSubscriber.onSuccess(cardInnerModel);
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e(String.format("Failed to get following channels videoStreams==>> %s", errMsg));
                            }
                            singleSubscriber.onError(EdDataUtility.
                                    getInstance()
                                    .createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(String.format("Get Following Channels videoStreams API Response Failure ==>> %s", t.getMessage()));
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getChannelCardContent ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * To get teams and individual list
     *
     * @param userId            user id
     * @param offset            start index
     * @param q                 keyword
     * @param sortBy            sort by
     * @param sortOrder         sort order
     * @param myTeamPinFirst    pin my teams first
     * @param myTeams           my teams only
     * @param singleSubscriber  Subscriber
     */

    private void getGroups(int userId, int offset, String q, String sortBy, boolean sortOrder, boolean myTeamPinFirst, boolean myTeams, final SingleSubscriber singleSubscriber) {
        try {
            // All seven filter arguments are passed straight through. sortOrder is a boolean here,
            // while getCompletedCards takes it as a String.
            galvatroService.fetchTeamsAndIndividualsFiltered(userId, offset, q, sortBy, sortOrder, myTeamPinFirst, myTeams, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    // isSuccessful() is true if the response code is
                    // 2xx
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals teamsAndIndividuals = response.body();
                        singleSubscriber.onSuccess(teamsAndIndividuals);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e(String.format("Failed to get getGroupList ==>> %s", errMsg));
                        }
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("getGroups API Response Failure ==>> %s", t.getMessage()));
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getGroups ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get pwc records
     *
     * @param limit             record limit
     * @param singleSubscriber  Subscriber
     */

    private void getPwcRecords(int limit, final SingleSubscriber singleSubscriber) {
        try {
            // limit is forwarded without any check, so zero or negative values reach the server as
            // given.
            galvatroService.fetchPwcRecords(limit, new Callback<PwcRecordsData>() {
                @Override
                public void onResponse(@NonNull Call<PwcRecordsData> call, @NonNull Response<PwcRecordsData> response) {
                    // isSuccessful() is true if the response code is
                    // 2xx
                    if (response.isSuccessful()) {
                        PwcRecordsData pwcRecordsData = response.body();
                        singleSubscriber.onSuccess(pwcRecordsData);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e(String.format("Failed to getPwcRecords ==>> %s",errMsg));
                        }
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PwcRecordsData> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("getPwcRecords API Response Failure ==>> %s", t.getMessage()));
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getPwcRecords ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get user fields
     *
     * @param singleSubscriber  Subscriber
     */

    private void getUserFields(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUserFields(new Callback<UserFields>() {
                @Override
                public void onResponse(Call<UserFields> call, Response<UserFields> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<UserFields> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting getUserFields API%s", t.getMessage()));
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getUserFields : " + e.getMessage());
            }
        }
    }

    /**
     * To publish card curation request
     *
     * @param cardId            card id
     * @param status            curation status
     * @param singleSubscriber  Subscriber
     */

    private void publishCardCurationRequest(int cardId, String status, final SingleSubscriber singleSubscriber) {

        try {
            // status is sent through setStatus exactly as passed. Success emits the response body
            // unchanged.
            galvatroService.setStatus(cardId, status, new Callback<ResponseResult>() {

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting publishCardCurationRequest API %s", t.getMessage()));
                    }
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("exception inside publishCardCurationRequest API " + ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To un-like card
     *
     * @param cardVoteParameters card attributes
     * @param singleSubscriber   Subscriber
     */

    private void unLikeCard(CardVoteParameters cardVoteParameters, final SingleSubscriber singleSubscriber) {
        try {
            // Both cardId and cardType must be non-empty, otherwise no request is sent. A null
            // cardVoteParameters, vote, cardId or cardType throws NullPointerException here, and
            // the outer catch turns it into onError.
            if (!(cardVoteParameters.vote.cardId.isEmpty()) && !(cardVoteParameters.vote.cardType.isEmpty())) {
                galvatroService.deleteAttachment(cardVoteParameters.vote.cardId, cardVoteParameters.vote.cardType, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        // isSuccessful() is true if the response code is
                        // 2xx
                        if (response.isSuccessful()) {
                            // The reply body is ignored and a new ResponseResult with status
                            // "success" is emitted instead. Callers therefore see the same value
                            // for any 2xx reply, including one with an empty body.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e(String.format("Failed to UnLike a Card ==>> %s", errMsg));
                            }
                            singleSubscriber.onError(EdDataUtility.
                                    getInstance()
                                    .createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(String.format("UnLike Card API Response Failure ==>> %s", t.getMessage()));
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } else {
                // This is a plain Exception rather than one from createException, so it carries no
                // status code for the caller to inspect.
                singleSubscriber.onError(new Exception("Invalid Parameters"));
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in unLikeCard ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To create forum post
     *
     * @param messageType       forum item id
     * @param postForumPost     forum post param
     * @param subscriber        subscriber
     */

    private void createForumPost(int messageType, PostForumPost postForumPost, final Subscriber subscriber) {
        try {
            // This method takes an rx Subscriber rather than a SingleSubscriber. Success must call
            // onNext before onCompleted, because an item delivered after completion is not seen.
            galvatroService.postForumPost(messageType, postForumPost, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    if (response.isSuccessful()) {
                        ForumPost cardInnerModel = response.body();
                        subscriber.onNext(cardInnerModel);
                        subscriber.onCompleted();
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error code: " + response.code());
                            Timber.e("Failed to get Forum Posts!");
                        }
                        // Every non-2xx code, not only 404, is reported as
                        // FormPostNotFoundException, and generateRestApiError is not used. The
                        // concatenation doubles the spaces: code 500 with message "Internal Server
                        // Error" gives "Error code:  500 Message:  Internal Server Error".
                        subscriber.onError(new FormPostNotFoundException("Error code: "+" "+response.code()+" "+"Message: "+" "+response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Forum Posts API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in createForumPost ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }

    }

    /**
     * Get channel cards list
     *
     * @param topic             topic id
     * @param sort              sort by
     * @param offset            start index
     * @param limit             record limit
     * @param singleSubscriber  Subscriber
     */

    private void getChannelCards(int topic, ArrayList sort, final int offset, final int limit, final SingleSubscriber singleSubscriber) {
        try {
            // sort is forwarded as a list to fetchChannelsSorted. offset and limit page the
            // results the same way as in the other list calls.
            galvatroService.fetchChannelsSorted(topic, sort, offset, limit, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    // isSuccessful() is true if the response code is
                    // 2xx
                    if (response.isSuccessful()) {
                        Channel channel = response.body();
                        singleSubscriber.onSuccess(channel);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e(String.format("Failed to get Channel Card List ==>> %s", errMsg));
                        }
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Get Channel Card List API Response Failure ==>> %s", t.getMessage()));
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getChannelCards ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get completed cards list
     *
     * @param userId            user id
     * @param offset            start index
     * @param sortOrder         sort order
     * @param filterOptions     filter options
     * @param singleSubscriber  Subscriber
     */

    private void getCompletedCards(int userId, int offset, String sortOrder, ArrayList filterOptions, final SingleSubscriber singleSubscriber) {
        try {
            // No limit is sent, so only offset controls paging. sortOrder is a String here and
            // filterOptions is forwarded as given.
            galvatroService.fetchInsightsList(userId, offset, sortOrder, filterOptions, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    // isSuccessful() is true if the response code is
                    // 2xx
                    if (response.isSuccessful()) {
                        Insight insightTeam = response.body();
                        singleSubscriber.onSuccess(insightTeam);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d(String.format("Failed to getCompletedCards ==>> %s", errMsg));
                        }
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Failed to getCompletedCards API Response Failure ==>> %s", t.getMessage()));
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCompletedCards ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get recent search details
     *
     * @param singleSubscriber  Subscriber
     */

    private void getRecentSearch(final SingleSubscriber singleSubscriber) {
        try {
            // Takes no parameters. The reply body is emitted as is, which may be null for a 204
            // reply.
            galvatroService.fetchRecentSearches(new Callback<RecentSearchModel>() {
                @Override
                public void onResponse(@NonNull Call<RecentSearchModel> call, @NonNull Response<RecentSearchModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RecentSearchModel> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting getRecentSearch API%s", t.getMessage()));
                    }
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getRecentSearch ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get user field values
     *
     * @param userFields        field name
     * @param singleSubscriber  Subscriber
     */

    private void getUserFieldsValues(String userFields, final SingleSubscriber singleSubscriber) {
        try {
            // Takes a single name string and forwards it unchanged to fetchUserFieldsByName.
            galvatroService.fetchUserFieldsByName(userFields, new Callback<UserFields>() {
                @Override
                public void onResponse(Call<UserFields> call, Response<UserFields> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<UserFields> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting getUserFieldsValues API%s", t.getMessage()));
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getUserFieldsValues : " + e.getMessage());
            }
        }
    }


    /**
     * To publish pathway card
     *
     * @param packId            pack id
     * @param singleSubscriber  Subscriber
     */

    private void publishPathwayCard(String packId, final SingleSubscriber singleSubscriber) {
        // Publishing goes through removeGroup with the pack id. Success emits a new ResponseResult
        // with status "success", not the reply body. There is no try/catch here, so an exception
        // thrown while starting the request propagates to the caller instead of reaching the
        // subscriber.
        galvatroService.publishCard(packId, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    singleSubscriber.onSuccess(responseResult);
                } else {
                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                    // Logging here is gated by EdDomainConstant.featureEnabledByDefault, not
                    // EdDataConstant.enableFlag. Switching enableFlag off does not silence these
                    // two log lines.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e(String.format("Failed to Publish Pathway Card ==>> %s", errMsg));
                    }
                    singleSubscriber.onError(EdDataUtility.
                            getInstance()
                            .createException(response.code(), errMsg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e(String.format("Exception Caught in Publish Pathway Card ==>> %s", t.getMessage()));
                }
                singleSubscriber.onError(t);
            }

        });
    }

    /**
     * To un-subscribe all notification
     *
     * @param type              notification type
     * @param singleSubscriber  Subscriber
     */

    private void unsubscribeAllNotification(final String type, final SingleSubscriber singleSubscriber) {
        try {
            // Unsubscribes by calling deleteTemplate with the notification type. Success emits a
            // new ResponseResult with status "success" and ignores the reply body.
            galvatroService.deleteTemplate(type, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting unsubscribeAllNotification API%s", t.getMessage()));
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside unsubscribeAllNotification : " + e.getMessage());
            }
        }
    }

    /**
     * To create group
     * @param parameters PostCreateGroupParameter
     * @param singleSubscriber  Subscriber
     */

    private void createGroup(PostCreateGroupParameter parameters, final SingleSubscriber singleSubscriber) {
        try {
            // The created TeamListItem is taken from the reply body and emitted as is.
            galvatroService.createGroup(parameters, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting createGroup API %s", t.getMessage()));
                    }
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in createGroup ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * To get channel featured content
     *
     * @param channelId         channel id
     * @param q                 keyword
     * @param offset            start index
     * @param limit             record limit
     * @param singleSubscriber  Subscriber
     */

    private void getChannelFeaturedCards(final int channelId, final String q, int offset, final int limit, final SingleSubscriber singleSubscriber) {

        // Same offline short-circuit as getFollowingChannelVideoStreams: OfflineException is
        // emitted and no request is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());

        } else {
            try {
                // The local variable refers to the same instance as galvatroService, so the call
                // behaves exactly as if made on the field.
                GalvatroService managedService = galvatroService;
                // q, offset and limit are forwarded unchanged. Offset 0 with limit 10 requests up
                // to the first ten featured cards for the channel.
                managedService.fetchCardInnerByName(channelId, q, offset, limit, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        // isSuccessful() is true if the response code is
                        // 2xx
                        if (response.isSuccessful()) {
                            CardInnerModel cardInnerModel = response.body();
                            singleSubscriber.onSuccess(cardInnerModel);
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e(String.format("Failed to get following Channel Featured Card==>> %s", errMsg));
                            }
                            singleSubscriber.onError(EdDataUtility.
                                    getInstance()
                                    .createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(String.format("Get Following Channel Featured Card API Response Failure ==>> %s", t.getMessage()));
                        }
                        singleSubscriber.onError(t);
                    }
                });

            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getChannelFeaturedCards ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * To get individual stats
     *
     * @param userId            user id
     * @param singleSubscriber  Subscriber
     */

    private void getIndividualStats(String userId, final SingleSubscriber singleSubscriber) {

        try {
            // userId is a String here, while the other methods take numeric ids.
            galvatroService.fetchIndividualStats(userId, new Callback<MDIndividualStats>() {
                // The reply body is emitted unchanged. Non-2xx replies go through createException
                // without logging, and only transport failures are logged.
                @Override
                public void onResponse(@NonNull Call<MDIndividualStats> call, @NonNull Response<MDIndividualStats> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.
                                getInstance()
                                .createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MDIndividualStats> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e(String.format("Error while hitting getIndividualStats API%s", t.getMessage()));
                    }
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getIndividualStats ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Description - Gets the list of recommended users.
     *
     * @param subscriber  : An instance of a Network BaseSubscriber.
     *                    Handles calling of onSucess or onError.
     */
    private void getRecommendedUsers(int limit, int offset, boolean epSectionEnabled,
                                     final SingleSubscriber subscriber) {
        // When no network is available, the subscriber gets an OfflineException at once and no
        // request is sent. Only some methods in this class make this check. The others call the
        // service regardless.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
    try {
        galvatroService.fetchPeople(limit, offset, epSectionEnabled, new Callback<People>() {
            @Override
            public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                if (response.isSuccessful()) {
                    subscriber.onSuccess(response.body());
                } else {
                    // The error text is built from the failed response before the exception is
                    // created, so the log line and the exception carry the same message.
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Failed to get Recommended EdCasters List ==>> " + error);
                    }
                    // The HTTP status code goes into the exception together with the message,
                    // which lets subscribers tell status codes apart without reading the text.
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                }

                subscriber.onError(t);
            }
        });
    } catch (Exception ex) {
        // This is reached when issuing the call throws synchronously, before any callback runs.
        // The subscriber still gets onError, so the caller does not see the exception thrown
        // directly.
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in getRecommendedUsers ==>> %s ", ex.getMessage());
        }

        subscriber.onError(ex);
    }
}
    }

    /**
     * There is no offline check here. The limit, offset, user id and the three topic or slug lists
     * are forwarded unchanged, and null lists are not replaced with empty ones.
     */
    private void getUserInsights(int limit, int offset, int userId,
                                 ArrayList include_filter_topics,
                                 ArrayList exclude_filter_topics,
                                ArrayList slug_type_pairs,
                                boolean expanded, boolean is_actual, final SingleSubscriber subscriber) {
        try {

            galvatroService.fetchInsightsFilteredByTags(limit, offset, userId, include_filter_topics,
                    exclude_filter_topics,slug_type_pairs,
                    "created", expanded, is_actual, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insights = response.body();
                        subscriber.onSuccess(insights);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);

                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to get User Insights ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get User Insights API Response Failure ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserInsights ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * There is no offline check here. The ProgramRegistration object is sent as given, and the
     * server's ProgramRegistration response is passed back on success.
     */
    private void postAadhaarInformation(ProgramRegistration programRegistration,
                                        final SingleSubscriber subscriber) {
        try {
            galvatroService.registerProgram(programRegistration, new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                       subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    // onError is called before the log line here. The logging only depends on the
                    // flag and does not change what the subscriber receives.
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting postAadhaarInformation API" + t.getMessage());
                    }

                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in postAadhaarInformation ==> " + ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

/**
     * Description : to update the assignment status to {@link  Assignment}.
     *
     * @param assignableId        : String, Assignment Id.
     * @param assignmentStatus    : String, new updated status.
     * @param subscriber          : An instance of a Network BaseSubscriber.
     */
    private void updateAssignmentStatus(final String assignableId, String assignmentStatus, final SingleSubscriber subscriber) {
        // The result is the Assignment returned by the server, with its assignableId overwritten
        // from the argument. The status string is forwarded without validation.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.updateAssignmentState(assignableId, assignmentStatus, new Callback<Assignment>() {
                    @Override
                    public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                        if (response.isSuccessful()) {
                            Assignment assignmentEntity = response.body();

                            // A successful response can still have a null body. The null check
                            // skips the id copy, and null is then passed on to onSuccess
                            // unchanged.
                            if (assignmentEntity != null) {
                                // The id is taken from the request, not from the response, so the
                                // subscriber always sees the id it asked to update, even when the
                                // server omits it from the body.
                                assignmentEntity.assignableId = assignableId;
                            }

                            subscriber.onSuccess(assignmentEntity);

                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);

                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to Update Assignment Status  ==>> " + error);
                            }

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Update Assignment Status  API Response Failure ==>> " + t.getMessage());
                        }

                        subscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in updateAssignmentStatus ==>> %s ", ex.getMessage());
                }

                subscriber.onError(ex);
            }
        }
    }

    /**
     * When no network is available, OfflineException is reported before the ResourceParameters are
     * used. Otherwise the parameters go to createResource as given.
     */
    private void createNewResource(ResourceParameters resourceParameters,
                                   final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.createResource(resourceParameters, new Callback<Resource>() {
                    @Override
                    public void onResponse(@NonNull Call<Resource> call, @NonNull Response<Resource> response) {
                        if (response.isSuccessful()) {
                            Resource resource = response.body();
                            subscriber.onSuccess(resource);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);

                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to create New Resource ==>> " + error);
                            }

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Resource> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Create New resource API Response Failure ==>> " + t.getMessage());
                        }

                        subscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createNewResource ==>> %s ", ex.getMessage());
                }

                subscriber.onError(ex);
            }
        }
    }

    /**
     * The five query values are forwarded in the order limit, filter, feside, offset, channelId.
     * This matches fetchFilteredCardInner, not the order usually used for paging arguments.
     */
    private void getChannelFeaturedCards(int limit, String filter, boolean feside,
                                         int offset, int channelId, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchFilteredCardInner(limit, filter, feside, offset, channelId, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel cardList = response.body();
                            subscriber.onSuccess(cardList);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);

                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get following Channel Featured Card==>> " + error);
                            }

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get Following Channel Featured Card API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getChannelFeaturedCards ==>> %s ", ex.getMessage());
                }

                subscriber.onError(ex);
            }
        }
    }

    /**
     * There is no offline check here. The user_state and metabase_filter strings are passed
     * through as given, together with limit and offset.
     */
    private void getInsightOfCardSubType(String user_state, String metabase_filter, int limit, int offset,
                                          final SingleSubscriber subscriber) {
        try {
            galvatroService.fetchInsightsByStates(user_state,metabase_filter,limit, offset,
                    new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {

                    if (response.isSuccessful()) {
                        Insight insights = response.body();
                        subscriber.onSuccess(insights);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);

                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed inside getInsightOfCardSubType() ==>> " + error);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed inside getInsightOfCardSubType() ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getInsightOfCardSubType() ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * The argument order is offset, then limit, and it is forwarded in that order.
     * getReporteeSkillMatrix takes limit before offset, so check the order when switching between
     * the two.
     */
    private void getReporteeAssignedLearningMatrix(String team, String dataRange, int offset, int limit, final SingleSubscriber
            subscriber) {
        try {
            galvatroService.fetchLearningMatrixByUser(team, dataRange, offset, limit, new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getReporteeAssignedLearningMatrix API" + t.getMessage());
                    }
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getReporteeAssignedLearningMatrix ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * There is no offline check here. channelType and offset are forwarded to
     * fetchChannelInnerByType, and no limit is sent from this side.
     */
    private void getUserMyChannel(int channelType, int offset, final SingleSubscriber subscriber) {
        try {
            galvatroService.fetchChannelInnerAll(channelType, offset, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);

                        // Logging here is gated by EdDomainConstant.featureEnabledByDefault, not
                        // EdDataConstant.enableFlag. Switching the data-layer flag off does not
                        // silence these two log lines.
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getUserMyChannel ==>> " + error);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getUserMyChannel API Response Failure ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            // This catch block logs under EdDataConstant.enableFlag, while the callback paths
            // above use featureEnabledByDefault, so the two kinds of log line can be switched
            // separately.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateChannel ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * This method uses an Observable-style Subscriber, not a SingleSubscriber. Success is
     * therefore two calls, onNext then onCompleted, while every failure path is a single onError.
     */
    private void dismissSmartBite(int retranscodeId, final Subscriber subscriber) {
        try {
            galvatroService.deleteResource(retranscodeId, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        // The log line fires for every 2xx code, before the check that follows
                        // narrows success down to 200.
                        if (EdDataConstant.enableFlag) {
                            Timber.d("putVideoStreamRetranscode API response =====>");
                        }
                        // Only a plain 200 counts as success; other 2xx codes are reported as errors.
                        if (response.code() == 200) {
                            // The endpoint returns Void, so null is the only value emitted. onNext
                            // must come before onCompleted, or the subscriber would complete
                            // without ever being told the delete went through.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } else {
                            // On this path the response counts as successful but has a non-200
                            // code, so the error text comes from a response that did not fail at
                            // the HTTP level.
                            String error = EdDataUtility.getInstance().generateRestApiError(response);

                            if (EdDataConstant.enableFlag) {
                                Timber.e(" putVideoStreamRetranscode response code is ==>> " + response.code() + " and error message is" + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);

                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get putVideoStreamRetranscode ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                        Timber.e("Failed to get putVideoStreamRetranscode API, Response Failure ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in putVideoStreamRetranscode ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * There is no offline check here. The server's Channel is passed to onSuccess, and a null body
     * on success is passed on as null.
     */
    private void updateChannel(int channelId,
                               CreateOrEditChannelParameters channelParameterses,
                               final SingleSubscriber subscriber) {
        try {
            galvatroService.updateChannel(channelId, channelParameterses, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);

                        // Logging here is gated by EdDomainConstant.featureEnabledByDefault, not
                        // EdDataConstant.enableFlag. The catch block below uses the other flag.
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get updateChannel ==>> " + error);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("updateChannel API Response Failure ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateChannel ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * This uses an Observable-style Subscriber, so success emits the created card and then
     * completes. A null body on success is emitted as null rather than turned into an error.
     */
    private void createVideoStream(PostNewInsightParameters postNewInsightParameters, final Subscriber subscriber) {
        try {
            galvatroService.postInsightV2(postNewInsightParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        subscriber.onNext(card);
                        subscriber.onCompleted();
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Start new videostream ==>> " + error);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to Start new videostream API, Response Failure ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in createVideoStream ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * The followers request takes channelId, countNeeded and offset in that order. A successful
     * body is passed on as is, including null.
     */
    private void getChannelFollowers3(int channelId, int countNeeded, int offset, final SingleSubscriber subscriber) {
        try {
            galvatroService.fetchFollowers(channelId,countNeeded, offset, new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {

                    if (response.isSuccessful()) {
                        Followers mUsersList = response.body();
                        subscriber.onSuccess(mUsersList);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable t) {
                    // onError comes first and the log line follows it. The log line only runs when
                    // the flag is on.
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getChannelFollowers API " + t.getMessage());
                    }

                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getChannelFollowers() Error ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * The search phrase and the SmartSearchParameter are both forwarded as given. An empty phrase
     * is not rejected here.
     */
    private void getInternalSearchContentItems(String searchPhrase, SmartSearchParameter smartSearchParameter, final SingleSubscriber subscriber) {
        try {
            galvatroService.searchV3(searchPhrase, smartSearchParameter, new Callback<SearchV3Item>() {
                @Override
                public void onResponse(@NonNull Call<SearchV3Item> call, @NonNull Response<SearchV3Item> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchV3Item> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getInternalSearchContentItems API " + t.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getInternalSearchContentItems ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * The argument order is limit, then offset, which is the reverse of
     * getReporteeAssignedLearningMatrix. Both values are forwarded without range checks, so zero
     * or negative values go to the server unchanged.
     */
    private void getReporteeSkillMatrix(String teamToken, int limit, int offset, final SingleSubscriber
            subscriber) {
        try {
            galvatroService.fetchSkillMatrix(teamToken, limit, offset, new Callback<ManagerDashBoardSkillMatrix>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashBoardSkillMatrix> call,
                                       @NonNull Response<ManagerDashBoardSkillMatrix> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashBoardSkillMatrix> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getReporteeSkillMatrix API" + t.getMessage());
                    }
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getReporteeSkillMatrix ==>> %s ", ex.getMessage());
            }

            subscriber.onError(ex);
        }
    }

    /**
     * This takes no arguments. The whole NewAssignmentCount body is passed to onSuccess without
     * being unwrapped into a number.
     */
    private void getUserNewAssignmentCount(final SingleSubscriber subscriber) {
        try {
            galvatroService.fetchNewAssignmentCount(new Callback<NewAssignmentCount>() {
                @Override
                public void onResponse(@NonNull Call<NewAssignmentCount> call,
                                       @NonNull Response<NewAssignmentCount> response) {
                    if (response.isSuccessful()) {
                        NewAssignmentCount myChannels = response.body();
                        subscriber.onSuccess(myChannels);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);

                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get getUserNewAssignmentCount ==>> " + error);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NewAssignmentCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getUserNewAssignmentCount API Response Failure ==>> " + t.getMessage());
                    }

                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserNewAssignmentCount ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * When no network is available, OfflineException is reported and no request is sent. Otherwise
     * the id goes to fetchItemStatus, and the ResponseResult is passed back.
     */
    private void readNotification(int id, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.markNotificationSeen(id, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);

                            if (EdDataConstant.enableFlag) {
                                Timber.e("Read Notification API failed ==>> " + error);
                            }

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Read Notification API Response Failure ==>> " + t.getMessage());
                        }

                        subscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in readNotification ==>> %s ", ex.getMessage());
                }

                subscriber.onError(ex);
            }
        }
    }

    /**
     * Updates the image of link card id and emits the server's ResponseResult body as received.
     */
    private void updateLinkCardImage(int id, LinkImageUpdate linkImageUpdate, SingleSubscriber observer) {
        try {
            galvatroService.updateLinkImage(id, linkImageUpdate, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // On a 2xx, Retrofit's body() is null when the server sends no content,
                        // for example a 204. So onSuccess can receive null here and in the other
                        // methods that pass body() straight through.
                        observer.onSuccess(response.body());
                    } else {
                        // The message is built once so the log line and the exception carry the
                        // same text.
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to updateLinkCardImage ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("updateLinkCardImage API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            // This catch only sees exceptions thrown out of the updateLinkImage call itself.
            // Outcomes delivered through the callback take onResponse or onFailure instead.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateLinkCardImage ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Posts the widget parameters and emits the returned Widget.
     */
    private void createWidgets(final UpdateWidgetParameters parameters, final SingleSubscriber observer) {
        try {
            galvatroService.updateWidget(parameters, new Callback<Widget>() {
                @Override
                public void onResponse(Call<Widget> call, Response<Widget> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<Widget> call, Throwable error) {
                    observer.onError(error);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting createWidgets API" + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside createWidgets : " + e.getMessage());
            }
        }
    }

    /**
     * Raw List and Subscriber types are forwarded to loadChannelFollowers, hence the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private void getChannelFollowers2(final List authorIds, final int page, final int pageSize, final Subscriber subscriber) {
        // When authorIds is null nothing is loaded and the subscriber receives no callback at all.
        if (authorIds != null) {
            try {
                // page and pageSize are forwarded unchanged, and the final argument is always 0
                // from this entry point.
                fetchChannelFollowers(subscriber, authorIds, page, pageSize, 0);
            } catch (Exception e) {
                // Only exceptions thrown synchronously by loadChannelFollowers reach here. They
                // are logged when enableFlag is on and then reported through subscriber.onError.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception inside getChannelFollowers with Observable -> Error : " + e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Takes no request parameters, so every call issues the same request.
     */
    private void getInitialSearchResult(SingleSubscriber observer) {
        try {
            galvatroService.fetchInitialSearchResult(new Callback<InitialSearchResult>() {
                @Override
                public void onResponse(@NonNull Call<InitialSearchResult> call, @NonNull Response<InitialSearchResult> response) {
                    if (response.isSuccessful()) {
                        InitialSearchResult initialSearchResult = response.body();
                        observer.onSuccess(initialSearchResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Intial Search Result ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InitialSearchResult> call, @NonNull Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Intial Search Result API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getIntialSearchResult ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * The ReportersModel body goes to onSuccess unchanged.
     */
    private void getReporters(SingleSubscriber observer) {
        try {
            galvatroService.fetchReporters(new Callback<ReportersModel>() {
                @Override
                public void onResponse(@NonNull Call<ReportersModel> call, @NonNull Response<ReportersModel> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReportersModel> call, @NonNull Throwable error) {
                    observer.onError(error);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getReporters API" + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getReporters ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Emits the UserProfile body on a 2xx response.
     */
    private void getUserProfile(SingleSubscriber observer) {
        try {
            galvatroService.fetchUserProfile(new Callback<UserProfile>() {
                @Override
                public void onResponse(@NonNull Call<UserProfile> call, @NonNull Response<UserProfile> response) {
                    if (response.isSuccessful()) {
                        UserProfile userProfile = response.body();
                        observer.onSuccess(userProfile);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserProfile> call, @NonNull Throwable error) {
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfile ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Sends influxEvent for the given id and slug.
     */
    private void recordInfluxEvent(String id, String slug, InfluxEvent influxEvent, SingleSubscriber observer) {

        try {
            galvatroService.postInfluxEvent(id, slug, influxEvent, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is ignored. Callers always get a fresh ResponseResult
                        // whose status is "success", so nothing the server returns reaches them.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        observer.onSuccess(result);

                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable error) {
                    observer.onError(error);

                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting recordInfluxEvent API" + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // This log line runs regardless of enableFlag.
            Timber.e("Exception inside recordInfluxEvent : " + e.getMessage());
        }
    }

    /**
     * Sends the new notification settings and emits the NotificationSettingsConfig the server
     * returns.
     */
    private void updateNotificationSetting(UpdateNotificationSettings updateNotificationSettings, SingleSubscriber observer) {

        try {
            galvatroService.updateNotificationSettings(updateNotificationSettings, new Callback<NotificationSettingsConfig>() {
                @Override
                public void onResponse(@NonNull Call<NotificationSettingsConfig> call, @NonNull Response<NotificationSettingsConfig> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationSettingsConfig> call, @NonNull Throwable error) {
                    observer.onError(error);

                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting updateNotificationSetting API " + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateNotificationSetting ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Reorders cards under the item given by id, using the order in customOrderCardParameter.
     */
    private void customOrderCardToPathway(String id, CustomOrderCardParameter customOrderCardParameter, SingleSubscriber observer) {
        galvatroService.updateCardOrder(id, customOrderCardParameter, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // A 2xx yields a synthesized ResponseResult with status "success"; the server
                    // body is not read.
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    observer.onSuccess(responseResult);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    // Logging here is gated by EdDomainConstant.featureEnabledByDefault, not
                    // EdDataConstant.enableFlag. Toggling enableFlag therefore does not silence
                    // this method's logs.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("Failed to customOrderCardToPathway ==>> " + errorMessage);
                    }
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                // Same gate as above, for transport failures.
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception Caught in customOrderCardToPathway ==>> " + t.getMessage());
                }
                observer.onError(t);
            }
        });
    }

    /**
     * isChallenge is forwarded to fetchChannel unchanged alongside id.
     */
    private void getChannelInfo(String id, boolean isChallenge, final SingleSubscriber observer) {
        try {
            galvatroService.fetchChannel(id, isChallenge, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get a Channel Info ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("get Channel info API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getChannelInfo ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Fetches one page of cards for a pathway section. page, pageSize and isPathwayActried are
     * passed through without checks, so the accepted ranges are whatever fetchCardsPaged and the
     * server allow.
     */
    private void getJourneySectionDetail(String pathwayId, String sectionId, int page, int pageSize, boolean isPathwayActried, SingleSubscriber observer) {
        try {
            galvatroService.fetchCardsPaged(pathwayId, sectionId, page, pageSize, isPathwayActried, new Callback<CardInnerModel>() {

                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getJourneySectionDetail() API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getJourneySectionDetail() ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    private void getRequiredTabAssignmentsList(ArrayList selectedStateIds, int page, int pageSize,
                boolean applyFilter, SingleSubscriber observer) {

        // Connectivity is checked first, and only once per call. It is not rechecked if the
        // network drops after the request starts; that case arrives through onFailure.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.fetchAssignmentCollection(selectedStateIds, page,
                 pageSize, applyFilter, new Callback<AssignmentCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call,
                                @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection assignmentCollection = response.body();
                            observer.onSuccess(assignmentCollection);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in getRequiredTabAssignmentsList : %s", error.getMessage());
                        }
                        observer.onError(error);
                    }
                });
            } catch (Exception e) {
                // A synchronous exception goes straight to onError without being logged.
                observer.onError(e);
            }
        } else {
            // When offline the observer gets an OfflineException and galvatroService is never
            // called. An offline state therefore never shows up as a server error code.
            observer.onError(new OfflineException());
        }
    }

    /**
     * Emits the ProfileAdditionalInformation body on a 2xx response.
     */
    private void getUserProfileAdditionalInfo(SingleSubscriber observer) {
        try {
            galvatroService.fetchProfileAdditionalInformation(new Callback<ProfileAdditionalInformation>() {
                @Override
                public void onResponse(Call<ProfileAdditionalInformation> call, Response<ProfileAdditionalInformation> response) {
                    if (response.isSuccessful()) {
                        ProfileAdditionalInformation profileResponse = response.body();
                        observer.onSuccess(profileResponse);

                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getUserProfileAdditionalInfo ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ProfileAdditionalInformation> call, Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getUserProfileAdditionalInfo API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfileAdditionalInfo ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    private void recordSearchAnalytics(ContentAnalytics contentAnalytics, SingleSubscriber observer) {
        // Same connectivity rule as getRequiredTabAssignmentsList: no request is made while
        // offline.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.postContentAnalytics(contentAnalytics, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // As in recordInfluxEvent, a 2xx yields a synthesized "success" result
                            // and the server body is not read.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            observer.onSuccess(responseResult);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to recordSearchAnalytics ==>> " + errorMessage);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Record Search Visit Analytics API Response Failure ==>> " + error.getMessage());
                        }
                        observer.onError(error);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in recordSearchAnalytics ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        } else {
            // Offline callers get OfflineException rather than a response-derived exception.
            observer.onError(new OfflineException());
        }

    }

    /**
     * Sends the update parameters for userId through updateUserPassword and emits the returned
     * User.
     */
    private void updateProfileInfo(int userId, Parameters updateUserInformationQueryParameters, SingleSubscriber observer) {
        try {
            galvatroService.updateUserPassword(userId, updateUserInformationQueryParameters, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        observer.onSuccess(user);

                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to set the User information ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Set User Information API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateProfileInfo ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * @param cardId Pass the Card ID
     */
    private void deleteCard(String cardId, SingleSubscriber observer) {
        try {
            // invalidateItem takes a raw Callback, so the response type is unchecked. Only the
            // success flag, the status code and the generated error text are used.
            galvatroService.deleteReportedCard(cardId, new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    if (response.isSuccessful()) {
                        // A 2xx yields a synthesized result with status "success"; any body is
                        // ignored.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        observer.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // A "Record not found" error, compared ignoring case, counts as success
                        // because the card is already absent. The status carries that text instead
                        // of "success", so callers can still tell the two outcomes apart.
                        if ("Record not found".equalsIgnoreCase(errorMessage)) {
                            ResponseResult result = new ResponseResult();
                            result.status = "Record not found";
                            observer.onSuccess(result);
                        } else {
                            // Every other non-2xx response is logged and reported as an error
                            // built from its status code.
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to delete card ==>> " + errorMessage);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Delete Card API Response Failure ==>> " + error.getMessage());
                    }
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in deleteCard ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * onlyChallenge and isReviewReq are boxed Booleans, so null can be passed through to
     * fetchChannelCards. offset, limit, types and topics are forwarded as given.
     */
    private void getChannelSearch(String searchValue, int offset, int limit, boolean sortByRating, final Boolean
            onlyChallenge, ArrayList types, ArrayList topics, Boolean isReviewReq,
                                  SingleSubscriber observer) {
        try {
            galvatroService.searchChannels(searchValue, offset, limit, sortByRating, onlyChallenge, types, topics, isReviewReq, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable error) {
                    observer.onError(error);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getChannelSearch API ==>> %s", error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getChannelSearch ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * The locale string is forwarded unchanged; the LanguageResponse body is emitted as received.
     */
    private void getLanguageCodes(String locale, SingleSubscriber observer) {
        try {
            galvatroService.fetchLanguages(locale, new Callback<LanguageResponse>() {
                @Override
                public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<LanguageResponse> call, Throwable error) {
                    observer.onError(error);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getLanguageCodes API" + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getLanguageCodes : " + e.getMessage());
            }
        }
    }

    /**
     * Sends details for cardId through updateAgoraToken and emits the AgoraTokenDetails the server
     * returns.
     */
    private void getRtcToken(String cardId, AgoraTokenDetails details, SingleSubscriber subscriber) {
        try {
            galvatroService.updateAgoraToken(cardId, details, new Callback<AgoraTokenDetails>() {
                @Override
                public void onResponse(Call<AgoraTokenDetails> call, Response<AgoraTokenDetails> response) {
                    // A 2xx with no body goes down the error branch. createException then receives
                    // a success code, such as 204, together with the generated message.
                    if (response.isSuccessful() && response.body() != null) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<AgoraTokenDetails> call, Throwable t) {
                    subscriber.onError(t);
                    // This guard covers only the log statement; subscriber.onError above runs
                    // unconditionally.
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in getRtcToken onFailure ==>> " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getRtcToken ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Passes userIds to fetchInsightsByIdsLatest and emits the Insight body on a 2xx response.
     */
    private void getUserProfileById(ArrayList userIds, SingleSubscriber observer) {
        try {
            galvatroService.fetchInsightsByIdsLatest(userIds, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight userProfile = response.body();
                        observer.onSuccess(userProfile);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable error) {
                    observer.onError(error);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfileById ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    private static final String ACTION_JOIN = "join";
    private static final String ACTION_LEAVE = "leave";


    /**
     * Forwards userId and slotId to the VILT registration endpoint. The body is passed to
     * onSuccess unchecked and may be null.
     */
    private void registerUserWithVILT(int userId, String slotId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchViltRegistration(userId, slotId, new Callback<RegisterUserForVILT>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserForVILT> call, @NonNull Response<RegisterUserForVILT> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserForVILT> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    // Logging is gated by EdDataConstant.enableFlag, while onError above is called
                    // regardless, so turning logging off never changes what the subscriber
                    // receives.
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting registerUserWithVILT API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in registerUserWithVILT ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the channel tuning parameters and passes the ResponseResult body to the subscriber.
     */
    private void updateProgramming(ChannelTuningParameters data, SingleSubscriber subscriber) {
        try {
            galvatroService.updateChannelTuning(data, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting updateProgramming API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside updateProgramming : " + e.getMessage());
        }
    }

    /**
     * Fails fast with OfflineException when no network is available, without issuing the request.
     */
    private void deleteCardComment(String cardId, int commentId, SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.deleteCourseItem(cardId, commentId, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // The server body is discarded. Callers only ever see a fresh
                            // ResponseResult with status "success" on a 2xx.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to deleteCardComment ==>> " + apiErrorResponse);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("deleteCardComment API RESPONSE FAILURE");
                        // The throwable reaches onError unchanged, so callers can tell transport
                        // failures apart from the exceptions that createException builds.
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in deleteCardComment ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }


    /**
     * Fails fast with OfflineException when no network is available. Otherwise the credits body,
     * which may be null, goes to onSuccess.
     */
    private void getContinuousLearningCredits(final SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchContinuousLearningCredits(new Callback<ContinuousLearningCredits>() {
                    @Override
                    public void onResponse(@NonNull Call<ContinuousLearningCredits> call, @NonNull Response<ContinuousLearningCredits> response) {

                        if (response.isSuccessful()) {
                            ContinuousLearningCredits clcResponseModel = response.body();
                            singleSubscriber.onSuccess(clcResponseModel);
                        } else {
                            String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to getClcData ==>> " + apiErrorResponse);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ContinuousLearningCredits> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get ClC data API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getCLCData ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);

            }
        }
    }



    /**
     * Requests the last accessed item of the course card for userId. A 2xx body goes to onSuccess
     * even when it is null.
     */
    private void getLastAccessedCourseItem(String cardId, int userId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLastAccessedCourseItem(cardId, userId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call, @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem clcResponseModel = response.body();
                        singleSubscriber.onSuccess(clcResponseModel);
                    } else {
                        String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get course last access id ==>> " + apiErrorResponse);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get course last access API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLastAccessedCourseItem ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);

        }
    }

    /**
     * Loads RTM message history in one or two steps. With filter.resourceId present, it goes
     * straight to getRtmMessageHistory. Otherwise it first requests a resource and takes the id
     * from the returned location. A null data or a null filter takes the two-step path.
     */
    private void getRtmHistoricalMessages(final RtmMessageHistoryResourceAPIParameters data, final String appKey, final String org, final String authorization, final SingleSubscriber singleSubscriber) {
        try {
            // A known resource id skips the resource request and loads the history directly
            RtmMessageHistoryResourceFilterParams filter = (null != data) ? data.filter : null;
            if ((null != filter) && (null != filter.resourceId)) {
                String resourceId = filter.resourceId;
                handleRtmHistoricalMessages(singleSubscriber, appKey, org, authorization, resourceId);
            } else {
                // The authorization is placed on the shared interceptor only for the resource
                // request. The callbacks and the catch block below clear it again, so every exit
                // of this branch removes it. Any new exit path must clear it too.
                DefaultInterceptor.getInstance(context).setAuthorization(authorization);
                galvatroService.fetchRtmMessageHistoryResource(appKey, org, data, new Callback<RtmMessageHistoryResource>() {
                    @Override
                    public void onResponse(@NonNull Call<RtmMessageHistoryResource> call, @NonNull Response<RtmMessageHistoryResource> response) {
                        // Cleared before the response is inspected, so the header is gone even if
                        // the follow-up history request or the error handling below throws.
                        DefaultInterceptor.getInstance(context).clearAuthorization();
                        if (response.isSuccessful()) {
                            RtmMessageHistoryResource rtmMessageHistoryResource = response.body();
                            // An HTTP 2xx alone is not enough. The body must exist and its result
                            // must equal "success" in any letter case, otherwise this fails with
                            // "Request Failed" below.
                            if ((null != rtmMessageHistoryResource) && (null != rtmMessageHistoryResource.result) && (rtmMessageHistoryResource.result.equalsIgnoreCase("success"))) {
                                // A missing location becomes an empty string. Uri.parse("") has no
                                // path segments, so getLastPathSegment returns null and the else
                                // branch reports an error instead of throwing.
                                String locationUrl = rtmMessageHistoryResource.location != null ? rtmMessageHistoryResource.location : "";
                                Uri location = Uri.parse(locationUrl);
                                // The resource id is the final path segment of the location. For
                                // example, a location ending in "/history/abc123" yields "abc123".
                                String resourceId = location.getLastPathSegment();
                                if (null != resourceId) {
                                    handleRtmHistoricalMessages(singleSubscriber, appKey, org, authorization, resourceId);
                                } else {
                                    // The location held no usable segment. The error message
                                    // carries the result text, which is "success" at this point.
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), rtmMessageHistoryResource.result));
                                }
                            }
                            else {
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), "Request Failed"));
                            }
                        } else {
                            String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to Get Historical Messages Resource ==>> " + apiErrorResponse);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<RtmMessageHistoryResource> call, @NonNull Throwable t) {
                        DefaultInterceptor.getInstance(context).clearAuthorization();
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get Historical Messages Resource API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            }
        } catch (Exception e) {
            // Also reached when the exception comes from the direct getRtmMessageHistory branch,
            // where this method set no authorization. Clearing is still done on every failure
            // here.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getRtmHistoricalMessages ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches the teams and individuals for cardId and userId. The body is forwarded as received.
     */
    private void getUserProfileMyGroupList(int cardId, int userId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeams(cardId, userId, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals clcResponseModel = response.body();
                        singleSubscriber.onSuccess(clcResponseModel);
                    } else {
                        String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getUserProfileMyGroupList ==>> " + apiErrorResponse);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getUserProfileMyGroupList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getUserProfileMyGroupList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Forwards userId, cardId and slotId to the registration endpoint and returns the
     * RegistrationData body.
     */
    private void registerUserApprovedOrDeniedState(int userId, int cardId, String slotId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateRegistrationState(userId, cardId, slotId, new Callback<RegistrationData>() {
                @Override
                public void onResponse(@NonNull Call<RegistrationData> call, @NonNull Response<RegistrationData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegistrationData> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting registerUserApprovedOrDeniedState API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in registerUserApprovedOrDeniedState ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }


    /**
     * Sends the submission request for cardId and returns the ProjectSubmission the server
     * responds with.
     */
    private void updateProjectCardSubmission(int cardId, ProjectSubmissionRequest projectSubmissionRequest, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateProjectSubmission(cardId, projectSubmissionRequest, new Callback<ProjectSubmission>() {
                @Override
                public void onResponse(@NonNull Call<ProjectSubmission> call, @NonNull Response<ProjectSubmission> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectSubmission> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting updateProjectCardSubmission API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateProjectCardSubmission ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Issues deleteBookmark for cardId. On a 2xx the response body is ignored and a ResponseResult
     * with status "success" is returned instead.
     */
    private void deleteGroup(final int cardId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.deleteBookmark(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting deleteGroup API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in deleteGroup ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }

    }


    /**
     * Forwards paging values and the isMarked string unchanged. No range check is made on page or
     * limit here.
     */
    private void getClcs(int cardId, String isMarked, int page, int limit, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchClcsData(cardId, isMarked, page, limit, new Callback<ClcsDataModel>() {
                @Override
                public void onResponse(Call<ClcsDataModel> call, Response<ClcsDataModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ClcsDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getClcs API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside getClcs : " + e.getMessage());
        }
    }

    /**
     * The authorization is set on the shared interceptor only for the flags request. It is cleared
     * in onResponse, in onFailure and in the catch block, so no exit leaves it in place.
     */
    private void getLaunchDarklyFlagsList(final String authorization, final String appKey, final String org, final SingleSubscriber singleSubscriber) {
        try {
            DefaultInterceptor.getInstance(context).setAuthorization(authorization);
            galvatroService.fetchLaunchDarklyFlags(appKey, org, new Callback<LaunchDarklyFlags>() {
                @Override
                public void onResponse(@NonNull Call<LaunchDarklyFlags> call, @NonNull Response<LaunchDarklyFlags> response) {
                    // Cleared first, before the body or the error is handled, so the header does
                    // not outlive this request on either branch.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        LaunchDarklyFlags clcResponseModel = response.body();
                        singleSubscriber.onSuccess(clcResponseModel);
                    } else {
                        String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to getLaunchDarklyFlagsList ==>> " + apiErrorResponse);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LaunchDarklyFlags> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag)
                        Timber.e("getLaunchDarklyFlagsList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLaunchDarklyFlagsList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Unlike most methods here, a 2xx response with a null body is treated as an error, so
     * onSuccess never receives a null token.
     */
    private void getRtmToken(String orgId, AgoraTokenDetails agoraTokenDetails, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateAgoraStreamToken(orgId, agoraTokenDetails, new Callback<AgoraTokenDetails>() {
                @Override
                public void onResponse(Call<AgoraTokenDetails> call, Response<AgoraTokenDetails> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        AgoraTokenDetails token = response.body();
                        singleSubscriber.onSuccess(token);
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<AgoraTokenDetails> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in getRtmToken onFailure ==>> " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getRtmToken ==>> " + e.getMessage());
        }
    }

    /**
     * Sends the given id list in a single request. The raw ArrayList is passed as is, and its
     * element type is not checked here.
     */
    private void getUserProfiles(ArrayList users, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUsersByIds(users, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        UsersModel clcResponseModel = response.body();
                        singleSubscriber.onSuccess(clcResponseModel);
                    } else {
                        String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        // The callback logs are gated by EdDomainConstant.featureEnabledByDefault,
                        // while the catch block below uses EdDataConstant.enableFlag, so the two
                        // can log independently.
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get getUserProfiles ==>> " + apiErrorResponse);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("getUserProfiles API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getUserProfiles ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fails fast with OfflineException when no network is available. Otherwise it sends body
     * through shareToTeams for cardId.
     */
    private void removeAssignments(String cardId, final ShareToGroupBodyParameter body, SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.shareToTeams(cardId, body, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // The server body is discarded. On a 2xx callers only see status
                            // "success".
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String apiErrorResponse = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to removeAssignments ==>> " + apiErrorResponse);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiErrorResponse));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("removeAssignments API RESPONSE FAILURE");
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in removeAssignments ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Posts the edited quiz parameters for id and returns the resulting MultiQuizCard. A null body
     * is passed to onSuccess as is.
     */
    private void updateQuizzes(String id, final EditSmartbiteParameters params, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.postSmartbiteQuiz(id, params, new Callback<MultiQuizCard>() {
                @Override
                public void onResponse(@NonNull Call<MultiQuizCard> call, @NonNull Response<MultiQuizCard> response) {
                    if (response.isSuccessful()) {
                        MultiQuizCard multiQuizCard = response.body();
                        singleSubscriber.onSuccess(multiQuizCard);
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), "Error code: %s " + response.code() + " Message: %s" + EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MultiQuizCard> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Update Quizzes API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateQuizzes ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Deletes a project card submission by sending projectID to deleteLearningItem. The
     * ResponseResult body from a 2xx reply is passed through as it is.
     */
    private void executeDeleteProjectCardSubmission(int projectID, SingleSubscriber subscriber) {
        try {
            galvatroService.deleteLearningItem(projectID, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call,
                                       @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Retrofit gives a null body for an empty 2xx reply such as 204, so the
                        // subscriber may receive null here.
                        ResponseResult result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        // The message is produced from the error response itself, and the HTTP
                        // code travels in the exception so callers can tell one status from
                        // another.
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The subscriber is notified before anything is logged, so the outcome does
                    // not depend on the log flag.
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting deleteProjectCardSubmission API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while the request is being issued. Errors
            // that arrive later go through onFailure or the non-2xx branch.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in deleteProjectCardSubmission ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches insights for userId through fetchInsightsWithType. limit and offset are forwarded
     * unchanged, with offset as a String, and the Insight body is delivered, possibly null on an
     * empty reply.
     */
    private void executeGetCompletedCards(int userId, int limit, String offset, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchInsightsBySource(userId, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        subscriber.onSuccess(insight);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to getCompletedCards ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to getCompletedCards API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCompletedCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches a LeaderBoard. All filter arguments, including the raw teams list, are forwarded to
     * fetchLeaderBoard unchanged and in this order.
     */
    private void executeGetLeaderBoard(String leaderBoard, String period, String date, ArrayList teams
            , boolean isCurrentUserInclude, String filters, int groupId, int limit, String cardsType,
            SingleSubscriber subscriber) {
        // Without a network this fails at once with OfflineException and no request is made.
        // Methods without this check find out through onFailure.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                // Argument order must match fetchLeaderBoard's parameter order. Several
                // neighbouring parameters share a type (String, or int for groupId and limit), so
                // a swap would still compile.
                galvatroService.fetchLeaderBoard(leaderBoard, period, date, teams, isCurrentUserInclude
                        , filters, groupId, limit, cardsType, new Callback<LeaderBoard>() {
                            @Override
                            public void onResponse(@NonNull Call<LeaderBoard> call, @NonNull Response< LeaderBoard> response) {
                                if (response.isSuccessful()) {
                                    LeaderBoard result = response.body();
                                    subscriber.onSuccess(result);
                                } else {
                                    String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.enableFlag) {
                                        Timber.e("Failed to get LeaderBoard List ==>> " + responseErrorString);
                                    }
                                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                            responseErrorString));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<LeaderBoard> call, @NonNull Throwable t) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Get LeaderBoard API Response Failure ==>> " + t.getMessage());
                                }
                                subscriber.onError(t);
                            }
                        });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getLeaderBoard ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the S3BucketConfiguration. This is one of the two methods that check connectivity
     * before sending.
     */
    private void executeGetS3BucketConfiguration(SingleSubscriber subscriber) {
        // Same offline short-circuit as executeGetLeaderBoard: no request is made and the
        // subscriber gets OfflineException.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchS3Configuration(new Callback<S3BucketConfiguration>() {
                    @Override
                    public void onResponse(@NonNull Call<S3BucketConfiguration> call, @NonNull Response< S3BucketConfiguration> response) {
                        if (response.isSuccessful()) {
                            S3BucketConfiguration result = response.body();
                            subscriber.onSuccess(result);
                        } else {
                            String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get S3 Bucket Configuration ==>> " + responseErrorString);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                    responseErrorString));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<S3BucketConfiguration> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get S3 Bucket Configuration API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getS3BucketConfiguration ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the user's PubnubChannel and delivers the body as received.
     */
    private void executeGetUserPubnubChannelList(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchPubnubChannel(new Callback<PubnubChannel>() {
                @Override
                public void onResponse(@NonNull Call<PubnubChannel> call,
                                       @NonNull Response<PubnubChannel> response) {
                    if (response.isSuccessful()) {
                        PubnubChannel pubnubChannel = response.body();
                        subscriber.onSuccess(pubnubChannel);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get User WritablesChannel ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PubnubChannel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserPubnubChannelList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Removes the cards in cardCreationList from channelId through removeItemsFromGroup. The raw
     * list is sent unchanged.
     */
    private void executeRemoveCardFromChannel(int channelId, List cardCreationList, SingleSubscriber subscriber) {
        try {
            galvatroService.removeItemsFromGroup(channelId, cardCreationList, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is never read. Any 2xx reply, with or without a body,
                        // yields a new ResponseResult whose status is "success", so callers can
                        // test status without handling a null body.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting removeCardFromChannel API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeCardFromChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Sends updateRecommendedSkill as given and passes the ResponseResult body through on a 2xx
     * reply.
     */
    private void executeUpdateRecommendedSkill(UpdateRecommendedSkill updateRecommendedSkill, SingleSubscriber subscriber) {
        try {
            galvatroService.updateRecommendedSkill(updateRecommendedSkill, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting updateRecommendedSkill API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateRecommendedSkill ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }


    /**
     * Sends badgeAssertionId to galvatroService.approveItem and passes the ResponseResult body
     * through on a 2xx reply.
     */
    private void executeDeleteSkillsPassportCredential(int badgeAssertionId, SingleSubscriber subscriber) {
        try {
            galvatroService.approveItem(badgeAssertionId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call,
                                       @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting deleteSkillsPassportCredential API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in deleteSkillsPassportCredential ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Despite the name, this calls fetchUsersList and delivers a List<User>. The counterpart that
     * returns a ContentAnalyticCount is executeGetContentAnalyticsCount.
     */
    private void executeGetContentAnalytics(String leaderBoard, String token, int offset, int limit,
            SingleSubscriber subscriber) {
        try {
            galvatroService.fetchUserList(leaderBoard, token, offset, limit, new Callback<List<User>>() {
                @Override
                public void onResponse(@NonNull Call<List<User>> call,
                                       @NonNull Response<List<User>> response) {
                    if (response.isSuccessful()) {
                        List<User> result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get contentAnalytic List ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<User>> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get contentAnalytic List API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getContentAnalytics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches LearningHours and delivers the body as received, possibly null on an empty reply.
     */
    private void executeGetLearningHours(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchLearningHours(new Callback<LearningHours>() {
                @Override
                public void onResponse(@NonNull Call<LearningHours> call,
                                       @NonNull Response<LearningHours> response) {
                    if (response.isSuccessful()) {
                        LearningHours result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getLearningHours ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LearningHours> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get LearningHours data API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLearningHours ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches MKPCourseEvents for cardId, a String that is forwarded unchanged.
     */
    private void executeGetScheduleCourseEvent(String cardId, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchMkpCourseEvents(cardId, new Callback<MKPCourseEvents>() {
                @Override
                public void onResponse(Call<MKPCourseEvents> call, Response<MKPCourseEvents> response) {
                    if (response.isSuccessful()) {
                        MKPCourseEvents result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(Call<MKPCourseEvents> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getScheduleCourseEvents API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside getScheduleCourseEvent : " + e.getMessage());
        }
    }

    /**
     * Fetches a filtered UsersModel. Arguments are forwarded positionally to fetchUsersFiltered,
     * and the three boolean flags sit next to each other, so their order must match the service
     * signature.
     */
    private void executeGetUserSearch(String resource, int groupId, int limit, boolean following, ArrayList offset,
                                      boolean isPermissionPresent, boolean canWrite, ArrayList include,
                                      SingleSubscriber subscriber) {
        try {
            galvatroService.fetchUsersFiltered(resource, groupId, limit, following, offset, isPermissionPresent,
                    canWrite, include, new Callback<UsersModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                            if (response.isSuccessful()) {
                                UsersModel result = response.body();
                                subscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                        errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                            subscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getUserSearch API" + t.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserSearch ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Removes the entries of channelList from the item identified by card through
     * removeItemsFromList.
     */
    private void executeRemoveChannelFromGroup(int card, List channelList, SingleSubscriber subscriber) {
        try {
            galvatroService.removeItemsFromList(card, channelList, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call,
                                       Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As in executeRemoveCardFromChannel, a 2xx reply is turned into a new
                        // ResponseResult with status "success" and the server body is ignored.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to remove removeChannelFromGroup ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("removeChannelFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeChannelFromGroup " + e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Posts postSkillsPassportCredentialModel for badgeAssertionId and delivers the
     * PostSkillsPassportCredentialDataModel body only when one is present.
     */
    private void executeUpdateSkillsPassportCredential(int badgeAssertionId, PostSkillsPassportCredentialModel postSkillsPassportCredentialModel, SingleSubscriber subscriber) {
        try {
            galvatroService.updateSkillsPassportCredentialForUser(badgeAssertionId, postSkillsPassportCredentialModel, new Callback<PostSkillsPassportCredentialDataModel>() {
                @Override
                public void onResponse(Call<PostSkillsPassportCredentialDataModel> call, Response<PostSkillsPassportCredentialDataModel> response) {
                    // Unlike the other handlers, a 2xx reply with no body is treated as an error
                    // here. For example, an empty 204 reply reaches onError with an exception
                    // carrying code 204, not onSuccess with null.
                    if(response.isSuccessful() && response.body() != null){
                        subscriber.onSuccess(response.body());
                    }else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<PostSkillsPassportCredentialDataModel> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting updateSkillsPassportCredential API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside updateSkillsPassportCredential() : " + e.getMessage());
            }
        }
    }

    /**
     * Deletes the comment identified by commentId under apiResourceId. Both ids are passed to
     * deleteByIds in this order.
     */
    private void executeDeleteSubComment(int apiResourceId, int commentId, SingleSubscriber subscriber) {
        try {
            galvatroService.deleteByIds(apiResourceId, commentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call,
                                       @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored and a fresh ResponseResult with status "success" is
                        // delivered for any 2xx reply, including an empty one.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting deleteSubComment API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in deleteSubComment==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches a ContentAnalyticCount for the leaderBoard and token pair and delivers the body as
     * received.
     */
    private void executeGetContentAnalyticsCount(String leaderBoard, String token, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchContentAnalyticCount(leaderBoard, token,new Callback<ContentAnalyticCount>() {
                @Override
                public void onResponse(@NonNull Call<ContentAnalyticCount> call,
                                       @NonNull Response<ContentAnalyticCount> response) {
                    if (response.isSuccessful()) {
                        ContentAnalyticCount result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get contentAnalytic Count ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContentAnalyticCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get contentAnalytic Count API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getContentAnalyticsCount ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Issues fetchRawResponse and reports only whether it succeeded, as a Boolean.
     */
    private void executeGetLearningTranscript(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchRawResponse(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The raw body is not parsed. A 2xx status alone makes the result
                            // TRUE, and a non-2xx status goes to onError, not FALSE.
                            subscriber.onSuccess(Boolean.TRUE);
                        } catch (Exception e) {
                            // FALSE is delivered only when handing TRUE to the subscriber throws.
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getLearningTranscript ==>> " + e.getMessage());
                            }
                            subscriber.onSuccess(Boolean.FALSE);
                        }
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getLearningTranscript ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                responseErrorString));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getLearningTranscript API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLearningTranscript ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the CloudRecordingConfigResponse for userId. A 2xx reply's body is delivered
     * directly and may be null when empty.
     */
    private void executeGetScheduledStreamConfig(int userId, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchCloudRecordingConfig(userId, new Callback<CloudRecordingConfigResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Response<CloudRecordingConfigResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Get Scheduled Stream Config ==>> " + responseErrorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), responseErrorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Scheduled Stream Config API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getScheduledStreamConfig ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

  private static final String JOIN = "join";

  /**
   * Resolves with the response's InputStream. This callback neither reads nor closes it, so
   * draining and closing the body is left to whoever consumes the stream.
   */
  private void getUserTranscript(final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchUserDataExport(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.isSuccessful()) {
            try {
              // A 2xx with no body, or any exception while opening the stream, resolves with null
              // rather than an error. Subscribers must treat null as "no transcript".
              if (response.body() != null && response.body().byteStream() != null) {
                singleSubscriber.onSuccess(response.body().byteStream());
              } else {
                singleSubscriber.onSuccess(null);
              }
            } catch (Exception e) {
              // Reading the body failed after a successful status, so the failure is logged and
              // reported as an empty success, not as an error.
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to getUserTranscript ==>> %s", e.getMessage());
              }
              singleSubscriber.onSuccess(null);
            }
          } else {
            // The error text is built before the exception so the same message is both logged and
            // carried by the exception.
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to getUserTranscript ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance()
                .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("getUserTranscript API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserTranscript ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Any 2xx counts as success, and the response body is ignored. The subscriber gets a fresh
   * ResponseResult whose status is "success".
   */
  private void removeCollaborators(ArrayList ids, int cardId,
      boolean isCard, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.updateStatusForItems(ids, cardId, isCard,
          new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call,
                @NonNull Response<ResponseResult> response) {
              if (response.isSuccessful()) {
                // The status is built locally, so callers see "success" whatever the server
                // returned in the body.
                ResponseResult responseResult = new ResponseResult();
                responseResult.status = "success";
                singleSubscriber.onSuccess(responseResult);
              } else {
                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to removeCollaborators ==>> %s", errorMsg);
                }
                singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
              }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("removeCollaborators API Response Failure ==>> %s", t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in removeCollaborators ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Resolves with the Comment from the response body. A 2xx with no content hands null to the
   * subscriber.
   */
  private void updateSubmissionRemark(int projectId, int submissionId,
      ProjectAddUpdateRemarkReqBody projectAddRemarkReqBody, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.postProjectRemarkByIds(projectId,
          submissionId, projectAddRemarkReqBody, new Callback<Comment>() {
            @Override
            public void onResponse(@NonNull Call<Comment> call,
                @NonNull Response<Comment> response) {
              if (response.isSuccessful()) {
                singleSubscriber.onSuccess(response.body());
              } else {
                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                    EdDataUtility.getInstance().generateRestApiError(response)));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
              singleSubscriber.onError(t);
              if (EdDataConstant.enableFlag) {
                Timber.e("Error while hitting updateSubmissionRemark API %s", t.getMessage());
              }
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in updateSubmissionRemark ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Like removeCollaborators, a 2xx is reported as a locally built "success" result and the server
   * body is discarded.
   */
  private void deleteTeamFeedComment(int commentId, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.archiveItem(commentId, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = new ResponseResult();
            responseResult.status = "success";
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to delete comment in deleteTeamFeedComment ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance()
                .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("deleteTeamFeedComment API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in deleteTeamFeedComment ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * This is the only method here that checks connectivity first. With no network it fails fast
   * with an OfflineException and the service is never called.
   */
  private void getSourcesContent(String id, int size, boolean includeSource,
      boolean keepQuery, SingleSubscriber singleSubscriber) {
    // context must be set before this runs, since the network check reads it.
    if (EdDomainUtility.isNetworkAvailable(context)) {
      try {
        galvatroService.fetchPremiumContent(id, size, includeSource, keepQuery,
            new Callback<PremiumContentData>() {
              @Override
              public void onResponse(@NonNull Call<PremiumContentData> call,
                  @NonNull Response<PremiumContentData> response) {
                if (response.isSuccessful()) {
                  PremiumContentData premiumContentData = response.body();
                  singleSubscriber.onSuccess(premiumContentData);
                } else {
                  String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                  if (EdDataConstant.enableFlag) {
                    Timber.e("Failed to getSourcesContent ==>> %s", errorMsg);
                  }
                  singleSubscriber.onError(EdDataUtility.getInstance()
                      .createException(response.code(), errorMsg));
                }
              }

              @Override
              public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                  Timber.e("Get getSourcesContent API Response Failure ==>> %s", t.getMessage());
                }
                singleSubscriber.onError(t);
              }
            });
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in getSourcesContent ==>> %s ", e.getMessage());
        }
        singleSubscriber.onError(e);
      }
    } else {
      singleSubscriber.onError(new OfflineException());
    }
  }

  /**
   * Resolves with the raw LedgerIncentiveAmount body, which may be null on a 2xx with no content.
   * Non-2xx replies are turned into an exception without being logged.
   */
  private void getLedgerIncentive(int id, int licenseId, SingleSubscriber singleSubscriber) {

    try {
      galvatroService.fetchLedgerIncentiveAmount(id, licenseId, new Callback<LedgerIncentiveAmount>() {
        @Override
        public void onResponse(Call<LedgerIncentiveAmount> call,
                               Response<LedgerIncentiveAmount> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<LedgerIncentiveAmount> call, Throwable t) {
          // The subscriber is settled before logging, so the log line still runs even if onError
          // throws in a subscriber that does not handle it.
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting getLedgerIncentive API" + t.getMessage());
          }

        }
      });
    } catch (Exception e) {

      if (EdDataConstant.enableFlag) {
        Timber.e("Exception inside getLedgerIncentive : " + e.getMessage());
      }
    }
  }

  /**
   * Resolves with the ScormLaunchUrl body as returned. A null body on a 2xx reaches the subscriber
   * as null.
   */
  private void getScormLaunchUrl(String id, String packageId, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchScormLaunchUrl(id, packageId, new Callback<ScormLaunchUrl>() {
        @Override
        public void onResponse(@NonNull Call<ScormLaunchUrl> call,
                               @NonNull Response<ScormLaunchUrl> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                EdDataUtility.getInstance().generateRestApiError(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ScormLaunchUrl> call, @NonNull Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting getScormLaunchUrl API %s", t.getMessage());
          }
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getScormLaunchUrl ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Resolves with the ChannelInnerModel body, or null for an empty 2xx.
   */
  private void getUserWritablesChannel(int userID, int channelID,
      SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchChannelInnerLive(userID, channelID,
          new Callback<ChannelInnerModel>() {
            @Override
            public void onResponse(@NonNull Call<ChannelInnerModel> call,
                @NonNull Response<ChannelInnerModel> response) {
              if (response.isSuccessful()) {
                ChannelInnerModel channelInnerModel = response.body();
                singleSubscriber.onSuccess(channelInnerModel);
              } else {
                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get User WritablesChannel ==>> %s", errorMsg);
                }
                singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
              }
            }

            @Override
            public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("Get User WritablesChannel API Response Failure ==>> %s", t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserWritablesChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * The ids are sent as a raw ArrayList, so nothing here checks their element type. Success is
   * reported as a locally built "success" result.
   */
  private void removeCurators(ArrayList ids, int channelId, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.removeItemsFromChannel(ids, channelId, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = new ResponseResult();
            responseResult.status = "success";
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to removeCurators ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("removeCurators API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in removeCurators ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * The presence of a filestack list picks both the request type and the endpoint. With one, a
   * UserInfoRequest goes to submitRequest; without one, a UserInfo goes to submitUserSettings.
   */
  private void updateUserInfoOnBoarding(final UpdateProfileParameters updateProfileParameters,
                                        int id,
                                        final SingleSubscriber singleSubscriber) {
    try {
      // With a filestack the profile goes out as a UserInfoRequest, otherwise as a UserInfo
      if (updateProfileParameters.filestack != null) {
        UserInfoRequest userInfo = null;
        RequestParameters requestParameters = new RequestParameters();

        // Only these eight fields decide whether a user object is built; jobRoleAttributes,
        // clearAvatar and filestack are not checked. For example, parameters carrying only a
        // filestack and a jobRoleAttributes value leave user null, so only id and step are sent.
        if ((updateProfileParameters.firstName != null)
            || (updateProfileParameters.lastName != null)
            || (updateProfileParameters.password != null)
            || (updateProfileParameters.handle != null)
            || (updateProfileParameters.bio != null)
            || (updateProfileParameters.userInterests != null)
            || (updateProfileParameters.websites != null)
            || (updateProfileParameters.profileAttributes != null)) {

          userInfo = new UserInfoRequest();
          userInfo.firstName = updateProfileParameters.firstName;
          userInfo.lastName = updateProfileParameters.lastName;
          userInfo.password = updateProfileParameters.password;
          userInfo.handle = updateProfileParameters.handle;
          userInfo.bio = updateProfileParameters.bio;
          userInfo.userInterests = updateProfileParameters.userInterests;
          userInfo.websites = updateProfileParameters.websites;
          userInfo.profileAttributes = OnBoardingEntityDataMapper.profileAttributesToModel(updateProfileParameters.profileAttributes);
          userInfo.jobRole = OnBoardingEntityDataMapper.jobRoleToModel(updateProfileParameters.jobRoleAttributes);
          userInfo.clearAvatar = updateProfileParameters.clearAvatar;
            // Only this branch sends the filestack list, and it has no pictureUrl field; the
            // picture URL travels only in the UserInfo branch below.
            userInfo.filestack =
                    PostInsightEntityDataMapper.mapFilestackList(updateProfileParameters.filestack);

        }

        // id and step are always sent, even when user is null.
        requestParameters.id = id;
        requestParameters.step = updateProfileParameters.step;
        requestParameters.user = userInfo;

        galvatroService.submitRequest(requestParameters, new Callback<ResponseResult>() {
          @Override
          public void onResponse(@NonNull Call<ResponseResult> call,
              @NonNull Response<ResponseResult> response) {
            if (response.isSuccessful()) {
              ResponseResult responseResult = new ResponseResult();
              responseResult.status = "success";
              singleSubscriber.onSuccess(responseResult);
            } else {
              String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to set the User information ==>> %s", errorMsg);
              }
              singleSubscriber.onError(EdDataUtility.getInstance()
                  .createException(response.code(), errorMsg));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Set User Information API Response Failure ==>> %s", t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      } else {
        Parameters parameters = new Parameters();

        UserInfo userInfo = null;

        // This is the same eight-field test as the filestack branch. Keep the two lists identical,
        // or one endpoint will start receiving a null user for input the other accepts.
        if ((updateProfileParameters.firstName != null)
          || (updateProfileParameters.lastName != null)
          || (updateProfileParameters.password != null)
          || (updateProfileParameters.handle != null)
          || (updateProfileParameters.bio != null)
          || (updateProfileParameters.userInterests != null)
          || (updateProfileParameters.websites != null)
          || (updateProfileParameters.profileAttributes != null)) {

          userInfo = new UserInfo();
          userInfo.firstName = updateProfileParameters.firstName;
          userInfo.lastName = updateProfileParameters.lastName;
          userInfo.password = updateProfileParameters.password;
          userInfo.handle = updateProfileParameters.handle;
          userInfo.bio = updateProfileParameters.bio;
          userInfo.userInterests = updateProfileParameters.userInterests;
          userInfo.websites = updateProfileParameters.websites;
          userInfo.profileAttributes = OnBoardingEntityDataMapper.profileAttributesToModel(updateProfileParameters.profileAttributes);
          userInfo.jobRole = OnBoardingEntityDataMapper.jobRoleToModel(updateProfileParameters.jobRoleAttributes);
          userInfo.clearAvatar = updateProfileParameters.clearAvatar;
          // pictureUrl is copied only here, so a profile update that carries both a filestack and
          // a pictureUrl sends the filestack and drops the URL.
          userInfo.pictureUrl = updateProfileParameters.pictureUrl;

        }
        parameters.id = id;
        parameters.step = updateProfileParameters.step;
        parameters.user = userInfo;

        galvatroService.updateUserParameters(parameters, new Callback<ResponseResult>() {
          @Override
          public void onResponse(@NonNull Call<ResponseResult> call,
                                 @NonNull Response<ResponseResult> response) {
            if (response.isSuccessful()) {
              ResponseResult responseResult = new ResponseResult();
              responseResult.status = "success";
              singleSubscriber.onSuccess(responseResult);
            } else {
              String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to set the User information ==>> %s", errorMsg);
              }
              singleSubscriber.onError(EdDataUtility.getInstance()
                      .createException(response.code(), errorMsg));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Set User Information API Response Failure ==>> %s", t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in updateUserInfoOnBoarding ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Unlike the other ResponseResult calls, this one forwards the server's body as is, which may be
   * null, instead of building a "success" result.
   */
  private void deleteUser(SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchAccountResponse(new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                EdDataUtility.getInstance().generateRestApiError(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting deleteUser API %s", t.getMessage());
          }
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in deleteUser ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Resolves with the authors list taken from the ChannelUser, not with the ChannelUser itself.
   */
  private void getContributors(int channelId, int offset, SingleSubscriber singleSubscriber) {
    try {
      this.galvatroService.fetchChannelUserById(channelId, offset, new Callback<ChannelUser>() {
        @Override
        public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
          if (response.isSuccessful()) {
            ChannelUser channelUser = response.body();
            // A 2xx with no body is turned into an error here rather than passed on as null. For
            // example, a 204 reply gives "Error code:  204 Message:  " followed by the HTTP status
            // message.
            if (channelUser != null) {
              singleSubscriber.onSuccess(channelUser.authors);
            } else {
              singleSubscriber
                  .onError(new Exception("Error code:  " + response.code() + " Message:  " +
                      response.message()));
            }
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to getContributors ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance()
                .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<ChannelUser> call, Throwable t) {
          // Logging here is gated by EdDomainConstant.featureEnabledByDefault, not
          // EdDataConstant.enableFlag, so changing the data flag alone does not affect this log
          // line.
          if (EdDomainConstant.featureEnabledByDefault) {
            Timber.e("getContributors API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getContributors ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }



  /**
   * Resolves with the list from the body. An empty list and a null body, from a 2xx with no
   * content, both reach the subscriber unchanged.
   */
  private void getLedgerIncentiveList(SingleSubscriber singleSubscriber) {

    try {
      galvatroService.fetchLedgerIncentives(new Callback<List<LedgerIncentive>>() {
        @Override
        public void onResponse(Call<List<LedgerIncentive>> call,
                               Response<List<LedgerIncentive>> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<List<LedgerIncentive>> call, Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting getLedgerIncentiveList API" + t.getMessage());
          }

        }
      });
    } catch (Exception e) {

      if (EdDataConstant.enableFlag) {
        Timber.e("Exception inside getLedgerIncentiveList : " + e.getMessage());
      }
    }
  }

  /**
   * searchQuery, offset and the teams and individuals flags are passed through unchecked, so
   * filtering and paging are left entirely to the service. Resolves with the TeamsAndIndividuals
   * body, which may be null.
   */
  private void getSharableGroupList(int cardId, int offset, String searchQuery, boolean teams,
      boolean individuals,SingleSubscriber singleSubscriber) {
    try {
      this.galvatroService.fetchTeamsOrIndividuals(cardId, offset, searchQuery, teams, individuals,
          new Callback<TeamsAndIndividuals>() {
            @Override
            public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                @NonNull Response<TeamsAndIndividuals> response) {
              if (response.isSuccessful()) {
                TeamsAndIndividuals teamsAndIndividuals = response.body();
                singleSubscriber.onSuccess(teamsAndIndividuals);
              } else {
                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get getSharableGroupList ==>> %s", errorMsg);
                }
                singleSubscriber
                    .onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
              }
            }

            @Override
            public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("getSharableGroupList API Response Failure ==>> %s", t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getSharableGroupList ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

    /**
     * Every loader in this class follows the same pattern. Retrofit calls onResponse for any HTTP
     * reply, including error statuses, and calls onFailure only when no usable reply was obtained,
     * such as a network error. The surrounding try only covers exceptions thrown while the request
     * is being started. Exceptions raised later inside the callbacks are not caught by it.
     */
    private void getVideoStreamPreSigned(int streamId, Subscriber observer) {
        try {
            galvatroService.fetchVideoStreamPreSigned(streamId, new Callback<VideoStreamPreSigned>() {
                @Override
                public void onFailure(@NonNull Call<VideoStreamPreSigned> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get videoStreamPreSigned API, Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<VideoStreamPreSigned> call, @NonNull Response<VideoStreamPreSigned> response) {
                    // Only a 2xx status counts as success here. Every other status is turned into
                    // an error below.
                    if (response.isSuccessful()) {
                        VideoStreamPreSigned videoStreamPreSigned = response.body();
                        // This loader reports through an rx Subscriber rather than a
                        // SingleSubscriber, so success takes two signals: the item, then
                        // completion.
                        observer.onNext(videoStreamPreSigned);
                        // onCompleted must come after onNext. Once a Subscriber has completed it
                        // accepts no further items.
                        observer.onCompleted();
                    } else {
                        // The message is built from the failed response and then paired with the
                        // HTTP status code, so subscribers can branch on the code.
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get videoStreamPreSigned ==>> " + error);
                        }
                        // The HTTP status code travels with the message, so subscribers can tell
                        // HTTP error statuses apart from network failures, which arrive as the raw
                        // Throwable.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getVideoStreamPreSigned ==>> %s ", e.getMessage());
            observer.onError(e);
        }

    }

    private void removeLeaderOrAdminFromGroup(int groupId, LeaderAdminDeleteParam leaderOrAdminParam, SingleSubscriber observer) {
        try {
            // groupId and leaderOrAdminParam go to deleteLeader unchanged.
            galvatroService.deleteLeader(groupId, leaderOrAdminParam, new Callback<ResponseResult>() {
                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("removeLeaderOrAdminFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    // Network-level failures are passed through as the original Throwable, not
                    // wrapped.
                    observer.onError(t);
                }

                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's reply body is not passed on. Callers always get a fresh
                        // ResponseResult with status set to "success".
                        ResponseResult responseResult = new ResponseResult();
                        // Callers get a synthetic success result rather than the server's body.
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to remove removeLeaderOrAdminFromGroup ==>> " + error);
                        }
                        // HTTP error statuses are wrapped with their code. Network failures above
                        // are not.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLeaderOrAdminFromGroup " + e.getMessage());
            }
            observer.onError(e);
        }
    }

    private void updateUserProfileAttributes(PostProfileAdditionalInformation additionalInfo, SingleSubscriber observer) {
        try {
            // additionalInfo is posted as given. Nothing here checks it for null.
            galvatroService.postProfileInfo(additionalInfo, new Callback<ResponseResult>() {
                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Post Additional Info API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The posted information is not echoed back. Success is reported as a
                        // fresh ResponseResult with status "success".
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to set the additional info  ==>> " + error);
                        }
                        // The failure status code is kept together with the generated message.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    private void dismissAssignment(int assignmentId, SingleSubscriber observer) {
        try {
            // assignmentId is forwarded to unpublishCourse unchanged.
            galvatroService.unpublishCourse(assignmentId, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting dismissAssignment API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Unlike the methods that build their own success result, this one emits
                        // the server's ResponseResult body as received.
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in dismissAssignment==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getCourseProgress(String courseId, int userId, SingleSubscriber observer) {
        // The course id and user id are forwarded as given. The CourseCompleted body is emitted as
        // received.
        galvatroService.fetchCourseCompleted(courseId, userId, new Callback<CourseCompleted>() {
            @Override
            public void onFailure(@NonNull Call<CourseCompleted> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Error inside getCourseProgress API : " + t.toString());
                observer.onError(t);
            }

            @Override
            public void onResponse(@NonNull Call<CourseCompleted> call, @NonNull Response<CourseCompleted> response) {
                if (response.isSuccessful()) {
                    // The CourseCompleted body is handed to the observer exactly as Retrofit
                    // parsed it.
                    observer.onSuccess(response.body());
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }
        });
    }

    private void getLedgersList(SingleSubscriber observer) {
        try {
            // The request takes no parameters. The LedgerList body is emitted as received on a
            // successful status.
            galvatroService.fetchLedger(new Callback<LedgerList>() {
                @Override
                public void onFailure(Call<LedgerList> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getLedgersList API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<LedgerList> call, Response<LedgerList> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }
            });
        } catch (final Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getLedgersList : " + ex.getMessage());
            }
        }
    }

    private void getSharedCards(int page_number, int page_size, String keyword, SingleSubscriber observer) {
        try {
            // The paging values and keyword are passed on unchanged. No range check is made on
            // page_number or page_size here.
            galvatroService.fetchInsightsByKeyword(page_number, page_size, keyword, new Callback<Insight>() {
                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to getSharedCards API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insightStats = response.body();
                        observer.onSuccess(insightStats);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to getSharedCards ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSharedCards ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getVideoStreamViewers(int streamId, int pageNumber, int pageSize, Subscriber observer) {
        try {
            // streamId and the paging values are forwarded unchanged. Viewers are delivered as one
            // item followed by completion.
            galvatroService.fetchVideoStreamViewers(streamId, pageNumber, pageSize, new Callback<VideoStreamViewer>() {
                @Override
                public void onFailure(@NonNull Call<VideoStreamViewer> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to getVideoStreamViewers API... Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<VideoStreamViewer> call, @NonNull Response<VideoStreamViewer> response) {
                    if (response.isSuccessful()) {
                        VideoStreamViewer videoStreamViewer = response.body();
                        // onNext must come before onCompleted. A Subscriber ignores items after
                        // completion.
                        observer.onNext(videoStreamViewer);
                        observer.onCompleted();
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to get Stream Viewers ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getVideoStreamViewers ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void removeShared(String itemID, SingleSubscriber observer) {
        try {
            // itemID is forwarded to removeItemByName unchanged. The server's ResponseResult is
            // emitted as received.
            galvatroService.removeItemByName(itemID, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting removeShared API %s", t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeShared ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void updateUserTimeZone(String userTimeZone, SingleSubscriber observer) {
        try {
            // Only profileAttributes.timeZone is filled in. Other UserInfo fields keep whatever
            // their default construction gives them.
            UserInfo userInfo = new UserInfo();
            userInfo.profileAttributes = new ProfileAttributes();
            // userTimeZone is sent exactly as given. No format check is made here.
            userInfo.profileAttributes.timeZone = userTimeZone;
            galvatroService.updateUserInfo(userInfo, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Set User TimeZone API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's reply body is dropped, and a fresh result with status
                        // "success" is emitted instead.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to set the User TimeZone  ==>> " + error);
                        }
                        // Wrapping keeps the status code available to the subscriber.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Dismisses a smart bite.
     */
    private void dismissSmartBite(String cardId, SingleSubscriber observer) {
        try {
            galvatroService.dismissCard(cardId, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // Failure logging in this method follows
                    // EdDomainConstant.featureEnabledByDefault. Only the catch below follows
                    // EdDataConstant.enableFlag, so the two switches control different lines of
                    // the same method.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Success is reported as a fresh ResponseResult with status "success".
                        // Nothing from the server's reply is passed on.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to dismissSmartBite ==>> " + error);
                        }
                        // The status code is passed along with the generated message.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in dismissSmartBite ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }


    private void getCourses(String email, int page, SingleSubscriber singleSubscriber) {
        try {
            Call<EnrolledCourses> enrolledCoursesCall = galvatroService.fetchEnrolledCoursesCall(email);
            // execute() blocks the calling thread until the enrolled-courses reply arrives, so
            // this method must not run on the main thread. An IOException here goes to the catch
            // below, and fetchUserCourse is then never sent.
            Response<EnrolledCourses> response = enrolledCoursesCall.execute();
            EnrolledCourses enrolledCourses = null;
            // Retrofit only gives a body for a successful status. An error status on this first
            // call therefore leaves enrolledCourses null, and the flow still goes on to
            // fetchUserCourse.
            if (response != null)
                enrolledCourses = response.body();
            // The anonymous Callback can only capture effectively final locals, and
            // enrolledCourses is reassigned above. This final copy is what the callback reads.
            EnrolledCourses finalEnrolledCourses = enrolledCourses;
            // page applies only to this request. fetchEnrolledCoursesCall receives only the email.
            galvatroService.fetchUserCourse(page, new Callback<UserCourseModel>() {
                @Override
                public void onResponse(@NonNull Call<UserCourseModel> call,
                                       @NonNull final Response<UserCourseModel> response) {
                    if (response.isSuccessful()) {
                        UserCourseModel userCourseModel = response.body();
                        UserEnrolledCourses userEnrolledCourses = new UserEnrolledCourses();
                        userEnrolledCourses.userCourse = userCourseModel;
                        // Success is reported only once the second request returns. The first
                        // result rides along beside userCourse and may be null.
                        userEnrolledCourses.savannahEnrolledCourses = finalEnrolledCourses;
                        singleSubscriber.onSuccess(userEnrolledCourses);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get courses ==>> " + error);
                        }
                        // A failing second request fails the whole operation, even if the first
                        // call returned a body.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserCourseModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Courses API Response Failure ==>> " + t.getMessage());
                    }
                    // The enrolled-courses result from the first call is discarded when this
                    // request fails.
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCourses ==>> %s ", e.getMessage());

            // This also receives the IOException from the blocking execute() above.
            singleSubscriber.onError(e);
        }
    }

    private void getLinkedInAccessToken(String code, SingleSubscriber observer) {
        try {
            // The authorization code is forwarded unchanged. On success the parsed AccessToken
            // body is emitted as is.
            galvatroService.fetchAccessToken(code, new Callback<AccessToken>() {
                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getLinkedInAccessToken API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull Response<AccessToken> response) {
                    if (response.isSuccessful()) {
                        // The AccessToken body is emitted without inspection. Any check on its
                        // contents is left to the subscriber.
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getLinkedInAccessToken ==>> " + error);
                        }
                        // Error statuses reach the subscriber with their HTTP code attached.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLinkedInAccessToken ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getSharedCardsByYear(int page_number, int page_size, String date_range, String sort_type,
                                      String options, String keyword, String order, SingleSubscriber observer) {
        try {
            // All seven filter values are passed on as given and in this order. No validation
            // happens here, so null or empty strings go through unchanged.
            galvatroService.searchInsights(page_number, page_size, date_range, sort_type, options, keyword, order,
                    new Callback<Insight>() {
                        @Override
                        public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getSharedCardsByYear API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                            if (response.isSuccessful()) {
                                Insight insightStats = response.body();
                                // The Insight body is emitted as received, with no filtering or
                                // sorting on this side.
                                observer.onSuccess(insightStats);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) {
                                    Timber.d("Failed to getSharedCardsByYear ==>> " + error);
                                }
                                // The generated message and status code go to the subscriber
                                // together.
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSharedCardsByYear ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getWalletBalance(SingleSubscriber observer) {
        try {
            // The request takes no parameters. The WalletBalance body is emitted as received.
            galvatroService.fetchWalletBalance(new Callback<WalletBalance>() {
                @Override
                public void onFailure(@NonNull Call<WalletBalance> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getWalletBalance API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<WalletBalance> call, @NonNull Response<WalletBalance> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getWalletBalance ==>> " + error);
                        }
                        // The status code is kept alongside the message for the subscriber.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getWalletBalance ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    /* Smart Bite - Remove Smart Card from Pathway */
    private void removeSmartCardToPathway(String card_id, RemoveSmartCardToPathway removeSmartCardToPathway,
                                          SingleSubscriber observer) {
        // card_id and the removal parameters are forwarded unchanged. Success is reported with a
        // fresh result, not the server's body.
        galvatroService.removeCardFromPathway(card_id, removeSmartCardToPathway, new Callback<ResponseResult>() {
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception Caught in removeSmartCardToPathway ==>> " + t.getMessage());
                }
                observer.onError(t);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // The server's reply body is dropped, and the status is always "success" on a
                    // 2xx reply.
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    observer.onSuccess(responseResult);
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("Failed to removeSmartCardToPathway ==>> " + error);
                    }
                    // Error statuses are wrapped with their code before reaching the observer.
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }
        });
    }

    private void updateWidgets(UpdateWidgetParameters widgetParam, SingleSubscriber observer) {
        try {
            // widgetParam is sent unchanged. On success, the Widget returned by the server is what
            // the observer receives.
            galvatroService.updateWidgetById(widgetParam, new Callback<Widget>() {
                @Override
                public void onFailure(Call<Widget> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting updateWidgets API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<Widget> call, Response<Widget> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }
            });
        } catch (final Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside updateWidgets : " + ex.getMessage());
            }
        }
    }

    // Static bridge into the private followers loader.
    public static void accessLoadFollowers(GalvaTroCloudImpl impl, Subscriber subscriber, List list, int i, int i1, int i2) {
        // Arguments are forwarded unchanged and in the same order. A null impl throws
        // NullPointerException here before anything reaches the subscriber.
        impl.fetchChannelFollowers(subscriber, list, i, i1, i2);
    }

    private void downloadReport(String reportID, SingleSubscriber observer) {
        try {
            // reportID is forwarded to fetchPendingItem unchanged. Success is reported as a fresh
            // result with status "success".
            galvatroService.fetchPendingItem(reportID, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting downloadReport API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        // Nothing from the server's reply reaches the observer. Only the fixed
                        // "success" status does.
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        // The status code travels with the generated message to the observer.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in downloadReport() ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * Checks connectivity before sending, so an offline device gets an OfflineException at once.
     * No request is queued in that case.
     */
    private void getCredlyBadges(SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            // The catch covers exceptions thrown while the call is being built or queued. Those
            // reach the same subscriber as callback errors, so callers handle a single error path.
            try {
                galvatroService.fetchCredlyBadges(new Callback<CredlyBadgeList>() {
                    @Override
                    public void onResponse(@NonNull Call<CredlyBadgeList> call, @NonNull Response<CredlyBadgeList> response) {
                        // A 2xx reply can carry a null body, and that null is passed on to
                        // onSuccess unchanged.
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            // For a non-2xx reply, the status code is kept in the exception so
                            // callers can tell status codes apart.
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get CredlyBadgeList ==>> " + errorMessage);
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CredlyBadgeList> call, @NonNull Throwable throwable) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("CredlyBadgeList API Response Failure ==>> " + throwable.getMessage());
                        subscriber.onError(throwable);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in CredlyBadgeList ==>> %s ", exception.getMessage());
                subscriber.onError(exception);
            }
        }
    }

    /**
     * Has no up-front connectivity check. When offline, the error arrives through onFailure as a
     * network throwable rather than as OfflineException.
     */
    private void getGroupMembers(int id, int limit, int offset, String query, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchGroupMembers(id, limit, offset, query, new Callback<GroupMemberList>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberList> call, @NonNull Response<GroupMemberList> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getListOfAllGroupMember ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberList> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getListOfAllGroupMember API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getListOfAllGroupMember ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * itemType, text, page and limit are passed to the service unchanged. Paging and filtering are
     * decided by the server.
     */
    private void getSharedTeams(String itemType, String text, int page, int limit, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchTeamsByQuery(itemType, text, page, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getSharedTeamsAndIndividuals ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getSharedTeamsAndIndividuals API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSharedTeamsAndIndividuals ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getWalletRecharges(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchWalletRecharge(new Callback<WalletRecharge>() {
                @Override
                public void onResponse(@NonNull Call<WalletRecharge> call, @NonNull Response<WalletRecharge> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to getWalletRecharges ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletRecharge> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getWalletRecharges API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getWalletRecharges ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * The request goes through updateSkillList with the group types, group id and learner-only
     * flag. Any reply body is ignored.
     */
    private void removeUserFromGroup(ArrayList groupType, int groupId, boolean learnersOnly, SingleSubscriber subscriber) {
        try {
            galvatroService.updateSkillList(groupType, groupId, learnersOnly, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A fresh result with status "success" is built on every 2xx. Callers
                        // therefore always get a non-null result and never see server fields.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to remove member from group ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("removeUserFromGroup API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeUserFromGroup ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Uploads a file through a multipart request. Because the interceptor is shared, the multipart
     * flag must be cleared on every path (success, HTTP error, failure and synchronous exception)
     * or later requests would still be sent as multipart.
     */
    private void uploadImage(String filePath, Subscriber subscriber) {
        try {
            // Set before uploadFile queues the call so that this request is built with the
            // multipart flag on.
            DefaultInterceptor.getInstance(context).setMultipart();
            galvatroService.uploadFile(filePath, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    // Cleared first, before the body is inspected, so the flag is reset whichever
                    // branch follows.
                    DefaultInterceptor.getInstance(context).clearMultipart();
                    if (response.isSuccessful()) {
                        FileResource fileResource = response.body();
                        // This is an Observable-style subscriber, so success is reported as one
                        // onNext followed by onCompleted.
                        subscriber.onNext(fileResource);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to Upload Image ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable throwable) {
                    DefaultInterceptor.getInstance(context).clearMultipart();
                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to get upload image Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            // The flag was already set when the exception was thrown, so it is reset here as well.
            DefaultInterceptor.getInstance(context).clearMultipart();
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in uploadImage ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Static entry point that forwards to the given instance. The argument order changes from
     * subscriber-after-id to subscriber-first.
     */
    public static void getRtmMessageHistory(GalvaTroCloudImpl instance, SingleSubscriber subscriber, String channel, String records, String ascOrDesc, String id) {
        instance.handleRtmHistoricalMessages(subscriber, channel, records, ascOrDesc, id);
    }

    /**
     * Reports only the size of the body fetched from url. The content itself is not read.
     */
    private void getSpeedTestFileSize(String url, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchRawBody(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        // -1 means the size is unknown. A null body, a length of 0, or -1 from the
                        // server all give -1, while a header of 1048576 gives 1048576.
                        long contentLength = -1;
                        if (body != null && body.contentLength() > 0)
                            contentLength = body.contentLength();
                        subscriber.onSuccess(contentLength);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // This log is gated by EdDomainConstant.featureEnabledByDefault, not by
                        // EdDataConstant.enableFlag like the onFailure and catch logs.
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to downloadSpeedTestFile ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("downloadSpeedTestFile API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in downloadSpeedTestFile ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getCuratedCardListByFilter(int listId, int page, int limit, boolean shouldExcludeVideo, String cardType, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchChannelCardsPage(listId, page, limit,
                    shouldExcludeVideo, cardType, new Callback<ChannelCardsData>() {
                        @Override
                        public void onResponse(@NonNull Call<ChannelCardsData> call, @NonNull Response<ChannelCardsData> response) {
                            if (response.isSuccessful()) {
                                ChannelCardsData data = response.body();
                                subscriber.onSuccess(data);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to get getCuratedCardListByFilter ==>> " + errorMessage);
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ChannelCardsData> call, @NonNull Throwable throwable) {
                            subscriber.onError(throwable);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getCuratedCardListByFilter API " + throwable.getMessage());
                        }
                    });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCuratedCardListByFilter ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getLiveStreamConfig(SingleSubscriber subscriber) {

        try {
            galvatroService.fetchCloudRecordingSettings(new Callback<CloudRecordingConfigResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Response<CloudRecordingConfigResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to Get LiveStream Config ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get LiveStream Config API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLiveStreamConfig ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }

    }

    /**
     * The completion request runs with execute() and blocks the calling thread. On Android it
     * therefore has to run off the main thread, and the structure request is only queued after it
     * returns.
     */
    private void getSimplifiedCourseStructure(String courseId, int preview, SingleSubscriber subscriber) {
        try {
            // Completion state is fetched synchronously so it can be merged into the structure response
            final Response<CourseCompleted> courseCompletedResponse = galvatroService.createCourseCompletionCall(courseId, preview).execute();
            // If the completion call throws, the catch below reports the error and the structure
            // request is never sent.
            galvatroService.fetchCourseStructure(courseId, preview, new Callback<CourseStructure>() {
                @Override
                public void onResponse(@NonNull Call<CourseStructure> call, @NonNull Response<CourseStructure> response) {
                    if (response.isSuccessful()) {
                        CourseStructure courseStructure = response.body();
                        // Completion is merged only when its request succeeded. Otherwise the
                        // structure is delivered without completion marks instead of failing.
                        if (courseCompletedResponse.isSuccessful()) {
                            CourseCompleted courseCompleted = courseCompletedResponse.body();
                            courseStructure = applyCourseCompletion(courseStructure, courseCompleted);
                        }
                        subscriber.onSuccess(courseStructure);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get Simplified Course Structure ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<CourseStructure> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get Simplified Course Structure API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSimplifiedCourseStructure ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Non-2xx replies become an exception without being logged. Only onFailure and the catch write
     * to the log.
     */
    private void getWidgets(WidgetRequestParameters requestParameters, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchWidgets(requestParameters, new Callback<WidgetsResponse>() {
                @Override
                public void onResponse(Call<WidgetsResponse> call, Response<WidgetsResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<WidgetsResponse> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getWidgets API" +
                                t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getWidgets : "+e.getMessage());
        }
    }

    /**
     * Fetches the subscription user data for userId. The non-2xx and onFailure logs are gated by
     * EdDomainConstant.featureEnabledByDefault, while the catch log uses
     * EdDataConstant.enableFlag.
     */
    private void renewUserSubscription(String userId, SingleSubscriber subscriber) {
        try {
            galvatroService.renewSubscription(userId, new Callback<SubscriptionUserData>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionUserData> call, @NonNull Response<SubscriptionUserData> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get renewUserSubscription ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubscriptionUserData> call, @NonNull Throwable throwable) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("renewUserSubscription API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in renewUserSubscription ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Success carries no payload. The subscriber receives onNext(null) and then onCompleted, so
     * its onNext must accept null.
     */
    private void uploadVideoStreamToAWS(UploadVideoStreamParameters uploadVideoStreamParameters, Subscriber subscriber) {
        try {
            galvatroService.uploadVideoStream(uploadVideoStreamParameters, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.enableFlag)
                            Timber.d("putVideoStreamRetranscode API response =====>");
                        // null is only a signal that the upload finished. The response body is not
                        // read.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e(" uploadVideoStreamToAWS response code is ==>> " + response.code() + " and  message is" + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("uploadVideoStreamToAWS API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in uploadVideoStreamToAWS ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Static so the merge can be used without an instance. It returns whatever markCompletedItems
     * returns for the pair.
     */
    public static CourseStructure applyCourseCompletion(CourseStructure courseStructure, CourseCompleted courseCompleted) {
        return markCompletedItems(courseStructure, courseCompleted);
    }

    /**
     * Sends the built group parameters for group id and returns the server's updated TeamListItem.
     * Non-2xx replies are not logged.
     */
    private void editGroup(int id, PostCreateGroupParameter groupParamsBuilt, SingleSubscriber subscriber) {
        try {
            galvatroService.updateGroup(id, groupParamsBuilt, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting editGroup API " + throwable.getMessage());

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in editGroup ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getCuratedChannelList(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchChannelInner(new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // Unlike the other methods, a 2xx with a null body is treated as a failure
                    // here. In that case createException receives the 2xx status code.
                    if (response.isSuccessful() && response.body() != null) {
                        ChannelInnerModel channelInnerModel = response.body();
                        subscriber.onSuccess(channelInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getCuratedChannelList ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getCuratedChannelList API " + throwable.getMessage());
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCuratedChannelList ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Connectivity is checked first, as in getCredlyBadges. All filters are passed positionally,
     * so their order must match fetchAssignmentCollectionLong exactly, because several
     * neighbouring String parameters would accept a swap without a compile error.
     */
    private void getMLPAssignmentList(int limit, int offset, ArrayList statuses, String assignmentId, String assignedAs, String assignedByType, String typeName, String sortField, ArrayList courseId, ArrayList tagName, String dueAtStart, String dueAtEnd, String assignedAtStart, String assignedAtEnd, String assignedById, String lpCardId, String activityType, String searchPhrase, boolean fullObject, SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchAssignmentCollectionLong(limit, offset, statuses, assignmentId,
                        assignedAs, assignedByType, typeName, sortField, courseId, tagName,
                        dueAtStart, dueAtEnd, assignedAtStart,
                        assignedAtEnd, assignedById, lpCardId, activityType, searchPhrase, fullObject, new Callback<AssignmentCollection>() {
                            @Override
                            public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                                if (response.isSuccessful()) {
                                    AssignmentCollection data = response.body();
                                    subscriber.onSuccess(data);
                                } else {
                                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.enableFlag)
                                        Timber.d("Failed to getMLPAssignmentList ==>> " + errorMessage);
                                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable throwable) {
                                if (EdDataConstant.enableFlag)
                                    Timber.e("getMLPAssignmentList Failure ==>> " + throwable.getMessage());
                                subscriber.onError(throwable);
                            }
                        });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getMLPAssignmentList ==>> %s ", exception.getMessage());
                subscriber.onError(exception);
            }
        }
    }
    private static final String ACTION = "join";

    /**
     * Loads one page of skills passport credentials for a user, filtered by file type.
     */
    private void fetchSkillsPassportCredentials(int userId, String fileType, int page, int limit,
                                                SingleSubscriber<? super SkillsPassportCredentialModel> observer) {
        try {
            galvatroService.fetchSkillsPassport(userId,fileType, page, limit, new Callback<SkillsPassportCredentialModel>() {
                @Override
                public void onFailure(Call<SkillsPassportCredentialModel> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getSkillsPassportCredentialList API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<SkillsPassportCredentialModel> call, Response<SkillsPassportCredentialModel> response) {
                    // Unlike the other methods here, a 2xx response with an empty body counts as
                    // an error and goes through the error-message path.
                    if(response.isSuccessful() && response.body() != null){
                        observer.onSuccess(response.body());
                    }else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getSkillsPassportCredentialList() : " + e.getMessage());
            }
        }
    }

    /**
     * Requests an XRP token. Without a network connection it fails at once with OfflineException
     * and enqueues nothing.
     */
    private void fetchXrpToken(@NonNull SingleSubscriber<? super XRPToken> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                this.galvatroService.fetchXrpToken(new Callback<XRPToken>() {
                    @Override
                    public void onResponse(@NonNull Call<XRPToken> call, @NonNull Response<XRPToken> response) {
                        if (response.isSuccessful()) {
                            XRPToken xrpToken = response.body();
                            // The token is stored on the shared interceptor before onSuccess, so
                            // any request the subscriber starts from its success handler already
                            // carries it.
                            DefaultInterceptor.getInstance(context).setXrpToken(xrpToken.xrpToken);
                            observer.onSuccess(xrpToken);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getXRPToken ==>> " + message);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<XRPToken> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("getXRPToken API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getXRPToken ==>> %s ", exception.getMessage());
                }
                observer.onError(exception);
            }
        }
    }

    /**
     * Resets the notification count. There is no connectivity check here, so being offline shows
     * up through onFailure.
     */
    private void resetNotificationCount(@NonNull String queryParams, @NonNull SingleSubscriber<? super ResponseResult> observer) {
        try {
            this.galvatroService.resetNotificationCount(queryParams, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's body is ignored. Any 2xx, even with an empty body, yields a
                        // new result whose status is "success", so callers only need to check that
                        // field.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = SUCCESS;
                        observer.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to reset notification count ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("ResetNotificationCount API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in resetNotificationCount ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Uploads a video after checking connectivity. The URL decides which endpoint is used. Both
     * paths map the response the same way and forward the poll flag unchanged.
     */
    private void uploadVideoToS3(UploadVideoStreamParameters params, boolean poll, @NonNull SingleSubscriber<? super UploadVideoToS3BucketResponse> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                // URLs in the configured list go through a separate upload endpoint
                if (params != null && EdDataConstant.DIRECT_UPLOAD_URLS.contains(params.url)) {
                    galvatroService.uploadVideoToS3Alt(params, poll, new Callback<UploadVideoToS3BucketResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Response<UploadVideoToS3BucketResponse> response) {
                            if (response.isSuccessful()) {
                                UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse = response.body();
                                observer.onSuccess(uploadVideoToS3BucketResponse);
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("inside Failed to upload video to S3 Bucket ==>> " + message);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("inside Upload video to S3 Bucket API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }
                    });
                } else {
                    // Reached for any URL not in the configured list, and also when params is
                    // null.
                    galvatroService.uploadVideoToS3(params, poll, new Callback<UploadVideoToS3BucketResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Response<UploadVideoToS3BucketResponse> response) {
                            if (response.isSuccessful()) {
                                // The body is passed on even if it is empty.
                                UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse = response.body();
                                observer.onSuccess(uploadVideoToS3BucketResponse);
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("inside Failed to upload video to S3 Bucket ==>> " + message);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("inside Upload video to S3 Bucket API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }
                    });
                }

            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("inside Exception caught in uploadVideoToS3Bucket ==>> %s ", exception.getMessage());
                }
                observer.onError(exception);
            }
        }
    }

    /**
     * Fetches followers for each channel in turn, with one request in flight at a time. The next
     * channel is requested only from the previous one's success callback. Each success emits one
     * onNext, and onCompleted follows the last channel. The first error ends the chain, so
     * channels after it are never requested. The same offset and limit apply to every channel.
     */
    private void fetchChannelFollowers(final Subscriber<? super Followers> observer,
                                       final List<Integer> channelIds,
                                       final int offset,
                                       final int limit,
                                       final int currentIndex) {
        // A null list, or an index that has run past the end, returns without emitting anything.
        if (channelIds == null || currentIndex >= channelIds.size())
            return;

        final int channelId = channelIds.get(currentIndex);
        // This call has no surrounding try block, so an exception while enqueuing propagates to
        // the caller instead of reaching the subscriber.
        galvatroService.fetchFollowers(channelId, offset, limit, new Callback<Followers>() {
            @Override
            public void onResponse(Call<Followers> call, Response<Followers> response) {
                if (response.isSuccessful()) {
                    Followers followers = response.body();
                    // The channel id is stamped on the result so the subscriber can tell which
                    // channel each emission belongs to. A null body is still emitted as is.
                    if (followers != null)
                        followers.channelId = channelId;
                    observer.onNext(followers);
                    // For a three-channel list, index 2 is the last one, so completion is
                    // signalled there instead of requesting index 3.
                    if (currentIndex == (channelIds.size() - 1))
                        observer.onCompleted();
                    else
                        // continue with the next channel in the list
                        GalvaTroCloudImpl.accessLoadFollowers(GalvaTroCloudImpl.this, observer, channelIds, offset, limit, currentIndex + 1);
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(Call<Followers> call, Throwable t) {
                observer.onError(t);
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error while hitting getChannelFollowers API " + t.getMessage());
                }
            }
        });
    }

    /**
     * Sends profile changes for the given user id and emits the user returned by the server.
     */
    private void updateProfileInfo(int userId, @NonNull RequestParameters requestParams, @NonNull SingleSubscriber<? super User> observer) {
        try {
            galvatroService.updateUserWithParams(userId, requestParams, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        observer.onSuccess(user);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to set the User information ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateProfileInfo ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }

    }

    /**
     * Emits the curators list from the response, not the ChannelUser itself. The subscriber is
     * raw, so the element type is not checked at compile time.
     */
    private void fetchCurators(int channelId, int userId, @NonNull SingleSubscriber observer) {
        try {
            galvatroService.fetchChannelUserByIds(channelId, userId, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx with no body becomes a plain exception carrying the code and HTTP
                        // reason phrase, not the parsed error message.
                        if (channelUser != null)
                            observer.onSuccess(channelUser.curators);
                        else
                            observer.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getCurators ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.isDebugMode) {
                        Timber.e("getCurators API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCurators ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Loads one page of completed MLP assignments after checking connectivity. Every filter
     * argument is forwarded to the service as given and in the same order.
     */
    private void fetchMlpCompletedAssignments(int page, int limit, String state, String q,
                                              String content_type, ArrayList tags, ArrayList topics, String sort,
                                              String order, String providers, String cards,
                                              String card_type, String user_id, String author_ids,
                                              String team_id, boolean is_follow, String draft,
                                              String access_level,
                                              @NonNull SingleSubscriber<? super Insight> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchInsightsFilteredFull(page, limit, state, q, content_type, tags, topics,
                        sort, order, providers, cards, card_type, user_id, author_ids, team_id,
                        is_follow, draft, access_level, new Callback<Insight>() {
                            @Override
                            public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                                if (response.isSuccessful()) {
                                    Insight insight = response.body();
                                    observer.onSuccess(insight);
                                } else {
                                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.enableFlag) {
                                        Timber.d("Failed to getMLPCompletedAssignmentList ==>> " + message);
                                    }
                                    observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                                }

                            }

                            @Override
                            public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("getMLPCompletedAssignmentList Failure ==>> " + t.getMessage());
                                }
                                observer.onError(t);
                            }
                        });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getMLPCompletedAssignmentList ==>> %s ", exception.getMessage());
                }
                observer.onError(exception);
            }
        }
    }

    /**
     * Emits the score for one card. The body is passed through even if it is empty.
     */
    private void fetchSmartBiteScore(int cardId, @NonNull SingleSubscriber<? super SmartBiteScore> observer) {
        try {
            galvatroService.fetchSmartBiteScore(cardId, new Callback<SmartBiteScore>() {
                @Override
                public void onResponse(@NonNull Call<SmartBiteScore> call, @NonNull Response<SmartBiteScore> response) {
                    if (response.isSuccessful()) {
                        SmartBiteScore smartBiteScore = response.body();
                        observer.onSuccess(smartBiteScore);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to GetSmartBiteScore ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartBiteScore> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("GetSmartBiteScore API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartBiteScore ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Starts a payment transaction. The arguments are forwarded as given, and none of them is
     * written to the log.
     */
    private void initiatePayment(String queryType, String type, String openSecret, @NonNull SingleSubscriber<? super PaymentNewTransaction> observer) {
        try {
            galvatroService.fetchPaymentTransactionsByIds(queryType, type, openSecret, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to initiatePayment ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("initiatePayment API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initiatePayment ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Sends a project submission again for the given card and emits the submission returned by the
     * server.
     */
    private void resubmitProjectCardSubmission(int cardId, ProjectSubmissionRequest request,
                                               SingleSubscriber<? super ProjectSubmission> observer) {
        try {
            galvatroService.updateProjectSubmissionStatus(cardId, request, new Callback<ProjectSubmission>() {
                @Override
                public void onFailure(@NonNull Call<ProjectSubmission> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting resubmitProjectCardSubmission API " + t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<ProjectSubmission> call, @NonNull Response<ProjectSubmission> response) {
                    // A success with an empty body reaches onSuccess as null.
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in resubmitProjectCardSubmission ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Marks content complete. The completable id is read from the completion object and sent
     * alongside it, so the object must already carry that id.
     */
    private void markUserContentComplete(@NonNull UserContentCompletion userContentCompletion, boolean pathways, String projectId,
                                         String projectUserId, SingleSubscriber<? super MarkAsComplete> observer) {
        try {
            galvatroService.markContentComplete(userContentCompletion.completable_id, userContentCompletion, pathways, projectId, projectUserId,
                    new Callback<MarkAsComplete>() {
                        @Override
                        public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                            if (response.isSuccessful()) {
                                MarkAsComplete markAsComplete = response.body();
                                observer.onSuccess(markAsComplete);
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Failed to User Content Completions ==>> " + message);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }
                    });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }

    }

    /**
     * Loads one page of real-time message history using a token supplied by the caller. The token
     * is installed on the shared interceptor before the request is enqueued, so this call carries
     * it. It is cleared on every exit: response, transport failure and enqueue exception.
     */
    private void handleRtmHistoricalMessages(SingleSubscriber<? super RtmMessageHistory> observer,
                                             final String channel_name, final String nextPage, String authToken, final String resourceId) {
        try {
            DefaultInterceptor.getInstance(context).setAuthorization(authToken);
            galvatroService.fetchRtmMessageHistory(channel_name, nextPage, resourceId, new Callback<RtmMessageHistory>() {
                @Override
                public void onResponse(@NonNull Call<RtmMessageHistory> call, @NonNull Response<RtmMessageHistory> response) {
                    // Cleared before the status is examined, so a failed response does not leave
                    // the token behind either.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        RtmMessageHistory response1 = response.body();
                        // The requested resourceId is copied onto the result so the subscriber can
                        // tell which resource the page belongs to.
                        response1.resourceId = resourceId;
                        observer.onSuccess(response1);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Get Historical Messages ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RtmMessageHistory> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Historical Messages API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            // Enqueuing failed, so no callback will run to clear the token; it is cleared here
            // instead.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleRtmHistoricalMessagesResourceResponse ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Edits a smartbite by id and emits the resulting card.
     */
    private void editSmartbite(String smartBiteId, @NonNull EditSmartbiteParameters params,
                               @NonNull SingleSubscriber<? super Card> observer) {
        try {
            galvatroService.editSmartbite(smartBiteId, params, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card smartBite = response.body();
                        observer.onSuccess(smartBite);

                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to edit smartbite ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    // Only a fixed message is logged for this failure; the throwable itself still
                    // reaches the subscriber.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Edit Smartbite API RESPONSE FAILURE");
                    }
                    observer.onError(t);
                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in editSmartbite ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Emits the User body straight from the response, so an empty 2xx response yields null.
     */
    private void getCurrentUser(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUserDetails(new Callback<User>() {
                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Current User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<User> call,
                                       @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get current user ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }
    /**
     * Pattern shared by the helpers below: each call ends in exactly one of onSuccess or onError.
     * Retrofit treats codes 200 to 299 as successful, and a successful response with no body
     * passes null to onSuccess. Any other code becomes an exception built from the HTTP code and
     * the parsed error text.
     */
    private void getManager(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManager(new Callback<Manager>() {
                @Override
                public void onResponse(@NonNull Call<Manager> call, @NonNull Response<Manager> response) {
                    if (response.isSuccessful()) {
                        Manager managerDetails = response.body();
                        singleSubscriber.onSuccess(managerDetails);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Manager> call, @NonNull Throwable t) {
                    // onFailure covers transport problems such as no network or a timeout, and
                    // errors while handling the response. The subscriber is told before the
                    // optional log.
                    singleSubscriber.onError(t);
                    // Logging depends on EdDataConstant.enableFlag, but the subscriber is notified
                    // either way.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getManager API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while setting up the call land here. Anything after the call
            // is queued arrives through onFailure instead.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getManager ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * prefix is forwarded unchanged. An empty 2xx response yields null to the subscriber.
     */
    private void getSmartSearchChannel(String prefix, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelsByQuery(prefix, new Callback<ChannelInnerModel>() {
                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call,
                                      @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getSmartSearchChannel API ==>> %s", t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call,
                                       @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel getSmartSearchChannelResponse = response.body();
                        singleSubscriber.onSuccess(getSmartSearchChannelResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Forwards contentId, contentType and productId unchanged. On success the
     * PaymentNewTransaction body is emitted, and it is null if the 2xx response is empty.
     */
    private void initiateWalletPayment(String contentId, String contentType, String productId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchPaymentTransactions(contentId, contentType, productId,
                    new Callback<PaymentNewTransaction>() {
                        @Override
                        public void onFailure(@NonNull Call<PaymentNewTransaction> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("initiateWalletPayment API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<PaymentNewTransaction> call,
                                               @NonNull Response<PaymentNewTransaction> response) {
                            if (response.isSuccessful()) {
                                PaymentNewTransaction resultResponse = response.body();
                                singleSubscriber.onSuccess(resultResponse);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                // The server's error text is logged here before being wrapped with
                                // the HTTP code.
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to initiateWalletPayment ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initiateWalletPayment ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Has no try/catch around the call, so an exception thrown while issuing it reaches the caller
     * directly instead of the subscriber.
     */
    private void updateCourseBlockStatus(String courseId, int moduleId, CourseBlockStatusParameter parameter, SingleSubscriber singleSubscriber) {
        galvatroService.updateCourseBlockStatus(courseId, moduleId, parameter, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The emitted value is parameter.moduleId, not the moduleId argument and not
                    // anything from the response body. A caller passing different values in the
                    // two gets the parameter's value back.
                    singleSubscriber.onSuccess(parameter.moduleId);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("inside block status API failure : " + t.toString());
                }
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Forwards cardId, the action flag, journeyId and state unchanged. The emitted MarkAsComplete
     * is the server's body and may be null on an empty 2xx response.
     */
    private void userContentCompletions(String cardId, boolean action, String journeyId, String state, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.markCardAsComplete(cardId, action, journeyId, state,
                    new Callback<MarkAsComplete>() {
                        @Override
                        public void onFailure(@NonNull Call<MarkAsComplete> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("UserContentInCompletions API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<MarkAsComplete> call,
                                               @NonNull Response<MarkAsComplete> response) {
                            if (response.isSuccessful()) {
                                MarkAsComplete result = response.body();
                                singleSubscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to User Content Incompletions ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Accepts or declines the invite for teamId according to status. The server's body is never
     * passed on; the subscriber always gets a locally built ResponseResult whose status is
     * "success" or "already accepted".
     */
    private void acceptDeclineGroupInvite(int teamId, boolean status, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.setItemState(teamId, status,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("acceptDeclineGroupInvite API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call,
                                               @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult();
                                result.status = "success";
                                singleSubscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                // Error text containing "already accepted" is reported through
                                // onSuccess with that text as status. Callers must check status to
                                // tell it from "success". The null check keeps a missing error
                                // message on the onError path.
                                if (errorMessage != null && errorMessage.contains("already accepted")) {
                                    ResponseResult result = new ResponseResult();
                                    result.status = "already accepted";
                                    singleSubscriber.onSuccess(result);
                                } else {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Failed to group accept/decline invite ==>> " + errorMessage);
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in acceptDeclineGroupInvite ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits a locally built ResponseResult with status "success" rather than the server's body.
     * There is no try/catch, so a synchronous exception reaches the caller.
     */
    private void enrollCourse(int cardId, SingleSubscriber singleSubscriber) {
        galvatroService.deleteItemById(cardId, new Callback<ResponseResult>() {
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                // This helper gates its logs on EdDomainConstant.isDebugMode instead of
                // EdDataConstant.enableFlag, so its output is switched separately from the other
                // helpers.
                if (EdDomainConstant.isDebugMode)
                    Timber.e("Exception Caught in Enroll Course ==>> " + t.getMessage());
                singleSubscriber.onError(t);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseResult> call,
                                   @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult enrollResult = new ResponseResult();
                    enrollResult.status = "success";
                    singleSubscriber.onSuccess(enrollResult);

                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDomainConstant.isDebugMode)
                        Timber.e("Failed to Enroll course ==>> " + errorMessage);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }
        });
    }

    /**
     * Forwards managerView, ids and state unchanged. ids is a raw ArrayList, so its element type
     * is not checked here. Error responses are not logged, only passed to the subscriber.
     */
    private void getManagerAssignmentDetails(String managerView, ArrayList ids,String state,SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManagerAssignments(managerView,ids,state,
                    new Callback<ManagerAssignmentModel>() {

                        @Override
                        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getManagerAssignmentDetails API" + t.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                            if (response.isSuccessful()) {
                                ManagerAssignmentModel managerAssignmentModel = response.body();
                                singleSubscriber.onSuccess(managerAssignmentModel);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getManagerAssignmentDetails ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes offset before limit. Both are forwarded unchecked together with prefix, and the
     * TeamsAndIndividuals body is emitted as is.
     */
    private void getSmartSearchGroupList(int offset, int limit, String prefix,
                                         SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeamsByType(offset, limit, prefix,
                    new Callback<TeamsAndIndividuals>() {

                        @Override
                        public void onFailure(@NonNull Call<TeamsAndIndividuals> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("getSmartSearchGroupList API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                                               @NonNull Response<TeamsAndIndividuals> response) {
                            if (response.isSuccessful()) {
                                TeamsAndIndividuals getSmartSearchGroupListResponse = response.body();
                                singleSubscriber.onSuccess(getSmartSearchGroupListResponse);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to get getSmartSearchGroupList ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits a locally built ResponseResult with status "success", so no field of the server's
     * reply reaches the caller.
     */
    private void inviteUserToGroup(InviteUserGroup parameter, int channelId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.inviteToGroup(parameter, channelId, new Callback<ResponseResult>() {

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("inviteUserToGroup API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call,
                                               @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult();
                                result.status = "success";
                                singleSubscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to invite ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in inviteUserToGroup ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes limit before offset, unlike getSmartSearchGroupList and getSmartSearchUser, so
     * positional arguments must not be copied between them. The filter lists are raw Lists
     * forwarded in the same order to fetchChannelCardsSearch.
     */
    private void searchChannelCards(int channelId, String filterValue, int limit, int offset, List contentType,
                                    List filterText, List contentTopic, List authors, List customField,
                                    List cardStatuses, boolean promoted, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelCardsSearch(channelId, filterValue, limit,
                    offset, contentType, filterText, contentTopic,
                    authors, customField, cardStatuses, promoted, new Callback<SearchChannelCardItem>() {

                        @Override
                        public void onFailure(@NonNull Call<SearchChannelCardItem> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("searchChannelCards API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<SearchChannelCardItem> call,
                                               @NonNull Response<SearchChannelCardItem> response) {
                            if (response.isSuccessful()) {
                                SearchChannelCardItem searchChannelResultResponse = response.body();
                                singleSubscriber.onSuccess(searchChannelResultResponse);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to get searchChannelCards ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchChannelCards ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Submits the email signup parameters. As in acceptDeclineGroupInvite, the emitted
     * ResponseResult is built here, so no field of the server's body ever reaches the caller.
     */
    private void userSignupViaEmail(Parameters params,SingleSubscriber singleSubscriber){
        try{
            galvatroService.submitParameters(params, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call,
                                      @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("user Signup Via Email API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call,
                                       @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        singleSubscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // "Email has already been taken" goes to onSuccess with that text as
                        // status, not to onError. Only other failures reach onError with the HTTP
                        // code.
                        if (errorMessage != null && errorMessage.contains("Email has already been taken")) {
                            ResponseResult result = new ResponseResult();
                            result.status = "Email has already been taken";
                            singleSubscriber.onSuccess(result);
                        } else {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to user Signup Via Email ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }
            });
        }catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userSignupViaEmail ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the cloud recording request for cname and channelName with parameter, using basicAuth
     * for this call only. The subscriber receives the CloudRecordingResponse body, which is null
     * if a 2xx response carries no body.
     */
    private void acquireRecordingResource(String basicAuth,
                                          String cname,
                                          String channelName,
                                          CloudRecordingParameter parameter,
                                          SingleSubscriber singleSubscriber
    ) {

        try {
            // The basic auth string is set on the shared DefaultInterceptor instance rather than
            // attached to this one request, so it is cleared on every exit path: in onFailure, at
            // the top of onResponse, and in the catch block below.
            DefaultInterceptor.getInstance(context).setAuthorization(basicAuth);
            galvatroService.acquireCloudRecording(cname, channelName, parameter, new Callback<CloudRecordingResponse>() {
                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call,@NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Acquire Recording Resource API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call,
                                       @NonNull Response<CloudRecordingResponse> response) {
                    // Clearing runs before the success check, so the authorization is removed for
                    // 2xx and error responses alike, and before onSuccess or onError hands control
                    // to the subscriber.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());

                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to Acquire Recording Resource ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
            });
        }catch (Exception e) {
            // Reached when issuing the call throws, in which case no callback will run, so this is
            // the only place the authorization gets cleared for that path.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in acquireRecordingResource ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Forwards eventId and action as given. The subscriber receives only the message string from
     * the InlineEnrollment body, not the model itself.
     */
    private void enrollCourseEvent(String eventId, String action, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.enrollInline(eventId,action, new Callback<InlineEnrollment>() {
                @Override
                public void onResponse(Call<InlineEnrollment> call, Response<InlineEnrollment> response) {
                    // A body is required because only its message field is emitted. A 2xx response
                    // with an empty body goes to the error branch with the 2xx code.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body().message);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }

                @Override
                public void onFailure(Call<InlineEnrollment> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting enrollCourseEvent API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside enrollCourseEvent : "+e.getMessage());
        }
    }

    /**
     * A 2xx response with no body takes the error branch, as in getCustomTopic.
     */
    private void getTopicRequestsByRequestor(List<String> states, int requestorId, SingleSubscriber singleSubscriber) {
        galvatroService.getTopicRequestsByRequestor(states, requestorId, new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                if (response.isSuccessful() && response.body() != null) {
                    singleSubscriber.onSuccess(response.body());
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

   /**
    * Has no try/catch, and failures are passed to the subscriber without logging.
    */
   private void getCustomTopic(List filterValues,int limit,SingleSubscriber singleSubscriber){
        galvatroService.createCustomTopics(filterValues,limit,new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                // A 2xx response with no body takes the error branch, so the subscriber never
                // receives null here. The exception then carries that 2xx code.
                if (response.isSuccessful() && response.body() != null) {
                    singleSubscriber.onSuccess(response.body());
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Sends the whole ManagerDashboardConsumptionParameter as given. Error responses are passed to
     * the subscriber without logging.
     */
    private void getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter managerDashboardParameters,
                                                       SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManagerAssignmentsByDate(managerDashboardParameters,
                    new Callback<ManagerAssignmentModel>() {

                        @Override
                        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getManagerDashboardAssignmentsDetails API" + t.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                            if (response.isSuccessful()) {
                                ManagerAssignmentModel managerAssignmentModel = response.body();
                                singleSubscriber.onSuccess(managerAssignmentModel);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getManagerDashboardAssignmentsDetails ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes offset before limit. current_user_team_ids is a raw ArrayList forwarded unchanged
     * alongside prefix, suggestions and type.
     */
    private void getSmartSearchUser(String prefix, int offset, int limit, boolean suggestions, String type, ArrayList current_user_team_ids, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUsersWithFilter(prefix,offset,limit,suggestions,type,
                    current_user_team_ids,new Callback<UsersModel>() {

                        @Override
                        public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getSmartSearchUser API" + t.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                            if (response.isSuccessful()) {
                                UsersModel usersModel = response.body();
                                singleSubscriber.onSuccess(usersModel);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Changes the user's enabled state through updateEnabledState, passing joinFlag through
     * unchanged. On success the raw subscriber receives a locally built ResponseResult, not the
     * server body, so only the status string reaches the caller.
     */
    private void joinLeaveGroup(int userID, boolean joinFlag, SingleSubscriber rxSubscriber) {
        try {
            galvatroService.updateEnabledState(userID, joinFlag, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        rxSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // A failed response whose error text contains "already accepted" is
                        // reported as a success with status "already accepted", so a repeated join
                        // does not surface as an error. A null message skips this check and takes
                        // the error path.
                        if (message != null && message.contains("already accepted")) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "already accepted";
                            rxSubscriber.onSuccess(responseResult);
                        } else {
                            // Logging is gated on EdDataConstant.enableFlag. The error reaches the
                            // subscriber whether or not it is logged.
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to group join/leave group ==>> " + message);
                            }
                            rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // onFailure covers transport errors and responses that could not be read. HTTP
                    // error statuses arrive in onResponse instead.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("joinLeaveGroup API Response Failure ==>> " + t.getMessage());
                    }
                    rxSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            // Exceptions thrown while issuing the request, rather than reported through the
            // callback, are sent to the same subscriber so it still receives a terminal event.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in joinLeaveGroup ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    private void searchChannels(String name, int page, int size, String language, SingleSubscriber<? super ChannelInnerModel> rxSubscriber) {
        try {
            galvatroService.searchChannelsByName(name, page, size, language, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        // A successful response may carry no body. In that case null is passed to
                        // onSuccess unchanged, and the same holds for every helper here that
                        // forwards response.body().
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        // A non-2xx response is turned into an exception built from the status
                        // code and the parsed error text, so subscribers can branch on the code.
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    // Here the subscriber is notified before the log line, so if onError throws,
                    // nothing is logged for this failure.
                    rxSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting searchChannels API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchChannels ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    /**
     * Looks up the URL with the web risk service and emits whether it is free of reported threats.
     * type, threatTypes and apiKey are forwarded as given.
     */
    private void validateLink(String type, String threatTypes, String url, String apiKey, SingleSubscriber<? super Boolean> rxSubscriber) {
        try {
            galvatroService.fetchWebRisk(type, threatTypes, url, apiKey, new Callback<WebRiskResponse>() {
                @Override
                public void onResponse(@NonNull Call<WebRiskResponse> call, @NonNull Response<WebRiskResponse> response) {
                    if (response.isSuccessful()) {
                        WebRiskResponse webRiskResponse = response.body();
                        // Emits true when the body is absent or carries no threat, and false only
                        // when the service returns a threat. An HTTP error goes to onError and is
                        // never turned into false, so callers must not read an error as a verdict
                        // on the URL.
                        rxSubscriber.onSuccess((webRiskResponse == null || webRiskResponse.threat == null));
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get validateLink() ==>> " + message);
                        }
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WebRiskResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("validateLink() API Response Failure ==>> " + t.getMessage());
                    }
                    rxSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in validateLink() ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    /**
     * Sends carouselsInnerModel for the channel identified by channelId and emits the carousel as
     * returned by the server. Logging inside the callback is gated by
     * EdDomainConstant.featureEnabledByDefault, while the catch block uses
     * EdDataConstant.enableFlag, so the two switch independently.
     */
    private void addCarouselsToChannel(int channelId, CarouselsInnerModel carouselsInnerModel, SingleSubscriber<? super CarouselsInnerModel> rxSubscriber) {
        try {
            galvatroService.updateCarousel(channelId, carouselsInnerModel, new Callback<CarouselsInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CarouselsInnerModel> call, @NonNull Response<CarouselsInnerModel> response) {
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get addCarouselsToChannel ==>> " + message);
                        }
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CarouselsInnerModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("addCarouselsToChannel API Response Failure ==>> " + t.getMessage());
                    }
                    rxSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCarouselsToChannel ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    /**
     * Enrolls in the course identified by courseId and secureCodeId. The parameters object is sent
     * as the request and the response is read back as the same type, of which only message is
     * used.
     */
    private void enrollPromotionalCourse(String courseId, int secureCodeId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameters, SingleSubscriber<? super String> rxSubscriber) {
        try {
            galvatroService.enrollPromotionalCourse(courseId, secureCodeId, enrollPromotionalCourseParameters, new Callback<EnrollPromotionalCourseParameters>() {
                @Override
                public void onResponse(@NonNull Call<EnrollPromotionalCourseParameters> call, @NonNull Response<EnrollPromotionalCourseParameters> response) {
                    if (response.isSuccessful()) {
                        EnrollPromotionalCourseParameters promotionalCourseParameters = response.body();
                        // A successful response with an empty body yields a null message rather
                        // than an error, so subscribers must accept null from onSuccess.
                        String message = promotionalCourseParameters != null ? promotionalCourseParameters.message : null;
                        rxSubscriber.onSuccess(message);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Enroll Promotional Course ==>> " + message);
                        }
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EnrollPromotionalCourseParameters> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Enroll Promotional Course API Response Failure ==>> " + t.getMessage());
                    }
                    rxSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in enrollPromotionalCourse ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    //region getDbtEligibilityDetails
    private void getDbtEligibilityDetails(SingleSubscriber<? super PostFspEligibilityResponse> rxSubscriber) {
        try {
            galvatroService.fetchFspEligibility(new Callback<PostFspEligibilityResponse>() {
                @Override
                public void onResponse(Call<PostFspEligibilityResponse> call, Response<PostFspEligibilityResponse> response) {

                    // Forwards the eligibility body as received. Error responses are mapped the
                    // same way as in the other helpers.
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }

                }

                @Override
                public void onFailure(Call<PostFspEligibilityResponse> call, Throwable t) {
                    rxSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getDbtEligibilityDetails API" + t.getMessage());
                    }

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getDbtEligibilityDetails : " + exception.getMessage());
            }
        }
    }
    //endregion

    //region getManagerDashboardDetails
    private void getManagerDashboardDetails(ManagerDashboardConsumptionParameter parameter, SingleSubscriber<? super ManagerDashboardModel> rxSubscriber) {
        try {
            galvatroService.fetchManagerDashboard(parameter, new Callback<ManagerDashboardModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashboardModel> call, @NonNull Response<ManagerDashboardModel> response) {
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashboardModel> call, @NonNull Throwable t) {
                    rxSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting gerManagerDashboardDetails API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in gerManagerDashboardDetails ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }
    //endregion

    //region getSmartSearchUser
    private void getSmartSearchUser(String query, int offset, int limit, String excludedKeys, ArrayList<Integer> role, SingleSubscriber<? super UsersModel> rxSubscriber) {
        try {
            // offset and limit page through the matching users. excludedKeys and the role list are
            // forwarded unchanged, including when the list is empty.
            galvatroService.fetchUsersByFilter(query, offset, limit, excludedKeys, role, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    rxSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getSmartSearchUser API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchUser ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }
    //endregion


    private void joinVideoStream(int videoStreamID, Subscriber rxSubscriber) {
        // joinAction holds "join"; leaveVideoStream passes "leave" as a literal to the same
        // changeMemberRole call.
        galvatroService.performVideoStreamAction(videoStreamID, joinAction, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    // onNext must come before onCompleted. A completed Subscriber ignores later
                    // values, so swapping the two would end the stream without a result.
                    rxSubscriber.onNext(responseResult);
                    rxSubscriber.onCompleted();
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Failed to Join VideoStream ==>> " + message);
                    }
                    rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Join VideoStream API Response Failure ==>> " + t.getMessage());
                }
                rxSubscriber.onError(t);
            }
        });
    }


    private void searchInviteUserForGroup(String query, int offset, int limit, int teamId, SingleSubscriber<? super UsersModel> rxSubscriber) {
        try {
            // query, offset and limit page through users restricted to teamId. The response body
            // is forwarded as received.
            galvatroService.fetchUsersByTeam(query, offset, limit, teamId, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    rxSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting searchInviteUserForGroup API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchInviteUserForGroup ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }


    private void verifyOtp(PostMobileVerificationModel postMobileVerificationModel, SingleSubscriber<? super MobileVerificationResponse> rxSubscriber) {
        try {
            galvatroService.verifyMobile(postMobileVerificationModel, new Callback<MobileVerificationResponse>() {
                @Override
                public void onResponse(Call<MobileVerificationResponse> call, Response<MobileVerificationResponse> response) {
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to verifyOtp ==>> " + message);
                        }
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<MobileVerificationResponse> call, Throwable t) {
                    // Transport failures are passed on without logging, unlike the HTTP error
                    // branch above.
                    rxSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in verifyOtp ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    private void addChannelInGroup(int groupId, AddChannelInGroupModel addChannelModel, SingleSubscriber<? super ResponseResult> rxSubscriber) {
        try {
            // Unlike joinLeaveGroup, the server's own ResponseResult is forwarded, so its status
            // comes from the response body and may be null if the body is empty.
            galvatroService.addChannelToGroup(groupId, addChannelModel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        rxSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    rxSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting addChannelInGroupModel API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChannelInGroupModel ==>> %s ", exception.getMessage());
            }
            rxSubscriber.onError(exception);
        }
    }

    private void feedEntityList(int limitPosts, int offsetPosts, boolean refresh, SingleSubscriber<? super Feed> rxSubscriber) {
        // Connectivity is checked up front from context. When offline, no request is issued and
        // the subscriber gets an OfflineException instead of a transport failure, so callers can
        // tell the two apart.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            rxSubscriber.onError(new OfflineException());
        } else {
            try {
                // limitPosts and offsetPosts page through the feed, and refresh is forwarded to
                // the service as given.
                galvatroService.fetchFeed(limitPosts, offsetPosts, refresh, new Callback<Feed>() {
                    @Override
                    public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                        if (response.isSuccessful()) {
                            Feed feed = response.body();
                            rxSubscriber.onSuccess(feed);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get feeds ==>> " + message);
                            }
                            rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get Feeds API Response Failure ==>> " + t.getMessage());
                        }
                        rxSubscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in feedEntityList ==>> %s ", exception.getMessage());
                }
                rxSubscriber.onError(exception);
            }
        }
    }

    private void getDefaultSourceEnable(String sidPath, SingleSubscriber<? super DefaultSourceEnable> rxSubscriber) {
        // Same offline short-circuit as feedEntityList: OfflineException is emitted and the
        // service is never called.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            rxSubscriber.onError(new OfflineException());
        } else {
            try {
                // sidPath is forwarded unchanged as the lookup key for the default sources.
                galvatroService.fetchDefaultSources(sidPath, new Callback<DefaultSourceEnable>() {
                    @Override
                    public void onResponse(@NonNull Call<DefaultSourceEnable> call, @NonNull Response<DefaultSourceEnable> response) {
                        if (response.isSuccessful()) {
                            rxSubscriber.onSuccess(response.body());
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getDefaultSourceEnable ==>> " + message);
                            }
                            rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DefaultSourceEnable> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get getDefaultSourceEnable API Response Failure ==>> " + t.getMessage());
                        }
                        rxSubscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getDefaultSourceEnable ==>> %s ", exception.getMessage());
                }
                rxSubscriber.onError(exception);
            }
        }
    }
    private void getMyChannelsSubCategoryList(int parentMyChannels, int channelId, Boolean followedOnly, Boolean isFollowed, String sortOrder, String sortBy, SingleSubscriber<? super ChannelInnerModel> rxSubscriber) {
        // Same offline short-circuit as feedEntityList. The filter and sort arguments are
        // forwarded unchanged.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            rxSubscriber.onError(new OfflineException());
        } else {
            try {
                // Filter flags are boxed Booleans and are passed through as they are, including
                // null.
                galvatroService.fetchChannelInnerFiltered(parentMyChannels, channelId, followedOnly, isFollowed, sortOrder, sortBy, new Callback<ChannelInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                        if (response.isSuccessful()) {
                            ChannelInnerModel channelCreateInnerModel = response.body();
                            rxSubscriber.onSuccess(channelCreateInnerModel);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getMyChannelsSubCategoryList ==>> " + message);
                            }
                            rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("getMyChannelsSubCategoryList() API Response Failure ==>> " + t.getMessage());
                        }
                        rxSubscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getMyChannelsSubCategoryList ==>> %s ", exception.getMessage());
                }
                rxSubscriber.onError(exception);
            }
        }
    }

    private void getSourcesContent(String sourceId, int limitDiscover, int offSetDiscover, ArrayList<String> idsContentType, SingleSubscriber<? super PremiumContentData> rxSubscriber) {
        // Same offline short-circuit as feedEntityList. limitDiscover and offSetDiscover page
        // through the source's content, and idsContentType is forwarded as given.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            rxSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchPremiumContentByTypes(sourceId, limitDiscover, offSetDiscover, idsContentType, new Callback<PremiumContentData>() {
                    @Override
                    public void onResponse(@NonNull Call<PremiumContentData> call, @NonNull Response<PremiumContentData> response) {
                        if (response.isSuccessful()) {
                            PremiumContentData premiumContentData = response.body();
                            rxSubscriber.onSuccess(premiumContentData);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getSourcesContent ==>> " + message);
                            }
                            rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get getSourcesContent API Response Failure ==>> " + t.getMessage());
                        }
                        rxSubscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getSourcesContent ==>> %s ", exception.getMessage());
                }
                rxSubscriber.onError(exception);
            }
        }
    }


    /**
     * Counterpart of joinVideoStream for the "leave" action on the same endpoint. The same
     * onNext-then-onCompleted order and the same lack of a surrounding catch apply.
     */
    private void leaveVideoStream(int videoStreamID, Subscriber rxSubscriber) {
        galvatroService.performVideoStreamAction(videoStreamID, "leave", new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    rxSubscriber.onNext(responseResult);
                    rxSubscriber.onCompleted();
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Failed to Leave VideoStream ==>> " + message);
                    }
                    rxSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Leave VideoStream API Response Failure ==>> " + t.getMessage());
                }
                rxSubscriber.onError(t);
            }
        });
    }






    /**
     * Fetches one page of pin codes for query within region. page and resultsPerPage are passed
     * through with no bounds check here.
     */
    private void searchPinCode(final String query, final String region, final int page, final int resultsPerPage, final SingleSubscriber singleSubscriber) {
        try {
            // Each callback path below ends in exactly one onSuccess or onError call on
            // singleSubscriber, so the subscriber always hears back once per response.
            galvatroService.fetchPinCodes(query,region,page,resultsPerPage, new retrofit2.Callback<List<PinCodeModel>>() {
                @Override
                public void onFailure(Call<List<PinCodeModel>> call, Throwable t) {
                    // Transport and conversion failures are passed on unchanged and are not logged
                    // in this method.
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(Call<List<PinCodeModel>> call, Response<List<PinCodeModel>> response) {
                    // isSuccessful is true only for HTTP 2xx. Every other status, including
                    // redirects, goes to the error branch.
                    if (response.isSuccessful()) {
                        // The list is handed over as is, so an empty result reaches the subscriber
                        // as an empty list, not as an error.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        // The error text is built from the failed response and turned, together
                        // with the HTTP status code, into the exception the subscriber receives.
                        // Every request method below follows the same pattern.
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Only the logging depends on the flag. The subscriber gets the error
                        // whether or not it is logged.
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to searchPinCode ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the request are reported through the same subscriber
            // instead of propagating to the caller.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchPinCode ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Posts the verification payload and emits the parsed response body on success.
     */
    private void verifyEtisalatOtp(PostMobileVerificationModel postMobileVerificationModel, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.verifyMobileEtisalat(postMobileVerificationModel,new retrofit2.Callback<MobileVerificationEtisalatResponse>() {
                @Override
                public void onFailure(Call<MobileVerificationEtisalatResponse> call, Throwable t) {
                    // Like searchPinCode, network failures here go to the subscriber without
                    // logging.
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(Call<MobileVerificationEtisalatResponse> call, Response<MobileVerificationEtisalatResponse> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to verifyOtpEtisalat ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in verifyOtp ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends curatorIds, channelId and isPrivate to the service. On success the caller gets a fixed
     * result, not the server body.
     */
    private void addCollaborators(ArrayList curatorIds, int channelId,boolean isPrivate, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateChannelUsers(curatorIds,channelId,isPrivate, new retrofit2.Callback<ResponseResult>() {

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("addCollaborators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A new ResponseResult with status "success" is emitted instead of the
                        // body, so callers see the same shape whatever the server returns for 2xx.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to addCollaborators ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCollaborators ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void followChannel(int channelId, final SingleSubscriber singleSubscriber) {
        try {
            // The channel id is the only request argument. The body is emitted as is on success.
            galvatroService.deleteItemPermanently(channelId, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Follow Channel API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Follow a Channel ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in followChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * limit, offset, topicId and topicIds are passed through with the fixed value "created". The
     * parsed Insight is emitted on success.
     */
    private void getDeletedCards(int limit, int offset, int topicId, ArrayList topicIds, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelInsights(limit, offset, topicId, topicIds,"created", new retrofit2.Callback<Insight>() {
                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    // Callback logging in this method is gated by
                    // EdDomainConstant.featureEnabledByDefault, while the catch block uses
                    // EdDataConstant.enableFlag. The two flags can differ, so callback and catch
                    // logging can be on or off independently.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getDeletedCards API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);

                }
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getDeletedCards ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDeletedCards ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void getMySkillAssessment(final SingleSubscriber singleSubscriber) {
        try {
            // Takes no parameters. Only the subscriber decides where the result goes.
            galvatroService.fetchMySkillAssessment(new retrofit2.Callback<MySkillAssessment>() {
                @Override
                public void onFailure(@NonNull Call<MySkillAssessment> call, @NonNull Throwable t) {
                    // As in getDeletedCards, this logging uses the domain flag rather than the
                    // data flag used in the catch block.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("MySkillAssessment API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<MySkillAssessment> call, @NonNull Response<MySkillAssessment> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get MySkillAssessment ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in MySkillAssessment ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches structured items for cardIds, passing isDirectApiCall through to the service.
     */
    private void getStructuredItemsByIds(List cardIds,boolean isDirectApiCall, final SingleSubscriber singleSubscriber) {
        // Connectivity is checked first. An offline device fails at once with OfflineException,
        // and no request is issued.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            // The result maps a string key to an inner map of string to StructuredItems. It is
            // emitted without inspection.
            galvatroService.fetchStructuredItems(cardIds,isDirectApiCall, new Callback<Map<String, Map<String, StructuredItems>>>() {
                @Override
                public void onFailure(Call<Map<String, Map<String, StructuredItems>>> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getStructuredItemsByIds() API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(Call<Map<String, Map<String, StructuredItems>>> call, Response<Map<String, Map<String, StructuredItems>>> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getStructuredItemsByIds ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getStructuredItemsByIds ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Validates the vote before touching the network, then reports a uniform success result.
     */
    private void likeCard(CardVoteParameters cardVoteParameters, final SingleSubscriber singleSubscriber) {
        try {
            // Null parameters, a null vote, or a null or empty cardId or cardType are rejected.
            // The subscriber gets a plain Exception with "Invalid Parameters", and the service is
            // never called.
            if (cardVoteParameters == null || cardVoteParameters.vote == null ||
                    cardVoteParameters.vote.cardId == null || cardVoteParameters.vote.cardType == null ||
                    cardVoteParameters.vote.cardId.isEmpty() || cardVoteParameters.vote.cardType.isEmpty()) {
                singleSubscriber.onError(new Exception("Invalid Parameters"));
                return;
            }
            galvatroService.voteCard(cardVoteParameters, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Like Card API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is discarded. Callers always receive a fresh
                        // ResponseResult with status "success" on 2xx.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Like a Card ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in likeCard ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * keyword, type, limit and offset are forwarded unchanged. The parsed SearchPromotionalCourse
     * is emitted on success.
     */
    private void searchPromotionalCourses(final String keyword, final String type, final int limit, final int offset, final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchPromotionalSearch(keyword,type,limit,offset, new retrofit2.Callback<SearchPromotionalCourse>() {
                @Override
                public void onFailure(@NonNull Call<SearchPromotionalCourse> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Search Promotional Courses API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<SearchPromotionalCourse> call, @NonNull Response<SearchPromotionalCourse> response) {
                    if (response.isSuccessful()) {
                        SearchPromotionalCourse searchPromotionalCourse=response.body();
                        singleSubscriber.onSuccess(searchPromotionalCourse);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Search Promotional Courses ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchPromotionalCourses ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    // Marks every content item whose id contains the "@"-suffix of a completed module as completed.
    private static CourseStructure markCompletedItems(
            CourseStructure courseStructure,
            CourseCompleted courseCompleted) {

        // A null structure or null completion data returns the structure untouched, which may
        // itself be null. Otherwise the structure is changed in place and the same instance is
        // returned.
        if (courseStructure == null || courseCompleted == null) {
            return courseStructure;
        }
        List<String> courseCompletedIds = courseCompleted.completedModule;
        // Without a completed-module list there is nothing to mark.
        if (courseCompletedIds == null) {
            return courseStructure;
        }
        // Each completed id is matched against every content item in every chapter, sequential and
        // vertical. The work grows with completed ids times content items.
        for (String courseCompletedId : courseCompletedIds) {
            String moduleId = null;
            // The substring starts at the last "@" and keeps it. For "a@b@c1" the moduleId is
            // "@c1". Ids with no "@" are skipped.
            if (courseCompletedId.lastIndexOf("@") > -1) {
                moduleId = courseCompletedId.substring(courseCompletedId.lastIndexOf("@"));
            }
            if (moduleId == null) {
                continue;
            }
            List<CourseChapter> courseChapterList = courseStructure.chapters;
            // The chapter list is the same on every pass, so a null list means nothing can ever be
            // marked, and the method returns at once.
            if (courseChapterList == null) {
                return courseStructure;
            }
            for (CourseChapter courseChapter : courseChapterList) {
                // Null chapters, sequentials and verticals, and empty lists at each level, are
                // skipped rather than ending the walk.
                if (courseChapter == null) {
                    continue;
                }
                List<CourseSequential> courseSequentialList = courseChapter.sequentials;
                if (courseSequentialList == null || courseSequentialList.size() <= 0) {
                    continue;
                }

                for (CourseSequential courseSequential : courseChapter.sequentials) {
                    if (courseSequential == null) {
                        continue;
                    }

                    List<CourseVertical> courseVerticalList = courseSequential.verticals;
                    if (courseVerticalList == null || courseVerticalList.size() <= 0) {
                        continue;
                    }

                    for (CourseVertical courseVertical : courseSequential.verticals) {
                        if (courseVertical == null) {
                            continue;
                        }

                        List<CourseContentItem> contentItems = courseVertical.contentItems;
                        if (contentItems == null || contentItems.size() <= 0) {
                            continue;
                        }

                        for (CourseContentItem contentItem : courseVertical.contentItems) {
                            String contentItemId = contentItem.id;
                            // Matching is a substring test anywhere in the item id. Item "x@c1"
                            // matches moduleId "@c1", and so does any other id containing that
                            // text.
                            if (contentItemId != null && contentItemId.contains(moduleId)) {
                                // Status is only ever set to completed here. Items that do not
                                // match keep whatever status they already had.
                                contentItem.status = EdDataConstant.completedType;
                            }
                        }
                    }
                }
            }
        }
        return courseStructure;
    }
    /**
     * Sends curatorIds and channelId. Like addCollaborators, success emits a fixed result instead
     * of the body.
     */
    private void addCurators(ArrayList curatorIds, int channelId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateItemsList(curatorIds, channelId, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("addCurators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);

                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Status "success" is set on a new ResponseResult, so the 2xx body content
                        // never reaches the caller.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to addCurators ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCurators ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void followUser(int itemId, final SingleSubscriber singleSubscriber) {
        try {
            // The item id is the only request argument. The body is emitted as is on success.
            galvatroService.removeItemById(itemId, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Follow User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to Follow a User ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in followUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void getDialCodes(final SingleSubscriber singleSubscriber) {
        try {
            // Takes no parameters. Network failures are passed on without logging, as in
            // searchPinCode.
            galvatroService.fetchDialCodes(new retrofit2.Callback<DialCodeInnerModel>() {
                @Override
                public void onFailure(Call<DialCodeInnerModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(Call<DialCodeInnerModel> call, Response<DialCodeInnerModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getDialCodes ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDialCodes ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Requests a token for relatedOrgId and emits only the token value, not the whole
     * RelatedOrganizationToken.
     */
    private void getNewAccessTokenForRelatedOrganizationSwitch(String relatedOrgId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchRelatedOrgToken(relatedOrgId, new Callback<RelatedOrganizationToken>() {
                @Override
                public void onFailure(Call<RelatedOrganizationToken> call, Throwable t) {
                    // The subscriber is notified before the failure is logged. Logging depends on
                    // the flag, but the notification does not.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getNewAccessTokenForRelatedOrganizationSwitch API" + t.getMessage());
                    }

                }

                @Override
                public void onResponse(Call<RelatedOrganizationToken> call, Response<RelatedOrganizationToken> response) {
                    // A 2xx response without a body is treated as an error here. This check keeps
                    // the token dereference from failing on a null body.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body().token);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Unlike the other methods, this error path is not logged.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getNewAccessTokenForRelatedOrganizationSwitch() : " + e.getMessage());
            }

        }
    }
    /**
     * topicPath is forwarded unchanged. The parsed SubscriptionData is emitted on success.
     */
    private void getSubscription(String topicPath, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchSubscriptionData(topicPath, new Callback<SubscriptionData>() {
                @Override
                public void onFailure(@NonNull Call<SubscriptionData> call, @NonNull Throwable t) {
                    // Callback logging uses the domain flag, while the catch block uses the data
                    // flag.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getSubscription API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<SubscriptionData> call, @NonNull Response<SubscriptionData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getSubscription ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSubscription ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Logs in with token through loginProvider and emits the returned User.
     */
    private void login(String token, GalvatroService.LoginProvider loginProvider, final SingleSubscriber singleSubscriber) {
        // As in getStructuredItemsByIds, an offline device gets OfflineException without a
        // request being made.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.loginWithProvider(token, loginProvider, new retrofit2.Callback<User>() {
                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Login with token API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to login with token ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in login ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * language, limit, offset and type are forwarded unchanged. primaryLearningOnly is a boxed
     * Boolean, so a null value is passed to the service as is.
     */
    private void searchTeams(final String language,final int limit, final int offset,final String type , final Boolean primaryLearningOnly, final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchTeamsAndIndividualsByType(language,limit,offset,type,primaryLearningOnly, new retrofit2.Callback<TeamsAndIndividuals>() {
                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("searchTeams API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        // The parsed TeamsAndIndividuals body is emitted unchanged on 2xx.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get searchTeams ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchTeams ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void getSuggestedChannels(int page, int Enable, boolean NoAuthor, boolean Fields, String Role, String Domains, SingleSubscriber<? super ChannelInnerModel> getSuggestedChannelsSubscriber) {
        // Only this method and loginWithEmailAndPassword call EdDomainUtility.isNetworkAvailable before the
        // request. When it returns false, the subscriber gets an OfflineException and no request
        // is made. The check sits outside the try, so anything it throws reaches the caller rather
        // than onError.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            getSuggestedChannelsSubscriber.onError(new OfflineException());
            return;
        }
        // Any exception thrown out of the service call is caught and sent to onError instead of
        // propagating to the caller. This includes a NullPointerException while galvatroService is
        // unset.
        try {
            galvatroService.fetchChannelInnerAuto(page, Enable, NoAuthor, Fields, Role, Domains, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull retrofit2.Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        // In this method, as in every method here except getNotContributors and
                        // getNotCurators, body() can be null for a 2xx reply with an empty body.
                        // That null is passed to onSuccess without a check.
                        ChannelInnerModel accessTokenCallback = response.body();
                        getSuggestedChannelsSubscriber.onSuccess(accessTokenCallback);
                    } else {
                        // For non-2xx replies, generateRestApiError turns the reply into a key,
                        // and createException pairs it with the HTTP code so callers can tell
                        // statuses apart. onFailure instead passes the raw Throwable through
                        // unchanged.
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        // The log line runs only while EdDataConstant.enableFlag is true. The
                        // error is delivered to the subscriber regardless of the flag.
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Suggested Channels ==>> " + errorKey);
                        }
                        getSuggestedChannelsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Suggested Channels API Response Failure ==>> " + t.getMessage());
                    }
                    getSuggestedChannelsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSuggestedChannels ==>> %s ", exception.getMessage());
            }
            getSuggestedChannelsSubscriber.onError(exception);
        }
    }

    /**
     * email and password go straight to the service and are never logged. Only errorKey and
     * failure messages are written to Timber.
     */
    private void loginWithEmailAndPassword(String email, String password, boolean advance_features, SingleSubscriber<? super User> loginWithEmailAndPasswordSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            loginWithEmailAndPasswordSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.registerUser(email, password, advance_features, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull retrofit2.Response<User> response) {
                    if (response.isSuccessful()) {
                        User loginWithEmailAndPassword = response.body();
                        loginWithEmailAndPasswordSubscriber.onSuccess(loginWithEmailAndPassword);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to login with email and password ==>> " + errorKey);
                        }
                        loginWithEmailAndPasswordSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Login with Email and Password API Response Failure ==>> " + t.getMessage());
                    }
                    loginWithEmailAndPasswordSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in loginWithEmailAndPassword ==>> %s ", exception.getMessage());
            }
            loginWithEmailAndPasswordSubscriber.onError(exception);
        }
    }

    /**
     * No connectivity check is made before this request, unlike getSuggestedChannels and
     * loginWithEmailAndPassword.
     */
    private void getAccessToken(SingleSubscriber<? super AccessToken> getAccessTokenSubscriber) {
        try {
            galvatroService.refreshAccessToken(new Callback<AccessToken>() {
                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull retrofit2.Response<AccessToken> response) {
                    // Cookies are cleared as soon as any HTTP response arrives, before success is
                    // checked. Both a token reply and an error status therefore leave the
                    // interceptor without cookies. A transport failure in onFailure does not clear
                    // them.
                    DefaultInterceptor.getInstance(context).clearCookie();
                    if (response.isSuccessful()) {
                        AccessToken accessTokenCallback = response.body();
                        getAccessTokenSubscriber.onSuccess(accessTokenCallback);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Access Token ==>> " + errorKey);
                        }
                        getAccessTokenSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Access Token API Response Failure ==>> " + t.getMessage());
                    }
                    getAccessTokenSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAccessToken ==>> %s ", exception.getMessage());
            }
            getAccessTokenSubscriber.onError(exception);
        }
    }

    /**
     * No connectivity check is made here. pathwayId and the parameter object are passed unchanged,
     * and the reply body goes to onSuccess as returned.
     */
    private void addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter, SingleSubscriber<? super AddToPathwayModel> addSmartBiteToPathwaySubscriber) {
        try {
            galvatroService.addSmartBiteToPathway(pathwayId, addSmartBiteToPathwayParameter, new Callback<AddToPathwayModel>() {
                @Override
                public void onResponse(@NonNull Call<AddToPathwayModel> call, @NonNull retrofit2.Response<AddToPathwayModel> response) {
                    if (response.isSuccessful()) {
                        AddToPathwayModel addSmartBiteToPathway = response.body();
                        addSmartBiteToPathwaySubscriber.onSuccess(addSmartBiteToPathway);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        // These two log statements depend on
                        // EdDomainConstant.featureEnabledByDefault, while the catch block uses
                        // EdDataConstant.enableFlag. Switching off one flag does not silence every
                        // log line of this method.
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get AddSmartBiteToPathway ==>> " + errorKey);
                        }
                        addSmartBiteToPathwaySubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddToPathwayModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("AddSmartBiteToPathway API Response Failure ==>> " + t.getMessage());
                    }
                    addSmartBiteToPathwaySubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addSmartBiteToPathway ==>> %s ", exception.getMessage());
            }
            addSmartBiteToPathwaySubscriber.onError(exception);
        }
    }

    private void addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter, SingleSubscriber<? super AddSearchHistoryResult> getAccessTokenSubscriber) {
        try {
            galvatroService.addSearchHistory(addSearchHistoryParameter, new Callback<AddSearchHistoryResult>() {
                @Override
                public void onResponse(@NonNull Call<AddSearchHistoryResult> call, @NonNull retrofit2.Response<AddSearchHistoryResult> response) {
                    if (response.isSuccessful()) {
                        AddSearchHistoryResult addSearchHistoryResult = response.body();
                        getAccessTokenSubscriber.onSuccess(addSearchHistoryResult);
                    } else {
                        // No log is written for an HTTP error here. Only the createException
                        // result reaches the subscriber.
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        getAccessTokenSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddSearchHistoryResult> call, @NonNull Throwable t) {
                    // onError is called before the log line. If the subscriber throws from
                    // onError, the message is never logged. The same order is used in addManager,
                    // searchUsers and getAadhaarInformation.
                    getAccessTokenSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting addSearchHistory API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addSearchHistory ==>> %s ", exception.getMessage());
            }
            getAccessTokenSubscriber.onError(exception);
        }
    }

    private void addManager(int channelId, SingleSubscriber<? super ResponseResult> addManagerSubscriber) {
        try {
            galvatroService.assignManager(String.valueOf(channelId), new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is never read. Every 2xx reply yields a new
                        // ResponseResult whose only field set here is status, with the value
                        // "success".
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        addManagerSubscriber.onSuccess(responseResult);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        addManagerSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    addManagerSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting addManager API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addManager ==>> %s ", exception.getMessage());
            }
            addManagerSubscriber.onError(exception);
        }
    }

    private void getAccessFromJoinUrl(String url, boolean joinChannel, SingleSubscriber<? super String> getAccessFromJoinUrlSubscriber) {
        try {
            // Only the response headers are read on success. The ResponseResult body is ignored,
            // and joinChannel is passed through unchanged.
            galvatroService.updateFollowState(url, joinChannel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Stays null when no Set-Cookie value mentions "_galvatro_session", and that
                        // null is still delivered through onSuccess. A 2xx reply does not
                        // guarantee a session value, so callers must check for null.
                        String galvatro_session = null;
                        Headers headers = response.headers();
                        Set<String> keys = headers.names();
                        // Pick the session cookie out of the Set-Cookie headers
                        for (String key : keys) {
                            // HTTP header names are case-insensitive, so the name is compared with
                            // equalsIgnoreCase rather than equals.
                            if (key != null && key.equalsIgnoreCase("Set-Cookie")) {
                                String galvatroCookie = headers.get(key);
                                // TextUtils.isEmpty is true for both null and "", so contains is
                                // never called on a null value.
                                if (!TextUtils.isEmpty(galvatroCookie) && galvatroCookie.contains("_galvatro_session")) {
                                    // The whole header value is kept, cookie attributes included,
                                    // not just the session token. The first matching header name
                                    // ends the loop.
                                    galvatro_session = galvatroCookie;
                                    break;
                                }
                            }
                        }
                        getAccessFromJoinUrlSubscriber.onSuccess(galvatro_session);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Access From Join Url ==>> " + errorKey);
                        }
                        getAccessFromJoinUrlSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Access From Join Url API Response Failure ==>> " + t.getMessage());
                    }
                    getAccessFromJoinUrlSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAccessFromJoinUrl ==>> %s ", exception.getMessage());
            }
            getAccessFromJoinUrlSubscriber.onError(exception);
        }
    }

    /**
     * All five arguments, including includeFields, are passed through unchanged. A null or empty
     * list is not filtered here.
     */
    private void searchTopics(String query, String filter, String topicName, ArrayList<String> includeFields, String sourceId, SingleSubscriber<? super SearchTopicInnerModel> SearchTopicInnerModelSubscriber) {
        try {
            galvatroService.searchTaxonomyTopics(query, filter, topicName, includeFields, sourceId, new Callback<SearchTopicInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<SearchTopicInnerModel> call, @NonNull retrofit2.Response<SearchTopicInnerModel> response) {
                    if (response.isSuccessful()) {
                        SearchTopicInnerModel searchTopics = response.body();
                        SearchTopicInnerModelSubscriber.onSuccess(searchTopics);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get search topics ==>> " + errorKey);
                        }
                        SearchTopicInnerModelSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchTopicInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get search topics API Response Failure ==>> " + t.getMessage());
                    }
                    SearchTopicInnerModelSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchTopics ==>> %s ", exception.getMessage());
            }
            SearchTopicInnerModelSubscriber.onError(exception);
        }
    }

    /**
     * Page and Limit are handed to the service as given, with no range check. Zero or negative
     * values reach the request unchanged.
     */
    private void getDiscoverCarouselCards(String Type, int Page, int Limit, boolean fields, SingleSubscriber<? super CardInnerModel> discoverCarouselCardsSubscriber) {
        try {
            galvatroService.fetchCardsByTag(Type, Page, Limit, fields, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull retrofit2.Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        discoverCarouselCardsSubscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to get Trending Cards ==>> " + errorKey);
                        }
                        discoverCarouselCardsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
                    }
                    discoverCarouselCardsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDiscoverCarouselCards ==>> %s ", exception.getMessage());
            }
            discoverCarouselCardsSubscriber.onError(exception);
        }
    }

    /**
     * Page, Limit and All are forwarded untouched. Paging bounds are left to the service.
     */
    private void getDiscoverCarouselChannels(String Type, int Page, int Limit, String All, boolean NoAuthor, SingleSubscriber<? super StructureItemInnerModel> discoverCarouselChannelsSubscriber) {
        try {
            galvatroService.fetchCarouselStructuredItems(Type, Page, Limit, All, NoAuthor, new Callback<StructureItemInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<StructureItemInnerModel> call, @NonNull retrofit2.Response<StructureItemInnerModel> response) {
                    if (response.isSuccessful()) {
                        StructureItemInnerModel carouselChannel = response.body();
                        discoverCarouselChannelsSubscriber.onSuccess(carouselChannel);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Failed to get Carousel Channel ==>> " + errorKey);
                        }
                        discoverCarouselChannelsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StructureItemInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get Carousel Channel API Response Failure ==>> " + t.getMessage());
                    }
                    discoverCarouselChannelsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDiscoverCarouselChannels ==>> %s ", exception.getMessage());
            }
            discoverCarouselChannelsSubscriber.onError(exception);
        }
    }

    private void getSubscriptionUserHistory(SingleSubscriber<? super SubscriptionUserHistory> getSubscriptionUserHistorySubscriber) {
        try {
            galvatroService.fetchSubscriptionHistory(new Callback<SubscriptionUserHistory>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionUserHistory> call, @NonNull retrofit2.Response<SubscriptionUserHistory> response) {
                    if (response.isSuccessful()) {
                        SubscriptionUserHistory getSubscriptionUserHistory = response.body();
                        getSubscriptionUserHistorySubscriber.onSuccess(getSubscriptionUserHistory);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging on the HTTP-error and failure paths here follows
                        // EdDomainConstant.featureEnabledByDefault. The catch block below follows
                        // EdDataConstant.enableFlag.
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getSubscriptionUserHistory ==>> " + errorKey);
                        }
                        getSubscriptionUserHistorySubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubscriptionUserHistory> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getSubscriptionUserHistory API Response Failure ==>> " + t.getMessage());
                    }
                    getSubscriptionUserHistorySubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSubscriptionUserHistory ==>> %s ", exception.getMessage());
            }
            getSubscriptionUserHistorySubscriber.onError(exception);
        }
    }

    /**
     * expert and author are boxed Booleans, so null is a possible value and is passed to the
     * service unchanged. attributes and exclude are passed as given, whether empty or null.
     */
    private void searchUsers(String query, int page, int per_page, ArrayList<Integer> attributes, Boolean expert, Boolean author, String sort, ArrayList<UserFields> exclude, SingleSubscriber<? super UsersModel> UsersModelSubscriber) {
        try {
            galvatroService.searchUsersWithCustomFields(query, page, per_page, attributes, expert, author, sort, exclude, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull retrofit2.Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        UsersModel searchUsers = response.body();
                        UsersModelSubscriber.onSuccess(searchUsers);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        UsersModelSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    UsersModelSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting searchUsers API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchUsers ==>> %s ", exception.getMessage());
            }
            UsersModelSubscriber.onError(exception);
        }
    }

    private void getDismissedAssignmentsList(ArrayList<String> state, int page, int limit, ArrayList<String> exclude_state, SingleSubscriber<? super AssignmentCollection> AssignmentCollectionSubscriber) {
        try {
            // "created" is passed on every request. Only state, page, limit and exclude_state vary
            // between calls.
            galvatroService.fetchAssignmentCollectionByList(state, page, limit, exclude_state, "created", new Callback<AssignmentCollection>() {
                @Override
                public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull retrofit2.Response<AssignmentCollection> response) {
                    if (response.isSuccessful()) {
                        AssignmentCollection getDismissedAssignmentsList = response.body();
                        AssignmentCollectionSubscriber.onSuccess(getDismissedAssignmentsList);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getDismissedAssignmentsList ==>> " + errorKey);
                        }
                        AssignmentCollectionSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getDismissedAssignmentsList API Response Failure ==>> " + t.getMessage());
                    }
                    AssignmentCollectionSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDismissedAssignmentsList ==>> %s ", exception.getMessage());
            }
            AssignmentCollectionSubscriber.onError(exception);
        }
    }

    private void getAadhaarInformation(SingleSubscriber<? super ProgramRegistration> getAadhaarInformationSubscriber) {
        try {
            galvatroService.fetchProgramRegistrations(new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        ProgramRegistration programRegistration = response.body();
                        getAadhaarInformationSubscriber.onSuccess(programRegistration);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        getAadhaarInformationSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    getAadhaarInformationSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getAadhaarInformation API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAadhaarInformation ==> " + exception.getMessage());
            }
            getAadhaarInformationSubscriber.onError(exception);
        }
    }

    /**
     * limit and offset are forwarded as given. No paging bounds are applied here.
     */
    private void getNotContributors(int channelId, String authorShipCriteria, int limit, int offset, boolean unverified, SingleSubscriber getNotContributorsSubscriber) {
        try {
            galvatroService.fetchChannelUserByName(channelId, authorShipCriteria, limit, offset, unverified, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx reply with no body is turned into a plain Exception carrying the
                        // HTTP code and message, so onSuccess is never called with a null
                        // ChannelUser. This Exception does not go through createException.
                        if (channelUser != null) {
                            // The subscriber is a raw SingleSubscriber, so notAuthors is handed
                            // over without any type check. Callers rely on its declared type.
                            // notAuthors itself may still be null.
                            getNotContributorsSubscriber.onSuccess(channelUser.notAuthors);
                        } else {
                            getNotContributorsSubscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getNotContributors ==>> " + errorKey);
                        }
                        getNotContributorsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getNotContributors API Response Failure ==>> " + t.getMessage());
                    }
                    getNotContributorsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getNotContributors ==>> %s ", exception.getMessage());
            }
            getNotContributorsSubscriber.onError(exception);
        }
    }

    private void getNotCurators(int channelId, String groupingCriteria, int limit, int offset, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelUserByFilter(channelId, groupingCriteria, limit, offset, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        if (channelUser != null) {
                            // Same rule as getNotContributors: the raw subscriber receives
                            // notCurators unchecked, and a missing body becomes a plain Exception
                            // with the code and message.
                            singleSubscriber.onSuccess(channelUser.notCurators);
                        } else {
                            singleSubscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getNotCurators ==>> " + errorKey);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getNotCurators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getNotCurators ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    // Logout reports success whether or not the call itself succeeded
    private void logoutUser(SingleSubscriber<? super Boolean> logoutCallback) {
        try {
            galvatroService.fetchDefaultResponse(new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    // If the subscriber's onSuccess throws, the same subscriber then gets onError
                    // with that exception. A handler here must cope with being called on both
                    // paths.
                    try {
                        // The status code is never inspected, so 4xx and 5xx replies also count as
                        // a completed logout. The success value is always true.
                        logoutCallback.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        logoutCallback.onError(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    try {
                        logoutCallback.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        logoutCallback.onError(e);
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in logoutUser ==>> %s ", exception.getMessage());
            }
            // Only an exception thrown out of the service call itself reaches onError. Neither
            // callback path reports the request as failed.
            logoutCallback.onError(exception);
        }
    }

    /**
     * Fetches a page of discover video streams. When there is no connectivity it fails at once
     * with OfflineException and issues no request. A non-2xx reply becomes an exception built from
     * the status code and parsed error text. A transport failure passes its Throwable to the
     * observer unchanged.
     */
    private void getSuggestedStreams(int offset, int limit, boolean trim, final SingleSubscriber<? super DiscoverVideoStreamModel> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchDiscoverVideos(offset, limit, trim, new Callback<DiscoverVideoStreamModel>() {
                    @Override
                    public void onResponse(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull Response<DiscoverVideoStreamModel> response) {
                        // isSuccessful only covers 2xx codes. An empty body is forwarded as null,
                        // not turned into an error.
                        if (response.isSuccessful()) {
                            DiscoverVideoStreamModel body = response.body();
                            observer.onSuccess(body);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get Suggested Stream ==>> " + error);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get Suggested Stream API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });
            } catch (Exception e) {
                // This only catches exceptions thrown while the call is being issued. Anything
                // after dispatch arrives through onResponse or onFailure.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getSuggestedStreams ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * Pins or unpins an object. isPinned selects the action, and request identifies the target.
     * There is no connectivity check here, so an offline device reaches the observer through
     * onFailure instead of OfflineException.
     */
    private void makeObjectPinnedUnPinned(PinRequest request, boolean isPinned, final SingleSubscriber<? super ResponseResult> observer) {
        try {
            galvatroService.requestPin(request, isPinned, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is thrown away and a fresh result with status "success"
                        // is emitted. Callers therefore never see fields from the actual reply.
                        ResponseResult body = new ResponseResult();
                        body.status = "success";
                        observer.onSuccess(body);
                    } else {
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting makeObjectPinnedUnPinned API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in makeObjectPinnedUnPinned ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Fetches one page of notifications, using pageNo and limit. It follows the same offline,
     * HTTP-error and transport-failure split as the suggested streams call.
     */
    private void getNotifications(int pageNo, int limit, final SingleSubscriber<? super Notification> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchNotifications(pageNo, limit, new Callback<Notification>() {
                    @Override
                    public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get Notifications ==>> " + error);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get Notifications API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getNotificationEntity ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * Requests a login link for the given payload. The logging in both callbacks is gated by
     * EdDomainConstant.featureEnabledByDefault, but the catch block uses
     * EdDataConstant.enableFlag. Turning one flag off does not silence every message here.
     */
    private void sendMagicLinkToLogin(String requestPayload, final SingleSubscriber<? super ResponseResult> observer) {
        try {
            galvatroService.sendMagicLink(requestPayload, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get sendMagicLinkToLogin ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("sendMagicLinkToLogin API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in sendMagicLinkToLogin ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Adds a smart card to the given pathway. There is no connectivity check and no try/catch. An
     * exception thrown while issuing the call reaches the caller directly, not the observer.
     */
    private void addSmartCardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway, final SingleSubscriber<? super ResponseResult> observer) {
        galvatroService.addSmartcardToPathway(pathwayId, addSmartcardToPathway, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply is reported as a synthetic "success" result, whatever the server
                    // body holds.
                    ResponseResult body = new ResponseResult();
                    body.status = "success";
                    observer.onSuccess(body);
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("Failed to addSmartCardToPathway ==>> " + error);
                    }
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception Caught in addSmartCardToPathway ==>> " + t.getMessage());
                }
                observer.onError(t);
            }
        });
    }

    /**
     * Fetches cards that can be added to a pathway and unwraps them from CardInnerModel. All
     * filter and paging arguments go through to the service unchanged.
     */
    private void getAddablePathwayList(String cardType, int offset, int limit, String sortOrder, String topicFilter, boolean includeStream, String sortBy, final SingleSubscriber<? super List<Card>> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchFilteredCardInnerByTag(cardType, offset, limit, sortOrder, topicFilter, includeStream, sortBy, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel cardInnerModel = response.body();
                            // This starts empty so that a null body, or a body without cards,
                            // yields an empty list. The subscriber never receives null here.
                            List<Card> cards = new ArrayList<>();
                            if (null != cardInnerModel && null != cardInnerModel.cards) {
                                cards = cardInnerModel.cards;
                            }
                            observer.onSuccess(cards);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get Addable Pathway List list ==>> " + error);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Addable Pathway List API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getAddablePathwayList ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * Fetches the learning report for one card. HTTP errors are not logged on this path; only
     * transport failures and dispatch exceptions are.
     */
    private void getReporteeAssignedLearningMatrix(String cardId, final SingleSubscriber<? super DownloadLearningReport> observer) {
        try {
            galvatroService.downloadLearningReport(cardId, new Callback<DownloadLearningReport>() {
                @Override
                public void onResponse(@NonNull Call<DownloadLearningReport> call, @NonNull Response<DownloadLearningReport> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DownloadLearningReport> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getReporteeAssignedLearningMatrix API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getReporteeAssignedLearningMatrix ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Fetches the notification settings configuration. Like the learning report call, it logs only
     * transport failures and dispatch exceptions, not HTTP error replies.
     */
    private void getNotificationSettingsConfig(final SingleSubscriber<? super NotificationSettings> observer) {
        try {
            galvatroService.fetchNotificationSettings(new Callback<NotificationSettings>() {
                @Override
                public void onResponse(@NonNull Call<NotificationSettings> call, @NonNull Response<NotificationSettings> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationSettings> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getNotificationSettingsConfig API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getNotificationSettingsConfig ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Requests an access token, passing every signing argument through unchanged.
     */
    private void getSumTotalAccessTokenResult(String consumerid, String signature, String timestamp, String nonce, String url, String userid, final SingleSubscriber<? super JciSumTotalAccessTokenInfo> observer) {
        try {
            galvatroService.fetchJciSumTotalToken(consumerid, signature, timestamp, nonce, url, userid, new Callback<JciSumTotalAccessTokenInfo>() {
                @Override
                public void onResponse(Call<JciSumTotalAccessTokenInfo> call, Response<JciSumTotalAccessTokenInfo> response) {
                    // A 2xx reply with an empty body also goes to the error path. The exception
                    // then carries the 2xx status code.
                    if (response.isSuccessful() && response.body() != null) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<JciSumTotalAccessTokenInfo> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getSumTotalAccessTokenResult API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getSumTotalAccessTokenResult() : " + e.getMessage());
            }
        }
    }

    /**
     * Runs a smart search for query with the given parameters. A successful reply is forwarded as
     * is, including a null body.
     */
    private void openSmartSearchContentItems(String query, SmartSearchParameter smartSearchParameter, final SingleSubscriber<? super SmartSearchItem> observer) {
        try {
            galvatroService.smartSearch(query, smartSearchParameter, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting openSmartSearchContentItems API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in openSmartSearchContentItems ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Posts the mobile verification payload to send an OTP. Transport failures are passed to the
     * observer without being logged.
     */
    private void sendOtp(PostMobileVerificationModel requestPayload, final SingleSubscriber<? super MobileVerificationResponse> observer) {
        try {
            galvatroService.verifyMobileAlt(requestPayload, new Callback<MobileVerificationResponse>() {
                @Override
                public void onResponse(Call<MobileVerificationResponse> call, Response<MobileVerificationResponse> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to sendOtp ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<MobileVerificationResponse> call, Throwable t) {
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in sendOtp ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Posts the analyse payload for userId.
     */
    private void analyse(String userId, Analyse analyseRequestPayload, final SingleSubscriber<? super RequiredHomeKeyResult> observer) {
        try {
            galvatroService.fetchRequiredHomeKey(userId, analyseRequestPayload, new Callback<RequiredHomeKeyResult>() {
                @Override
                public void onResponse(Call<RequiredHomeKeyResult> call, Response<RequiredHomeKeyResult> response) {
                    // The same rule as the token call applies: success requires a non-null body,
                    // otherwise an error is built from the reply.
                    if (response.isSuccessful() && response.body() != null) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<RequiredHomeKeyResult> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting analyse API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside analyse() : " + e.getMessage());
            }
        }
    }

    /**
     * Queries the recording status for one session, identified by the name, sid, resourceId, cname
     * and token values. The header is set on the interceptor instance returned by
     * getInstance(context). For this reason every exit path below clears it: success, HTTP error,
     * transport failure and a thrown exception.
     */
    private void getAgoraCloudRecordingStatus(String authorizationHeader, String name, String sid, String resourceId, String cname, String token, final SingleSubscriber<? super CloudRecordingResponse> observer) {
        try {
            // The authorization header is only set for this call and cleared once it completes
            DefaultInterceptor.getInstance(context).setAuthorization(authorizationHeader);
            galvatroService.startRecordingStream(name, sid, resourceId, cname, token, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {
                    // The header is cleared before the observer is notified. Any request the
                    // observer starts from its callback therefore goes out without this header.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Get Agora Cloud Recording Status ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Agora Cloud Recording Status API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            // Dispatch itself failed, so neither callback will run. Clearing here keeps the header
            // from being attached to later requests.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAgoraCloudRecordingStatus ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Fetches tuning parameters for the given caller. When there is no connectivity it fails at
     * once with OfflineException.
     */
    private void getEclSources(String caller, final SingleSubscriber<? super TuningParameters> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchTuningParameters(caller, new Callback<TuningParameters>() {
                    @Override
                    public void onResponse(@NonNull Call<TuningParameters> call, @NonNull Response<TuningParameters> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getEclSources ==>> " + error);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TuningParameters> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Get getEclSources API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getEclSources ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * Fetches occupations as a raw map and wraps it in an OccupationCollection. When there is no
     * connectivity it fails at once with OfflineException.
     */
    private void getOccupationCollection(final SingleSubscriber<? super OccupationCollection> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchOccupations(new Callback<HashMap<String, List<Occupation>>>() {

                    @Override
                    public void onResponse(Call<HashMap<String, List<Occupation>>> call, Response<HashMap<String, List<Occupation>>> response) {
                        if (response.isSuccessful()) {
                            OccupationCollection occupationCollection = new OccupationCollection();
                            // On an empty 2xx body, occupationMap is null rather than an empty
                            // map.
                            occupationCollection.occupationMap = response.body();
                            observer.onSuccess(occupationCollection);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getOccupationCollection ==>> " + error);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, List<Occupation>>> call, Throwable t) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("getOccupationCollection API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getOccupationCollection ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * Fetches activity content as a raw byte stream. authenticationString is placed on the
     * interceptor before the request is issued.
     */
    private void getSumTotalActivityContent(String authenticationString, String url, String entityId, final SingleSubscriber<? super InputStream> observer) {
        try {
            DefaultInterceptor.getInstance(context).setAuthorization(authenticationString);
            galvatroService.fetchResponseBodyByName(url, entityId, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // The observer receives the live body stream, not a copied buffer. Reading
                        // it consumes the reply, and the receiver is responsible for closing it.
                        if (response.body() != null && response.body().byteStream() != null) {
                            InputStream inputStream = response.body().byteStream();
                            observer.onSuccess(inputStream);
                        } else {
                            String error = response.code() == 401 ? EdDataConstant.invalidAuthorizationTokenMessage : EdDataUtility.getInstance().generateRestApiError(response);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    } else {
                        // Non-2xx replies always take this branch and log the parsed error before
                        // failing the observer.
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getSumTotalActivityContent ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getSumTotalActivityContent API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getSumTotalActivityContent() : " + e.getMessage());
            }
        }
    }



    /**
     * To check if the streaming API is working or not
     */
    private void pingVideoStream(int contentId, Subscriber subscriber) {
        // The try only covers exceptions raised while issuing the call. Failures after that arrive
        // through onFailure instead.
        try {

            galvatroService.pingVideoStream(contentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        subscriber.onNext(responseResult);
                        subscriber.onCompleted();
                    } else {

                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to ping the server for current streaming ==>> " + errorMessage);
                        // createException pairs the HTTP status code with the generated message,
                        // so subscribers can branch on the status of a rejected call.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {

                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to ping the server for current streaming API, Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in pingVideoStream ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }


    /**
     * Sends the mobile verification request and hands the response body, which may be null, to the
     * subscriber unchanged. A non-2xx status becomes an exception carrying that status code.
     */
    private void sendOtpEtisalat(PostMobileVerificationModel postMobileVerificationModel, SingleSubscriber subscriber) {

        try {

            galvatroService.verifyMobileEtisalatAlt(postMobileVerificationModel, new retrofit2.Callback<MobileVerificationEtisalatResponse>() {

                @Override
                public void onResponse(Call<MobileVerificationEtisalatResponse> call, Response<MobileVerificationEtisalatResponse> response) {

                    if (response.isSuccessful()) {

                        subscriber.onSuccess(response.body());

                    } else {

                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to sendOtpEtisalat ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(Call<MobileVerificationEtisalatResponse> call, Throwable t) {

                    subscriber.onError(t);

                }
            });


        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in sendOtp ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * Applies the ledger request for programId and emits the returned incentive amount. Non-2xx
     * responses are turned into a status-coded exception.
     */
    private void applyGoi(int programId, LedgerApplyDBT ledgerApplyDBT, SingleSubscriber singleSubscriber) {

        try {

            galvatroService.applyLedgerDbt(programId, ledgerApplyDBT, new Callback<LedgerIncentiveAmount>() {
                @Override
                public void onResponse(Call<LedgerIncentiveAmount> call, Response<LedgerIncentiveAmount> response) {

                    if (response.isSuccessful()) {

                        LedgerIncentiveAmount ledgerIncentiveAmount = response.body();
                        singleSubscriber.onSuccess(ledgerIncentiveAmount);

                    } else {

                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                    }
                }

                @Override
                public void onFailure(Call<LedgerIncentiveAmount> call, Throwable t) {

                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting applyGOI API" + t.getMessage());
                }
            });

        } catch (Exception ex) {

            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside applyGOI : " + ex.getMessage());
        }
    }

    /**
     * Fetches one page of cards for a channel. Filter, pageNo, limit and clearable are forwarded
     * unchanged, and no range check is done here.
     */
    private void getAllChannelCards(int channelId, String filter, int pageNo, int limit, boolean clearable, SingleSubscriber singleSubscriber) {
        // Fails fast with OfflineException when there is no network, and no request is made. Only
        // this method, getAllChannels and setCardDetailVisitAnalytics check connectivity first;
        // the rest go straight to galvatroService.
        if (EdDomainUtility.isNetworkAvailable(context))
            try {

                galvatroService.fetchCardInnerBySearch(channelId, filter, pageNo, limit, clearable, new Callback<CardInnerModel>() {

                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {

                        if (response.isSuccessful()) {
                            CardInnerModel response1 = response.body();
                            singleSubscriber.onSuccess(response1);

                        } else {

                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to get getAllChannelCards ==>> " + errorMessage);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {

                        if (EdDataConstant.enableFlag)
                            Timber.e("Get getAllChannelCards API Response Failure ==>> " + t.getMessage());

                        singleSubscriber.onError(t);
                    }
                });

            } catch (Exception ex) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getAllChannelCards ==>> %s ", ex.getMessage());
                singleSubscriber.onError(ex);
            }
        else
            singleSubscriber.onError(new OfflineException());
    }

    /**
     * Fetches course events for userId and emits the parsed body, or a status-coded exception on a
     * non-2xx response.
     */
    private void getEnrolledCourseEvents(String userId, SingleSubscriber singleSubscriber) {

        try {

            galvatroService.fetchMkpEvents(userId, new Callback<MKPCourseEvents>() {
                @Override
                public void onResponse(Call<MKPCourseEvents> call, Response<MKPCourseEvents> response) {

                    if (response.isSuccessful()) {

                        MKPCourseEvents mkpCourseEvents = response.body();
                        singleSubscriber.onSuccess(mkpCourseEvents);

                    } else {

                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                    }
                }

                @Override
                public void onFailure(Call<MKPCourseEvents> call, Throwable t) {

                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getEnrolledCourseEvents API" + t.getMessage());

                }
            });

        } catch (Exception ex) {

            Timber.e("Exception inside getEnrolledCourseEvents : " + ex.getMessage());

        }
    }

    /**
     * Takes no parameters, so every subscription requests the same onboarding data again.
     */
    private void getOnBoardingInitialData(SingleSubscriber subscriber) {

        try {

            galvatroService.fetchOnBoarding(new Callback<OnBoardingInitialData>() {
                @Override
                public void onResponse(@NonNull Call<OnBoardingInitialData> call, @NonNull Response<OnBoardingInitialData> response) {

                    if (response.isSuccessful()) {
                        OnBoardingInitialData response1 = response.body();
                        subscriber.onSuccess(response1);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get OnBoarding Initial Data ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OnBoardingInitialData> call, @NonNull Throwable t) {

                    if (EdDataConstant.enableFlag)
                        Timber.e("Get OnBoarding Initial Data API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getOnBoardingInitialData ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * Fetches activity details for userEmail and userList using the given token instead of the
     * session's. The Single fails both on a non-2xx status and on an empty 2xx body.
     */
    private void getSumTotalActivityDetailResult(String token, String userEmail, String userList, SingleSubscriber subscriber) {

        try {

            // This must run before fetchActivityDetail so the request goes out with this token. It
            // changes the instance returned by getInstance(context), so context must already be
            // set.
            DefaultInterceptor.getInstance(context).setAuthorization(token);

            galvatroService.fetchActivityDetail(userEmail, userList, new Callback<JciSumTotalActivityDetail>() {
                @Override
                public void onResponse(Call<JciSumTotalActivityDetail> call, Response<JciSumTotalActivityDetail> response) {

                    // A 2xx response with no body is treated as a failure too. For example, a 204
                    // reaches createException(204, ...) rather than onSuccess(null).
                    if (response.isSuccessful() && response.body() != null) {

                        JciSumTotalActivityDetail jciSumTotalActivityDetail = response.body();
                        subscriber.onSuccess(jciSumTotalActivityDetail);

                    } else {

                        // A 401 is reported with the fixed invalid-token message rather than the
                        // server's error text. Callers get a stable message for an expired or
                        // wrong token.
                        String errorMessage = response.code() == 401 ? EdDataConstant.invalidAuthorizationTokenMessage : EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<JciSumTotalActivityDetail> call, Throwable t) {

                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getSumTotalActivityDetailResult API" + t.getMessage());

                }
            });


        } catch (Exception ex) {

            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside getSumTotalActivityDetailResult() : " + ex.getMessage());
        }

    }

    /**
     * Sends the registration and emits the server's echoed ProgramRegistration, which may be null
     * on an empty success body.
     */
    private void postAadhaarInformation2(ProgramRegistration programRegistration, SingleSubscriber subscriber) {

        try {

            galvatroService.updateProgramRegistration(programRegistration, new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {

                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {

                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting postAadhaarInformation API" + t.getMessage());

                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postAadhaarInformation ==> " + ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * Emits the server's ResponseResult as-is. A non-2xx status becomes a status-coded exception.
     */
    private void sendReminder(SendReminderParameter sendReminderParameter, SingleSubscriber singleSubscriber) {

        try {

            galvatroService.sendReminder(sendReminderParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {


                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {

                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting sendReminder API" + t.getMessage());
                }
            });

        } catch (Exception ex) {

            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in sendReminder ==>> %s ", ex.getMessage());
            singleSubscriber.onError(ex);
        }

    }

    private void assignCard(AssignCardParameter assignCardParameter, SingleSubscriber singleSubscriber) {

        try {

            galvatroService.assignCard(assignCardParameter, new retrofit2.Callback<ResponseResult>() {

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        // The server body is ignored and a fresh result with status "success" is
                        // built. Callers get the same non-null shape even when the response has no
                        // body.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);


                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);

                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to assignCard ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {

                    if (EdDataConstant.enableFlag)
                        Timber.e("assignCard API Response Failure ==>> " + t.getMessage());

                    singleSubscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in assignCard ==>> %s ", ex.getMessage());
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Fetches channels starting at offset, at most limit of them, for the given language and role.
     * All values are forwarded unchanged.
     */
    private void getAllChannels(int offset, int limit, String organizationLang, String role, SingleSubscriber singleSubscriber) {

        if (EdDomainUtility.isNetworkAvailable(context))
            try {

                galvatroService.fetchChannelsByType(offset, limit, organizationLang, role, new Callback<ChannelInnerModel>() {

                    @Override
                    public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {

                        if (response.isSuccessful()) {
                            ChannelInnerModel channelModelList = response.body();
                            singleSubscriber.onSuccess(channelModelList);

                        } else {

                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getAllChannels ==>> " + errorMessage);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {

                        if (EdDataConstant.enableFlag)
                            Timber.e("getAllChannels() API Response Failure ==>> " + t.getMessage());

                        singleSubscriber.onError(t);
                    }
                });

            } catch (Exception ex) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getAllChannels ==>> %s ", ex.getMessage());
                singleSubscriber.onError(ex);
            }
        else
            singleSubscriber.onError(new OfflineException());
    }

    /**
     * Emits the enrolled courses for userId. The error is delivered before it is logged, so
     * logging never delays the subscriber.
     */
    private void getEnrolledCourses(String userId, SingleSubscriber subscriber) {

        try {

            galvatroService.fetchEnrolledCourses(userId, new Callback<EnrolledCourses>() {
                @Override
                public void onResponse(@NonNull Call<EnrolledCourses> call, @NonNull Response<EnrolledCourses> response) {

                    if (response.isSuccessful()) {
                        EnrolledCourses enrolledCourses = response.body();
                        subscriber.onSuccess(enrolledCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get Enrolled courses ==>> " + errorMessage);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EnrolledCourses> call, @NonNull Throwable t) {

                    if (EdDataConstant.enableFlag)
                        Timber.e("Get Enrolled Courses API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getEnrolledCourses ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * Size is passed straight to the topics request, and the list is emitted as returned, possibly
     * empty or null.
     */
    private void getOnBoardingSuggestedInterests(int size, SingleSubscriber subscriber) {

        try {

            galvatroService.fetchTopicsById(size, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {

                    if (response.isSuccessful()) {
                        List<Topic> response1 = response.body();
                        subscriber.onSuccess(response1);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get OnBoarding Suggested Interests ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {

                    if (EdDataConstant.enableFlag)
                        Timber.e("Get OnBoarding Suggested Interests API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getOnBoardingSuggestedInterests ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * All paging and filter values are forwarded unchanged. A transport failure is delivered
     * without logging, unlike the non-2xx branch.
     */
    private void getTaxonomyTopics(String topicName, String topicId, int pageNo, String hierarchyStructure, int size, SingleSubscriber subscriber) {

        try {

            galvatroService.fetchTaxonomyTopics(topicName, topicId, pageNo, hierarchyStructure, size, new Callback<List<TaxonomyTopics>>() {

                @Override
                public void onResponse(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Response<List<TaxonomyTopics>> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to getTaxonomyTopics ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTaxonomyTopics ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * The string is forwarded unchanged as the request's only argument, and the server's
     * ResponseResult is emitted as-is.
     */
    private void postAnalyticsShareBadge(String channelInnerModelArrayList, SingleSubscriber subscriber) {

        try {

            galvatroService.fetchRemoteStatus(channelInnerModelArrayList, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        ResponseResult responseResult = response.body();

                        subscriber.onSuccess(responseResult);


                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting postAnalyticsShareBadge API " + t.getMessage());
                }
            });

        } catch (Exception ex) {

            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postAnalyticsShareBadge ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }

    }

    /**
     * Posts a card-detail visit event. Unlike the other calls, it does not check isSuccessful(),
     * so callers cannot tell a rejected post from an accepted one by the Single's outcome.
     */
    private void setCardDetailVisitAnalytics(ContentAnalytics contentAnalytics, SingleSubscriber subscriber) {
        if (EdDomainUtility.isNetworkAvailable(context))
            try {

                galvatroService.postLocalContentAnalytics(contentAnalytics, new Callback<ResponseResult>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {

                        // Every HTTP status, including 4xx and 5xx, ends in onSuccess here, and
                        // the body may be null on such responses. Only a transport failure in
                        // onFailure or an exception while issuing the call reaches onError.
                        ResponseResult response1 = response.body();

                        subscriber.onSuccess(response1);

                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {

                        if (EdDataConstant.enableFlag)
                            Timber.e("Detail Card Visit Analytics API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });

            } catch (Exception ex) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in setCardDetailVisitAnalytics ==>> %s ", ex.getMessage());
                subscriber.onError(ex);
            }
        else
            subscriber.onError(new OfflineException());
    }


    /**
     * Single.create is lazy: nothing is sent until the Single is subscribed. Each new subscription
     * issues a fresh request.
     */
    @Override
    public Single<SubscriptionUserData> fetchSubscriptionUser(final String authorization) {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.cancelUserSubscription(authorization, singleSubscriber));
    }

    @Override
    public Single<OnBoardingInitialData> fetchOnBoardingData() {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.getOnBoardingInitialData(singleSubscriber));
    }

    @Override
    public Single<MDTeamStats> fetchTeamStats() {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.getTeamStats(singleSubscriber));
    }

    /**
     * The lambda captures the final arguments. Later changes to userList by the caller before
     * subscription are seen by the request.
     */
    @Override
    public Single<ResponseResult> submitBulkUserAction(final ArrayList<Integer> userList, final int groupId, final boolean isMembers) {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.addCollaborators(userList, groupId, isMembers, singleSubscriber));

    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3(final UploadVideoStreamParameters uploadVideoStreamParameters, final boolean isPathway) {

        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.uploadVideoToS3(uploadVideoStreamParameters, isPathway, singleSubscriber));
    }

    @Override
    public Single<UserBadges> updateUserBadges(final UserBadges userBadges) {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.postPathwayCustomBadge(userBadges, singleSubscriber));
    }

    @Override
    public Single<Badge> fetchBadge(final String groupId, final boolean isPathWay) {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.getPathwayBadgeList(groupId, isPathWay, singleSubscriber));
    }

    @Override
    public Single<ContentAnalyticCount> fetchContentAnalyticCount(final String cardIds, final String action) {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.executeGetContentAnalyticsCount(cardIds, action, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> updateItemTags(final int itemId, final List<String> tagList) {

        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.executeRemoveCardFromChannel(itemId, tagList, singleSubscriber));
    }

    @Override
    public Single<UsersModel> searchUsers(final String query, final int isVideoEnabled, final int groupId, final String callFrom, final ArrayList<Integer> selectedUserIds) {

        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.getSmartSearchUser(query, isVideoEnabled, groupId, callFrom, selectedUserIds, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> bulkUpdateIds(final ArrayList<Integer> userIds, final int groupId, final boolean isAnonymousUser) {
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.removeUserFromGroup(userIds, groupId, isAnonymousUser, singleSubscriber));
    }

    /**
     * Same lazy pattern as the other wrappers: the call happens on subscription, once per
     * subscriber.
     */
    @Override
    public Single<MySkillAssessment> fetchMySkillAssessment() {
        return Single.create(singleSubscriber -> {
            GalvaTroCloudImpl.this.getMySkillAssessment(singleSubscriber);
        });
    }

    /**
     * This method used to get card details
     *
     * @param cardId : card id
     * @param cardType : card type
     * @return CardInnerModel
     */
    @Override
    public Single<CardInnerModel> fetchCardDetails(int cardId, String cardType, int offSet, int limit) {
        // offSet and limit are forwarded unchanged alongside cardId and cardType. Nothing here
        // checks their range.
        return Single.create(singleSubscriber -> getChannelFeaturedCards(cardId, cardType, offSet, limit, singleSubscriber));
    }

    /**
     * This method get user pubnub channels.
     *
     * @return PubnubChannel
     */
    @Override
    public Single<PubnubChannel> fetchPubnubChannel() {
        return Single.create(singleSubscriber -> executeGetUserPubnubChannelList(singleSubscriber));
    }

    /**
     * This is used to get file resource.
     *
     * @param fileId : file Id
     * @return Single
     */
    @Override
    public Single<FileResource> fetchFileResource(int fileId) {
        return Single.create(singleSubscriber -> getFileResource(fileId, singleSubscriber));
    }

    /**
     * This method returns pincodes based on query
     *
     * @param token auth token
     * @param query search query
     * @return list of PinCodes
     */
    @Override
    public Single<List<PinCodeModel>> searchPinCodes(String token, String query, int count, int offset) {
        return Single.create(singleSubscriber -> searchPinCode(token, query, count, offset, singleSubscriber));
    }

    /**
     * This method used to delete resource
     *
     * @param url : resource url
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> deleteResource(String url) {
        return Single.create(singleSubscriber -> publishPathwayCard(url, singleSubscriber));
    }

    /**
     * This method search channel cards with tags
     *
     * @param id : channel id
     * @param searchTerm : search term
     * @param count : count
     * @param offset : offset
     * @param cardType : card type
     * @param cardSource : card source
     * @param tuningTopics : topic list
     * @param durationFilter : duration
     * @param rating : rating
     * @param sortField : sort field
     * @param withTopics : withTopics
     * @return SearchChannelCardItem
     */
    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int id, String searchTerm, int count, int offset,
                                                            List<String> cardType, List<String> cardSource,
                                                            List<Long> tuningTopics, List<String> durationFilter,
                                                            List<String> rating, List<String> sortField,
                                                            boolean withTopics) {

        // The extra singleSubscriber argument makes this call bind to the helper overload of the
        // same name rather than to this public method. If that argument is dropped, the call
        // compiles against this method instead and the subscriber is never handed to the helper.
        return Single.create(singleSubscriber -> searchChannelCards(id, searchTerm, count, offset,
                cardType, cardSource, tuningTopics, durationFilter, rating, sortField,
                withTopics, singleSubscriber));
    }

    /**
     * This method submit grade in project card
     *
     * @param submissionId : id
     * @param projectGradeData : projectGradeObject
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> submitProjectGrade(int submissionId, ProjectGradeData projectGradeData) {

        return Single.create(singleSubscriber -> postProjectCardSubmissionGrade(submissionId,
                projectGradeData, singleSubscriber));
    }

    /**
     * This method used to verify mobile.
     *
     * @return MobileVerificationEtisalatResponse
     */
    @Override
    public Single<MobileVerificationEtisalatResponse> verifyMobileEtisalat(
            PostMobileVerificationModel postVerifyMobileModel) {
        return Single.create(singleSubscriber -> verifyEtisalatOtp(postVerifyMobileModel, singleSubscriber));
    }

    /**
     * This method used to get notification settings
     *
     * @return NotificationSettings
     */
    @Override
    public Single<NotificationSettings> fetchNotificationSettings() {

        return Single.create(singleSubscriber -> getNotificationSettingsConfig(singleSubscriber));
    }

    /**
     * This method used to get access token
     *
     * @return AccessToken
     */
    @Override
    public Single<AccessToken> fetchAccessToken() {
        return Single.create(singleSubscriber -> getAccessToken(singleSubscriber));
    }

    /**
     * This method used to get user subscription
     *
     * @param userId : userId
     * @return SubscriptionUserData
     */
    @Override
    public Single<SubscriptionUserData> fetchSubscriptionUserByKey(String userId) {
        return Single.create(singleSubscriber -> renewUserSubscription(userId, singleSubscriber));
    }

    /**
     * This method used for action of stream
     *
     * @param posId : posId
     * @return ResponseResult
     */
    @Override
    public Observable<ResponseResult> streamActionResult(int posId) {
        // Unlike most methods here, this returns an Observable, whose type lets the helper emit
        // more than one ResponseResult before completing. Callers should not assume they receive
        // exactly one value.
        return Observable.create(responseResultSubscriber -> joinVideoStream(posId, responseResultSubscriber));
    }

    /**
     * This method used to send bulk Ids request
     *
     * @param idsList : idsList
     * @param id : userId
     * @param isForInvite : isForInvite
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> sendBulkIdsRequest(ArrayList<Integer> idsList, int id, boolean isForInvite) {
        // idsList is captured by reference in the lambda, not copied. Changes the caller makes to
        // it before the helper reads it will be seen by the request.
        return Single.create(singleSubscriber -> removeCollaborators(idsList, id, isForInvite, singleSubscriber));
    }

    /**
     * This method send card vote (like or unlike)
     *
     * @param cardVoteParameters : boolean vote (like/unlike)
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> submitCardVote(CardVoteParameters cardVoteParameters) {
        return Single.create(singleSubscriber -> likeCard(cardVoteParameters, singleSubscriber));
    }

    /**
     * This method used to update linkImage
     *
     * @param linkCardId : link card Id
     * @param linkImageUpdate : LinkImageUpdate
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> updateLinkImage(int linkCardId, LinkImageUpdate linkImageUpdate) {
        return Single.create(singleSubscriber -> updateLinkCardImage(linkCardId, linkImageUpdate, singleSubscriber));
    }

    /**
     * This method used for submit quiz answer
     *
     * @param cardId : card id
     * @param multiQuizSubmitResponse : answer response
     * @param isPathWayCard : isPathWayCard
     * @param eci : eci
     * @param progressId : progressId
     * @return MultiQuizCard
     */
    @Override
    public Single<MultiQuizCard> submitQuizAnswer(String cardId, SubmittedAnswer multiQuizSubmitResponse, boolean isPathWayCard, String eci, String progressId) {
        return Single.create(singleSubscriber -> submitQuiz(cardId, multiQuizSubmitResponse, isPathWayCard,
                eci, progressId, singleSubscriber));
    }

    /**
     * This api method used get speed test file size
     *
     * @param url used to test
     * @return file size
     */
    @Override
    public Single<Long> fetchTotalCount(String url) {
        return Single.create(singleSubscriber -> getSpeedTestFileSize(url, singleSubscriber));
    }

    /**
     * This method used to rename item
     *
     * @param itemId : itemId
     * @param newItemNameName : newItemNameName
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> renameItem(int itemId, String newItemNameName) {
        return Single.create(singleSubscriber -> commentReporting(itemId, newItemNameName, singleSubscriber));
    }

    /**
     * This api call helps to get card list
     *
     * @param status : status
     * @param count : count
     * @param offset : offset
     * @param contentType : contentType
     * @return AssignmentCollection
     */
    @Override
    public Single<AssignmentCollection> fetchAssignments(ArrayList<String> status, int count, int offset, ArrayList<String> contentType) {
        // status and contentType are mutable ArrayLists captured by reference. The caller should
        // not change them until the request has read them.
        return Single.create(singleSubscriber -> getDismissedAssignmentsList(status, count, offset, contentType, singleSubscriber));
    }

    /**
     * This api call helps to get promoted courses based on count and offset
     *
     * @param queryParams: queryParams
     * @param count : count
     * @param offset : offset
     * @param cardType : card type
     * @return SearchPromotionalCourse
     */
    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String queryParams, String cardType, int count, int offset) {
        // The trailing singleSubscriber selects the helper overload. Without it this line would
        // resolve to the enclosing public method of the same name.
        return Single.create(singleSubscriber -> searchPromotionalCourses(queryParams, cardType, count, offset, singleSubscriber));
    }

    /**
     * This api helps to edit quiz data
     *
     * @param id : quiz id
     * @param editSmartbiteParameters : EditSmartbiteParameters
     * @return MultiQuizCard
     */
    @Override
    public Single<MultiQuizCard> editSmartbiteQuiz(String id, EditSmartbiteParameters editSmartbiteParameters) {
        return Single.create(singleSubscriber -> updateQuizzes(id, editSmartbiteParameters, singleSubscriber));
    }

    /**
     * This api call helps to remove assignments
     *
     * @param id : removeId
     * @param shareToGroupBodyParameter : ShareToGroupBodyParameter
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> shareToGroup(String id, ShareToGroupBodyParameter shareToGroupBodyParameter) {
        // The Timber call runs only when EdDataConstant.enableFlag is set. The guard keeps the
        // call off the path when the flag is off, and it has no effect on the request itself.
        if (EdDataConstant.enableFlag) Timber.d("Called remove assignments!", new Object[0]);
        return Single.create(singleSubscriber -> removeAssignments(id, shareToGroupBodyParameter, singleSubscriber));
    }

    /**
     * This api call helps to get Widget data
     *
     * @param widgetRequestParameters : WidgetRequestParameters
     * @return WidgetsResponse
     */
    @Override
    public Single<WidgetsResponse> fetchWidgets(WidgetRequestParameters widgetRequestParameters) {
        return Single.create(singleSubscriber -> getWidgets(widgetRequestParameters, singleSubscriber));
    }

    /**
     * This api call helps to get ECL data
     *
     * @param jsonString : jsonString
     * @return TuningParameters
     */
    @Override
    public Single<TuningParameters> fetchTuningParameters(String jsonString) {
        return Single.create(singleSubscriber -> getEclSources(jsonString, singleSubscriber));
    }

    /**
     * This api call helps to get channel creation parameters
     *
     * @param eci : eci
     * @return InnerChannelCreationParameters
     */
    @Override
    public Single<InnerChannelCreationParameters> fetchChannelCreationParams(String eci) {
        return Single.create(singleSubscriber -> getTuningTopics(eci, singleSubscriber));
    }

    /**
     * This api call helps to get FSP form information
     *
     * @return FspInfoModel
     */
    @Override
    public Single<FspInfoModel> fetchFspInfo() {
        return Single.create(singleSubscriber -> getFspFormInformations(singleSubscriber));
    }

    /**
     * This api call helps to get forum post details
     *
     * @param forumPostId : forum id
     * @return ForumPost
     */
    @Override
    public Single<ForumPost> fetchForumPost(int forumPostId) {
        return Single.create(singleSubscriber -> getForumPostDetail(forumPostId, singleSubscriber));
    }

    /**
     * This call support discover case in the library
     *
     * @param cardFilter : id
     * @param topicId : id
     * @param offset : offset
     * @param isRecommended : isRecommended
     * @return CardInnerModel
     */
    @Override
    public Single<CardInnerModel> fetchCardWithFlag(String cardFilter, int topicId, int offset, boolean isRecommended) {
        return Single.create(singleSubscriber -> getDiscoverCarouselCards(cardFilter, topicId, offset,
                isRecommended, singleSubscriber));
    }

    /**
     * This method used to get bookmarked cards
     *
     * @param cardId : cardId
     * @param topicId : id
     * @param list : list
     * @return BookmarkEntity
     */
    @Override
    public Single<BookmarkEntity> createBookmark(int cardId, int topicId, ArrayList<String> list) {
        // list is captured by reference, so changes made to it after this call and before the
        // helper reads it are visible to the helper.
        return Single.create(singleSubscriber -> getBookmarkedSmartbites(cardId, topicId, list, singleSubscriber));
    }

    /**
     * This method get trending journeys
     *
     * @param cardId : cardId
     * @param offset : offset
     * @param isRecommended : isRecommended
     * @return List of Trending card
     */
    @Override
    public Single<List<Card>> fetchCardList(int cardId, int offset, boolean isRecommended) {
        return Single.create(singleSubscriber -> getTrendingJourneys(cardId,
                offset, isRecommended, singleSubscriber));
    }

    /**
     * This method gets learning hours
     *
     * @return LearningHours
     */
    @Override
    public Single<LearningHours> fetchLearningHours() {
        return Single.create(singleSubscriber -> executeGetLearningHours(singleSubscriber));
    }

    /**
     * This method used to get inspires
     *
     * @param cardType : cardType
     * @param pageIndex : pageIndex
     * @param sortBy : sortBy
     * @return Insight
     */
    @Override
    public Single<Insight> fetchInsight(int cardType, int pageIndex, ArrayList<String> sortBy) {
        // sortBy is captured as the same ArrayList instance the caller passed. It is not a
        // snapshot taken at the time of this call.
        return Single.create(singleSubscriber -> getPurchasedCards(cardType, pageIndex, sortBy, singleSubscriber));
    }

    /**
     * This method update entity title
     *
     * @param id : Entity id
     * @param title : title
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> updateEntityTitle(int id, String title) {
        return Single.create(singleSubscriber -> skipCardCurationRequest(id, title, singleSubscriber));
    }

    /**
     * This api helps to get taxonomy topics list
     *
     * @param userId : userId
     * @param source : source
     * @param offset : page
     * @param query : query
     * @param size : size
     * @return TaxonomyTopics
     */
    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String userId, String source,
                                                            int offset, String query, int size) {
        return Single.create(singleSubscriber -> getTaxonomyTopics(userId, source, offset, query, size, singleSubscriber));
    }

    /**
     *  This method gets  forum posts
     *
     * @param queryType : queryType
     * @param count : count
     * @param offset :  offset
     * @return List of forum posts
     */
    @Override
    public Single<List<ForumPost>> fetchForumPosts(int queryType, int count, int offset) {
        return Single.create(singleSubscriber -> getForumPosts(queryType, count, offset, singleSubscriber));
    }

    /**
     * This method used to get trending pathway
     *
     * @param cardId : cardId
     * @param offset : offset
     * @param rating : rating
     * @return List of Trending card
     */
    @Override
    public Single<List<Card>> fetchCardPage(int cardId, int offset, boolean rating) {
        return Single.create(singleSubscriber -> getTrendingPathways(cardId, offset, rating, singleSubscriber));
    }

    /**
     * This api helps to update tuning
     *
     * @param channelTuningParameters : ChannelTuningParameters
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> updateChannelTuning(ChannelTuningParameters channelTuningParameters) {
        return Single.create(subscriber -> updateProgramming(channelTuningParameters, subscriber));
    }

    /**
     * This method used to check availability
     *
     * @param userId : userId
     * @return Boolean
     */
    @Override
    public Single<Boolean> checkAvailability(String userId) {
        return Single.create(subscriber -> cancelPayment(userId, subscriber));
    }

    /**
     * This method removes entity
     *
     * @param entityId :  entity id
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> removeEntity(int entityId) {
        return Single.create(subscriber -> readNotification(entityId, subscriber));
    }

    /**
     * This method used to get default source
     *
     * @param fid : filter id
     * @return DefaultSourceEnable
     */
    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(String fid) {
        return Single.create(singleSubscriber -> getDefaultSourceEnable(fid, singleSubscriber));
    }

    /**
     * This method used to get announcement
     *
     * @param attemptSync :attemptSync
     * @param count : count
     * @param eci : eci
     * @param offSet :  offSet
     * @return AnnouncementDataModel
     */
    @Override
    public Single<AnnouncementDataModel> fetchAnnouncements(boolean attemptSync, int count, String eci,
                                                            int offSet, int limit) {

        return Single.create(singleSubscriber -> getAnnouncements(attemptSync, count, eci, offSet, limit, singleSubscriber));
    }

    /**
     * This api helps to post personal details
     *
     * @param postPersonalDetails : PostPersonalDetails
     * @return Single<PostPersonalDetailsResponse>
     */
    @Override
    public Single<PostPersonalDetailsResponse> submitPersonalDetails(PostPersonalDetails postPersonalDetails) {
        return Single.create(subscriber -> postPersonalDetails(postPersonalDetails, subscriber));
    }

    /**
     * This method used to create card
     *
     * @param postNewInsightParameters : parameters
     * @return Card
     */
    @Override
    public Observable<Card> createInsightCard(PostNewInsightParameters postNewInsightParameters) {
        // This returns an Observable rather than a Single, so the helper may emit more than one
        // Card through cardSubscriber. Callers should be ready for several values or for none
        // before completion.
        return Observable.create(cardSubscriber -> createVideoStream(postNewInsightParameters, cardSubscriber));
    }

    /**
     * This method used to get discover video streams
     *
     * @param offset : offset
     * @param count : count
     * @param rating :  rating
     * @return DiscoverVideoStreamModel
     */
    @Override
    public Single<DiscoverVideoStreamModel> fetchDiscoverVideoStreams(int offset, int count, boolean rating) {
        return Single.create(singleSubscriber -> getSuggestedStreams(offset, count, rating, singleSubscriber));
    }

    /**
     * Fetches organization configs for the given names and userId. The result is a list, one entry
     * per config returned.
     */
    @Override
    public Single<List<OrganizationConfig>> fetchOrganizationConfigs(ArrayList<String> name, String userId) {
        // The names list is captured by reference, together with userId, and forwarded unchanged.
        return Single.create(subscriber -> getOrganizationConfigDetail(name, userId, subscriber));
    }

    @Override
    public Single<PaymentTransactionSummary> fetchPaymentSummary(int page, int size) {
        // page and size are forwarded as given, with no bounds check in this method.
        return Single.create(subscriber -> getPaymentTransactionSummary(page, size, subscriber));
    }

    @Override
    public Single<InputStream> downloadStream(String url) {
        return Single.create(subscriber -> getUserTranscript(subscriber));
    }

    @Override
    public Single<Map<String, Map<String, StructuredItems>>> fetchStructuredItemsMap(List<String> cardId, boolean includeSubStructuredItems) {
        // The cardId list is captured by reference. The result is a nested map keyed first by one
        // String and then by another String, down to each StructuredItems value.
        return Single.create(singleSubscriber -> getStructuredItemsByIds(cardId, includeSubStructuredItems, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> submitParameters(Parameters parameters) {
        return Single.create(singleSubscriber -> userSignupViaEmail(parameters, singleSubscriber));
    }

    /**
     * authToken is passed explicitly here rather than obtained inside the helper.
     */
    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedItem(String authToken, int journeyId) {
        return Single.create(singleSubscriber -> getLastAccessedCourseItem(authToken, journeyId, singleSubscriber));
    }

    /**
     * includeFields is captured by reference along with the paging values offset and size.
     */
    @Override
    public Single<PremiumContentData> fetchPremiumContent(String streamId, int offset, int size,
                                                          ArrayList<String> includeFields) {
        return Single.create(singleSubscriber -> getSourcesContent(streamId, offset, size, includeFields, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> submitRatingPair(int page, int limit) {
        return Single.create(singleSubscriber -> executeDeleteSubComment(page, limit, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> cancelRequest(String authToken) {
        return Single.create(singleSubscriber -> cardUnPromoteRequest(authToken, singleSubscriber));
    }

    @Override
    public Single<TeamListItem> fetchTeamItem(String urlString, boolean includeBreadcrumb) {
        return Single.create(singleSubscriber -> getGroupDetails(urlString, includeBreadcrumb, singleSubscriber));
    }

    @Override
    public Single<CloudRecordingResponse> startCloudRecording(String tokens, String user, String id, String devMode,
                                                              String multiCastUrl, String multiCastPort) {
        // The helper takes id first, ahead of tokens and user, so the order differs from this
        // method's parameters. All six are Strings, so a positional swap still compiles and
        // silently sends the wrong values.
        return Single.create(singleSubscriber ->
                getAgoraCloudRecordingStatus(id, tokens, user, devMode, multiCastUrl,
                        multiCastPort, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter parameter) {
        // This resolves to the assignCard overload that takes a subscriber. Keep the subscriber
        // argument, or the call binds back to this method.
        return Single.create(singleSubscriber -> assignCard(parameter, singleSubscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int page, int size, String urlString,
                                                                String state, String networkId,
                                                                boolean isSuggestedCall,
                                                                boolean isBreadCrumb, boolean isProgress) {
        // Arguments are forwarded positionally, and the three booleans isSuggestedCall,
        // isBreadCrumb and isProgress sit next to each other. Swapping them would still compile.
        return Single.create(singleSubscriber -> getGroups(page, size, urlString, state,
                isSuggestedCall, isBreadCrumb, isProgress, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> bookmarkCard(BookmarkCardParameter bookmarkCardParameter) {
        return Single.create(singleSubscriber -> bookmarkCard(bookmarkCardParameter, singleSubscriber));
    }

    @Override
    public Single<InitialSearchResult> fetchInitialSearch() {
        return Single.create(singleSubscriber -> getInitialSearchResult(singleSubscriber));
    }

    @Override
    public Single<S3BucketConfiguration> fetchS3Configuration() {
        return Single.create(singleSubscriber -> executeGetS3BucketConfiguration(singleSubscriber));
    }

    @Override
    public Single<ContinuousLearningCredits> fetchLearningCredits() {
        return Single.create(singleSubscriber -> getContinuousLearningCredits(singleSubscriber));
    }

    /**
     * The argument order is userId, then size, then page. Both size and page are ints, so swapping
     * them compiles without error.
     */
    @Override
    public Single<ManagerDashBoardSkillMatrix> fetchManagerSkillMatrix(String userId, int size, int page) {
        return Single.create(singleSubscriber -> getReporteeSkillMatrix(userId, size, page, singleSubscriber));
    }

    @Override
    public Single<Boolean> reportCard(CardReportIt cardReportIt) {
        return Single.create(singleSubscriber -> cardReportIt(cardReportIt, singleSubscriber));
    }

    /**
     * This takes the same authToken and journeyId as fetchLastAccessedItem, plus userId.
     */
    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedItemDetail(String authToken, int journeyId, String userId) {
        return Single.create(singleSubscriber -> setLastAccessedCourseItem(authToken, journeyId, userId, singleSubscriber));
    }

    @Override
    public Single<Insight> fetchInsightByFilter(int filter, int count, String offset, ArrayList<String> sortBy) {
        // offset is a String here, unlike the int offsets used by most other calls in this class.
        // It is forwarded as given, with no conversion.
        return Single.create(singleSubscriber -> getCompletedCards(filter, count, offset, sortBy, singleSubscriber));
    }

    @Override
    public Observable<ResponseResult> observeItemAction(int streamId) {
        // This uses an Observable like streamActionResult, so several ResponseResult values may
        // arrive for one streamId. Subscribers should handle each emission rather than only the
        // first.
        return Observable.create(responseResultSubscriber -> startVideoStream(streamId, responseResultSubscriber));
    }

    @Override
    public Single<UserProfile> fetchUserProfile() {
        return Single.create(singleSubscriber -> getUserProfile(singleSubscriber));
    }

    @Override
    public Single<ResponseResult> clearItemCache(String id) {
        return Single.create(singleSubscriber -> deleteCard(id, singleSubscriber));
    }

    @Override
    public Single<String> fetchTokenString(String joinUrl, boolean shouldAuthenticate) {
        return Single.create(singleSubscriber -> getAccessFromJoinUrl(joinUrl, shouldAuthenticate, singleSubscriber));
    }

    @Override
    public Single<PremiumContentData> fetchPremiumContentByFlags(String streamId, int offset, boolean includeDescription, boolean includeQuiz) {
        return Single.create(singleSubscriber -> getSourcesContent(streamId, offset, includeDescription, includeQuiz, singleSubscriber));
    }


    @Override
    public Single<PremiumContentData> fetchPremiumContentDetail(String eci, int sortBy, int size,
                                                                boolean isRecommended, String id) {

        // id moves from last place in this signature to first place in the helper call. eci and id
        // are both Strings, so swapping them would compile without error.
        return Single.create(singleSubscriber -> getPremiumContent(id, eci, sortBy, size, isRecommended, singleSubscriber));
    }

    @Override
    public Single<LeaderBoard> fetchLeaderBoard(String id, String dateRange, String metaCategory,
                                                ArrayList<String> cardTypes, boolean rankCreator,
                                                String tillDate, int tillHours,
                                                int offset, String sortBy) {
        // Arguments are positional, and id, dateRange, metaCategory, tillDate and sortBy are all
        // Strings. A reordering here still compiles, so keep the sequence matched to the helper.
        return Single.create(singleSubscriber -> executeGetLeaderBoard(id, dateRange, metaCategory, cardTypes,
                rankCreator, tillDate, tillHours, offset,
                sortBy, singleSubscriber));
    }

    @Override
    public Single<Boolean> checkMembership(String streamId, List<String> id) {
        return Single.create(singleSubscriber -> hasCustomTopic(streamId, id, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> revokeAccess(String url) {
        return Single.create(singleSubscriber -> sendMagicLinkToLogin(url, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> setEntityFlag(int cardId, boolean enable) {
        return Single.create(subscriber -> joinLeaveGroup(cardId, enable, subscriber));
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobile(PostMobileVerificationModel postVerifyMobileModel) {
        return Single.create(singleSubscriber -> sendOtp(postVerifyMobileModel, singleSubscriber));
    }

    @Override
    public Single<Comment> addProjectRemark(int id, int remarkId, ProjectAddUpdateRemarkReqBody projectAddUpdateRemarkReqBody) {
        return Single.create(singleSubscriber -> updateSubmissionRemark(id, remarkId, projectAddUpdateRemarkReqBody, singleSubscriber));
    }

    @Override
    public Single<GroupMemberList> fetchGroupMembers(int id, int offset, int count, String refId) {
        // offset comes before count in this call, and both are ints. A swap would not be caught by
        // the compiler.
        return Single.create(singleSubscriber -> getGroupMembers(id, offset, count, refId, singleSubscriber));
    }

    /**
     * to get insights with specific resources ids.
     *
     * @param ids
     * @return Insight
     */
    @Override
    public Single<Insight> fetchInsightsByIds(ArrayList<String> ids) {
        // ids is captured by reference, so the helper reads whatever the list holds when it runs.
        return Single.create(singleSubscriber -> getCardListFromCardIds(ids, singleSubscriber));
    }

    /**
     * to get users with specific resources ids.
     *
     * @param ids
     * @return UsersModel
     */
    @Override
    public Single<UsersModel> fetchUsersByIds(ArrayList<Integer> ids) {
        // The ids list of Integers is captured by reference and not copied.
        return Single.create(singleSubscriber -> getUserProfiles(ids, singleSubscriber));
    }

    /**
     * This api helps to fetch enrolled courses
     *
     * @param includeFacets
     * @return Single<EnrolledCourses>
     */
    @Override
    public Single<EnrolledCourses> fetchEnrolledCourses(String includeFacets) {
        return Single.create(singleSubscriber -> getEnrolledCourses(includeFacets, singleSubscriber));
    }

    /**
     * This api helps to fetch users assignments
     *
     * @param group
     * @param breadCrumbs
     * @param status
     * @param peopleIds
     * @param size
     * @return Single<ManagerAssignmentModel>
     */
    @Override
    public Single<ManagerAssignmentModel> fetchManagerAssignments(String breadCrumbs, String group,
                                                                  final ArrayList<String> status,
                                                                  String peopleIds, String size) {

        // breadCrumbs comes before group in both this signature and the call, even though the
        // Javadoc lists group first. Both are Strings, like peopleIds and size, so the order
        // cannot be checked by the compiler.
        return Single.create(singleSubscriber -> getTeamLearningHistoryDetails(breadCrumbs, group, status, peopleIds, size, singleSubscriber));

    }

    /**
     * This api helps to send reminder to users for completing assignment.
     *
     * @param sendReminderParameter
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> sendReminder(SendReminderParameter sendReminderParameter) {
        // This resolves to the sendReminder overload that takes a subscriber, not to this method.
        // Removing that argument changes which method is called.
        return Single.create(singleSubscriber -> sendReminder(sendReminderParameter, singleSubscriber));
    }

    /**
     * This api helps to set lock state of a card
     *
     * @param urlString
     * @param setLockParameter
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> setLockState(String urlString, SetLockParameter setLockParameter) {
        return Single.create(singleSubscriber -> setPathwayCardLock(urlString, setLockParameter, singleSubscriber));
    }

    /**
     * This is used to get course structure.
     *
     * @param filters : filters
     * @param cardId  : card Id
     * @return CourseStructure
     */
    @Override
    public Single<CourseStructure> fetchCourseStructure(String filters, int cardId) {
        return Single.create(singleSubscriber -> getSimplifiedCourseStructure(filters, cardId, singleSubscriber));
    }

    /**
     * This method handles users assignments invitation.
     *
     * @param inviteUserGroup
     * @param status
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> inviteUserGroup(InviteUserGroup inviteUserGroup, final int status) {
        // The final modifier on status is not needed for capture, because a lambda only requires
        // its captured parameters to be effectively final.
        return Single.create(singleSubscriber -> changeGroupUserRole(inviteUserGroup, status, singleSubscriber));
    }

    /**
     * This api returns topics
     *
     * @param participantId
     * @return list of topics
     */
    @Override
    public Single<List<Topic>> fetchTopics(int participantId) {
        return Single.create(singleSubscriber -> getUserExpertise(participantId, singleSubscriber));
    }

    /**
     * Mark course as complete
     *
     * @param destination : destination
     * @param forceFlag   : forceFlag
     * @param cardId      : card Id
     * @param urlString   : urlString
     * @return MarkAsComplete
     */
    @Override
    public Single<MarkAsComplete> markCourseComplete(String destination, boolean forceFlag, String cardId, String urlString) {
        // destination, cardId and urlString are all Strings and are forwarded in this exact order.
        // Only their position tells them apart.
        return Single.create(singleSubscriber -> userContentCompletions(destination, forceFlag, cardId, urlString, singleSubscriber));
    }

    /**
     * @param urlString
     * @param entityId
     * @param fetchRoleMappings
     * @param reverseRoleMapping
     * @param criterion
     * @param filterField
     * @param filterType
     * @return this is used to get team listings
     */
    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByFilter(String urlString, int entityId,
                                                                        int fetchRoleMappings, boolean reverseRoleMapping, String criterion,
                                                                        ArrayList<String> filterField, ArrayList<String> filterType) {
        // urlString and criterion are Strings, and filterField and filterType are both lists of
        // Strings. A swap within either pair compiles silently. Both lists are captured by
        // reference, not copied.
        return Single.create(singleSubscriber -> getGroupSearch(urlString, entityId, fetchRoleMappings, reverseRoleMapping, criterion, filterField, filterType, singleSubscriber));
    }

    /**
     * This service is used for channel creation.
     *
     * @param channelCreationParameters :
     * @return Channel
     */
    @Override
    public Single<Channel> createChannel(CreateOrEditChannelParameters channelCreationParameters) {
        // The second argument picks the createChannel overload that does the request. With only
        // channelCreationParameters, the call would bind to this method again.
        return Single.create(singleSubscriber -> createChannel(channelCreationParameters, singleSubscriber));
    }

    /**
     * Every public method here follows the same pattern. It returns a lazy Single whose work runs
     * in the same-named overload that takes the subscriber. Nothing happens until the result is
     * subscribed, and each new subscription runs the overload again, so subscribing twice sends
     * two requests. Arguments get no null or range checks at this level.
     */
    @Override
    public Single<Resource> createNewResource(ResourceParameters parameters) {
        // The Single contract lets the overload signal only once, with either onSuccess or
        // onError. If it calls neither, the subscriber waits forever. The parameters object is
        // captured by reference, so changes made to it after this call but before subscription are
        // what the overload sees.
        return Single.create(subscriber ->
                createNewResource(parameters, subscriber));
    }

    @Override
    public Single<MarkAsComplete> postPollCardOption(String cardId, PollOptionResponse response,
            boolean isCompleted, String accountId, String ratingScore) {
        // Five values are captured here, and none is read until subscription. A later change to
        // the response object before subscribing still reaches the overload.
        return Single.create(subscriber ->
                postPollCardOption(cardId, response, isCompleted, accountId, ratingScore, subscriber));
    }

    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int cardId) {
        return Single.create(subscriber -> fetchSmartBiteScore(cardId, subscriber));
    }

    @Override
    public Single<PathwayJourneyAnalyticsDetail> getPathwayJourneyAnalytics(String cardId, int start, int limit) {
        return Single.create(subscriber -> getPathwayJourneyAnalytics(cardId, start, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> getGroupAcceptInvitation(int id) {
        return Single.create(subscriber -> getGroupAcceptInvitation(id, subscriber));
    }

    @Override
    public Single<ResponseResult> requestCuratorRemoval(ArrayList<Integer> curatorIds, int teamId) {
        return Single.create(subscriber -> removeCurators(curatorIds, teamId, subscriber));
    }

    @Override
    public Single<User> getCurrentUser() {
        return Single.create(subscriber -> getCurrentUser(subscriber));
    }

    @Override
    public Single<ResponseResult> updateRecommendedSkill(UpdateRecommendedSkill recommendedSkills) {
        return Single.create(subscriber -> executeUpdateRecommendedSkill(recommendedSkills, subscriber));
    }

    /**
     * This returns an Observable rather than a Single, so the type alone does not limit the stream
     * to one People value. Callers that want a single page should take only the first emission.
     */
    @Override
    public Observable<People> getFollowingUsers(int userId, int offset) {
        return Observable.create(subscriber -> getFollowingUsers(userId, offset, subscriber));
    }

    @Override
    public Single<List<Comment>> getCardComments(String cardId, int start, int limit) {
        return Single.create(subscriber -> getCardComments(cardId, start, limit, subscriber));
    }

    @Override
    public Single<UserFields> getUserFields() {
        return Single.create(subscriber -> getUserFields(subscriber));
    }

    @Override
    public Single<XRPToken> getXrpToken() {
        return Single.create(subscriber -> fetchXrpToken(subscriber));
    }

    @Override
    public Single<List<User>> getNotCurators(int teamId, String topicId, int offset, int limit) {
        return Single.create(subscriber -> getNotCurators(teamId, topicId, offset, limit, subscriber));
    }

    @Override
    public Single<User> signUpUser(String idToken, GalvatroService.LoginProvider loginProvider) {
        return Single.create(subscriber -> signUpUser(idToken, loginProvider, subscriber));
    }

    @Override
    public Single<NewAssignmentCount> getUserNewAssignmentCount() {
        return Single.create(subscriber -> getUserNewAssignmentCount(subscriber));
    }

    @Override
    public Single<Card> postContentRating(UserContentCompletion params) {
        return Single.create(subscriber -> postContentRating(params, subscriber));
    }

    /**
     * primaryRole and userisFollowing are boxed Booleans, so they may be null. They are handed to
     * the overload unchanged, with no default applied here.
     */
    @Override
    public Single<UsersModel> searchUsers(String authorization, int userId, int windowId, ArrayList<Integer> array, Boolean primaryRole,
                                 Boolean userisFollowing, String term, ArrayList<UserFields> customFields) {
        // The subscriber is always the last argument. This keeps the delegate's signature distinct
        // from this public method's, even when every other parameter matches.
        return Single.create(subscriber ->
                searchUsers(authorization, userId, windowId, array, primaryRole, userisFollowing, term, customFields, subscriber));
    }

    @Override
    public Single<UserFields> getUserFieldsValues(String name) {
        return Single.create(subscriber -> getUserFieldsValues(name, subscriber));
    }

    @Override
    public Single<WalletRecharge> getWalletRecharges() {
        return Single.create(subscriber -> getWalletRecharges(subscriber));
    }

    @Override
    public Single<UsersModel> getSmartSearchUser(String authorization, int userId, int windowId,
            boolean userisFollowing, String searchType, ArrayList<Integer> exceptArray) {
        return Single.create(subscriber -> getSmartSearchUser(authorization, userId, windowId,
                userisFollowing, searchType, exceptArray, subscriber));
    }

    @Override
    public Single<ResponseResult> acceptDeclineGroupInvite(int groupId, boolean isAccepted) {
        return Single.create(subscriber -> acceptDeclineGroupInvite(groupId, isAccepted, subscriber));
    }

    @Override
    public Single<CustomBadgeModel> getPathwayCustomBadges(BucketInfoModel bucketInfoModel) {
        return Single.create(subscriber ->
                getPathwayCustomBadges(bucketInfoModel, subscriber));
    }

    @Override
    public Single<List<Comment>> getPostComments(int questId, int start, int limit) {
        return Single.create(subscriber -> getPostComments(questId, start, limit, subscriber));
    }

    @Override
    public Single<Feed> feedEntityList(int userId, int start, boolean userFeed) {
        return Single.create(subscriber -> feedEntityList(userId, start, userFeed, subscriber));
    }

    /**
     * The amount and currency stay as strings and are not parsed or rounded here. Any formatting,
     * such as "10.00" versus "10", is passed on exactly as the caller gave it.
     */
    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(String amount, String paymentMethod, String currency) {
        return Single.create(subscriber -> initiatePayment(amount, paymentMethod, currency, subscriber));
    }

    @Override
    public Single<ResponseResult> requestResultForId(int id) {
        return Single.create(subscriber -> deleteGroup(id, subscriber));
    }

    @Override
    public Single<SearchTopicInnerModel> searchTopics(String topicsBatchSize, String locale,
            String orderBy, String after, ArrayList<String> parentTopic) {
        return Single.create(subscriber ->
                searchTopics(topicsBatchSize, locale, orderBy, parentTopic, after, subscriber)
        );
    }

    @Override
    public Single<NotificationSettingsConfig> updateNotificationSetting(UpdateNotificationSettings updateNotificationSettings) {
        return Single.create(subscriber -> updateNotificationSetting(updateNotificationSettings, subscriber));
    }

    @Override
    public Single<MDTeamSkillsUsers> getTeamSkillUsers(String teamId) {
        return Single.create(subscriber -> getTeamSkillUsers(teamId, subscriber));
    }

    @Override
    public Single<ManagerAssignmentModel> getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter parameter) {
        return Single.create(subscriber -> getManagerDashboardAssignmentsDetails(parameter, subscriber));
    }

    @Override
    public Single<Badge> getUserBadgeList(int limit, String cursor, int userId, int state) {
        return Single.create(subscriber -> getUserBadgeList(limit, cursor, userId, state, subscriber));
    }

    @Override
    public Single<ClcsDataModel> getClcs(int id, String authorization, int windowId, int requestType) {
        return Single.create(subscriber -> getClcs(id, authorization, windowId, requestType, subscriber));
    }

    @Override
    public Single<DownloadLearningReport> getReporteeAssignedLearningMatrix(String userId) {
        return Single.create(subscriber -> getReporteeAssignedLearningMatrix(userId, subscriber));
    }

    /**
     * This is an Observable like the follower lists, so more than one Followers value may arrive
     * per subscription. The channel id list is captured by reference, not copied.
     */
    @Override
    public Observable<Followers> getChannelFollowers2(List<Integer> channelIdList, int offset, int limit) {
        return Observable.create(subscriber -> getChannelFollowers2(channelIdList, offset, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> unfollowUser(int userId) {
        return Single.create(subscriber -> unfollowUser(userId, subscriber));
    }

    @Override
    public Single<CloudRecordingResponse> startAgoraCloudRecording(String startDate, String endDate, String downloadType,
            String consumptionType, String courseName, CloudRecordingParameter cloudRecordingParameter) {
        return Single.create(subscriber -> startAgoraCloudRecording(downloadType, startDate,
                endDate, consumptionType, courseName, cloudRecordingParameter, subscriber));
    }

    @Override
    public Single<UserEnrolledCourses> getCourses(int userId, String optimal_state) {
        return Single.create(subscriber -> getCourses(optimal_state, userId, subscriber));
    }

    @Override
    public Single<CardInnerModel> getGroupCardList(int windowId, String authorization, int offset,
            int limit, boolean sortAscending) {
        return Single.create(subscriber -> getGroupCardList(windowId, authorization, offset, limit, sortAscending, subscriber));
    }

    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> getAssignedLearningContentByUser(String authorization, int userId, int windowId) {
        return Single.create(subscriber -> getAssignedLearningContentByUser(authorization, userId, windowId, subscriber));
    }

    /**
     * Each subscription repeats the payment call. Callers should subscribe once per payment, or
     * cache the result, to avoid sending the charge twice.
     */
    @Override
    public Single<PaymentNewTransaction> completePayment(String idChargeSource, String amount, String currency) {
        return Single.create(subscriber -> completePayment(idChargeSource, amount, currency, subscriber));
    }

    @Override
    public Single<SkillsPassportCredentialModel> getSkillsPassportCredentials(int limit, String cursor, int userId, int cardId) {
        return Single.create(subscriber -> fetchSkillsPassportCredentials(limit, cursor, userId, cardId, subscriber));
    }

    @Override
    public Single<ResponseResult> dismissAssignment(int id) {
        return Single.create(subscriber -> dismissAssignment(id, subscriber));
    }

    @Override
    public Single<Comment> postCardComment(String cardId, PostNewCommentParameters postNewCommentParameters) {
        return Single.create(subscriber -> postCardComment(cardId, postNewCommentParameters, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> getSuggestedChannels(int limit, int offset, boolean userIsFollowing,
            boolean ascending, String term, String order) {
        return Single.create(subscriber ->
                getSuggestedChannels(limit, offset, userIsFollowing, ascending, term, order, subscriber));
    }

    /**
     * This is an Observable, as with the following list above, so several People values may arrive
     * for one subscription.
     */
    @Override
    public Observable<People> getFollowersUsers(int userId, int offset) {
        return Observable.create(subscriber -> getFollowersUsers(userId, offset, subscriber));
    }

    @Override
    public Single<ResponseResult> downloadReport(String params) {
        return Single.create(subscriber ->
                downloadReport(params, subscriber));
    }

    @Override
    public Single<ProjectCardMetricInfo> getProjectCardMetricDetail(String cardId) {
        return Single.create(subscriber -> getProjectCardMetricDetail(cardId, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> getUserMyChannel(int offset, int limit) {
        return Single.create(subscriber -> getUserMyChannel(offset, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> trackImpressionAnalytics(ImpressionAnalytics analyses) {
        return Single.create(subscriber -> trackImpressionAnalytics(analyses, subscriber));
    }

    @Override
    public Single<Search> getTodaysLearning(int cardId, int durationInSec, boolean preAssessmentCompleted,
            boolean completed) {
        return Single.create(subscriber ->  getTodaysLearning(cardId, durationInSec,
                preAssessmentCompleted, completed, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> requestUserWritablesChannel(int offset, int limit) {
        return Single.create(subscriber -> getUserWritablesChannel(offset, limit, subscriber));
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String key, boolean contentsOnly, boolean popular,
            int limit, int offset) {
        return Single.create(subscriber -> getPromotionalCourses(key, popular, limit, offset, subscriber));
    }

    @Override
    public Single<CardSubscription> getCardSubscription(String cardId) {
        return Single.create(subscriber -> getCardSubscription(cardId, subscriber));
    }

    /**
     * The client secret only passes through to the overload. This method keeps no copy beyond the
     * lambda's capture.
     */
    @Override
    public Single<PaymentNewTransaction> completeWalletPayment(String clientSecret) {
        return Single.create(subscriber -> completeWalletPayment(clientSecret, subscriber));
    }

    @Override
    public Single<AgoraTokenDetails> getRtmToken(String account, AgoraTokenDetails agoraTokenDetails) {
        return Single.create(subscriber -> getRtmToken(account, agoraTokenDetails, subscriber));
    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter) {
        return Single.create(subscriber -> addSearchHistory(addSearchHistoryParameter, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> getSmartSearchGroupList(int teamId, int entityId, String types) {
        return Single.create(subscriber -> getSmartSearchGroupList(teamId, entityId, types, subscriber));
    }

    @Override
    public Single<RequiredHomeKeyResult> analyse(String cardId, Analyse analyse) {
        return Single.create(subscriber -> analyse(cardId, analyse, subscriber));
    }

    @Override
    public Single<LaunchDarklyFlags> getLaunchDarklyFlagsList(String flagKey, String customerId, String accountId) {
        return Single.create(subscriber -> getLaunchDarklyFlagsList(accountId, flagKey, customerId, subscriber));
    }

    @Override
    public Single<CloudRecordingConfigResponse> getLiveStreamConfig() {
        return Single.create(subscriber -> getLiveStreamConfig(subscriber));
    }

    @Override
    public Single<ManagerDashBoardSkillMatrix> getTeamSkillMatrix(int cardId, int teamCardId) {
        return Single.create(subscriber -> getTeamSkillMatrix(cardId, teamCardId, subscriber));
    }

    @Override
    public Single<ManagerAssignmentModel> getManagerAssignmentDetails(String userId, ArrayList<String> skillIds, String sortingType) {
        return Single.create(subscriber -> getManagerAssignmentDetails(userId, skillIds, sortingType, subscriber));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential2(PostSkillsPassportCredentialModel  skillsPassportCredentialModel) {
        return Single.create(subscriber -> postSkillsPassportCredential2(skillsPassportCredentialModel, subscriber));
    }

    @Override
    public Single<ResponseResult> updateUserProfileAttributes(PostProfileAdditionalInformation postProfileAdditionalInformation) {
        return Single.create(subscriber -> updateUserProfileAttributes(postProfileAdditionalInformation, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> getSharedTeams(String windowId, String next, int entityId,
            int userId) {
        return Single.create(subscriber -> getSharedTeams(windowId, next, entityId, userId, subscriber));
    }

    @Override
    public Single<Card> editSmartbite(String authorization, EditSmartbiteParameters editSmartbiteParameters) {
        return Single.create(subscriber -> editSmartbite(authorization, editSmartbiteParameters, subscriber));
    }

    @Override
    public Single<List<User>> getContentAnalytics(String sortField, String sortOrder, int limit, int offset) {
        return Single.create(subscriber -> executeGetContentAnalytics(sortField, sortOrder, limit, offset, subscriber));
    }

    @Override
    public Single<List<Topic>> getOnBoardingSuggestedInterests(int limit) {
        return Single.create(subscriber -> getOnBoardingSuggestedInterests(limit, subscriber));
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return Single.create(subscriber -> getCandidatesKey(subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> getAssignedTeamsAndIndividuals(String windowId, String types, String term, int offset, int limit) {
        return Single.create(subscriber -> getAssignedTeamsAndIndividuals(windowId, types, term, offset, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> customOrderCardToPathway(String cardId, CustomOrderCardParameter customOrderCardParameter) {
        return Single.create(subscriber -> customOrderCardToPathway(cardId, customOrderCardParameter, subscriber));
    }

    @Override
    public Single<Comment> postGroupFeedComment(int groupId, PostNewCommentParameters postNewCommentParameters, int postId) {
        return Single.create(subscriber -> postGroupFeedComment(groupId, postNewCommentParameters, postId, subscriber));
    }

    @Override
    public Single<Assignment> updateAssignmentStatus(String status, String assignmentId) {
        return Single.create(subscriber -> updateAssignmentStatus(status, assignmentId, subscriber));
    }

    @Override
    public Single<AgoraDetails> getAgoraDetails() {
        return Single.create(subscriber -> getAgoraDetails(subscriber));
    }

    @Override
    public Single<AssignableTeamAndIndividual> getAssignableTeamAndIndividual(String userQueries, String types, int entityId,
                                                  int cardId, String splitTeam) {
        return Single.create(subscriber -> getAssignableTeamAndIndividual(userQueries,
                types, entityId, cardId, splitTeam, subscriber));
    }

    @Override
    public Single<JciSumTotalActivityDetail> getSumTotalActivityDetailResult(String since, String until,
            String learnerId) {
        return Single.create(subscriber -> getSumTotalActivityDetailResult(until, since, learnerId, subscriber));
    }

    @Override
    public Single<Manager> getManager() {
        return Single.create(subscriber -> getManager(subscriber));
    }

    @Override
    public Single<Widget> createWidgets(UpdateWidgetParameters parameters) {
        return Single.create(subscriber -> createWidgets(parameters, subscriber));
    }

    @Override
    public Single<ResponseResult> removeLeaderOrAdminFromGroup(int id, LeaderAdminDeleteParam leaderAdminDeleteParam) {
        return Single.create(subscriber -> removeLeaderOrAdminFromGroup(id, leaderAdminDeleteParam, subscriber));
    }

    @Override
    public Single<ExternalLMSCourseList> getExternalLMSCourseCard(String state, String externalLms, int IsLMSLogin, int limit, int offset, String initial, String name) {
        return Single.create(subscriber -> getExternalLMSCourseCard(state, externalLms, IsLMSLogin, limit, offset, initial, name, subscriber));
    }

    @Override
    public Single<ResponseResult> requestDeleteTeamFeedComment(int questId) {
        return Single.create(subscriber -> deleteTeamFeedComment(questId, subscriber));
    }

    @Override
    public Single<GroupMember> getProjectCardUserList(int userId, String authorization, int windowId, int limit) {
        return Single.create(subscriber -> getProjectCardUserList(userId, authorization, windowId, limit, subscriber));
    }

    /**
     * The result is a list of strings rather than users. The id list is captured as the caller's
     * own instance.
     */
    @Override
    public Single<List<String>> followUsers(List<String> idsList) {
        return Single.create(subscriber -> followUsers(idsList, subscriber));
    }

    @Override
    public Single<Insight> getDeletedCards(int teamId, int limit, int offset, ArrayList<String> languagePreferences) {
        return Single.create(subscriber -> getDeletedCards(teamId, limit, offset, languagePreferences, subscriber));
    }

    @Override
    public Single<ResponseResult> postGTCConfirmation(GTCConfirmationModel postConsentAcceptance) {
        return Single.create(subscriber -> postGTCConfirmation(postConsentAcceptance, subscriber));
    }

    @Override
    public Single<PwcRecordsData> getPwcRecords(int cardId) {
        return Single.create(subscriber -> getPwcRecords(cardId, subscriber));
    }

    /**
     * Creating a forum post returns an Observable, not a Single. Resubscribing runs the create
     * call again, so callers should subscribe once per post.
     */
    @Override
    public Observable<ForumPost> createForumPost(int cardId, PostForumPost postForumPost) {
        return Observable.create(subscriber -> createForumPost(cardId, postForumPost, subscriber));
    }

    /**
     * The card type filter is a long and is forwarded as given. The language preference list is
     * captured by reference, so edits made before subscription take effect.
     */
    @Override
    public Single<Insight> getPrivateCards(String term, int limit, int offset, boolean sortAscending, ArrayList<String> languagePreferences, boolean showAssignments, boolean showCreatedByYouCards, long cardsTypes) {
        return Single.create(subscriber -> getPrivateCards(term, limit, offset, sortAscending, languagePreferences, showAssignments, showCreatedByYouCards, cardsTypes, subscriber));
    }

    @Override
    public Single<ResponseResult> requestResultForKey(String key) {
        return Single.create(subscriber -> resetNotificationCount(key, subscriber));
    }
    private static final String LEAVE = "leave";

    /**
     * Each method here is a thin wrapper. Single.create only stores the lambda, so no request is
     * made until something subscribes, and every new subscription runs the helper again with its
     * own subscriber. For calls that change server state, such as submissions, removals,
     * bookmarks, curation and publishing, a retry or a second subscriber repeats that change. The
     * helper that receives the subscriber must end it with onSuccess or onError, or the Single
     * never terminates.
     */
    @Override
    public Single<User> fetchUserByRequest(int userId,
            RequestParameters parameters) {
        return Single.create(
                s -> updateProfileInfo(userId, parameters, s));
    }


    @Override
    public Single<ProjectSubmission> submitProject(int userId,
            ProjectSubmissionRequest request) {
        return Single.create(
                s -> updateProjectCardSubmission(userId, request, s));
    }

    @Override
    public Single<ProjectSubmission> resubmitProject(int userId,
            ProjectSubmissionRequest request) {
        return Single.create(
                s -> resubmitProjectCardSubmission(userId, request, s));
    }

    @Override
    public Single<ResponseResult> removeItemById(int id) {
        return Single.create(
                s -> executeDeleteProjectCardSubmission(id, s));
    }

    @Override
    public Single<Comment> addRemark(int commentId,
            ProjectAddUpdateRemarkReqBody addUpdateRemarkReqBody) {
        return Single.create(
                s -> postSubmissionRemark(commentId, addUpdateRemarkReqBody, s));
    }

    @Override
    public Single<User> fetchUserByEmail(String userEmail) {
        return Single.create(obj -> getPublicProfileInfo(userEmail, obj));
    }

    @Override
    public Single<User> fetchUser() {
        return Single.create(obj -> getCurrentUser(obj));
    }

    @Override
    public Observable<VideoStreamViewer> observeVideoViewers(int streamId, int streamOwnerId,
                                                             int oldLastMessageId) {
        // This returns an Observable rather than a Single, so one subscription may emit more than
        // one VideoStreamViewer. oldLastMessageId is passed through unchanged.
        return Observable.create(obj ->
                getVideoStreamViewers(streamId, streamOwnerId, oldLastMessageId, obj));
    }

    @Override
    public Single<User> fetchUserByName(String username, boolean isMention) {
        return Single.create(obj -> getUser(username, isMention, obj));
    }

    @Override
    public Single<ResponseResult> invalidateToken(String token) {
        return Single.create(s -> unsubscribeAllNotification(token, s));
    }

    @Override
    public Single<String> fetchStringByKey(String key) {
        return Single.create(s -> getNewAccessTokenForRelatedOrganizationSwitch(key, s));
    }

    @Override
    public Single<String> fetchCourseBlockStatus(String courseId, int userId,
                                                 CourseBlockStatusParameter courseBlockStatusParameter) {
        return Single.create(obj -> updateCourseBlockStatus(courseId, userId, courseBlockStatusParameter, obj));
    }

    @Override
    public Single<ResponseResult> updateStatusByName(String request, int contentId) {
        // The flag is checked when this method is called, not on subscribe. The line is therefore
        // logged once per call, even if the Single is never subscribed or is subscribed several
        // times.
        if (EdDataConstant.enableFlag) {
            Timber.d("Called Delete Card Comments List!");
        }
        return Single.create(response -> deleteCardComment(request, contentId, response));
    }

    @Override
    public Single<Feed> fetchFeedFiltered(int userId, int page, boolean isNew, boolean isRole) {
        return Single.create(obj -> getFeaturedCardList(userId, page, isNew, isRole, obj));
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId) {
        return Single.create(obj -> updateUserInfoOnBoarding(parameters, userId, obj));
    }

    @Override
    public Single<Boolean> hasPendingRequest(String key) {
        return Single.create(obj -> cardStarted(key, obj));
    }

    @Override
    public Single<Card> createInsight(PostNewInsightParameters parameters) {
        return Single.create(obj -> postInsight(parameters, obj));
    }

    @Override
    public Single<Channel> updateChannel(int request, CreateOrEditChannelParameters parameters) {
        // The trailing subscriber argument selects the helper overload of updateChannel. Leaving
        // it out would resolve to this method and recurse.
        return Single.create(obj -> updateChannel(request, parameters, obj));
    }

    @Override
    public Single<List<User>> searchUsersPage(int firstUserId, String searchKay, int channelId,
                                              int page, boolean isRemove) {
        return Single.create(obj -> getNotContributors(firstUserId, searchKay,
                channelId, page, isRemove, obj));
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobileOtp(
            PostMobileVerificationModel verificationModel) {
        return Single.create(obj -> verifyOtp(verificationModel, obj));
    }

    @Override
    public Single<ResponseResult> removeBookmark(BookmarkCardParameter parameter) {
        return Single.create(obj -> unBookmarkCard(parameter, obj));
    }

    @Override
    public Observable<VideoStreamPreSigned> observePreSignedVideoStream(int id) {
        return Observable.create(obj -> getVideoStreamPreSigned(id, obj));
    }

    @Override
    public Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters parameters) {
        return Observable.create(obj -> uploadVideoStreamToAWS(parameters, obj));
    }

    @Override
    public Single<ResponseResult> resetState() {
        return Single.create(obj -> clearRecentSearch(obj));
    }

    @Override
    public Single<Insight> fetchInsightByKey(int page, int size, String user) {
        return Single.create(obj -> executeGetCompletedCards(page, size, user, obj));
    }

    @Override
    public Single<ResponseResult> acknowledgeNotice(String userId) {
        return Single.create(obj -> postAnalyticsShareBadge(userId, obj));
    }

    @Override
    public Single<ScormLaunchUrl> fetchScormLaunchUrl(String curseId, String url) {
        return Single.create(obj -> getScormLaunchUrl(curseId, url, obj));
    }

    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String courseId,
                                                        int userId,
                                                        int enrollmentId) {
        return Single.create(obj -> getCourseProgress(courseId, userId, obj));
    }

    @Override
    public Single<People> fetchPeople(int count, int page, int sort, boolean direction) {
        return Single.create(obj -> getRecommendedUsers(page, sort, direction, obj));
    }

    /**
     * The lists here and in the other list-taking methods are captured by reference. The callee
     * sees their contents as they are at subscription time, so changes the caller makes after this
     * returns but before subscribing are included.
     */
    @Override
    public Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> teamIds,
            String q, String assignment, String founds,
            String meta, boolean myAssignment) {
        return Single.create(obj -> getAssignorsList(teamIds, q, assignment, founds,
                meta, myAssignment, obj));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollectionFiltered(ArrayList<String> teamIds,
            int page, int perPage, boolean myAssignment, String includeMeta) {
        return Single.create(obj -> getUserAssignments(teamIds, page, perPage, myAssignment,
                includeMeta, obj));
    }

    /**
     * Page and size values are forwarded here without any range check, so zero or negative numbers
     * reach the callee as given. The same holds for the other paged methods.
     */
    @Override
    public Single<Followers> fetchFollowers(int channelId, int page, int perPage) {
        return Single.create(obj -> getChannelFollowers3(channelId, page, perPage, obj));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByDetails(int pageSize, int channelId,
            String sort, String role) {
        return Single.create(obj -> getAllChannels(pageSize, channelId, sort, role, obj));
    }

    @Override
    public Single<Insight> fetchInsightByIds(int request, int userId, ArrayList<String> resource) {
        return Single.create(obj -> getCardsSharedByMe(request, userId, resource, obj));
    }

    @Override
    public Single<Organization> fetchOrganization() {
        return Single.create(obj -> getOrganizationDetail(obj));
    }

    @Override
    public Single<Filestack> fetchFilestack(String filestack) {
        return Single.create(obj -> getFileStackMetadata(filestack, obj));
    }

    @Override
    public Single<List<Card>> fetchCardsByFilter(String title, int page, int perPage,
            String cardSearchQuery, String content, boolean myPathway, String filterStatus) {
        return Single.create(obj -> getAddablePathwayList(title, page, perPage, cardSearchQuery,
                content, myPathway, filterStatus, obj));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsPage(int request, int channelId) {
        return Single.create(obj -> getUserProfileMyGroupList(request, channelId, obj));
    }

    @Override
    public Single<Insight> fetchInsightByTopic(String status, String cardType, int request,
                                               int userId) {
        return Single.create(obj -> getInsightOfCardSubType(status, cardType,
                request, userId, obj));
    }

    @Override
    public Single<DialCodeInnerModel> fetchDialCode() {
        return Single.create(obj -> getDialCodes(obj));
    }

    @Override
    public Single<Card> fetchCard(String id) {
        return Single.create(obj -> getPathwayDetail(id, obj));
    }

    @Override
    public Observable<ResponseResult> observeItemStatus(int userId) {
        return Observable.create(obj -> leaveVideoStream(userId, obj));
    }


    @Override
    public Single<PostFspEligibilityResponse> submitFspEligibility(PostFspEligibility
                                                                           postFspEligibility) {
        return Single.create(obj -> postDbtEligibilityDetails(postFspEligibility, obj));
    }

    @Override
    public Single<List<User>> fetchUsersPage(int request, int channelId) {
        return Single.create(obj -> getContributors(request, channelId, obj));
    }

    @Override
    public Single<User> fetchUserWithParams(int userId, Parameters params) {
        return Single.create(obj -> updateProfileInfo(
                userId, params, obj));
    }

    @Override
    public Single<ChannelCardsData> fetchChannelCards(int channelId, boolean isDay,
            String values, int page, int perPage) {
        // The callee takes page and perPage before isDay and values, so the arguments are
        // reordered here rather than passed in declaration order.
        return Single
                .create(obj -> getCuratedCardListByFilter(channelId, page, perPage, isDay, values, obj));
    }

    @Override
    public Single<ProfileAdditionalInformation> fetchProfileInformation() {
        return Single.create(obj -> getUserProfileAdditionalInfo(obj));
    }

    @Override
    public Single<CredlyBadgeList> fetchCredlyBadges() {
        return Single.create(obj -> getCredlyBadges(obj));
    }

    @Override
    public Observable<FileResource> observeFile(String path) {
        return Observable.create(obj -> uploadImage(path, obj));
    }

    @Override
    public Single<SubscriptionUserHistory> fetchSubscriptionHistory() {
        return Single.create(obj -> getSubscriptionUserHistory(obj));
    }

    @Override
    public Single<Insight> fetchInsightByCriteria(int page, int perPage, ArrayList<String> cardType) {
        return Single.create(obj -> getCardsAssignedByMe(page, perPage, cardType, obj));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelFiltered(String limit, int page, int perPage,
            boolean isSmartCard, Boolean sortBy,
            ArrayList<String> filterValue, ArrayList<String> filterKey, Boolean isChannelShared) {
        // sortBy and isChannelShared are boxed and reach the callee unchanged, null included.
        return Single.create(obj -> getChannelSearch(limit, page, perPage, isSmartCard,
                sortBy, filterValue, filterKey, isChannelShared, obj));
    }

    @Override
    public Single<SubscriptionData> fetchSubscriptionData(String userSKey) {
        return Single.create(obj -> getSubscription(userSKey, obj));
    }

    @Override
    public Single<ManagerDashboardModel> fetchManagerDashboard(ManagerDashboardConsumptionParameter
            parameter) {
        return Single.create(obj -> getManagerDashboardDetails(parameter, obj));
    }

    @Override
    public Single<List<User>> fetchUsersList(int mLastLoadedOffset, int channelId) {
        // The offset is an int passed by value and is not advanced here. The caller must supply
        // the next offset for each page it loads.
        return Single.create(obj -> fetchTrustedCollaborators(mLastLoadedOffset, channelId, obj));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByIds(int page, int perPage, int status) {
        return Single.create(obj -> getGroupChannelList(page, perPage, status, obj));
    }

    @Override
    public Single<AttendeesData> fetchAttendees(int page, int perPage, int courseId) {
        return Single.create(obj -> getAttendeesData(page, perPage, courseId, obj));
    }

    @Override
    public Single<User> fetchUserByParams(Parameters parameters) {
        return Single.create(obj -> signUpSendConfirmationEmail(parameters, obj));
    }

    @Override
    public Single<UserAverageLearning> fetchUserAverageLearning(String status, int size, String id,
            String enrolledType) {
        return Single.create(obj -> getUserAverageLearning(status, size, id, enrolledType, obj));
    }

    @Override
    public Single<ResponseResult> bulkAssignIds(ArrayList<Integer> userList, int channelId) {
        return Single.create(obj -> addCurators(userList, channelId, obj));
    }

    @Override
    public Single<Insight> createInsightDetailed(int giveMeMore, int pageSize, String recentActive,
            String sharedBy, String dM, ArrayList<String> createNewGroup,
            ArrayList<String> selectedGroups, String status,
            String name, String filterVideo, String filterImage, String ahFilterQuiz,
            String cardListFilter, String searchQuery, String createNewTeam, boolean isChecked,
            String bundleIntro, String newTag) {
        // Forwarded positionally like the method below: eighteen values, most of them Strings,
        // passed in declaration order.
        return Single.create(
                obj -> fetchMlpCompletedAssignments(giveMeMore, pageSize, recentActive, sharedBy, dM,
                        createNewGroup, selectedGroups, status, name, filterVideo, filterImage,
                        ahFilterQuiz, cardListFilter, searchQuery, createNewTeam, isChecked,
                        bundleIntro, newTag, obj));
    }

    @Override
    public Single<SubmitCurateContent> submitChannelCuration(int channelId,
            BulkChannelCurate items) {
        return Single.create(obj -> bulkCurateChannelCardRequest(channelId, items, obj));
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel
            addChannelInGroupModel) {
        return Single.create(obj -> addChannelInGroup(groupId, addChannelInGroupModel, obj));
    }

    @Override
    public Single<Insight> fetchInsightByName(String userName, int page, int perPage) {
        return Single.create(obj -> getFeedCustomTabCardList(userName, page, perPage, obj));
    }

    @Override
    public Single<List<GroupActivityStreams>> fetchGroupActivity(int status, int page, int perPage,
            boolean isChecked) {
        return Single.create(obj -> getGroupFeedList(status, page, perPage, isChecked, obj));
    }

    @Override
    public Single<Insight> fetchInsightBySelection(int type, int into, int searchType,
            ArrayList<String> privacy, ArrayList<String> sortOrder,
            ArrayList<String> searchFilter, boolean isOtherUserInsights, boolean isMlp) {
        return Single.create(
                obj -> getUserInsights(type, into, searchType, privacy, sortOrder, searchFilter,
                        isOtherUserInsights, isMlp, obj));
    }

    @Override
    public Single<String> enrollCourseEvent(String id, String eventId) {
        // As with updateChannel, the trailing subscriber picks the helper overload of
        // enrollCourseEvent instead of this method.
        return Single.create(obj -> enrollCourseEvent(id, eventId, obj));
    }

    @Override
    public Single<List<User>> fetchUsersByRange(int start, int end) {
        return Single.create(obj -> fetchCurators(start, end, obj));
    }

    @Override
    public Single<ResponseResult> disableItem(String userId) {
        return Single.create(obj -> dismissSmartBite(userId, obj));
    }

    @Override
    public Single<SearchV3Item> smartSearchV3(String apiVersion, SmartSearchParameter parameter) {
        return Single.create(obj -> getInternalSearchContentItems(apiVersion, parameter, obj));
    }

    @Override
    public Single<Boolean> isSessionActive() {
        return Single.create(obj -> logoutUser(obj));
    }

    @Override
    public Single<ResponseResult> publishCardRequest(int cardId) {
        return Single.create(obj -> executeDeleteSkillsPassportCredential(cardId, obj));
    }

    @Override
    public Single<Notification> fetchNotification(int page, int perPage) {
        return Single.create(obj -> getNotifications(page, perPage, obj));
    }

    @Override
    public Single<ResponseResult> triggerSync() {
        return Single.create(obj -> deleteUser(obj));
    }

    @Override
    public Single<ResponseResult> updateStatusById(int id, String pwd) {
        return Single.create(obj -> publishCardCurationRequest(id, pwd, obj));
    }

    @Override
    public Single<Insight> fetchInsightByEntity(int type, int giveMeMore, String authToken) {
        return Single.create(obj -> getSharedCards(type, giveMeMore, authToken, obj));
    }

    @Override
    public Single<ProgramRegistration> fetchProgramRegistration() {
        return Single.create(obj -> getAadhaarInformation(obj));
    }

    @Override
    public Single<CloudRecordingConfigResponse> fetchRecordingConfigById(int scheduleId) {
        return Single.create(obj -> executeGetScheduledStreamConfig(scheduleId, obj));
    }

    @Override
    public Single<CloudRecordingResponse> startRecording(String channel, String dataType,
            String dataValue, CloudRecordingParameter recordingParameter) {
        // dataValue goes to the callee first, ahead of channel and dataType. All three are
        // Strings, so a mix-up of positions would still compile; keep the mapping in step if
        // either signature changes.
        return Single.create(obj ->
                acquireRecordingResource(dataValue, channel, dataType, recordingParameter, obj));
    }

    @Override
    public Single<CloudRecordingResponse> startRecordingWithKeys(String key, String key1,
            String requestType, String stringResponse, String token, String appId,
            CloudRecordingParameter recordingParameter) {
        // requestType is moved to the front, with key and key1 after it. The six leading values
        // are all Strings, so a swapped position compiles silently.
        return Single.create(obj -> stopAgoraCloudRecording(requestType, key, key1,
                stringResponse, token, appId, recordingParameter, obj));
    }

    @Override
    public Single<ResponseResult> sendInfluxEvent(String eventId, String abzCloudEvent,
            InfluxEvent data) {
        return Single.create(obj -> recordInfluxEvent(eventId, abzCloudEvent, data, obj));
    }

    @Override
    public Single<LanguageResponse> fetchLanguages(String eventId) {
        return Single.create(obj -> getLanguageCodes(eventId, obj));
    }

    @Override
    public Single<MKPCourseEvents> fetchCourseEvents(String courseId) {
        return Single.create(obj -> executeGetScheduleCourseEvent(courseId, obj));
    }

    @Override
    public Single<Insight> fetchInsightByDetails(int take, int userId, String authToken,
            String subtype, String sourceLabel, String platformLabel,
            String tags) {
        return Single.create(obj -> getSharedCardsByYear(take, userId, authToken,
                subtype, sourceLabel, platformLabel, tags, obj));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential(int userId,
            PostSkillsPassportCredentialModel model) {
        return Single.create(obj -> executeUpdateSkillsPassportCredential(userId, model, obj));
    }

    @Override
    public Single<Card> fetchCardByPair(String key, String value) {
        return Single.create(obj -> getCard(key, value, obj));
    }

    @Override
    public Single<InputStream> fetchInputStream(String value, String value1, String value2) {
        // the first two arguments are passed on in swapped order
        return Single.create(obj -> getSumTotalActivityContent(value1, value, value2, obj));
    }

    @Override
    public Single<String> enrollPromotionalCourse(String courseId, int userId,
            EnrollPromotionalCourseParameters parameters) {
        return Single.create(obj -> enrollPromotionalCourse(courseId, userId, parameters, obj));
    }

    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrix(String id) {
        return Single.create(obj -> getAssignedLearningMatrixForAssignment(id, obj));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollectionByFilters(int page, int perPage,
            ArrayList<String> listFilter, String filter, String filter1, String filter2,
            String filter3, String filter4, ArrayList<String> listFilter1,
            ArrayList<String> listFilter2, String filter5, String filter6, String filter7,
            String filter8, String filter9, String filter10, String filter11, String filter12,
            boolean flag) {
        // The callee takes the same nineteen values in the same positions, with flag last. Most
        // are Strings, so adding or removing a filter means changing both parameter lists
        // together, because a shifted position still compiles.
        return Single.create(obj -> getMLPAssignmentList(page, perPage, listFilter,
                filter, filter1, filter2, filter3, filter4, listFilter1, listFilter2, filter5,
                filter6, filter7, filter8, filter9, filter10, filter11, filter12, flag, obj));
    }

    @Override
    public Single<ResponseResult> deactivateItem(int itemId) {
        return Single.create(subscriber -> followChannel(itemId, subscriber));
    }

    @Override
    public Single<User> fetchUserByCredentials(String email, String password, boolean acceptedEuroStudentDeclaration) {
        return Single.create(subscriber -> loginWithEmailAndPassword(email, password, acceptedEuroStudentDeclaration, subscriber));
    }

    @Override
    public Single<TeamActivity> fetchTeamActivity(int itemId, int offset, int offsetItemsNumber, boolean isForReportee) {
        return Single.create(subscriber -> getTeamActivityList(itemId, offset, offsetItemsNumber, isForReportee, subscriber));
    }

    @Override
    public Single<List<LedgerIncentive>> fetchLedgerIncentives() {
        // The method-reference form works because the callee's only parameter is the subscriber.
        // The same holds for the other argument-free fetches in this class.
        return Single.create(this::getLedgerIncentiveList);
    }

    @Override
    public Single<PostFspEligibilityResponse> fetchFspEligibility() {
        return Single.<PostFspEligibilityResponse>create(this::getDbtEligibilityDetails);
    }

    @Override
    public Single<Channel> fetchChannelByName(String channelName, boolean isChannelSlug) {
        return Single.create(subscriber -> getChannelInfo(channelName, isChannelSlug, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByRange(int offset, int offsetItemsNumber) {
        return Single.create(subscriber -> getAllGroups(offset, offsetItemsNumber, subscriber));
    }

    @Override
    public Single<Card> updateSmartbiteCard(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        return Single.create(subscriber -> postToChannel(cardId, editSmartbiteParameters, subscriber));
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> verifyEtisalatOtp(PostMobileVerificationModel postMobileVerificationModel) {
        return Single.create(subscriber -> sendOtpEtisalat(postMobileVerificationModel, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByFilter(String filter, int page, int perPage, String scope) {
        return Single.create(subscriber -> searchChannels(filter, page, perPage, scope, subscriber));
    }

    @Override
    public Observable observeCompletion(int cardId) {
        // This call returns an Observable rather than a Single, so callers should be ready for
        // more than one item before completion. The same applies to the comment post, video stream
        // and action result calls below.
        return Observable.create(subscriber -> dismissSmartBite(cardId, subscriber));
    }

    @Override
    public Single<OccupationCollection> fetchOccupations() {
        return Single.<OccupationCollection>create(this::getOccupationCollection);
    }

    @Override
    public Single<Channel> createChannelWithTags(int offset, ArrayList<String> topics, int itemsNumber, int type) {
        return Single.create(subscriber -> getChannelCards(offset, topics, itemsNumber, type, subscriber));
    }

    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrixDetail(String limit, String offset, int userId, int isalm) {
        // limit and offset stay Strings the whole way through. Nothing here parses or range-checks
        // them, so a non-numeric value is forwarded as is.
        return Single.create(subscriber -> getReporteeAssignedLearningMatrix(limit, offset, userId, isalm, subscriber));
    }

    @Override
    public Single<Card> shareCard(String cardId, ShareToGroupBodyParameter shareToGroupBodyParameter) {
        return Single.create(subscriber -> shareToGroup(cardId, shareToGroupBodyParameter, subscriber));
    }

    @Override
    public Single<RtmMessageHistory> fetchMessageHistory(String userId, String uid, String conversationId, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        // The parameters object moves to the front and the three ids follow it, unlike the
        // signature above. userId, uid and conversationId are all Strings, so the compiler does
        // not check their relative order.
        return Single.create(subscriber -> getRtmHistoricalMessages(rtmMessageHistoryResourceAPIParameters, userId, uid, conversationId, subscriber));
    }

    @Override
    public Single<ResponseResult> verifyPin(PinRequest pinRequest, boolean pinned) {
        return Single.create(subscriber -> makeObjectPinnedUnPinned(pinRequest, pinned, subscriber));
    }

    @Override
    public Single<ResponseResult> resendCode(String cardId) {
        return Single.create(subscriber -> cardPromoteRequest(cardId, subscriber));
    }

    @Override
    public Single<ResponseResult> revokeInvite(String id) {
        return Single.create(subscriber -> removeShared(id, subscriber));
    }

    @Override
    public Single<ResponseResult> confirmEmail(String timeZone) {
        return Single.create(subscriber -> updateUserTimeZone(timeZone, subscriber));
    }

    @Override
    public Single<ReportersModel> fetchReporters() {
        return Single.create(this::getReporters);
    }

    @Override
    public Single<CardInnerModel> fetchCardWithOptions(int channels, String reverse, int status, int next, boolean selectable) {
        // selectable moves ahead of status and next in this call. status and next are both ints,
        // so exchanging them would compile without any warning.
        return Single.create(subscriber -> getChannelFeaturedCards(channels, reverse, selectable, status, next, subscriber));
    }

    @Override
    public Single<MultiQuizCard> createQuizInsight(PostNewInsightParameters postNewInsightParameters) {
       return Single.create(subscriber -> postQuizzes(postNewInsightParameters, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByCriteria(int feedsLimit, ArrayList<String> languagePreferences, ArrayList<String> topicPreferences, int insightLimit, int feedVideoLimit, boolean flag) {
        return Single.create(subscriber -> getFollowingChannelVideoStreams(feedsLimit, languagePreferences, topicPreferences, insightLimit, feedVideoLimit, flag, subscriber));
    }

    @Override
    public Single<UserEngagementStatistics> fetchEngagementStatistics(String startDate, String endDate, int next, String sortBy, String sortOrder) {
        return Single.create(subscriber -> getUserEngagementStatistics(startDate, endDate, next, sortBy, sortOrder, subscriber));
    }

    @Override
    public Single<LedgerIncentiveAmount> fetchIncentiveAmount(int systemProgramId, int programId) {
        return Single.create(subscriber -> getLedgerIncentive(systemProgramId, programId, subscriber));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentsPage(ArrayList<String> languagePreferences, int next, int items, boolean isForHeadNav) {
        return Single.create(subscriber -> getRequiredTabAssignmentsList(languagePreferences, next, items, isForHeadNav, subscriber));
    }

    @Override
    public Single<RegisterUserForVILT> registerForVilt(int viltId, String userState) {
        return Single.create(subscriber -> registerUserWithVILT(viltId, userState, subscriber));
    }

    @Override
    public Single<CarouselsInnerModel> updateCarousel(int offset, CarouselsInnerModel carouselsInnerModel) {
        return Single.create(subscriber -> addCarouselsToChannel(offset, carouselsInnerModel, subscriber));
    }

    @Override
    public Observable<Comment> observeCommentPost(int cardId, PostNewCommentParameters postNewCommentParameters) {
        return Observable.create(subscriber -> postForumComment(cardId, postNewCommentParameters, subscriber));
    }

    @Override
    public Single<ResponseResult> sendGroupInvite(InviteUserGroup inviteUserGroup, int groupId) {
        return Single.create(subscriber -> inviteUserToGroup(inviteUserGroup, groupId, subscriber));
    }

    @Override
    public Observable<VideoStream> observeVideoStream(int viewerId) {
        return Observable.create(subscriber -> stopVideoStreaming(viewerId, subscriber));
    }

    @Override
    public Single<PaymentNewTransaction> initiatePayment(String transactionId, String walletId, String teamId) {
        return Single.create(subscriber -> initiateWalletPayment(transactionId, walletId, teamId, subscriber));
    }

    @Override
    public Single<AgoraTokenDetails> renewAgoraToken(String token, AgoraTokenDetails agoraTokenDetails) {
      return   Single.create(subscriber -> getRtcToken(token, agoraTokenDetails, subscriber));
    }

    @Override
    public Single<RegistrationData> fetchRegistrationData(int id, int group, String val) {
        return Single.create(subscriber -> registerUserApprovedOrDeniedState(id, group, val, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        return Single.create(subscriber -> markContentIncomplete(cardId, isMarkAsCompleteV2, contextType, contextId, subscriber));
    }

    @Override
    public Single<InputStream> downloadQuizReport(String quizId) {
        return Single.create(subscriber -> downloadQuizReport(quizId, subscriber));
    }

    private void markContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId, SingleSubscriber<? super MarkAsComplete> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.markCardAsIncomplete(cardId, isMarkAsCompleteV2, contextType, contextId, new Callback<MarkAsComplete>() {
                @Override
                public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to mark content incomplete ==>> " + error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in markContentIncomplete ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    private void downloadQuizReport(String quizId, SingleSubscriber<? super InputStream> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.downloadQuizReport(quizId, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body().byteStream());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to download quiz report ==>> " + error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in downloadQuizReport ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    @Override
    public Single<LedgerIncentiveAmount> applyLedgerDebit(int id, LedgerApplyDBT ledgerApplyDBT) {
        return Single.create(subscriber -> applyGoi(id, ledgerApplyDBT, subscriber));
    }

    @Override
    public Single<AddToPathwayModel> addSmartBiteToPathway(String title, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        return Single.create(subscriber -> addSmartBiteToPathway(title, addSmartBiteToPathwayParameter, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByPosition(int position, int parentCardId, boolean scrolling) {
        return Single.create(subscriber -> getTrendingCards(position, parentCardId, scrolling, subscriber));
    }

    @Override
    public Single<BookmarkEntity> createBookmarkDetailed(int next, int year, ArrayList<String> topicPreferences, String viewpoint, String lastTrendingCardId,
                                                         String lastRecommendedCardId, String cardsSeenIds, String numBatchRequests, String type,
                                                         String insightId, String optionId) {
        // The callee takes these arguments in a different order from this method's signature. Here
        // numBatchRequests, type, insightId and optionId come before lastTrendingCardId,
        // lastRecommendedCardId and cardsSeenIds. All seven are Strings, so a swap made while
        // editing either list still compiles and only shows up as wrong request values.
        return Single.create(subscriber -> getBookmarkedSmartbitesByYear(next, year, topicPreferences, viewpoint, numBatchRequests, type,
                insightId, optionId, lastTrendingCardId, lastRecommendedCardId, cardsSeenIds, subscriber));
    }


    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrixPage(String limit, int offset, int isalm) {
       return Single.create(subscriber -> getAssignedLearningMatrix(limit, offset, isalm, subscriber));
    }

    @Override
    public Single<ResponseResult> restoreItem(int id) {
        return Single.create(subscriber -> addManager(id, subscriber));
    }

    @Override
    public Single<JciSumTotalAccessTokenInfo> fetchJciAccessToken(String clientId, String grantType, String jciUserId, String jciUserName,
                                                                  String jciUserEmail, String authorization) {
        // All six values are Strings and are forwarded in the order received. A reordering here
        // would not be caught at compile time, so keep this list in step with the callee's
        // parameters.
        return Single.create(subscriber -> getSumTotalAccessTokenResult(clientId, grantType, jciUserId, jciUserName, jciUserEmail, authorization, subscriber));
    }

    @Override
    public Single<PostPersonalDetailsResponse> fetchPersonalDetails() {
        return Single.create(this::getPersonalDetailsData);
    }

    @Override
    public Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration programRegistration) {
        return Single.create(subscriber -> postAadhaarInformation(programRegistration, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByOptions(String offset, int itemsNumber, int isAssignments, String reverse, Boolean scrolling) {
        // scrolling is a boxed Boolean and may be null. It is passed on without unboxing, so a
        // null cannot cause a NullPointerException in this method.
        return Single.create(subscriber -> searchTeams(offset, itemsNumber, isAssignments, reverse, scrolling, subscriber));
    }

    @Override
    public Single<AccessToken> fetchAccessTokenByKey(String code) {
        return Single.create(subscriber -> getLinkedInAccessToken(code, subscriber));
    }

    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopicsByName(String name) {
        return Single.create(subscriber -> getTaxonomyTree(name, subscriber));
    }

    @Override
    public Observable<ResponseResult> observeActionResult(int viewerId) {
        return Observable.create(subscriber -> pingVideoStream(viewerId, subscriber));
    }

    @Override
    public Single<CustomTopic> createCustomTopic(List<String> topics, int offset) {
       return Single.create(subscriber -> getCustomTopic(topics, offset, subscriber));
    }

    @Override
    public Single<CustomTopic> fetchTopicRequestsByRequestor(List<String> states, int requestorId) {
        return Single.create(subscriber -> getTopicRequestsByRequestor(states, requestorId, subscriber));
    }

    @Override
    public Single<ProgramRegistration> createProgramRegistration(ProgramRegistration programRegistration) {
        return Single.create(subscriber -> postAadhaarInformation2(programRegistration, subscriber));
    }

    @Override
    public Single<LedgerList> fetchLedgerList() {
        return Single.create(this::getLedgersList);
    }

    @Override
    public Single<StructureItemInnerModel> fetchStructureItem(String sortField, int position, int itemsNumber, String reverse, boolean expand) {
        return Single.create(subscriber -> getDiscoverCarouselChannels(sortField, position, itemsNumber, reverse, expand, subscriber));
    }

    @Override
    public Single<ProjectSubmissionDetail> fetchProjectSubmissionDetail(int cardId, int sortField, int position) {
        return Single.create(subscriber -> getProjectCardSubmissions(cardId, sortField, position, subscriber));
    }

    @Override
    public Single<ResponseResult> assignUserIds(int groupId, List<Integer> requestList) {
        // requestList is forwarded as given. An empty list or duplicate ids are neither filtered
        // nor rejected here.
        return Single.create(subscriber -> executeRemoveChannelFromGroup(groupId, requestList, subscriber));
    }

    @Override
    public Single<ResponseResult> setItemVisibility(int itemId, boolean isHidden) {
        return Single.create(subscriber -> proceedToChannelSubscribeUnSubscribe(itemId, isHidden, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByFlags(int groupUserId, int sortOrder, String status, boolean includeDeactivated, boolean includeExpired) {
        return Single.create(subscriber -> getSharableGroupList(groupUserId, sortOrder, status, includeDeactivated, includeExpired, subscriber));
    }

    @Override
    public Single<User> registerWithProvider(String token, GalvatroService.LoginProvider provider) {
       return Single.create(subscriber -> login(token, provider, subscriber));
    }

    @Override
    public Single<ProjectSubmission> createProjectSubmission(ProjectSubmissionRequest projectSubmissionRequest) {
        return Single.create(subscriber -> postProjectCardSubmission(projectSubmissionRequest, subscriber));
    }

    @Override
    public Single<ResponseResult> removeCardVote(CardVoteParameters cardVoteParameters) {
        return Single.create(subscriber -> unLikeCard(cardVoteParameters, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByFlag(int flag, String batch, int previousBatchNumber, int nextBatchNumber, boolean scrolling) {
        return Single.create(subscriber -> getAllChannelCards(flag, batch, previousBatchNumber, nextBatchNumber, scrolling, subscriber));
    }

    @Override
    public Single<MDIndividualStats> fetchIndividualStats(String userid) {
       return Single.create(subscriber -> getIndividualStats(userid, subscriber));
    }

    @Override
    public Single<ResponseResult> recordContentAnalytics(ContentAnalytics contentAnalytics) {
        return Single.create(subscriber -> setCardDetailVisitAnalytics(contentAnalytics, subscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByOptions(String keywords, int jobProfile, int linkedin, boolean suggested,
                                                   ArrayList<String> rel, boolean notify, boolean refinements,
                                                   ArrayList<String> team) {
        // rel and team are forwarded as the caller's list objects. Nothing here copies them, so
        // changes the caller makes to those lists are visible to the callee.
        return Single.create(subscriber -> executeGetUserSearch(keywords, jobProfile, linkedin, suggested, rel, notify, refinements, team, subscriber));
    }

    @Override
    public Single<ResponseResult> disableEntity(int userId) {
       return Single.create(subscriber -> unFollowChannel(userId, subscriber));
    }

    @Override
    public Single<TeamListItem> createGroup(PostCreateGroupParameter postCreateGroupParameter) {
        return Single.create(subscriber -> createGroup(postCreateGroupParameter, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markContentComplete(UserContentCompletion userContentCompletion, boolean requiredResult,
                                                      String enableCallback, String myCard) {
        // enableCallback and myCard are Strings, not flags. Any conversion to a boolean meaning
        // happens after this call, not here.
        return Single.create(subscriber -> markUserContentComplete(userContentCompletion, requiredResult, enableCallback, myCard, subscriber));
    }

    @Override
    public Single<User> fetchUserByToken(String token) {
        return  Single.create(subscriber -> signUpEmailAuthenticateToken(token, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByKey(String key) {
return Single.create(subscriber -> getSmartSearchChannel(key, subscriber));
    }

    @Override
    public Single<Insight> fetchInsightsByIdList(ArrayList<Integer> quizzes) {
        // quizzes is forwarded as the caller's list of ids, with no check here for an empty list
        // or repeated ids.
        return Single.create(subscriber -> getUserProfileById(quizzes, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelDefault() {
        return Single.create(subscriber -> getCuratedChannelList(subscriber));
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway) {
        return Single.create(subscriber -> addSmartCardToPathway(pathwayId, addSmartcardToPathway, subscriber));
    }

    @Override
    public Single<ResponseResult> unlockItem(int userId) {
        return Single.create(subscriber -> followUser(userId, subscriber));
    }

    @Override
    public Single<SmartSearchItem> smartSearch(String eid, SmartSearchParameter searchParameter) {
        return Single.create(subscriber -> openSmartSearchContentItems(eid, searchParameter, subscriber));
    }

    @Override
    public Single<ResponseResult> acceptItem(int itemId) {
        return Single.create(subscriber -> enrollCourse(itemId, subscriber));
    }

    @Override
    public Single<WalletBalance> fetchWalletBalance() {
        return Single.create(this::getWalletBalance);
    }

    @Override
    public Single<Boolean> checkCredentials(String token, String id, String userId, String courseId) {
        return Single.create(subscriber -> validateLink(token, id, userId, courseId, subscriber));
    }

    @Override
    public Single<MKPCourseEvents> fetchCourseEventsByKey(String eid) {
        return Single.create(subscriber -> getEnrolledCourseEvents(eid, subscriber));
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway removeSmartCardToPathway) {
       return Single.create(subscriber -> removeSmartCardToPathway(pathwayId, removeSmartCardToPathway, subscriber));
    }

    @Override
    public Single<TeamListItem> updateGroup(int id, PostCreateGroupParameter postCreateGroupParameter) {
        return Single.create(subscriber -> editGroup(id, postCreateGroupParameter, subscriber));
    }

    @Override
    public Single<Widget> saveWidget(UpdateWidgetParameters updateWidgetParameters) {
        return Single.create(subscriber -> updateWidgets(updateWidgetParameters, subscriber));
    }

    @Override
    public Single<RecentSearchModel> fetchRecentSearches() {
        return Single.create(subscriber -> getRecentSearch(subscriber));
    }

    @Override
    public Single<Boolean> isFeatureEnabled() {
        return Single.create(subscriber -> executeGetLearningTranscript(subscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByScope(String scope, int limit, int lastId, int excludeUserId) {
        return Single.create(subscriber -> searchInviteUserForGroup(scope, limit, lastId, excludeUserId, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByTitle(String title, String ashbin, int role, int name, boolean forManagerDashboard) {
        return Single.create(subscriber -> getJourneySectionDetail(title, ashbin, role, name, forManagerDashboard, subscriber));
    }

    @Override
    public Single<ResponseResult> sendContentAnalytics(ContentAnalytics contentAnalytics) {
        return Single.create(subscriber -> recordSearchAnalytics(contentAnalytics, subscriber));
    }

    @Override
    public Single<Insight> fetchInsightByCode(String url, int page, int amountCounter) {
        return Single.create(subscriber -> checkForDuplicateUrl(url, page, amountCounter, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByOptions(int extensionId, int showCounter, Boolean isPortrait, Boolean includeCarousel, String fields, String uid) {
        // isPortrait and includeCarousel are boxed and forwarded without unboxing, so a null value
        // survives this call unchanged.
        return Single.create(subscriber -> getMyChannelsSubCategoryList(extensionId, showCounter, isPortrait, includeCarousel, fields, uid, subscriber));
    }

    @Override
    public Single<ResponseResult> postSkillAssessment(int jobId, int actionId, String data) {
        return Single.create(subscriber -> submitSkillAssessment(jobId, actionId, data, subscriber));
    }

    private void submitSkillAssessment(int jobId, int actionId, String data, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.postSkillAssessment(jobId, actionId, data, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting postSkillAssessment API" + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postSkillAssessment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }
}
