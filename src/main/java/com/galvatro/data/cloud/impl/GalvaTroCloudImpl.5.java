package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.User;
import com.galvatro.model.VideoStream;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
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
 * Cloud implementation over GalvatroService. Each method enqueues one asynchronous request and turns
 * the Retrofit callback into a success or an error on the given subscriber. Non-2xx responses are
 * mapped through EdDataUtility: generateRestApiError builds the message and createException builds
 * the error from the status code and that message.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Read by the network checks and by DefaultInterceptor.getInstance. It has to be assigned
     * before any method that uses it runs.
     */
    public Context context;
    /**
     * Only the Callback-taking service methods are used. Results arrive later on whatever thread
     * Retrofit delivers callbacks on, not on the caller's thread.
     */
    private GalvatroService galvatroService;
    private static final String LEAVE_ACTION = "leave";
    private static final String joinAction = "join";

    /**
     * Fetches the channel users for budgetId and groupId and emits only their trustedCollaborators
     * list.
     */
    private void fetchTrustedCollaborators(int budgetId, int groupId, SingleSubscriber<List<User>> singleSubscriber) {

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
    private void postPollCardOption(String pollCardId, PollOptionResponse pollOptionResponse, boolean forImpression, String subType, String subTypeId, SingleSubscriber<MarkAsComplete> singleSubscriber) {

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
    private void stopAgoraCloudRecording(String basicAuthToken, String appId, String cName, String uid, String resourceId, String sid, CloudRecordingParameter cloudRecordingParameter, SingleSubscriber<CloudRecordingResponse> singleSubscriber) {

        try {
            // The basic auth token is set on the interceptor from getInstance(context) before the
            // call is enqueued, so this request carries it. Each of the three exits below
            // (onResponse, onFailure, catch) calls clearAuthorization. Any new exit path must
            // clear it too, or the token stays on that interceptor.
            DefaultInterceptor.getInstance(context).setAuthorization(basicAuthToken);
            this.galvatroService.startCloudRecordingWithStreams(appId, cName, uid, resourceId, sid, cloudRecordingParameter, new Callback<CloudRecordingResponse>() {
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
    private void checkForDuplicateUrl2(String query, int limit, int offset, SingleSubscriber<Insight> singleSubscriber) {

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
                            Timber.b("Failed inside checkForDuplicateUrl() ==>> " + errorMessage);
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
                                              String status,String startDate,String endDate, SingleSubscriber<BookmarkEntity> singleSubscriber) {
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
    private void getAgoraDetails(SingleSubscriber<AgoraDetails> singleSubscriber) {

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
                                 long updatedAt, SingleSubscriber<Insight> singleSubscriber) {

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
                            Timber.b("Failed to getPrivateCards ==>> " + errorMessage);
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
    private void getTuningTopics(String sso, SingleSubscriber<InnerChannelCreationParameters> singleSubscriber) {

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
    private void postProjectCardSubmission(ProjectSubmissionRequest projectSubmissionRequest, SingleSubscriber<ProjectSubmission> singleSubscriber) {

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
    private void stopVideoStreaming(int smartcardId, Subscriber<VideoStream> videoStreamSubscriber) {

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
    private void clearRecentSearch(SingleSubscriber<ResponseResult> singleSubscriber) {

        try {
            galvatroService.fetchOperationStatus(new Callback<ResponseResult>() {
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
    private void getCandidatesKey(SingleSubscriber<CandidatesKey> singleSubscriber) {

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
    private void getGroupAcceptInvitation(int budgetId, SingleSubscriber<ResponseResult> singleSubscriber) {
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
    private void getProjectCardMetricDetail(String cardId, SingleSubscriber<ProjectCardMetricInfo> singleSubscriber) {
        try {
            galvatroService.fetchProjectCardMetric(cardId, new Callback<ProjectCardMetricInfo>() {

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
    private void getUser(String emailId, boolean fetchMode, SingleSubscriber<User> singleSubscriber) {
        try {
            // Here the offline check is inside the try. An exception thrown by isNetworkAvailable
            // itself is caught and reported through onError.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                singleSubscriber.onError(new OfflineException());
                return;
            }
            this.galvatroService.fetchUserByEmail(emailId, fetchMode, new Callback<User>() {

                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to get user ==>> " + errorMessage);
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
    private void postProjectCardSubmissionGrade(int cardId, ProjectGradeData projectGradeData, SingleSubscriber<ResponseResult> singleSubscriber) {
        try {
            galvatroService.updateProjectGrade(cardId, projectGradeData, new Callback<ResponseResult>() {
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
    private void submitQuiz2(String quizCardId, SubmittedAnswer submittedAnswer, boolean forImpression, String subType, String subTypeId, SingleSubscriber<MultiQuizCard> singleSubscriber) {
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
}
