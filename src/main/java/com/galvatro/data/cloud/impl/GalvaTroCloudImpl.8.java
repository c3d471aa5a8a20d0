package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ForumPost;
import com.galvatro.model.Insight;
import com.galvatro.model.MDIndividualStats;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UserFields;
import com.galvatro.restapi.GalvatroService;
import java.net.HttpURLConnection;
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
 * Implementation of {@link Cloud}
 */


@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Only the two methods that check connectivity before sending read this; the others send their
     * request whatever the network state.
     */
    public Context context;

    private static final String joinAction = "join";

    /**
     * Every method below follows one pattern around this service. A 2xx reply goes to onSuccess.
     * Any other reply becomes an exception built by createException from the status code and the
     * text from generateRestApiError. A transport failure is passed on unchanged through onError.
     */
    private GalvatroService galvatroService;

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
                            Timber.b(String.format("Failed to UnFollow a User ==>> %s", errMsg));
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
                            Timber.b(String.format("Failed to getCompletedCards ==>> %s", errMsg));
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
        galvatroService.removeGroup(packId, new Callback<ResponseResult>() {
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
            galvatroService.fetchMdIndividualStats(userId, new Callback<MDIndividualStats>() {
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
}
