package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.Comment;
import com.galvatro.model.GTCConfirmationModel;
import com.galvatro.model.MDTeamStats;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.Parameters;
import com.galvatro.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Adapts callback-based GalvatroService calls to RxJava subscribers. Each method ends every path in
 * exactly one terminal signal: onSuccess or onError for SingleSubscriber, and onNext plus
 * onCompleted, or onError, for Subscriber. Keep that rule when adding branches, because a second
 * terminal call after the first is ignored by the subscriber contract.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Read only by the connectivity checks. It must be set before any method that calls
     * isNetworkAvailable.
     */
    public Context context;
    /**
     * Must be non-null before any method runs. A null here throws inside the try blocks and is
     * delivered to the subscriber through onError, not thrown to the caller.
     */
    private GalvatroService galvatroService;
    private static final String joinAction = "join";

    private void postGTCConfirmation(GTCConfirmationModel gtcConfirmationModel, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        // The try covers only building and enqueueing the call. The callbacks run later, so an
        // exception thrown inside onResponse or onFailure is not caught by this block.
        try {
            // Offline is reported as OfflineException without touching the network, so callers can
            // tell it apart from server and transport errors.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                singleSubscriber.onError(new OfflineException());
                return;
            }

            galvatroService.submitGtcConfirmation(gtcConfirmationModel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // On a 2xx with no content, such as 204, Retrofit gives a null body, which
                        // is passed to onSuccess unchanged.
                        ResponseResult responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.b("Failed to postGTCConfirmation ==>> " + rawResponse);
                        // The HTTP status travels with the error text so callers can react to
                        // specific codes, for example 401 versus 500.
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("postGTCConfirmation API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postGTCConfirmation ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Unlike postGTCConfirmation, there is no connectivity check here. An offline device surfaces
     * through onFailure with the transport exception.
     */
    private void signUpSendConfirmationEmail(Parameters parameters, final SingleSubscriber<? super User> singleSubscriber) {
        try {

            galvatroService.fetchUserByParameters(parameters, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // Headers are read only to log them; nothing from them reaches the
                        // subscriber.
                        Headers headers = response.headers();
                        // There are no braces, so the flag guards the whole header loop. A second
                        // statement added under this if without braces would run unconditionally.
                        if (EdDataConstant.enableFlag)
                            for (String name : headers.names()) {
                                Timber.b(name + " : " + headers.get(name));
                            }
                        // Only the body is emitted; a null body on a 2xx still counts as success.
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.b("Failed to send sign up confirmation email ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("SignUp Send Confirmation Email API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in signUpSendConfirmationEmail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Reports a card and emits a plain Boolean instead of the server's ResponseResult.
     */
    private void cardReportIt(CardReportIt cardReportIt, final SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
            galvatroService.reportCard(cardReportIt, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // Only status 200 counts as reported. Any other 2xx (201, 204) yields false,
                    // and so does every HTTP error status. Only a transport failure reaches
                    // onError, so callers cannot tell a rejected report from a non-200 success.
                    if (response.isSuccessful() && response.code() == 200) {
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting cardReportIt API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardReportIt ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The id is passed to fetchLearningMatrixByName unchanged; the matrix body is emitted as is,
     * including null.
     */
    private void getAssignedLearningMatrixForAssignment(String assignmentId, final SingleSubscriber<? super ManagerDashBoardAssignedLearningMatrix> singleSubscriber) {
        try {
            galvatroService.fetchLearningMatrixByName(assignmentId, new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        // No log line on this path; the error text still reaches the caller inside
                        // the exception.
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getAssignedLearningMatrixForAssignemnt API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedLearningMatrixForAssignemnt ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits one page of People, then completes. page and limit go to fetchPeopleByCourse
     * unchanged.
     */
    private void getFollowersUsers(int page, int limit, final Subscriber<? super People> subscriber) {
        // The offline check sits outside the try. An exception thrown by the connectivity lookup
        // therefore propagates to the caller instead of reaching onError, unlike
        // postGTCConfirmation.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.fetchPeopleByCourse(page, limit, new Callback<People>() {
                @Override
                public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                    if (response.isSuccessful()) {
                        People people = response.body();
                        // A plain Subscriber needs an explicit terminal signal, and onNext must
                        // come first, because anything emitted after onCompleted is dropped. A
                        // null body is still emitted as the single item.
                        subscriber.onNext(people);
                        subscriber.onCompleted();
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get Following User List ==>> " + rawResponse);
                        subscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getFollowersUsers ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    /**
     * cardId, teamId and limit are forwarded unchanged; there is no connectivity check, so offline
     * failures arrive through onFailure.
     */
    private void getPathwayJourneyAnalytics(String cardId, int teamId, int limit, final SingleSubscriber<? super PathwayJourneyAnalyticsDetail> singleSubscriber) {
        try {
            galvatroService.fetchPathwayAnalytics(cardId, teamId, limit, new Callback<PathwayJourneyAnalyticsDetail>() {
                @Override
                public void onResponse(@NonNull Call<PathwayJourneyAnalyticsDetail> call, @NonNull Response<PathwayJourneyAnalyticsDetail> response) {
                    if (response.isSuccessful()) {
                        PathwayJourneyAnalyticsDetail pathwayMonitor = response.body();
                        singleSubscriber.onSuccess(pathwayMonitor);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get getPathwayJourneyAnalytics List ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PathwayJourneyAnalyticsDetail> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get getPathwayJourneyAnalytics List API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPathwayJourneyAnalytics ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes no arguments; the team stats body is emitted as is.
     */
    private void getTeamStats(final SingleSubscriber<? super MDTeamStats> singleSubscriber) {
        try {
            galvatroService.fetchMdTeamStats(new Callback<MDTeamStats>() {
                @Override
                public void onResponse(@NonNull Call<MDTeamStats> call, @NonNull Response<MDTeamStats> response) {
                    if (response.isSuccessful()) {
                        MDTeamStats pathwayMonitor = response.body();
                        singleSubscriber.onSuccess(pathwayMonitor);
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<MDTeamStats> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getTeamStats API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTeamStats ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Both ids and the comment data are forwarded unchanged. The returned Comment, possibly null,
     * is what the caller receives.
     */
    private void postGroupFeedComment(int commentedFeedableId, PostNewCommentParameters postNewCommentData, int previousParentId, final SingleSubscriber<? super Comment> singleSubscriber) {
        try {
            galvatroService.postOrUpdateComment(commentedFeedableId, postNewCommentData, previousParentId, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        singleSubscriber.onSuccess(comment);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get postGroupFeedComment ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("postGroupFeedComment API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postGroupFeedComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The group id and provider are sent as given. The User in the body is emitted without any
     * check of its fields.
     */
    private void signUpUser(String groupId, GalvatroService.LoginProvider loginProvider, final SingleSubscriber<? super User> singleSubscriber) {
        try {

            galvatroService.signUpWithProvider(groupId, loginProvider, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.b("Failed to SignUp ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("SignUp API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in signUpUser ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits whether the assignment for this card is started. Only a transport failure or a thrown
     * exception produces onError.
     */
    private void cardStarted(String cardId, final SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
            galvatroService.fetchAssignmentById(cardId, new Callback<Assignment>() {
                @Override
                public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                    if (response.isSuccessful()) {
                        final Assignment assignment = response.body();
                        // True only for a non-null body whose state equals "started", ignoring
                        // case. A missing body or any other state yields false.
                        singleSubscriber.onSuccess(assignment != null && "started".equalsIgnoreCase(assignment.state));
                    } else {
                        // An HTTP error becomes false rather than an error, so a failed lookup and
                        // a card that is not started look the same to the caller.
                        singleSubscriber.onSuccess(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("inside onError of cardStarted API : " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardStarted ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sorting and paging values are forwarded unchanged; the server decides their valid ranges.
     */
    private void getAssignedTeamsAndIndividuals(String assignmentUuid, String sortBy, String sortOrder, int page, int limit, final SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {
        try {

            galvatroService.fetchTeamsAndIndividualsForCourse(assignmentUuid, sortBy, sortOrder, page, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get getAssignedTeamsAndIndividuals ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getAssignedTeamsAndIndividuals API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeamsAndIndividuals ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Same contract as getFollowersUsers, using fetchPeopleByStatus: offline check first, then one
     * onNext and onCompleted, or one onError.
     */
    private void getFollowingUsers(int page, int limit, final Subscriber<? super People> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.fetchPeopleByStatus(page, limit, new Callback<People>() {
                @Override
                public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                    if (response.isSuccessful()) {
                        People people = response.body();
                        subscriber.onNext(people);
                        subscriber.onCompleted();
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.b("Failed to get Following User List ==>> " + rawResponse);
                        subscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getFollowingUsers ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    /**
     * Paging here uses an offset rather than a page number, and it is passed through as given.
     */
    private void getPaymentTransactionSummary(int offset, int limit, final SingleSubscriber<? super PaymentTransactionSummary> singleSubscriber) {
        try {

            galvatroService.fetchPaymentSummary(offset, limit, new Callback<PaymentTransactionSummary>() {
                @Override
                public void onResponse(@NonNull Call<PaymentTransactionSummary> call, @NonNull Response<PaymentTransactionSummary> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to getPaymentTransactionSummary ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentTransactionSummary> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getPaymentTransactionSummary API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getPaymentTransactionSummary ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * excludeHidden is forwarded to the server; no filtering happens on the client.
     */
    private void getTrendingCards(int page, int limit, boolean excludeHidden, final SingleSubscriber<? super CardInnerModel> singleSubscriber) {
        try {
            galvatroService.fetchCardInnerAll(page, limit, excludeHidden, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel newCard = response.body();
                        singleSubscriber.onSuccess(newCard);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.b("Failed to get Trending Cards ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTrendingCards ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }


    /**
     * Posts an insight and emits the created Card from the body.
     */
    private void postInsight(PostNewInsightParameters postNewInsightParameters, final SingleSubscriber<? super Card> singleSubscriber) {

        try {

            galvatroService.postInsight(postNewInsightParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), "Error code: %s " + response.code() + " Message: %s" + rawResponse));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    // The transport message is not logged here, but the throwable still reaches
                    // the subscriber intact.
                    if (EdDataConstant.enableFlag) Timber.e("Post Insight API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postInsight ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * cardId and cardType are forwarded unchanged; the server's ResponseResult body is emitted as
     * is.
     */
    private void skipCardCurationRequest(int cardId, String cardType, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {

            galvatroService.updateResponseStatus(cardId, cardType, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // onError is sent before logging, so the subscriber is notified even if
                    // logging is disabled.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting skipCardCurationRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in skipCardCurationRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits a synthetic success result on any 2xx; only non-2xx statuses and transport failures
     * become errors.
     */
    private void cardUnPromoteRequest(String cardid, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.dismissItemByName(cardid, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is never read; a new result with status "success" is
                        // emitted instead. Callers get the same value whether the server returned
                        // content or an empty body.
                        ResponseResult resulResponseResult = new ResponseResult();
                        resulResponseResult.status = "success";
                        singleSubscriber.onSuccess(resulResponseResult);
                    } else {
                        String responseString = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), responseString));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting cardUnPromoteRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardUnPromoteRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * teamIdsArray is a raw ArrayList handed to the service as is; its element type is not checked
     * here.
     */
    private void getAssignorsList(ArrayList teamIdsArray, String searchQuery, String sortBy, String sortOrder, String audienceType, boolean includeIndividuals, final SingleSubscriber<? super AssignmentCollection> singleSubscriber) {

        // As in the People methods, this check runs before the try, so an exception from it is
        // thrown to the caller rather than sent to onError.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.fetchAssignmentCollectionByTeams(teamIdsArray, searchQuery, sortBy, sortOrder, audienceType, includeIndividuals, new Callback<AssignmentCollection>() {
                @Override
                public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                    if (response.isSuccessful()) {
                        AssignmentCollection assignmentCollection = response.body();
                        singleSubscriber.onSuccess(assignmentCollection);
                    } else {
                        String rawResponse = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.b("Failed to getAssignorsList ==>> " + rawResponse);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), rawResponse));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("getAssignorsList Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignorsList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }
}
