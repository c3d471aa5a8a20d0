package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Comment;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UserBadges;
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
 * Each method here makes one GalvatroService request and reports to its subscriber: a successful
 * response goes to onSuccess, an HTTP error status goes to onError through
 * EdDataUtility.createException(code, message), and a transport failure passes the Throwable on
 * unchanged. Logging is gated by EdDataConstant.enableFlag, but whether the subscriber hears about
 * an error never depends on that flag.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    /**
     * This is used for the connectivity checks and for DefaultInterceptor.getInstance. It must be
     * set before any method that uses either of them runs.
     */
    public Context context;
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    private GalvatroService galvatroService;

    private void getForumPostDetail(int webCardID, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchForumPost(webCardID, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    // The body is passed on as-is, so onSuccess may receive null.
                    if (response.isSuccessful()) {
                        ForumPost forumPost = response.body();
                        singleSubscriber.onSuccess(forumPost);
                    } else {
                        // The error text comes from the response, and the status code is kept so
                        // that createException can map it.
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get forum post ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get Forum Post API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // This catches what is thrown while the request is being set up. Errors that happen
            // later arrive through onResponse or onFailure instead.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getForumPostDetail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }

    }

    private void getPersonalDetailsData2(final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchPersonalDetails(new Callback<PostPersonalDetailsResponse>() {
                @Override
                public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                    // A 2xx response without a body is sent to onError. The exception is built
                    // from that 2xx code, for example 204, not from an error status.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getPersonalDetailsData API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getPersonalDetailsData() : " + e.getMessage());
        }
    }

    /**
     * page and sizePerPage go straight to fetchCardInnerByPage and are not checked here.
     */
    private void getTrendingJourneys(int page, int sizePerPage, boolean explain, final SingleSubscriber singleSubscriber) {
        // When there is no connection the subscriber gets an OfflineException and no request is
        // made. Only some methods in this class check this first. The others go straight to the
        // service and rely on onFailure.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchCardInnerByPage(
                    page, sizePerPage, explain, new Callback<CardInnerModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                            if (response.isSuccessful()) {
                                CardInnerModel card = response.body();
                                List<Card> list = new ArrayList<>();
                                if (card != null) {
                                    // A missing body or missing cards array becomes an empty list,
                                    // so subscribers never receive null here. For example, a 200
                                    // response with no body gives onSuccess([]).
                                    list = card.cards != null ? card.cards : list;
                                }
                                singleSubscriber.onSuccess(list);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to get getTrendingJourneys ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("getTrendingJourneys API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTrendingJourneys ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postPathwayCustomBadge(UserBadges userBadges, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No badge update is sent when there is no connection.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.updateUserBadges(userBadges ,new Callback<UserBadges>() {
                @Override
                public void onResponse(@NonNull Call<UserBadges> call, @NonNull Response<UserBadges> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to post pathway custom badges ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserBadges> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("post pathway custom badges API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in postPathwayCustomBadge ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void startAgoraCloudRecording(String cId, String appId, String instanceId, String channelName, String sId,  CloudRecordingParameter params, final SingleSubscriber singleSubscriber) {
        try {
            // The authorization set on the interceptor here is undone on every exit path: in
            // onResponse, in onFailure and in the catch below. Any new exit path added to this
            // method must also call clearAuthorization, or cId stays set after the call ends.
            DefaultInterceptor.getInstance(context).setAuthorization(cId);
            galvatroService.startCloudRecording(appId, instanceId, channelName, sId, params, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {
                    // This is cleared before the status check so that error responses undo the
                    // authorization as well as successful ones.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to Start Agora Cloud Recording ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag) Timber.e("Start Agora Cloud Recording API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // This also covers the case where startCloudRecording throws before any callback runs.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startAgoraCloudRecording ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The role object and id are passed to inviteUserToGroupAlt. Success is reported as a
     * synthetic ResponseResult.
     */
    private void changeGroupUserRole(InviteUserGroup role, int id, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.inviteUserToGroupAlt(role, id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's body is ignored and a fresh result with status "success" is
                        // built instead. This means an empty 2xx body still counts as success.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    }  else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to changeGroupUserRole ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("changeGroupUserRole API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in changeGroupUserRole ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * eventData, page and perPage are passed through unchanged. The attendees body is forwarded
     * as-is.
     */
    private void getAttendeesData(int eventData,int page,int perPage, final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchAttendees(eventData, page, perPage, new Callback<AttendeesData>() {
                @Override
                public void onResponse(@NonNull Call<AttendeesData> call, @NonNull Response<AttendeesData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AttendeesData> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getAttendeesData API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAttendeesData ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getForumPosts(int webCardID, int sizePerPage, int page, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No forum post request is made when there is no connection.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchForumPosts(webCardID, sizePerPage, page, new Callback<List<ForumPost>>() {
                @Override
                public void onResponse(@NonNull Call<List<ForumPost>> call, @NonNull Response<List<ForumPost>> response) {
                    if (response.isSuccessful()) {
                        // The list is forwarded unchanged and may be null. It is not replaced with
                        // an empty list the way the card lists are.
                        List<ForumPost> forumPostList = response.body();
                        singleSubscriber.onSuccess(forumPostList);
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error code: " + response.code());
                            Timber.e("Failed to get Forum Posts!");
                        }
                        // Unlike the other methods, every error status here becomes a
                        // FormPostNotFoundException, not just 404. For example, a 500 gives "Error
                        // code:  500 Message:  Internal Server Error".
                        singleSubscriber.onError(new FormPostNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<ForumPost>> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Forum Posts API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getForumPosts ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getPostComments(int webCardID, int sizePerPage, int page, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. The comment list request is skipped when there is no
        // connection.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchCommentsList(
                    webCardID, sizePerPage, page, new Callback<List<Comment>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<Comment>> call, @NonNull Response<List<Comment>> response) {
                            if (response.isSuccessful()) {
                                // The list is forwarded as-is and may be null.
                                List<Comment> posts = response.body();
                                singleSubscriber.onSuccess(posts);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to get post comment List ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<Comment>> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("Failed to get post comment List API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPostComments ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * This uses fetchCardInnerByType with the same page, size and explain arguments as the
     * journeys method.
     */
    private void getTrendingPathways(int page, int sizePerPage, boolean explain, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No request is made when there is no connection.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchCardInnerByType(
                    page, sizePerPage, explain, new Callback<CardInnerModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                            if (response.isSuccessful()) {
                                CardInnerModel card = response.body();
                                List<Card> list = new ArrayList<>();
                                if (card != null) {
                                    // Same rule as for trending journeys: a null body or null
                                    // cards gives an empty list, not null.
                                    list = card.cards != null ? card.cards : list;
                                }
                                singleSubscriber.onSuccess(list);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to get getTrendingPathways ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("getTrendingPathways API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTrendingPathways ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postPersonalDetails2(final PostPersonalDetails postPersonalDetails,final SingleSubscriber singleSubscriber) {
        try {

            galvatroService.postPersonalDetails(postPersonalDetails, new Callback<PostPersonalDetailsResponse>() {
                @Override
                public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                    // Same rule as for fetching personal details: a successful status with a null
                    // body is reported through onError.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting postPersonalDetails API" +  t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside postPersonalDetails() : " + e.getMessage());
        }
    }

    /**
     * This is an rx Subscriber, not a SingleSubscriber, so success is signalled by onNext followed
     * by onCompleted.
     */
    private void startVideoStream(int videoStreamID, final Subscriber streamSubscriber) {
        try {
            galvatroService.deleteCard(videoStreamID, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseObject = response.body();
                        // Exactly one item is emitted and then the stream completes. The error
                        // paths call only onError, because onError is itself terminal.
                        streamSubscriber.onNext(responseObject);
                        streamSubscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to start the stream ==>> " + errorMessage);
                        streamSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Failed to start the stream for current streaming API, Response Failure ==>> " + t.getMessage());
                    streamSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startVideoStream ==>> %s ", e.getMessage());
            streamSubscriber.onError(e);
        }
    }

    /**
     * The ids list goes straight to fetchCustomTopicsByList. The subscriber receives a Boolean,
     * not the topic data.
     */
    private void hasCustomTopic(String userId, List ids, final SingleSubscriber singleSubscriber) {
        galvatroService.fetchCustomTopicsByList(userId, ids, new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                if (response.isSuccessful()) {
                    CustomTopic contentResponse = response.body();
                    // A null body or a total of 0 both give false. For example, total = 3 gives
                    // true. An error status goes to onError, not to false.
                    boolean isCreated =  contentResponse != null && contentResponse.total > 0;
                    singleSubscriber.onSuccess(isCreated);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * aLong, integer and ints are passed to fetchBookmarks in that order.
     */
    private void getBookmarkedSmartbites(int aLong, int integer, ArrayList  ints, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. No bookmark request is made when there is no connection.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.fetchBookmarks(aLong, integer, ints, new Callback<BookmarkEntity>() {
                @Override
                public void onResponse(@NonNull Call<BookmarkEntity> call, @NonNull Response<BookmarkEntity> response) {
                    if (response.isSuccessful()) {
                        BookmarkEntity posts = response.body();
                        singleSubscriber.onSuccess(posts);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) Timber.e("Failed to get Bookmark Smartbites ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BookmarkEntity> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Get Bookmark Smartbites API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getBookmarkedSmartbites ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFspFormInformations( final SingleSubscriber singleSubscriber) {

        try {
            galvatroService.fetchFspInfo( new Callback<FspInfoModel>() {
                @Override
                public void onResponse(Call<FspInfoModel> call, Response<FspInfoModel> response){
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<FspInfoModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) Timber.e("Error while hitting getFspFormInformations API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getFspFormInformations : " + e.getMessage());
        }
    }

    /**
     * concatUserTags is used only for the team lookup. concatCOnfigList, page, sizePerPage and
     * explain go to the content request.
     */
    private void getPremiumContent(String concatUserTags, String concatCOnfigList, int page, int sizePerPage, boolean explain, final SingleSubscriber singleSubscriber) {
        // Offline check, as above. This also skips the synchronous team lookup below.
        if (!EdDomainUtility.isNetworkConnected(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            // This stays null unless the lookup returns a body. For an unsuccessful status
            // Retrofit's body() is null, so the content request is then sent with a null team
            // list.
            ArrayList<Integer> teamList = null;
            // A failed team lookup is only logged; the content request still goes ahead.
            try {
                // execute() is Retrofit's synchronous call, so this blocks the calling thread
                // until the team lookup finishes. Only after that is the premium content request
                // made, so this method must not run on the main thread.
                Response<TeamsAndIndividuals> body = galvatroService.fetchTeamsAndIndividualsCall(concatUserTags).execute();
                if (body != null) {
                    TeamsAndIndividuals teamsBody = body.body();
                    if (teamsBody != null) {
                        teamList = new ArrayList<>();
                        // If teams is null, the for-each throws and the inner catch logs it.
                        // teamList has already been set to an empty list by then, so the content
                        // request goes out with an empty list rather than null.
                        for (TeamListItem teamListItem : teamsBody.teams) {
                            teamList.add(teamListItem.id);
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getUserTeamsList method ==>> " + e.getMessage());
            }
            // This runs whether or not the team lookup succeeded. The same singleSubscriber
            // receives only the outcome of this request.
            galvatroService.fetchPremiumContentByTags(concatCOnfigList,  page, sizePerPage, explain, teamList,
                    new Callback<PremiumContentData>() {
                        @Override
                        public void onResponse(@NonNull Call<PremiumContentData> call, @NonNull Response<PremiumContentData> response) {
                            if (response.isSuccessful()) {
                                PremiumContentData posts = response.body();
                                singleSubscriber.onSuccess(posts);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) Timber.e("Failed to getPremiumContent ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) Timber.e("Get getPremiumContent API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPremiumContent ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }
}
