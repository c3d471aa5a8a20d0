package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Card;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.Followers;
import com.galvatro.model.Insight;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.XRPToken;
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
 * Adapts callback-style GalvatroService requests to Rx subscribers. Each method maps results the
 * same way. A 2xx response hands its body to onSuccess. A non-2xx response becomes an exception
 * built from the status code and the parsed error message. A transport failure reaches onError
 * unchanged. An exception thrown while enqueuing is caught in the try block around the call.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {


    /**
     * Read by the connectivity checks and by every DefaultInterceptor lookup in this class.
     */
    public Context context;

    private GalvatroService galvatroService;

    private GalvaTroRestfulService restfulService;

    /**
     * Status set on the result that resetNotificationCount builds itself.
     */
    private static final String SUCCESS = "success";
    private static final String ACTION = "join";
    private static final String LEAVE_ACTION = "leave";

    /**
     * Loads one page of skills passport credentials for a user, filtered by file type.
     */
    private void fetchSkillsPassportCredentials(int userId, String fileType, int page, int limit,
                                                SingleSubscriber<? super SkillsPassportCredentialModel> observer) {
        try {
            galvatroService.getSkillsPassportCredentialList(userId,fileType, page, limit, new Callback<SkillsPassportCredentialModel>() {
                @Override
                public void onFailure(Call<SkillsPassportCredentialModel> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.LOG_ENABLED) {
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
            if (EdDataConstant.LOG_ENABLED) {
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
                this.galvatroService.getXRPToken(new Callback<XRPToken>() {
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
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to getXRPToken ==>> " + message);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<XRPToken> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("getXRPToken API Response Failure ==>> " + t.getMessage());
                        }
                        observer.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.LOG_ENABLED) {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to reset notification count ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("ResetNotificationCount API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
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
                    galvatroService.uploadVideoToKnownHost(params, poll, new Callback<UploadVideoToS3BucketResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Response<UploadVideoToS3BucketResponse> response) {
                            if (response.isSuccessful()) {
                                UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse = response.body();
                                observer.onSuccess(uploadVideoToS3BucketResponse);
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.LOG_ENABLED) {
                                    Timber.e("inside Failed to upload video to S3 Bucket ==>> " + message);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Throwable t) {
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("inside Upload video to S3 Bucket API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }
                    });
                } else {
                    // Reached for any URL not in the configured list, and also when params is
                    // null.
                    galvatroService.uploadVideoToS3Bucket(params, poll, new Callback<UploadVideoToS3BucketResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Response<UploadVideoToS3BucketResponse> response) {
                            if (response.isSuccessful()) {
                                // The body is passed on even if it is empty.
                                UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse = response.body();
                                observer.onSuccess(uploadVideoToS3BucketResponse);
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.LOG_ENABLED) {
                                    Timber.e("inside Failed to upload video to S3 Bucket ==>> " + message);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Throwable t) {
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("inside Upload video to S3 Bucket API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }
                    });
                }

            } catch (Exception exception) {
                if (EdDataConstant.LOG_ENABLED) {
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
        galvatroService.getChannelFollowers(channelId, offset, limit, new Callback<Followers>() {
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
                        GalvaTroCloudImpl.loadFollowers(GalvaTroCloudImpl.this, observer, channelIds, offset, limit, currentIndex + 1);
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(Call<Followers> call, Throwable t) {
                observer.onError(t);
                if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.updateProfileInfo(userId, requestParams, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        observer.onSuccess(user);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to set the User information ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.getCurators(channelId, userId, new Callback<ChannelUser>() {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to getCurators ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.LOG_ENABLED) {
                        Timber.e("getCurators API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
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
                galvatroService.getMLPCompletedAssignmentList(page, limit, state, q, content_type, tags, topics,
                        sort, order, providers, cards, card_type, user_id, author_ids, team_id,
                        is_follow, draft, access_level, new Callback<Insight>() {
                            @Override
                            public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                                if (response.isSuccessful()) {
                                    Insight insight = response.body();
                                    observer.onSuccess(insight);
                                } else {
                                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.b("Failed to getMLPCompletedAssignmentList ==>> " + message);
                                    }
                                    observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                                }

                            }

                            @Override
                            public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                                if (EdDataConstant.LOG_ENABLED) {
                                    Timber.e("getMLPCompletedAssignmentList Failure ==>> " + t.getMessage());
                                }
                                observer.onError(t);
                            }
                        });
            } catch (Exception exception) {
                if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.getSmartBiteScore(cardId, new Callback<SmartBiteScore>() {
                @Override
                public void onResponse(@NonNull Call<SmartBiteScore> call, @NonNull Response<SmartBiteScore> response) {
                    if (response.isSuccessful()) {
                        SmartBiteScore smartBiteScore = response.body();
                        observer.onSuccess(smartBiteScore);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to GetSmartBiteScore ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartBiteScore> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("GetSmartBiteScore API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.initiatePayment(queryType, type, openSecret, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to initiatePayment ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("initiatePayment API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.resubmitProjectCardSubmission(cardId, request, new Callback<ProjectSubmission>() {
                @Override
                public void onFailure(@NonNull Call<ProjectSubmission> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.LOG_ENABLED) {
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
            if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.userContentCompletions(userContentCompletion.completable_id, userContentCompletion, pathways, projectId, projectUserId,
                    new Callback<MarkAsComplete>() {
                        @Override
                        public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                            if (response.isSuccessful()) {
                                MarkAsComplete markAsComplete = response.body();
                                observer.onSuccess(markAsComplete);
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.LOG_ENABLED) {
                                    Timber.e("Failed to User Content Completions ==>> " + message);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }
                    });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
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
            galvatroService.getHistoricalMessages(channel_name, nextPage, resourceId, new Callback<RtmMessageHistory>() {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to Get Historical Messages ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RtmMessageHistory> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get Historical Messages API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            // Enqueuing failed, so no callback will run to clear the token; it is cleared here
            // instead.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.LOG_ENABLED) {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to edit smartbite ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    // Only a fixed message is logged for this failure; the throwable itself still
                    // reaches the subscriber.
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Edit Smartbite API RESPONSE FAILURE");
                    }
                    observer.onError(t);
                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in editSmartbite ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Fetches the current user. There is no connectivity check, so being offline shows up through
     * onFailure.
     */
    private void getCurrentUser(@NonNull SingleSubscriber<? super User> observer) {
        try {
            galvatroService.getCurrentUser(new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get current user ==>> " + message);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get Current User API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

}
