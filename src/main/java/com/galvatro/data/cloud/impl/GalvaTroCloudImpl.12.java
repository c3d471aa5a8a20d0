package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.Insight;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningHours;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UpdateRecommendedSkill;
import com.galvatro.model.User;
import com.galvatro.model.UsersModel;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements Cloud by wrapping one GalvatroService request per private execute method and reporting
 * its outcome to the given SingleSubscriber. A 2xx reply goes to onSuccess. A non-2xx reply goes
 * to onError with an exception built from the HTTP code and the error text. A transport failure
 * goes to onError with the original Throwable. Log output is written only while
 * EdDataConstant.enableFlag is set.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String joinAction = "join";
    /**
     * Only the network checks in executeGetLeaderBoard and executeGetS3BucketConfiguration read
     * this context, so it has to be assigned before either of them runs.
     */
    public Context context;
    /**
     * Every request goes through this service. Results come back through the Retrofit Callback
     * passed in, never as a return value, so each execute method returns before the subscriber is
     * told anything.
     */
    private GalvatroService galvatroService;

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
            galvatroService.fetchInsightsWithType(userId, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        subscriber.onSuccess(insight);
                    } else {
                        String responseErrorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to getCompletedCards ==>> " + responseErrorString);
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
            galvatroService.fetchUsersList(leaderBoard, token, offset, limit, new Callback<List<User>>() {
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
            galvatroService.postSkillsPassportCredentialForUser(badgeAssertionId, postSkillsPassportCredentialModel, new Callback<PostSkillsPassportCredentialDataModel>() {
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
}
