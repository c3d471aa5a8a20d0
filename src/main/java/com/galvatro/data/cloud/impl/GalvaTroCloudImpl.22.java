package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.Badge;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LedgerApplyDBT;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.MDTeamStats;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.MobileVerificationEtisalatResponse;
import com.galvatro.model.MySkillAssessment;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.Topic;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UsersModel;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Network data source for the Cloud interface. Each public method wraps a callback-based
 * GalvatroService call in a Single. The lambdas capture this instance, so all of them share context
 * and galvatroService.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String joinAction = "join";
    /**
     * Must be assigned before any method that checks connectivity or sets the authorization
     * header, since both read it.
     */
    public Context context;

    /**
     * Every request goes through this service. Each method wraps one of its callback calls and
     * reports exactly one result to the subscriber.
     */
    private GalvatroService galvatroService;



    /**
     * To check if the streaming API is working or not
     */
    private void pingVideoStream(int contentId, Subscriber subscriber) {
        // The try only covers exceptions raised while issuing the call. Failures after that arrive
        // through onFailure instead.
        try {

            galvatroService.fetchResponseById(contentId, new Callback<ResponseResult>() {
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

            galvatroService.applyLedgerDebit(programId, ledgerApplyDBT, new Callback<LedgerIncentiveAmount>() {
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
        // this method, getAllChannels2 and setCardDetailVisitAnalytics check connectivity first;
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
    private void getSumTotalActivityDetailResult2(String token, String userEmail, String userList, SingleSubscriber subscriber) {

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
    private void getAllChannels2(int offset, int limit, String organizationLang, String role, SingleSubscriber singleSubscriber) {

        if (EdDomainUtility.isNetworkAvailable(context))
            try {

                galvatroService.fetchChannelInnerByPair(offset, limit, organizationLang, role, new Callback<ChannelInnerModel>() {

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

                galvatroService.postContentAnalyticsAlt(contentAnalytics, new Callback<ResponseResult>() {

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

        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.uploadVideoStreamToS3(uploadVideoStreamParameters, isPathway, singleSubscriber));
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
        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.getContentAnalyticsCount(cardIds, action, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> updateItemTags(final int itemId, final List<String> tagList) {

        return Single.create(singleSubscriber -> GalvaTroCloudImpl.this.removeCardFromChannel(itemId, tagList, singleSubscriber));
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
}
