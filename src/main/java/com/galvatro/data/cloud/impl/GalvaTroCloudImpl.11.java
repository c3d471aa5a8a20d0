package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.ChannelTuningParameters;
import com.galvatro.model.ClcsDataModel;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistoryResource;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.RtmMessageHistoryResourceFilterParams;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UsersModel;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Singleton data-layer implementation of Cloud. Each method issues one GalvatroService call and
 * reports the outcome to a SingleSubscriber: a 2xx response goes to onSuccess, a non-2xx response
 * goes to onError as an exception built from the HTTP code and the parsed error body, and a
 * transport failure in onFailure is passed to onError as it is.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String ACTION_JOIN = "join";
    private static final String ACTION_LEAVE = "leave";
    /**
     * Needed by the network-availability checks and by the DefaultInterceptor lookups, so it must
     * be set before any method that uses it runs.
     */
    public Context context;
    private GalvatroService galvatroService;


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
                getRtmMessageHistory(singleSubscriber, appKey, org, authorization, resourceId);
            } else {
                // The authorization is placed on the shared interceptor only for the resource
                // request. The callbacks and the catch block below clear it again, so every exit
                // of this branch removes it. Any new exit path must clear it too.
                DefaultInterceptor.getInstance(context).setAuthorization(authorization);
                galvatroService.fetchRtmResource(appKey, org, data, new Callback<RtmMessageHistoryResource>() {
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
                                    getRtmMessageHistory(singleSubscriber, appKey, org, authorization, resourceId);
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
            galvatroService.fetchTeamsForCourse(cardId, userId, new Callback<TeamsAndIndividuals>() {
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
            galvatroService.fetchRegistration(userId, cardId, slotId, new Callback<RegistrationData>() {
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

}
