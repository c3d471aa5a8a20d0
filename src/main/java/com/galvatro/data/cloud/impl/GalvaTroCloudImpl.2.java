package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Badge;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.Card;
import com.galvatro.model.Comment;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.Insight;
import com.galvatro.model.MDTeamSkillsUsers;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.ManagerDashBoardSkillMatrix;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.ShareGroup;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Cloud implementation that calls the GalvaTro REST API asynchronously with Retrofit
 * and reports the results to Rx subscribers.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    public Context context;
    private GalvatroService galvatroService;
    private static final String joinAction = "join";

    private void getFeedCustomTabCardList(String cardsUrl, int page, int itemLimit, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchInsightsByUrl(cardsUrl, page, itemLimit, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        singleSubscriber.onSuccess(insight);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get Feed Custom Tab CardList==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) Timber.e("Failed to get Feed Custom Tab CardList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getFeedCustomTabCardList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getPathwayBadgeList(String userBadgeListUrl, boolean shouldFetchFromCache, final SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.fetchBadgeByName(userBadgeListUrl, shouldFetchFromCache, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get Pathway badges ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get Pathway badges API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getPathwayBadgeList ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    private void getTeamLearningHistoryDetails(String teamSlug, String dueDateFilterAttr, ArrayList dateFilter, String startDate, String endDate, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManagerAssignmentsByTeam(teamSlug, dueDateFilterAttr, dateFilter, startDate, endDate,
                    new Callback<ManagerAssignmentModel>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getTeamLeaningHistoryDetails API" + t.getMessage());
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTeamLeaningHistoryDetails ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postDbtEligibilityDetails(PostFspEligibility eligibilityBody, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.postFspEligibility(eligibilityBody,
                    new Callback<PostFspEligibilityResponse>() {
                        @Override
                        public void onResponse(Call<PostFspEligibilityResponse> call, Response<PostFspEligibilityResponse> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(Call<PostFspEligibilityResponse> call, Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting postDbtEligibilityDetails API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside postDbtEligibilityDetails : " + e.getMessage());
        }
    }

    private void shareToGroup(String shareUrl, ShareToGroupBodyParameter parameters, final SingleSubscriber singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.shareToGroup(shareUrl, parameters, new Callback<ShareGroup>() {
                    @Override
                    public void onResponse(@NonNull Call<ShareGroup> call, @NonNull Response<ShareGroup> response) {
                        if (response.isSuccessful()) {

                            ShareGroup groupCard = response.body();
                            if (groupCard != null) {
                                singleSubscriber.onSuccess(groupCard.card);
                            } else {
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), response.message()));
                            }
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to shareToGroup ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareGroup> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Share to Group API Response Failure ==>> " + t.getMessage());
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in shareToGroup ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    private void cancelUserSubscription(String cancelSubscriptionUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchSubscriptionByName(cancelSubscriptionUrl, new Callback<SubscriptionUserData>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionUserData> call, @NonNull Response<SubscriptionUserData> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Failed to get cancelUserSubscription ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubscriptionUserData> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault)
                        Timber.e("cancelUserSubscription API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in cancelUserSubscription ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getAssignedLearningContentByUser(String learningMatrixUrl, int page, int term, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLearningMatrix(learningMatrixUrl, page, term,
                    new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getAssignedLearningContentByUser API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedLearningContentByUser ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFileResource(int fileResourceId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchFileResource(fileResourceId, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get FileResource ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getFileResource ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getPathwayCustomBadges(BucketInfoModel request, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchCustomBadge(request,
                    new Callback<CustomBadgeModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CustomBadgeModel> call, @NonNull Response<CustomBadgeModel> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CustomBadgeModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getPathwayCustomBadges API " + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getPathwayCustomBadges==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getTeamSkillMatrix(int teamId, int inLastProgramInDays, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchSkillMatrixByRole(teamId, inLastProgramInDays,
                    new Callback<ManagerDashBoardSkillMatrix>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerDashBoardSkillMatrix> call, @NonNull Response<ManagerDashBoardSkillMatrix> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerDashBoardSkillMatrix> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getTeamSkillMatrix API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTeamSkillMatrix ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postForumComment(int commentId, PostNewCommentParameters parameters, final Subscriber subscriber) {
        try {
            galvatroService.postComment(commentId, parameters, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onNext(comment);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to post forum comment ==>> " + errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Post Forum Comment API RESPONSE FAILURE");
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in postForumComment ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    private void signUpEmailAuthenticateToken(String authenticateUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUserById(authenticateUrl, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.b("Failed to send sign up email confirmation token ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("SignUp Email Confirmation Token API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in signUpEmailAuthenticateToken ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void cardPromoteRequest(String promotionId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.deleteItemByName(promotionId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult apiResponse = new ResponseResult();
                        apiResponse.status = "success";
                        singleSubscriber.onSuccess(apiResponse);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting cardPromoteRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in cardPromoteRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getAssignedLearningMatrix(String learningMatrixUrl, int page, int term, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchLearningMatrixByRole(learningMatrixUrl, page, term,
                    new Callback<ManagerDashBoardAssignedLearningMatrix>() {
                        @Override
                        public void onResponse(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Response<ManagerDashBoardAssignedLearningMatrix> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ManagerDashBoardAssignedLearningMatrix> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getAssignedLearningMatrix API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedLearningMatrix ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getFileStackMetadata2(String fileStackUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchFilestack(fileStackUrl, new Callback<Filestack>() {
                @Override
                public void onResponse(Call<Filestack> call, Response<Filestack> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<Filestack> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting getFileStackMetadata API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside getFileStackMetadata() : " + e.getMessage());
        }
    }

    private void getPathwayDetail(String cardUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchCardByUrl(cardUrl, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        final Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if ("Record not found".equalsIgnoreCase(errorMessage)) {
                            Card card = new Card();
                            card.cardMessage = "Record not found";
                            card.id = cardUrl;
                            singleSubscriber.onSuccess(card);
                        } else {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to get getPathwayDetail ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("getPathwayDetail API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getPathwayDetail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getTeamSkillUsers(String getTeamSkillUserByRoleUrl, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchMdTeamSkills(getTeamSkillUserByRoleUrl,
                    new Callback<MDTeamSkillsUsers>() {
                        @Override
                        public void onResponse(@NonNull Call<MDTeamSkillsUsers> call, @NonNull Response<MDTeamSkillsUsers> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MDTeamSkillsUsers> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error while hitting getTeamSkillUsers API" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getTeamSkillUsers ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }
}
