package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.Parameters;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.User;
import com.galvatro.model.UserProfile;
import com.galvatro.model.Widget;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * One shared instance serves every caller, so the context and galvatroService fields are shared
 * state. Each private method here follows one pattern. It issues an GalvatroService call with a
 * Retrofit Callback and passes a 2xx body to onSuccess. A non-2xx response becomes an exception
 * from createException, built with the HTTP status code. A transport failure Throwable is
 * forwarded unchanged to onError.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private static final String joinAction = "join";
    /**
     * This must be set before getRequiredTabAssignmentsList or recordSearchAnalytics run, because
     * both hand it to the network check before any request is made.
     */
    public Context context;
    private GalvatroService galvatroService;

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
                loadChannelFollowers(subscriber, authorIds, page, pageSize, 0);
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
            galvatroService.sendInfluxEvent(id, slug, influxEvent, new Callback<ResponseResult>() {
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
        galvatroService.reorderCards(id, customOrderCardParameter, new Callback<ResponseResult>() {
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
    private void getJourneySectionDetail2(String pathwayId, String sectionId, int page, int pageSize, boolean isPathwayActried, SingleSubscriber observer) {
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
            galvatroService.invalidateItem(cardId, new Callback() {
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
            galvatroService.fetchChannelCards(searchValue, offset, limit, sortByRating, onlyChallenge, types, topics, isReviewReq, new Callback<ChannelInnerModel>() {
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

}
