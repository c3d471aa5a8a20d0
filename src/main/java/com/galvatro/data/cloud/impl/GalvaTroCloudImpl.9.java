package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Assignment;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.Followers;
import com.galvatro.model.Insight;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.ManagerDashBoardSkillMatrix;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.People;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Every private method below follows the same pattern. It hands one request to GalvatroService with
 * a callback and reports the outcome to the subscriber: the parsed body on a 2xx response, a coded
 * exception on a non-2xx response, and the raw Throwable on a transport failure or a synchronous
 * exception.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private static final String joinAction = "join";
    /**
     * Only the methods that check EdDomainUtility.isNetworkAvailable read this field. It has to be
     * set before any of those methods run.
     */
    public Context context;
    private GalvatroService galvatroService;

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
                        Timber.b("Failed to get Recommended EdCasters List ==>> " + error);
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
                            Timber.b("Failed to get User Insights ==>> " + error);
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
    private void getInsightOfCardSubType2(String user_state, String metabase_filter, int limit, int offset,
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
                            Timber.b("Failed inside getInsightOfCardSubType() ==>> " + error);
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
            galvatroService.fetchAssignedLearningMatrix(team, dataRange, offset, limit, new Callback<ManagerDashBoardAssignedLearningMatrix>() {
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
            galvatroService.fetchChannelInnerByType(channelType, offset, new Callback<ChannelInnerModel>() {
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
                            Timber.b("putVideoStreamRetranscode API response =====>");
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
                galvatroService.fetchItemStatus(id, new Callback<ResponseResult>() {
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


}
