package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.DialCodeInnerModel;
import com.galvatro.model.Insight;
import com.galvatro.model.MobileVerificationEtisalatResponse;
import com.galvatro.model.MySkillAssessment;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.RelatedOrganizationToken;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.SubscriptionData;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * API implementation of the Cloud contract
 */


@Singleton
public class GalvaTroCloudImpl implements Cloud{
    private static final String joinAction = "join";
    /**
     * Only getStructuredItemsByIds2 and login read this, for their offline checks. It must be
     * assigned before either of them runs.
     */
    public Context context;
    private GalvatroService galvatroService;






    /**
     * Fetches one page of pin codes for query within region. page and resultsPerPage are passed
     * through with no bounds check here.
     */
    private void searchPinCode(final String query, final String region, final int page, final int resultsPerPage, final SingleSubscriber singleSubscriber) {
        try {
            // Each callback path below ends in exactly one onSuccess or onError call on
            // singleSubscriber, so the subscriber always hears back once per response.
            galvatroService.fetchPinCodes(query,region,page,resultsPerPage, new retrofit2.Callback<List<PinCodeModel>>() {
                @Override
                public void onFailure(Call<List<PinCodeModel>> call, Throwable t) {
                    // Transport and conversion failures are passed on unchanged and are not logged
                    // in this method.
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(Call<List<PinCodeModel>> call, Response<List<PinCodeModel>> response) {
                    // isSuccessful is true only for HTTP 2xx. Every other status, including
                    // redirects, goes to the error branch.
                    if (response.isSuccessful()) {
                        // The list is handed over as is, so an empty result reaches the subscriber
                        // as an empty list, not as an error.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        // The error text is built from the failed response and turned, together
                        // with the HTTP status code, into the exception the subscriber receives.
                        // Every request method below follows the same pattern.
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Only the logging depends on the flag. The subscriber gets the error
                        // whether or not it is logged.
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to searchPinCode ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the request are reported through the same subscriber
            // instead of propagating to the caller.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchPinCode ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Posts the verification payload and emits the parsed response body on success.
     */
    private void verifyEtisalatOtp(PostMobileVerificationModel postMobileVerificationModel, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.verifyMobileEtisalat(postMobileVerificationModel,new retrofit2.Callback<MobileVerificationEtisalatResponse>() {
                @Override
                public void onFailure(Call<MobileVerificationEtisalatResponse> call, Throwable t) {
                    // Like searchPinCode, network failures here go to the subscriber without
                    // logging.
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(Call<MobileVerificationEtisalatResponse> call, Response<MobileVerificationEtisalatResponse> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to verifyOtpEtisalat ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in verifyOtp ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends curatorIds, channelId and isPrivate to the service. On success the caller gets a fixed
     * result, not the server body.
     */
    private void addCollaborators(ArrayList curatorIds, int channelId,boolean isPrivate, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateStatusByIds(curatorIds,channelId,isPrivate, new retrofit2.Callback<ResponseResult>() {

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("addCollaborators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A new ResponseResult with status "success" is emitted instead of the
                        // body, so callers see the same shape whatever the server returns for 2xx.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to addCollaborators ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCollaborators ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void followChannel(int channelId, final SingleSubscriber singleSubscriber) {
        try {
            // The channel id is the only request argument. The body is emitted as is on success.
            galvatroService.deleteItemPermanently(channelId, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Follow Channel API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Follow a Channel ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in followChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * limit, offset, topicId and topicIds are passed through with the fixed value "created". The
     * parsed Insight is emitted on success.
     */
    private void getDeletedCards(int limit, int offset, int topicId, ArrayList topicIds, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchInsightsByTopic(limit, offset, topicId, topicIds,"created", new retrofit2.Callback<Insight>() {
                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    // Callback logging in this method is gated by
                    // EdDomainConstant.featureEnabledByDefault, while the catch block uses
                    // EdDataConstant.enableFlag. The two flags can differ, so callback and catch
                    // logging can be on or off independently.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getDeletedCards API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);

                }
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getDeletedCards ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDeletedCards ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void getMySkillAssessment(final SingleSubscriber singleSubscriber) {
        try {
            // Takes no parameters. Only the subscriber decides where the result goes.
            galvatroService.fetchMySkillAssessment(new retrofit2.Callback<MySkillAssessment>() {
                @Override
                public void onFailure(@NonNull Call<MySkillAssessment> call, @NonNull Throwable t) {
                    // As in getDeletedCards, this logging uses the domain flag rather than the
                    // data flag used in the catch block.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("MySkillAssessment API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<MySkillAssessment> call, @NonNull Response<MySkillAssessment> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get MySkillAssessment ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in MySkillAssessment ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches structured items for cardIds, passing isDirectApiCall through to the service.
     */
    private void getStructuredItemsByIds2(List cardIds,boolean isDirectApiCall, final SingleSubscriber singleSubscriber) {
        // Connectivity is checked first. An offline device fails at once with OfflineException,
        // and no request is issued.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            // The result maps a string key to an inner map of string to StructuredItems. It is
            // emitted without inspection.
            galvatroService.fetchStructuredItems(cardIds,isDirectApiCall, new Callback<Map<String, Map<String, StructuredItems>>>() {
                @Override
                public void onFailure(Call<Map<String, Map<String, StructuredItems>>> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getStructuredItemsByIds() API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(Call<Map<String, Map<String, StructuredItems>>> call, Response<Map<String, Map<String, StructuredItems>>> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getStructuredItemsByIds ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getStructuredItemsByIds ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Validates the vote before touching the network, then reports a uniform success result.
     */
    private void likeCard(CardVoteParameters cardVoteParameters, final SingleSubscriber singleSubscriber) {
        try {
            // Null parameters, a null vote, or a null or empty cardId or cardType are rejected.
            // The subscriber gets a plain Exception with "Invalid Parameters", and the service is
            // never called.
            if (cardVoteParameters == null || cardVoteParameters.vote == null ||
                    cardVoteParameters.vote.cardId == null || cardVoteParameters.vote.cardType == null ||
                    cardVoteParameters.vote.cardId.isEmpty() || cardVoteParameters.vote.cardType.isEmpty()) {
                singleSubscriber.onError(new Exception("Invalid Parameters"));
                return;
            }
            galvatroService.voteCard(cardVoteParameters, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Like Card API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is discarded. Callers always receive a fresh
                        // ResponseResult with status "success" on 2xx.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Like a Card ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in likeCard ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * keyword, type, limit and offset are forwarded unchanged. The parsed SearchPromotionalCourse
     * is emitted on success.
     */
    private void searchPromotionalCourses(final String keyword, final String type, final int limit, final int offset, final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchPromotionalSearch(keyword,type,limit,offset, new retrofit2.Callback<SearchPromotionalCourse>() {
                @Override
                public void onFailure(@NonNull Call<SearchPromotionalCourse> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Search Promotional Courses API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<SearchPromotionalCourse> call, @NonNull Response<SearchPromotionalCourse> response) {
                    if (response.isSuccessful()) {
                        SearchPromotionalCourse searchPromotionalCourse=response.body();
                        singleSubscriber.onSuccess(searchPromotionalCourse);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to Search Promotional Courses ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchPromotionalCourses ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    // Marks every content item whose id contains the "@"-suffix of a completed module as completed.
    private static CourseStructure markCompletedItems(
            CourseStructure courseStructure,
            CourseCompleted courseCompleted) {

        // A null structure or null completion data returns the structure untouched, which may
        // itself be null. Otherwise the structure is changed in place and the same instance is
        // returned.
        if (courseStructure == null || courseCompleted == null) {
            return courseStructure;
        }
        List<String> courseCompletedIds = courseCompleted.completedModule;
        // Without a completed-module list there is nothing to mark.
        if (courseCompletedIds == null) {
            return courseStructure;
        }
        // Each completed id is matched against every content item in every chapter, sequential and
        // vertical. The work grows with completed ids times content items.
        for (String courseCompletedId : courseCompletedIds) {
            String moduleId = null;
            // The substring starts at the last "@" and keeps it. For "a@b@c1" the moduleId is
            // "@c1". Ids with no "@" are skipped.
            if (courseCompletedId.lastIndexOf("@") > -1) {
                moduleId = courseCompletedId.substring(courseCompletedId.lastIndexOf("@"));
            }
            if (moduleId == null) {
                continue;
            }
            List<CourseChapter> courseChapterList = courseStructure.chapters;
            // The chapter list is the same on every pass, so a null list means nothing can ever be
            // marked, and the method returns at once.
            if (courseChapterList == null) {
                return courseStructure;
            }
            for (CourseChapter courseChapter : courseChapterList) {
                // Null chapters, sequentials and verticals, and empty lists at each level, are
                // skipped rather than ending the walk.
                if (courseChapter == null) {
                    continue;
                }
                List<CourseSequential> courseSequentialList = courseChapter.sequentials;
                if (courseSequentialList == null || courseSequentialList.size() <= 0) {
                    continue;
                }

                for (CourseSequential courseSequential : courseChapter.sequentials) {
                    if (courseSequential == null) {
                        continue;
                    }

                    List<CourseVertical> courseVerticalList = courseSequential.verticals;
                    if (courseVerticalList == null || courseVerticalList.size() <= 0) {
                        continue;
                    }

                    for (CourseVertical courseVertical : courseSequential.verticals) {
                        if (courseVertical == null) {
                            continue;
                        }

                        List<CourseContentItem> contentItems = courseVertical.contentItems;
                        if (contentItems == null || contentItems.size() <= 0) {
                            continue;
                        }

                        for (CourseContentItem contentItem : courseVertical.contentItems) {
                            String contentItemId = contentItem.id;
                            // Matching is a substring test anywhere in the item id. Item "x@c1"
                            // matches moduleId "@c1", and so does any other id containing that
                            // text.
                            if (contentItemId != null && contentItemId.contains(moduleId)) {
                                // Status is only ever set to completed here. Items that do not
                                // match keep whatever status they already had.
                                contentItem.status = EdDataConstant.completedStatus;
                            }
                        }
                    }
                }
            }
        }
        return courseStructure;
    }
    /**
     * Sends curatorIds and channelId. Like addCollaborators, success emits a fixed result instead
     * of the body.
     */
    private void addCurators(ArrayList curatorIds, int channelId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateItemsList(curatorIds, channelId, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("addCurators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);

                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Status "success" is set on a new ResponseResult, so the 2xx body content
                        // never reaches the caller.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to addCurators ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCurators ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void followUser(int itemId, final SingleSubscriber singleSubscriber) {
        try {
            // The item id is the only request argument. The body is emitted as is on success.
            galvatroService.removeItemById(itemId, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Follow User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to Follow a User ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in followUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void getDialCodes(final SingleSubscriber singleSubscriber) {
        try {
            // Takes no parameters. Network failures are passed on without logging, as in
            // searchPinCode.
            galvatroService.fetchDialCodes(new retrofit2.Callback<DialCodeInnerModel>() {
                @Override
                public void onFailure(Call<DialCodeInnerModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(Call<DialCodeInnerModel> call, Response<DialCodeInnerModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getDialCodes ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDialCodes ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Requests a token for relatedOrgId and emits only the token value, not the whole
     * RelatedOrganizationToken.
     */
    private void getNewAccessTokenForRelatedOrganizationSwitch2(String relatedOrgId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchRelatedOrgToken(relatedOrgId, new Callback<RelatedOrganizationToken>() {
                @Override
                public void onFailure(Call<RelatedOrganizationToken> call, Throwable t) {
                    // The subscriber is notified before the failure is logged. Logging depends on
                    // the flag, but the notification does not.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getNewAccessTokenForRelatedOrganizationSwitch API" + t.getMessage());
                    }

                }

                @Override
                public void onResponse(Call<RelatedOrganizationToken> call, Response<RelatedOrganizationToken> response) {
                    // A 2xx response without a body is treated as an error here. This check keeps
                    // the token dereference from failing on a null body.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body().token);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Unlike the other methods, this error path is not logged.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getNewAccessTokenForRelatedOrganizationSwitch() : " + e.getMessage());
            }

        }
    }
    /**
     * topicPath is forwarded unchanged. The parsed SubscriptionData is emitted on success.
     */
    private void getSubscription(String topicPath, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchSubscriptionData(topicPath, new Callback<SubscriptionData>() {
                @Override
                public void onFailure(@NonNull Call<SubscriptionData> call, @NonNull Throwable t) {
                    // Callback logging uses the domain flag, while the catch block uses the data
                    // flag.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getSubscription API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<SubscriptionData> call, @NonNull Response<SubscriptionData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getSubscription ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSubscription ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Logs in with token through loginProvider and emits the returned User.
     */
    private void login(String token, GalvatroService.LoginProvider loginProvider, final SingleSubscriber singleSubscriber) {
        // As in getStructuredItemsByIds2, an offline device gets OfflineException without a
        // request being made.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.loginWithProvider(token, loginProvider, new retrofit2.Callback<User>() {
                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Login with token API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to login with token ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in login ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * language, limit, offset and type are forwarded unchanged. primaryLearningOnly is a boxed
     * Boolean, so a null value is passed to the service as is.
     */
    private void searchTeams(final String language,final int limit, final int offset,final String type , final Boolean primaryLearningOnly, final SingleSubscriber singleSubscriber){
        try {
            galvatroService.fetchTeamsAndIndividualsByType(language,limit,offset,type,primaryLearningOnly, new retrofit2.Callback<TeamsAndIndividuals>() {
                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("searchTeams API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        // The parsed TeamsAndIndividuals body is emitted unchanged on 2xx.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get searchTeams ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchTeams ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

}
