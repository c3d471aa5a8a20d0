package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardSubscription;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.GroupMember;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.Insight;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.UserAverageLearning;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class GalvaTroCloudImpl implements Cloud {

    // Constants
    private static final String joinAction = "join";

    /**
     * Read only by the connectivity checks in getCardComments, getUserAssignments and
     * getTodaysLearning. It must be set before any of those run.
     */
    public Context context;

    /**
     * Every method dereferences this field. It must be assigned before the first request, or each
     * call ends in its catch block instead of reaching the server.
     */
    private GalvatroService galvatroService;

    /**
     * Loads a page of comments for a card, using offset and limit. Fails fast with
     * OfflineException when there is no network, and otherwise emits the comments list from the
     * reply body.
     */
    private void getCardComments(String cardId, int offset, int limit, SingleSubscriber getCardCommentSubscriber) {
        // Only this method, getUserAssignments and getTodaysLearning check connectivity before
        // sending. The other requests go out regardless and never report OfflineException; a
        // missing network reaches their subscribers from the service's own failure path.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            getCardCommentSubscriber.onError(new OfflineException());
        } else {
            try {
                // Retrofit calls onFailure for transport or conversion failures and onResponse for
                // every HTTP reply. Non-2xx codes therefore arrive in onResponse and must be
                // handled in its else branch.
                galvatroService.fetchCommentsByName(cardId, offset, limit, new Callback<CommentsBody>() {
                    @Override
                    public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {

                        if (EdDataConstant.enableFlag)
                            Timber.e("Card Comments API RESPONSE FAILURE");
                        getCardCommentSubscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<CommentsBody> call, @NonNull Response<CommentsBody> response) {
                        // isSuccessful is true only for codes 200 to 299, so a 401 or 500 falls
                        // through to the error branch.
                        if (response.isSuccessful()) {
                            CommentsBody result = response.body();
                            // A 2xx reply can still have no body. A null result is turned into
                            // CommentNotFoundException rather than sending null comments
                            // downstream; a 204 whose reason phrase is "No Content" yields "Error
                            // code:  204 Message:  No Content".
                            if (result != null) {
                                getCardCommentSubscriber.onSuccess(result.comments);
                            } else {
                                getCardCommentSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                            }
                        } else {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get Card Comments! Error code: " + response.code());
                            // Same message format as the null-body case, with two spaces after
                            // each colon. A 404 with reason "Not Found" gives "Error code:  404
                            // Message:  Not Found".
                            getCardCommentSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                        }

                    }
                });
            } catch (Exception e) {
                // Reached only when fetchCommentsByName throws before it returns. The subscriber
                // still gets a single terminal onError.
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in commentEntityList ==>> %s ", e.getMessage());
                getCardCommentSubscriber.onError(e);
            }
        }
    }
    /**
     * Fetches a single card by card and slug. There is no connectivity check and no null-body
     * check.
     */
    private void getCard(String card,String slug,
                         SingleSubscriber<Card> cardSingleSubscriber) {
        try {
            galvatroService.fetchCardByTopic(card, slug, new Callback<Card>() {
                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get Card API Response Failure ==>> " + t.getMessage());
                    cardSingleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card cardSuccess = response.body();
                        // response.body() is null for a 2xx reply without content. That null is
                        // passed on unchanged, so subscribers must accept it.
                        cardSingleSubscriber.onSuccess(cardSuccess);
                    } else {
                        // Built only for non-2xx replies. The status code travels separately to
                        // createException so callers can tell codes apart.
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get card ==>> " + error);
                        cardSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown before fetchCardByTopic returns land here. Failures reported
            // later arrive through the callback.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCard ==>> %s ", e.getMessage());
            cardSingleSubscriber.onError(e);
        }
    }

    /**
     * Fetches one page of group cards. id, groupCardListType, offset, limit and streamBoolean are
     * passed to the service unchanged.
     */
    private void getGroupCardList(int id, String groupCardListType, int offset,
                                  int limit, boolean streamBoolean, SingleSubscriber<CardInnerModel> cardSingleSubscriber) {
        try {
            galvatroService.fetchCardInnerByTag(id, groupCardListType, offset, limit,streamBoolean, new Callback<CardInnerModel>() {
                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getGroupCardList API Response Failure ==>> " + t.getMessage());
                    cardSingleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardSuccess = response.body();
                        cardSingleSubscriber.onSuccess(cardSuccess);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getGroupCardList ==>> " + error);
                        cardSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupCardList ==>> %s ", e.getMessage());
            cardSingleSubscriber.onError(e);
        }
    }


    /**
     * Fetches submission details for a project. The non-2xx branch does not log; it only converts
     * the reply into an exception for the subscriber.
     */
    private void getProjectCardSubmissions(int projectListPosition, int projectId, int forQaOrReview, SingleSubscriber<ProjectSubmissionDetail> projectSubmissionDetailSingleSubscriber) {
        try {
            galvatroService.fetchProjectSubmissionDetail(projectListPosition, projectId, forQaOrReview, new Callback<ProjectSubmissionDetail>() {
                @Override
                public void onFailure(@NonNull Call<ProjectSubmissionDetail> call, @NonNull Throwable t) {
                    // The subscriber is notified before logging. Reordering these two lines
                    // changes only the order of side effects, not the outcome.
                    projectSubmissionDetailSingleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getProjectCardSubmissions API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ProjectSubmissionDetail> call, @NonNull Response<ProjectSubmissionDetail> response) {
                    if (response.isSuccessful()) {
                        projectSubmissionDetailSingleSubscriber.onSuccess(response.body());
                    } else {
                        projectSubmissionDetailSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getProjectCardSubmissions ==>> %s ", e.getMessage());
            projectSubmissionDetailSingleSubscriber.onError(e);
        }
    }
    /**
     * Fetches assignments filtered by cardIds and status, one page at a time. Like
     * getCardComments, it fails fast with OfflineException when the device has no network.
     */
    private void getUserAssignments(ArrayList<Integer> cardIds, int offset,
                                    int limit,boolean streamBoolean, String status, SingleSubscriber<AssignmentCollection> userAssignmentSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            userAssignmentSubscriber.onError(new OfflineException());
        } else {
            try {
                // cardIds is passed as is. An empty list still sends a request and adds no filter
                // of its own here.
                galvatroService.fetchAssignments(cardIds, offset, limit, streamBoolean,status, new Callback<AssignmentCollection>() {
                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("User Assignment List API Response Failure ==>> " + t.getMessage());
                        userAssignmentSubscriber.onError(t);
                    }
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection userAssignmentList = response.body();
                            userAssignmentSubscriber.onSuccess(userAssignmentList);
                        } else {
                            String error =  EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to User Assignment List ==>> " + error);
                            userAssignmentSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getUserAssignments ==>> %s ", e.getMessage());
                userAssignmentSubscriber.onError(e);
            }
        }
    }

    /**
     * Creates a quiz card from newInsightCallBody and emits the created MultiQuizCard. A 2xx body
     * is passed on even if null.
     */
    private void postQuizzes(PostNewInsightParameters newInsightCallBody, SingleSubscriber<MultiQuizCard> createMultiQuizSubscriber) {
        try {
            galvatroService.postQuizCard(newInsightCallBody, new Callback<MultiQuizCard>() {
                @Override
                public void onFailure(@NonNull Call<MultiQuizCard> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Post Quizzes API RESPONSE FAILURE");
                    createMultiQuizSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<MultiQuizCard> call, @NonNull Response<MultiQuizCard> response) {
                    if (response.isSuccessful()) {
                        MultiQuizCard result = response.body();
                        createMultiQuizSubscriber.onSuccess(result);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        createMultiQuizSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), "Error code: %s " + response.code() + " Message: %s" + error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postQuizzes ==>> %s ", e.getMessage());
            createMultiQuizSubscriber.onError(e);
        }

    }

    /**
     * Fetches search results for the given page. sort and streamBoolean are forwarded unchanged,
     * and without a network the request is never sent.
     */
    private void getTodaysLearning(int offset,
                                   int limit,boolean streamBoolean, boolean sort, SingleSubscriber<Search> searchHandlerSingle) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            searchHandlerSingle.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchSearchResults(offset, limit, streamBoolean, sort, new Callback<Search>() {
                    @Override
                    public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get Today's Learning API Response Failure ==>> " + t.getMessage());
                        searchHandlerSingle.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                        if (response.isSuccessful()) {
                            Search search = response.body();
                            searchHandlerSingle.onSuccess(search);
                        } else {
                            String error =EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get todaysLearning ==>> " + error);
                            searchHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in todaysLearning ==>> %s ", e.getMessage());
                searchHandlerSingle.onError(e);
            }
        }
    }

    /**
     * Sends the report through deleteItemByIdAndName using id and commentReportingType. Success
     * carries only a status flag, not server data.
     */
    private void commentReporting(int id, String commentReportingType, SingleSubscriber<ResponseResult> commentReportSubscriber) {
        try {
            galvatroService.deleteItemByIdAndName(id, commentReportingType, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    commentReportSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting commentReporting API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's body is discarded here. Any 2xx reply, even one with an
                        // empty body, becomes a new ResponseResult with status "success", so this
                        // path never hands null to the subscriber.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        commentReportSubscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        commentReportSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in commentReporting==>> %s ", e.getMessage());
            commentReportSubscriber.onError(e);
        }
    }

    /**
     * Fetches cards for the given ids in one request. There is no connectivity check, so offline
     * errors come from the service's failure path.
     */
    private void getCardListFromCardIds(ArrayList<Integer> cardIdArrayList, SingleSubscriber<Insight> cardEntityListSingleSubscriber) {
            try {
                galvatroService.fetchInsightsByTags(cardIdArrayList, new Callback<Insight>() {
                    @Override
                    public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                        cardEntityListSingleSubscriber.onError(t);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Error while hitting getCardListFromCardIds API " + t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                        if (response.isSuccessful()) {
                            cardEntityListSingleSubscriber.onSuccess(response.body());
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            cardEntityListSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getCardListFromCardIds ==>> %s ", e.getMessage());
                cardEntityListSingleSubscriber.onError(e);
            }

    }

    /**
     * Fetches one page of channels for the group id. Error handling matches getGroupCardList.
     */
    private void getGroupChannelList(int id, int offset, int limit, SingleSubscriber<ChannelInnerModel> cardSingleSubscriber) {
        try {
            galvatroService.fetchChannelInnerByIds(id, offset, limit, new Callback<ChannelInnerModel>() {
                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getGroupChannelList API Response Failure ==>> " + t.getMessage());
                    cardSingleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel cardSuccess = response.body();
                        cardSingleSubscriber.onSuccess(cardSuccess);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getGroupChannelList ==>> " + error);
                        cardSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupChannelList ==>> %s ", e.getMessage());
            cardSingleSubscriber.onError(e);
        }
    }

    /**
     * Fetches one page of members of the given type for id. The non-2xx branch reports without
     * logging.
     */
    private void getProjectCardUserList(int id, String type, int offset, int limit, SingleSubscriber<GroupMember> groupMemberHandlerSingle) {
        try {
            galvatroService.fetchGroupMember(id, type, offset, limit, new Callback<GroupMember>() {
                @Override
                public void onFailure(@NonNull Call<GroupMember> call, @NonNull Throwable t) {
                    groupMemberHandlerSingle.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getProjectCardUserList API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<GroupMember> call, @NonNull Response<GroupMember> response) {
                    if (response.isSuccessful()) {
                        groupMemberHandlerSingle.onSuccess(response.body());
                    } else {
                        groupMemberHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getProjectCardUserList ==>> %s ", e.getMessage());
            groupMemberHandlerSingle.onError(e);
        }
    }
    /**
     * Fetches average learning for the given date, numberOfDays and start/end values. The
     * callbacks log under EdDomainConstant.featureEnabledByDefault, while the catch block logs
     * under EdDataConstant.enableFlag.
     */
    private void getUserAverageLearning(String date, int numberOfDays, String start, String end, SingleSubscriber<UserAverageLearning> getUserAverageLearningSingle) {
        try {
            galvatroService.fetchUserAverageLearning(date, numberOfDays, start, end,new Callback<UserAverageLearning>() {
                @Override
                public void onFailure(@NonNull Call<UserAverageLearning> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("getUserAverageLearning API Response Failure ==>> %s", t.getMessage());
                    getUserAverageLearningSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<UserAverageLearning> call, @NonNull Response<UserAverageLearning> response) {
                    if (response.isSuccessful()) {
                        UserAverageLearning cardSuccess = response.body();
                        getUserAverageLearningSingle.onSuccess(cardSuccess);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get getUserAverageLearning ==>> %s", error);
                        getUserAverageLearningSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getUserAverageLearning ==>> %s ", e.getMessage());
            getUserAverageLearningSingle.onError(e);
        }
    }
    /**
     * Posts a skills passport credential. Its success path is the only one besides getCardComments
     * that rejects a null body.
     */
    private void postSkillsPassportCredential2(PostSkillsPassportCredentialModel postSkillsPassportCredentialModel,
                                              SingleSubscriber<PostSkillsPassportCredentialDataModel> singleSubscriber) {
        try {
            galvatroService.postSkillsPassportCredential(postSkillsPassportCredentialModel, new Callback<PostSkillsPassportCredentialDataModel>() {
                @Override
                public void onResponse(retrofit2.Call<PostSkillsPassportCredentialDataModel> call,  Response<PostSkillsPassportCredentialDataModel> response) {
                    // Unlike most calls here, a 2xx reply with a null body goes to the error
                    // branch, so onSuccess only ever receives a non-null model.
                    if (response.isSuccessful() && (response.body() != null)) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure( retrofit2.Call<PostSkillsPassportCredentialDataModel> call,  Throwable t) {
                     singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting postSkillsPassportCredential API" + t.getMessage());
                }
            });

        } catch (Exception ex){
            if(EdDataConstant.enableFlag)
            Timber.e("Exception inside postSkillsPassportCredential() : "+ex.getMessage());
        }
    }
    /**
     * Sends an impression event. The reply body is passed on as is, so a body-less 2xx reply
     * delivers null.
     */
    private void trackImpressionAnalytics(ImpressionAnalytics ImpressionModel, SingleSubscriber<ResponseResult> trackAnalyticsSingleSubscriber) {
        try {
            galvatroService.postImpressionAnalytics(ImpressionModel, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    trackAnalyticsSingleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting trackImpressionAnalytics API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        trackAnalyticsSingleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        trackAnalyticsSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in trackImpressionAnalytics ==>> %s ", e.getMessage());
            trackAnalyticsSingleSubscriber.onError(e);
        }
    }
    /**
     * Calls fetchPaymentTransactionsWithRange with reference_id, s_app_key and asset_reference,
     * and emits the PaymentNewTransaction body.
     */
    private void completePayment(String reference_id, String s_app_key, String asset_reference, SingleSubscriber<PaymentNewTransaction> completePaymentDetailsHandlerSingle) {
        try {
            galvatroService.fetchPaymentTransactionsWithRange(reference_id, s_app_key, asset_reference, new Callback<PaymentNewTransaction>() {
                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("completePayment API Response Failure ==>> " + t.getMessage());
                    completePaymentDetailsHandlerSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        completePaymentDetailsHandlerSingle.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to completePayment ==>> " + error);
                        completePaymentDetailsHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in completePayment ==>> %s ", e.getMessage());
            completePaymentDetailsHandlerSingle.onError(e);
        }
    }

    /**
     * Fetches the subscription state for cardId. Callback logging is gated by
     * EdDomainConstant.featureEnabledByDefault rather than EdDataConstant.enableFlag.
     */
    private void getCardSubscription(String cardId, SingleSubscriber<CardSubscription> subscriptionHandlerSingle) {
        try {
            galvatroService.fetchCardSubscription(cardId, new Callback<CardSubscription>() {
                @Override
                public void onFailure(@NonNull Call<CardSubscription> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("getCardSubscription API Response Failure ==>> " + t.getMessage());
                    subscriptionHandlerSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<CardSubscription> call, @NonNull Response<CardSubscription> response) {
                    if (response.isSuccessful()) {
                        CardSubscription cardSubscription = response.body();
                        subscriptionHandlerSingle.onSuccess(cardSubscription);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get getCardSubscription ==>> " + error);
                        subscriptionHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCardSubscription ==>> %s ", e.getMessage());
            subscriptionHandlerSingle.onError(e);
        }
    }

    /**
     * Fetches a team by groupId. forMongoApi is passed through unchanged and not inspected here.
     */
    private void getGroupDetails(String groupId, boolean forMongoApi, SingleSubscriber<TeamListItem> teamListItemHandlerSingle) {
        try {
            galvatroService.fetchTeamListItem(groupId, forMongoApi,new Callback<TeamListItem>() {
                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getGroupDetails API Response Failure ==>> " + t.getMessage());
                    teamListItemHandlerSingle.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem succeessTeam = response.body();
                        teamListItemHandlerSingle.onSuccess(succeessTeam);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getGroupDetails ==>> " + error);
                        teamListItemHandlerSingle.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupDetails ==>> %s ", e.getMessage());
            teamListItemHandlerSingle.onError(e);
        }
    }

}
