package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CredlyBadgeList;
import com.galvatro.model.FileResource;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Data-source singleton that turns each asynchronous GalvatroService request into a call on an Rx
 * subscriber. A success goes to onSuccess or onNext, and an HTTP error becomes an exception built
 * from the status code and the parsed error text.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String LEAVE_ACTION = "leave";
    private static final String joinAction = "join";
    /**
     * Must be set before getCredlyBadges, getMLPAssignmentList or uploadImage run, because the
     * connectivity check and DefaultInterceptor.getInstance both take it.
     */
    public Context context;
    private GalvatroService galvatroService;

    /**
     * Checks connectivity before sending, so an offline device gets an OfflineException at once.
     * No request is queued in that case.
     */
    private void getCredlyBadges(SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            // The catch covers exceptions thrown while the call is being built or queued. Those
            // reach the same subscriber as callback errors, so callers handle a single error path.
            try {
                galvatroService.fetchCredlyBadges(new Callback<CredlyBadgeList>() {
                    @Override
                    public void onResponse(@NonNull Call<CredlyBadgeList> call, @NonNull Response<CredlyBadgeList> response) {
                        // A 2xx reply can carry a null body, and that null is passed on to
                        // onSuccess unchanged.
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            // For a non-2xx reply, the status code is kept in the exception so
                            // callers can tell status codes apart.
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get CredlyBadgeList ==>> " + errorMessage);
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CredlyBadgeList> call, @NonNull Throwable throwable) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("CredlyBadgeList API Response Failure ==>> " + throwable.getMessage());
                        subscriber.onError(throwable);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in CredlyBadgeList ==>> %s ", exception.getMessage());
                subscriber.onError(exception);
            }
        }
    }

    /**
     * Has no up-front connectivity check. When offline, the error arrives through onFailure as a
     * network throwable rather than as OfflineException.
     */
    private void getGroupMembers(int id, int limit, int offset, String query, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchGroupMembers(id, limit, offset, query, new Callback<GroupMemberList>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberList> call, @NonNull Response<GroupMemberList> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getListOfAllGroupMember ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberList> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getListOfAllGroupMember API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getListOfAllGroupMember ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * itemType, text, page and limit are passed to the service unchanged. Paging and filtering are
     * decided by the server.
     */
    private void getSharedTeams(String itemType, String text, int page, int limit, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchTeamsAndIndividualsByName(itemType, text, page, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getSharedTeamsAndIndividuals ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getSharedTeamsAndIndividuals API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSharedTeamsAndIndividuals ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getWalletRecharges(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchWalletRecharge(new Callback<WalletRecharge>() {
                @Override
                public void onResponse(@NonNull Call<WalletRecharge> call, @NonNull Response<WalletRecharge> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to getWalletRecharges ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletRecharge> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getWalletRecharges API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getWalletRecharges ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * The request goes through updateSkillList with the group types, group id and learner-only
     * flag. Any reply body is ignored.
     */
    private void removeUserFromGroup(ArrayList groupType, int groupId, boolean learnersOnly, SingleSubscriber subscriber) {
        try {
            galvatroService.updateSkillList(groupType, groupId, learnersOnly, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A fresh result with status "success" is built on every 2xx. Callers
                        // therefore always get a non-null result and never see server fields.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to remove member from group ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("removeUserFromGroup API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeUserFromGroup ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Uploads a file through a multipart request. Because the interceptor is shared, the multipart
     * flag must be cleared on every path (success, HTTP error, failure and synchronous exception)
     * or later requests would still be sent as multipart.
     */
    private void uploadImage(String filePath, Subscriber subscriber) {
        try {
            // Set before uploadFile queues the call so that this request is built with the
            // multipart flag on.
            DefaultInterceptor.getInstance(context).setMultipart();
            galvatroService.uploadFile(filePath, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    // Cleared first, before the body is inspected, so the flag is reset whichever
                    // branch follows.
                    DefaultInterceptor.getInstance(context).clearMultipart();
                    if (response.isSuccessful()) {
                        FileResource fileResource = response.body();
                        // This is an Observable-style subscriber, so success is reported as one
                        // onNext followed by onCompleted.
                        subscriber.onNext(fileResource);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to Upload Image ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable throwable) {
                    DefaultInterceptor.getInstance(context).clearMultipart();
                    if (EdDataConstant.enableFlag)
                        Timber.e("Failed to get upload image Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            // The flag was already set when the exception was thrown, so it is reset here as well.
            DefaultInterceptor.getInstance(context).clearMultipart();
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in uploadImage ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Static entry point that forwards to the given instance. The argument order changes from
     * subscriber-after-id to subscriber-first.
     */
    public static void getRtmMessageHistory(GalvaTroCloudImpl instance, SingleSubscriber subscriber, String channel, String records, String ascOrDesc, String id) {
        instance.loadRtmMessageHistory(subscriber, channel, records, ascOrDesc, id);
    }

    /**
     * Reports only the size of the body fetched from url. The content itself is not read.
     */
    private void getSpeedTestFileSize(String url, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchRawBody(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        // -1 means the size is unknown. A null body, a length of 0, or -1 from the
                        // server all give -1, while a header of 1048576 gives 1048576.
                        long contentLength = -1;
                        if (body != null && body.contentLength() > 0)
                            contentLength = body.contentLength();
                        subscriber.onSuccess(contentLength);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // This log is gated by EdDomainConstant.featureEnabledByDefault, not by
                        // EdDataConstant.enableFlag like the onFailure and catch logs.
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to downloadSpeedTestFile ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("downloadSpeedTestFile API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in downloadSpeedTestFile ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getCuratedCardListByFilter(int listId, int page, int limit, boolean shouldExcludeVideo, String cardType, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchChannelCardsPage(listId, page, limit,
                    shouldExcludeVideo, cardType, new Callback<ChannelCardsData>() {
                        @Override
                        public void onResponse(@NonNull Call<ChannelCardsData> call, @NonNull Response<ChannelCardsData> response) {
                            if (response.isSuccessful()) {
                                ChannelCardsData data = response.body();
                                subscriber.onSuccess(data);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to get getCuratedCardListByFilter ==>> " + errorMessage);
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ChannelCardsData> call, @NonNull Throwable throwable) {
                            subscriber.onError(throwable);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getCuratedCardListByFilter API " + throwable.getMessage());
                        }
                    });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCuratedCardListByFilter ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getLiveStreamConfig(SingleSubscriber subscriber) {

        try {
            galvatroService.fetchRecordingConfig(new Callback<CloudRecordingConfigResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Response<CloudRecordingConfigResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to Get LiveStream Config ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get LiveStream Config API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLiveStreamConfig ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }

    }

    /**
     * The completion request runs with execute() and blocks the calling thread. On Android it
     * therefore has to run off the main thread, and the structure request is only queued after it
     * returns.
     */
    private void getSimplifiedCourseStructure(String courseId, int preview, SingleSubscriber subscriber) {
        try {
            // Completion state is fetched synchronously so it can be merged into the structure response
            final Response<CourseCompleted> courseCompletedResponse = galvatroService.createCourseCompletionCall(courseId, preview).execute();
            // If the completion call throws, the catch below reports the error and the structure
            // request is never sent.
            galvatroService.fetchCourseStructure(courseId, preview, new Callback<CourseStructure>() {
                @Override
                public void onResponse(@NonNull Call<CourseStructure> call, @NonNull Response<CourseStructure> response) {
                    if (response.isSuccessful()) {
                        CourseStructure courseStructure = response.body();
                        // Completion is merged only when its request succeeded. Otherwise the
                        // structure is delivered without completion marks instead of failing.
                        if (courseCompletedResponse.isSuccessful()) {
                            CourseCompleted courseCompleted = courseCompletedResponse.body();
                            courseStructure = applyCourseCompletion(courseStructure, courseCompleted);
                        }
                        subscriber.onSuccess(courseStructure);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get Simplified Course Structure ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<CourseStructure> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get Simplified Course Structure API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSimplifiedCourseStructure ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Non-2xx replies become an exception without being logged. Only onFailure and the catch write
     * to the log.
     */
    private void getWidgets(WidgetRequestParameters requestParameters, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchWidgets(requestParameters, new Callback<WidgetsResponse>() {
                @Override
                public void onResponse(Call<WidgetsResponse> call, Response<WidgetsResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<WidgetsResponse> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getWidgets API" +
                                t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside getWidgets : "+e.getMessage());
        }
    }

    /**
     * Fetches the subscription user data for userId. The non-2xx and onFailure logs are gated by
     * EdDomainConstant.featureEnabledByDefault, while the catch log uses
     * EdDataConstant.enableFlag.
     */
    private void renewUserSubscription(String userId, SingleSubscriber subscriber) {
        try {
            galvatroService.fetchSubscriptionUserData(userId, new Callback<SubscriptionUserData>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionUserData> call, @NonNull Response<SubscriptionUserData> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get renewUserSubscription ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubscriptionUserData> call, @NonNull Throwable throwable) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("renewUserSubscription API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in renewUserSubscription ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Success carries no payload. The subscriber receives onNext(null) and then onCompleted, so
     * its onNext must accept null.
     */
    private void uploadVideoStreamToAWS(UploadVideoStreamParameters uploadVideoStreamParameters, Subscriber subscriber) {
        try {
            galvatroService.uploadMultipartVideo(uploadVideoStreamParameters, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.enableFlag)
                            Timber.b("putVideoStreamRetranscode API response =====>");
                        // null is only a signal that the upload finished. The response body is not
                        // read.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e(" uploadVideoStreamToAWS response code is ==>> " + response.code() + " and  message is" + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("uploadVideoStreamToAWS API Response Failure ==>> " + throwable.getMessage());
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in uploadVideoStreamToAWS ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Static so the merge can be used without an instance. It returns whatever markCompletedItems
     * returns for the pair.
     */
    public static CourseStructure applyCourseCompletion(CourseStructure courseStructure, CourseCompleted courseCompleted) {
        return markCompletedItems(courseStructure, courseCompleted);
    }

    /**
     * Sends the built group parameters for group id and returns the server's updated TeamListItem.
     * Non-2xx replies are not logged.
     */
    private void editGroup(int id, PostCreateGroupParameter groupParamsBuilt, SingleSubscriber subscriber) {
        try {
            galvatroService.updateGroup(id, groupParamsBuilt, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting editGroup API " + throwable.getMessage());

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in editGroup ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    private void getCuratedChannelList(SingleSubscriber subscriber) {
        try {
            galvatroService.fetchChannelInner(new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // Unlike the other methods, a 2xx with a null body is treated as a failure
                    // here. In that case createException receives the 2xx status code.
                    if (response.isSuccessful() && response.body() != null) {
                        ChannelInnerModel channelInnerModel = response.body();
                        subscriber.onSuccess(channelInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get getCuratedChannelList ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getCuratedChannelList API " + throwable.getMessage());
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCuratedChannelList ==>> %s ", exception.getMessage());
            subscriber.onError(exception);
        }
    }

    /**
     * Connectivity is checked first, as in getCredlyBadges. All filters are passed positionally,
     * so their order must match fetchAssignmentCollectionLong exactly, because several
     * neighbouring String parameters would accept a swap without a compile error.
     */
    private void getMLPAssignmentList(int limit, int offset, ArrayList statuses, String assignmentId, String assignedAs, String assignedByType, String typeName, String sortField, ArrayList courseId, ArrayList tagName, String dueAtStart, String dueAtEnd, String assignedAtStart, String assignedAtEnd, String assignedById, String lpCardId, String activityType, String searchPhrase, boolean fullObject, SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchAssignmentCollectionLong(limit, offset, statuses, assignmentId,
                        assignedAs, assignedByType, typeName, sortField, courseId, tagName,
                        dueAtStart, dueAtEnd, assignedAtStart,
                        assignedAtEnd, assignedById, lpCardId, activityType, searchPhrase, fullObject, new Callback<AssignmentCollection>() {
                            @Override
                            public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                                if (response.isSuccessful()) {
                                    AssignmentCollection data = response.body();
                                    subscriber.onSuccess(data);
                                } else {
                                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.enableFlag)
                                        Timber.b("Failed to getMLPAssignmentList ==>> " + errorMessage);
                                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable throwable) {
                                if (EdDataConstant.enableFlag)
                                    Timber.e("getMLPAssignmentList Failure ==>> " + throwable.getMessage());
                                subscriber.onError(throwable);
                            }
                        });
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getMLPAssignmentList ==>> %s ", exception.getMessage());
                subscriber.onError(exception);
            }
        }
    }


}
