package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.Analyse;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.DownloadLearningReport;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.Notification;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.Occupation;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.PinRequest;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.TuningParameters;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * This is galvaTro Implementation of the Galvatro Data Repository interface.
 * In this data repository, an Rest API implementation(using Retrofit 2 API) has been provided.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    public Context context;
    private GalvatroService galvatroService;

    /**
     * Fetches a page of discover video streams. When there is no connectivity it fails at once
     * with OfflineException and issues no request. A non-2xx reply becomes an exception built from
     * the status code and parsed error text. A transport failure passes its Throwable to the
     * observer unchanged.
     */
    private void getSuggestedStreams(int offset, int limit, boolean trim, final SingleSubscriber<DiscoverVideoStreamModel> observer) {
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
    private void makeObjectPinnedUnPinned(PinRequest request, boolean isPinned, final SingleSubscriber<ResponseResult> observer) {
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
    private void getNotifications(int pageNo, int limit, final SingleSubscriber<Notification> observer) {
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
    private void sendMagicLinkToLogin(String requestPayload, final SingleSubscriber<ResponseResult> observer) {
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
    private void addSmartCardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway, final SingleSubscriber<ResponseResult> observer) {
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
    private void getAddablePathwayList(String cardType, int offset, int limit, String sortOrder, String topicFilter, boolean includeStream, String sortBy, final SingleSubscriber<List<Card>> observer) {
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
    private void getReporteeAssignedLearningMatrix(String cardId, final SingleSubscriber<DownloadLearningReport> observer) {
        try {
            galvatroService.fetchLearningReport(cardId, new Callback<DownloadLearningReport>() {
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
    private void getNotificationSettingsConfig(final SingleSubscriber<NotificationSettings> observer) {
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
    private void getSumTotalAccessTokenResult2(String consumerid, String signature, String timestamp, String nonce, String url, String userid, final SingleSubscriber<JciSumTotalAccessTokenInfo> observer) {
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
    private void openSmartSearchContentItems(String query, SmartSearchParameter smartSearchParameter, final SingleSubscriber<SmartSearchItem> observer) {
        try {
            galvatroService.searchSmartItems(query, smartSearchParameter, new Callback<SmartSearchItem>() {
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
    private void sendOtp(PostMobileVerificationModel requestPayload, final SingleSubscriber<MobileVerificationResponse> observer) {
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
    private void analyse2(String userId, Analyse analyseRequestPayload, final SingleSubscriber<RequiredHomeKeyResult> observer) {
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
    private void getAgoraCloudRecordingStatus(String authorizationHeader, String name, String sid, String resourceId, String cname, String token, final SingleSubscriber<CloudRecordingResponse> observer) {
        try {
            // The authorization header is only set for this call and cleared once it completes
            DefaultInterceptor.getInstance(context).setAuthorization(authorizationHeader);
            galvatroService.fetchCloudRecordingStatus(name, sid, resourceId, cname, token, new Callback<CloudRecordingResponse>() {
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
    private void getEclSources(String caller, final SingleSubscriber<TuningParameters> observer) {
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
    private void getOccupationCollection(final SingleSubscriber<OccupationCollection> observer) {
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
    private void getSumTotalActivityContent2(String authenticationString, String url, String entityId, final SingleSubscriber<InputStream> observer) {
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

}
