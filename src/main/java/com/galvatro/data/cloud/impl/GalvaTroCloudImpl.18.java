package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.CarouselsInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.Feed;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.UsersModel;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/*
 * Cloud implementation whose private asynchronous helpers wrap GalvatroService
 * calls for group membership, channel search, link validation, carousels,
 * enrollment, dashboards, users, feeds and video stream join/leave, each
 * reporting results to a subscriber.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String joinAction = "join";
    /**
     * Read only by the connectivity check in the feed, default source, channel filter and source
     * content helpers. It must be assigned before any of those run.
     */
    public Context context;
    /**
     * Every helper delegates to this service, so it must be set before first use.
     */
    private GalvatroService galvatroService;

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

    private void searchChannels(String name, int page, int size, String language, SingleSubscriber<ChannelInnerModel> rxSubscriber) {
        try {
            galvatroService.fetchChannelInnerByCode(name, page, size, language, new Callback<ChannelInnerModel>() {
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
    private void validateLink2(String type, String threatTypes, String url, String apiKey, SingleSubscriber<Boolean> rxSubscriber) {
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
    private void addCarouselsToChannel(int channelId, CarouselsInnerModel carouselsInnerModel, SingleSubscriber<CarouselsInnerModel> rxSubscriber) {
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
    private void enrollPromotionalCourse(String courseId, int secureCodeId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameters, SingleSubscriber<String> rxSubscriber) {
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
    private void getDbtEligibilityDetails(SingleSubscriber<PostFspEligibilityResponse> rxSubscriber) {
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
    private void getManagerDashboardDetails(ManagerDashboardConsumptionParameter parameter, SingleSubscriber<ManagerDashboardModel> rxSubscriber) {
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
    private void getSmartSearchUser(String query, int offset, int limit, String excludedKeys, ArrayList<String> role, SingleSubscriber<UsersModel> rxSubscriber) {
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
        galvatroService.changeMemberRole(videoStreamID, joinAction, new Callback<ResponseResult>() {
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
                        Timber.b("Failed to Join VideoStream ==>> " + message);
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


    private void searchInviteUserForGroup(String query, int offset, int limit, int teamId, SingleSubscriber<UsersModel> rxSubscriber) {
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


    private void verifyOtp(PostMobileVerificationModel postMobileVerificationModel, SingleSubscriber<MobileVerificationResponse> rxSubscriber) {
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

    private void addChannelInGroup(int groupId, AddChannelInGroupModel addChannelModel, SingleSubscriber<ResponseResult> rxSubscriber) {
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

    private void feedEntityList(int limitPosts, int offsetPosts, boolean refresh, SingleSubscriber<Feed> rxSubscriber) {
        // Connectivity is checked up front from context. When offline, no request is issued and
        // the subscriber gets an OfflineException instead of a transport failure, so callers can
        // tell the two apart.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            rxSubscriber.onError(new OfflineException());
        } else {
            try {
                // limitPosts and offsetPosts page through the feed, and refresh is forwarded to
                // the service as given.
                galvatroService.fetchFeedByType(limitPosts, offsetPosts, refresh, new Callback<Feed>() {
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

    private void getDefaultSourceEnable(String sidPath, SingleSubscriber<DefaultSourceEnable> rxSubscriber) {
        // Same offline short-circuit as feedEntityList: OfflineException is emitted and the
        // service is never called.
        if (!EdDomainUtility.isNetworkConnected(context)) {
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
    private void getMyChannelsSubCategoryList2(int parentMyChannels, int channelId, Boolean followedOnly, Boolean isFollowed, String sortOrder, String sortBy, SingleSubscriber<ChannelInnerModel> rxSubscriber) {
        // Same offline short-circuit as feedEntityList. The filter and sort arguments are
        // forwarded unchanged.
        if (!EdDomainUtility.isNetworkConnected(context)) {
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

    private void getSourcesContent(String sourceId, int limitDiscover, int offSetDiscover, ArrayList<Integer> idsContentType, SingleSubscriber<PremiumContentData> rxSubscriber) {
        // Same offline short-circuit as feedEntityList. limitDiscover and offSetDiscover page
        // through the source's content, and idsContentType is forwarded as given.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            rxSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchPremiumByList(sourceId, limitDiscover, offSetDiscover, idsContentType, new Callback<PremiumContentData>() {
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
        galvatroService.changeMemberRole(videoStreamID, "leave", new Callback<ResponseResult>() {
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
                        Timber.b("Failed to Leave VideoStream ==>> " + message);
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


}
