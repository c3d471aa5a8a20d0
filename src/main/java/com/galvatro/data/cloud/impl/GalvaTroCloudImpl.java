package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.Card;
import com.galvatro.model.Comment;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.Organization;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SetLockParameter;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Data-layer implementation of Cloud that wraps each GalvatroService call so it reports back through
 * an rx SingleSubscriber. Every wrapper is meant to end in exactly one onSuccess or onError for
 * the subscriber it was given.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    /**
     * Status written into the locally built ResponseResult that bookmarkCard hands back on a 2xx
     * reply.
     */
    private static final String SUCCESS = "success";

    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";

    private static final String CREATED = "created";
    public  Context context;

    private GalvaTroRestfulService restfulService;

    private GalvatroService galvatroService;

    /**
     * Context is kept beyond construction because the offline checks in
     * getOrganizationConfigDetail, getFeaturedCardList and getOrganizationDetail read it on every
     * call.
     */
    @Inject
    public GalvaTroCloudImpl(Context context) {
        if (EdDataConstant.enableFlag) Timber.b("Start GalvaTro Cloud Service Impl!");

        this.context = context;
        // The service is taken once here, so every call from this instance goes through the same
        // GalvatroService obtained from GalvaTroRestfulService.
        restfulService = GalvaTroRestfulService.getInstance(context);
        galvatroService = restfulService.getService();
    }

    /**
     * Bookmarks a card. On success the server body is not read; the subscriber gets a new
     * ResponseResult whose status is SUCCESS.
     */
    private void bookmarkCard(BookmarkCardParameter bookmarkCardParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.bookmarkCard(bookmarkCardParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // Any 2xx reply counts as success here, whatever its body holds, so an empty
                    // body still yields SUCCESS.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = SUCCESS;
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to Bookmark a Card ==>> "+message);

                        // Non-2xx replies become an exception built from the HTTP status code and
                        // the text produced from the error response.
                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Bookmark Card API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously while issuing the call. Failures after the
            // call is issued arrive through onFailure instead, so each path reports at most once.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in bookmarkCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches teams and individuals one page at a time. offset and limit are passed through
     * unchecked, so paging bounds are left to the server.
     */
    private void getAllGroups(int offset, int limit, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeamsAndIndividualsById(offset, limit, new Callback<TeamsAndIndividuals>() {

                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        // On a 2xx reply the body goes to the subscriber as is. Under Retrofit a
                        // reply with no content gives a null body here.
                        TeamsAndIndividuals responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get getAllGroups ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("getAllGroups API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAllGroups ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches external LMS courses. All filters, including isActive as a String and sortBy as an
     * int, are forwarded unchanged in the order the service expects.
     */
    private void getExternalLMSCourseCard(String emailid, String courseName, int page, int limit, int sortBy, String isActive, String userId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchExternalLmsCourses(emailid, courseName, page, limit, sortBy, isActive, userId, new Callback<ExternalLMSCourseList>() {
                @Override
                public void onResponse(@NonNull Call<ExternalLMSCourseList> call, @NonNull Response<ExternalLMSCourseList> response) {
                    if (response.isSuccessful()) {
                        ExternalLMSCourseList externalLMSCourseList = response.body();
                        singleSubscriber.onSuccess(externalLMSCourseList);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get ExternalLMSCourse Card ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ExternalLMSCourseList> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get ExternalLMSCourse Card API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getExternalLMSCourseCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches organization configs for the given names and domain. Unlike most wrappers here, it
     * checks connectivity before making any request.
     */
    private void getOrganizationConfigDetail(ArrayList name, String domain, SingleSubscriber singleSubscriber) {

        // With no network the subscriber gets OfflineException at once and no request is made.
        // Callers can tell this apart from server errors by its type.
        if(!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchOrganizationConfigs(name, domain, new Callback<List<OrganizationConfig>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<OrganizationConfig>> call, @NonNull Response<List<OrganizationConfig>> response) {
                        if (response.isSuccessful()) {
                            List<OrganizationConfig> configItemList = response.body();
                            singleSubscriber.onSuccess(configItemList);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) Timber.e("Failed to Validate the getOrganizationConfigDetail ==>> "+message);

                            singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<OrganizationConfig>> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) Timber.e("getOrganizationConfigDetail API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getOrganizationConfigDetail ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Fetches taxonomy topics by name. A 2xx body is forwarded without logging; only transport
     * failures are logged.
     */
    private void getTaxonomyTree(String name, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTaxonomyByName(name, new Callback<List<TaxonomyTopics>>() {
                @Override
                public void onResponse(Call<List<TaxonomyTopics>> call, Response<List<TaxonomyTopics>> response) {

                    if(response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(Call<List<TaxonomyTopics>> call, Throwable t) {
                    // The subscriber is notified before logging. Reordering these two lines
                    // changes nothing the subscriber sees.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getTaxonomyTree API"+t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getTaxonomyTree : "+e.getMessage());
        }
    }

    /**
     * Posts a comment on the card with the given id and forwards the created Comment returned by
     * the server.
     */
    private void postCardComment(String cardId , PostNewCommentParameters postNewCommentParameters,SingleSubscriber singleSubscriber) {
        try {
            galvatroService.postCommentToItem(cardId,postNewCommentParameters, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment commentResponse = response.body();
                        singleSubscriber.onSuccess(commentResponse);
                    } else {
                        if (EdDataConstant.enableFlag) Timber.e("Error code: " + response.code());
                        if (EdDataConstant.enableFlag) Timber.e("Failed to Post Card Comment!");
                        // Unlike the other wrappers, a non-2xx reply here is reported as
                        // CommentNotFoundException, whatever the status code. Its text holds the
                        // code and the HTTP status message, for example "Error code:  403 Message:
                        // Forbidden", instead of the parsed error body.
                        singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Post Card Comment API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Despite the set prefix, this calls fetchLastAccessedWithModule with the course, module and
     * lexile level name. It forwards the LastAccessedCourseItem the server returns.
     */
    private void setLastAccessedCourseItem(String courseId, int moduleID, String lexileLevelName, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLastAccessedWithModule(courseId, moduleID, lexileLevelName, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call, @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem lastAccessedCourseItem = response.body();
                        singleSubscriber.onSuccess(lastAccessedCourseItem);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to set course last access ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Set course last access API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setLastAccessedCourseItem ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Submits a bulk curation request for the channel and forwards the SubmitCurateContent reply.
     */
    private void bulkCurateChannelCardRequest(int channelId, BulkChannelCurate bulkChannelCurate, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.curateChannel(channelId, bulkChannelCurate, new Callback<SubmitCurateContent>() {
                @Override
                public void onResponse(@NonNull Call<SubmitCurateContent> call, @NonNull Response<SubmitCurateContent> response) {
                    if (response.isSuccessful()) {
                        SubmitCurateContent responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get bulkCurateChannelCardRequest ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubmitCurateContent> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting bulkCurateChannelCardRequest API "+t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in bulkCurateChannelCardRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches announcements. page and the limit/offset pair are both forwarded unchanged; which
     * one the server honours is up to the service.
     */
    private void getAnnouncements(boolean upcommingAnnouncements, int page, String query, int limit, int offset, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchAnnouncements(upcommingAnnouncements, page, query, limit, offset, new Callback<AnnouncementDataModel>() {
                @Override
                public void onResponse(Call<AnnouncementDataModel> call, Response<AnnouncementDataModel> response) {

                    if(response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(Call<AnnouncementDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getAnnouncements API"+t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getAnnouncements : "+e.getMessage());
        }
    }

    /**
     * Fetches the featured feed page. It fails fast with OfflineException when there is no
     * network, before any request is made.
     */
    private void getFeaturedCardList(int offset, int limit, boolean isWeeklyFeed, boolean shouldRefresh, SingleSubscriber singleSubscriber) {

        if(!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // isWeeklyFeed and shouldRefresh are passed straight to fetchFeed. This wrapper
                // adds no caching of its own.
                galvatroService.fetchFeed(offset, limit, isWeeklyFeed, shouldRefresh, new Callback<Feed>() {
                    @Override
                    public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                        if (response.isSuccessful()) {
                            Feed feed = response.body();
                            singleSubscriber.onSuccess(feed);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) Timber.e("Failed to get Featured Cards ==>> "+message);

                            singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) Timber.e("Get Featured Cards API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getFeaturedCardList ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the current organization. It takes no arguments, so which organization is returned
     * depends on the service setup.
     */
    private void getOrganizationDetail(SingleSubscriber singleSubscriber) {

        // The offline check comes first so that no request is made and no callback runs without
        // connectivity.
        if(!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchOrganization(new Callback<Organization>() {
                    @Override
                    public void onResponse(@NonNull Call<Organization> call, @NonNull Response<Organization> response) {
                        if (response.isSuccessful()) {
                            Organization organization = response.body();
                            singleSubscriber.onSuccess(organization);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag) Timber.e("Failed to Validate the Organization name ==>> "+message);

                            singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Organization> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag) Timber.e("getOrganizationDetail API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getOrganizationDetail ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Fetches a page of activity for one group. groupID, offset, limit and isActive go to the
     * service unchanged.
     */
    private void getTeamActivityList(int groupID ,int  offset, int limit, boolean isActive,SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeamActivity(groupID, offset, limit, isActive, new Callback<TeamActivity>() {
                @Override
                public void onResponse(@NonNull Call<TeamActivity> call, @NonNull Response<TeamActivity> response) {
                    if (response.isSuccessful()) {
                        TeamActivity teamActivity = response.body();
                        singleSubscriber.onSuccess(teamActivity);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get TeamActivityList ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamActivity> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get TeamActivityList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTeamActivityList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends a content rating. The target id and the rating are read from the given
     * UserContentCompletion, and the server's updated Card is forwarded.
     */
    private void postContentRating(UserContentCompletion userContentCompletion,SingleSubscriber singleSubscriber) {
        try {
            // The fields are read before the try block's call is issued. A null
            // userContentCompletion therefore throws here and is reported through the catch below.
            galvatroService.rateContent(userContentCompletion.completable_id,userContentCompletion.contentRatingItem, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to User Content Completions ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postContentRating ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sets the lock state of a pathway card. Error replies are turned into an exception without
     * being logged; only transport failures are logged.
     */
    private void setPathwayCardLock(String pathwayCardId, SetLockParameter setLockParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.setLockState(pathwayCardId, setLockParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting setPathwayCardLock API "+t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setPathwayCardLock ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Cancels a payment by deleting its record. The reply has no body, so success is reported as
     * Boolean true.
     */
    private void cancelPayment(String paymentId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.deleteRecord(paymentId, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Only the status is checked here. Any 2xx reply, including 204, counts as
                        // a completed cancellation.
                        singleSubscriber.onSuccess(true);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to cancelPayment ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("cancelPayment API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cancelPayment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches assignable teams and individuals for a dropdown or search. isDropdown is sent as a
     * String, and text is the search term passed through unchanged.
     */
    private void getAssignableTeamAndIndividual(String teamName, String isDropdown, int offset, int limit, String text, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchAssignableTeams(teamName, isDropdown, offset, limit, text, new Callback<AssignableTeamAndIndividual>() {
                @Override
                public void onResponse(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Response<AssignableTeamAndIndividual> response) {
                    if (response.isSuccessful()) {
                        AssignableTeamAndIndividual assignableTeamAndIndividual = response.body();
                        singleSubscriber.onSuccess(assignableTeamAndIndividual);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to getAssignableTeamAndIndividual ==>> "+message);

                        singleSubscriber.onError(EdDataUtility.createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("getAssignableTeamAndIndividual API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignableTeamAndIndividual ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

}
