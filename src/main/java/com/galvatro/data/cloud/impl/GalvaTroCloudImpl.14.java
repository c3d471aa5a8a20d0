package com.galvatro.data.cloud.impl;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.model.AccessToken;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.Insight;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.LedgerList;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserInfo;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.Widget;
import com.galvatro.restapi.GalvatroService;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Cloud contract implementation.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private GalvatroService galvatroService;
    private final static String joinAction = "join";

    /**
     * Every loader in this class follows the same pattern. Retrofit calls onResponse for any HTTP
     * reply, including error statuses, and calls onFailure only when no usable reply was obtained,
     * such as a network error. The surrounding try only covers exceptions thrown while the request
     * is being started. Exceptions raised later inside the callbacks are not caught by it.
     */
    private void getVideoStreamPreSigned(int streamId, Subscriber observer) {
        try {
            galvatroService.fetchVideoStreamPreSigned(streamId, new Callback<VideoStreamPreSigned>() {
                @Override
                public void onFailure(@NonNull Call<VideoStreamPreSigned> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get videoStreamPreSigned API, Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<VideoStreamPreSigned> call, @NonNull Response<VideoStreamPreSigned> response) {
                    // Only a 2xx status counts as success here. Every other status is turned into
                    // an error below.
                    if (response.isSuccessful()) {
                        VideoStreamPreSigned videoStreamPreSigned = response.body();
                        // This loader reports through an rx Subscriber rather than a
                        // SingleSubscriber, so success takes two signals: the item, then
                        // completion.
                        observer.onNext(videoStreamPreSigned);
                        // onCompleted must come after onNext. Once a Subscriber has completed it
                        // accepts no further items.
                        observer.onCompleted();
                    } else {
                        // The message is built from the failed response and then paired with the
                        // HTTP status code, so subscribers can branch on the code.
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get videoStreamPreSigned ==>> " + error);
                        }
                        // The HTTP status code travels with the message, so subscribers can tell
                        // HTTP error statuses apart from network failures, which arrive as the raw
                        // Throwable.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getVideoStreamPreSigned ==>> %s ", e.getMessage());
            observer.onError(e);
        }

    }

    private void removeLeaderOrAdminFromGroup(int groupId, LeaderAdminDeleteParam leaderOrAdminParam, SingleSubscriber observer) {
        try {
            // groupId and leaderOrAdminParam go to deleteLeader unchanged.
            galvatroService.deleteLeader(groupId, leaderOrAdminParam, new Callback<ResponseResult>() {
                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("removeLeaderOrAdminFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    // Network-level failures are passed through as the original Throwable, not
                    // wrapped.
                    observer.onError(t);
                }

                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's reply body is not passed on. Callers always get a fresh
                        // ResponseResult with status set to "success".
                        ResponseResult responseResult = new ResponseResult();
                        // Callers get a synthetic success result rather than the server's body.
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to remove removeLeaderOrAdminFromGroup ==>> " + error);
                        }
                        // HTTP error statuses are wrapped with their code. Network failures above
                        // are not.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLeaderOrAdminFromGroup " + e.getMessage());
            }
            observer.onError(e);
        }
    }

    private void updateUserProfileAttributes(PostProfileAdditionalInformation additionalInfo, SingleSubscriber observer) {
        try {
            // additionalInfo is posted as given. Nothing here checks it for null.
            galvatroService.postProfileInfo(additionalInfo, new Callback<ResponseResult>() {
                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Post Additional Info API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The posted information is not echoed back. Success is reported as a
                        // fresh ResponseResult with status "success".
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to set the additional info  ==>> " + error);
                        }
                        // The failure status code is kept together with the generated message.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    private void dismissAssignment(int assignmentId, SingleSubscriber observer) {
        try {
            // assignmentId is forwarded to unpublishCourse unchanged.
            galvatroService.unpublishCourse(assignmentId, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting dismissAssignment API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Unlike the methods that build their own success result, this one emits
                        // the server's ResponseResult body as received.
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in dismissAssignment==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getCourseProgress(String courseId, int userId, SingleSubscriber observer) {
        // The course id and user id are forwarded as given. The CourseCompleted body is emitted as
        // received.
        galvatroService.fetchCourseCompleted(courseId, userId, new Callback<CourseCompleted>() {
            @Override
            public void onFailure(@NonNull Call<CourseCompleted> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Error inside getCourseProgress API : " + t.toString());
                observer.onError(t);
            }

            @Override
            public void onResponse(@NonNull Call<CourseCompleted> call, @NonNull Response<CourseCompleted> response) {
                if (response.isSuccessful()) {
                    // The CourseCompleted body is handed to the observer exactly as Retrofit
                    // parsed it.
                    observer.onSuccess(response.body());
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }
        });
    }

    private void getLedgersList(SingleSubscriber observer) {
        try {
            // The request takes no parameters. The LedgerList body is emitted as received on a
            // successful status.
            galvatroService.fetchLedger(new Callback<LedgerList>() {
                @Override
                public void onFailure(Call<LedgerList> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getLedgersList API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<LedgerList> call, Response<LedgerList> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }
            });
        } catch (final Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getLedgersList : " + ex.getMessage());
            }
        }
    }

    private void getSharedCards(int page_number, int page_size, String keyword, SingleSubscriber observer) {
        try {
            // The paging values and keyword are passed on unchanged. No range check is made on
            // page_number or page_size here.
            galvatroService.fetchInsightsByKeyword(page_number, page_size, keyword, new Callback<Insight>() {
                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to getSharedCards API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insightStats = response.body();
                        observer.onSuccess(insightStats);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to getSharedCards ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSharedCards ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getVideoStreamViewers(int streamId, int pageNumber, int pageSize, Subscriber observer) {
        try {
            // streamId and the paging values are forwarded unchanged. Viewers are delivered as one
            // item followed by completion.
            galvatroService.fetchVideoStreamViewers(streamId, pageNumber, pageSize, new Callback<VideoStreamViewer>() {
                @Override
                public void onFailure(@NonNull Call<VideoStreamViewer> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to getVideoStreamViewers API... Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<VideoStreamViewer> call, @NonNull Response<VideoStreamViewer> response) {
                    if (response.isSuccessful()) {
                        VideoStreamViewer videoStreamViewer = response.body();
                        // onNext must come before onCompleted. A Subscriber ignores items after
                        // completion.
                        observer.onNext(videoStreamViewer);
                        observer.onCompleted();
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to get Stream Viewers ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getVideoStreamViewers ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void removeShared(String itemID, SingleSubscriber observer) {
        try {
            // itemID is forwarded to removeItemByName unchanged. The server's ResponseResult is
            // emitted as received.
            galvatroService.removeItemByName(itemID, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting removeShared API %s", t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeShared ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void updateUserTimeZone(String userTimeZone, SingleSubscriber observer) {
        try {
            // Only profileAttributes.timeZone is filled in. Other UserInfo fields keep whatever
            // their default construction gives them.
            UserInfo userInfo = new UserInfo();
            userInfo.profileAttributes = new ProfileAttributes();
            // userTimeZone is sent exactly as given. No format check is made here.
            userInfo.profileAttributes.timeZone = userTimeZone;
            galvatroService.updateUserInfo(userInfo, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Set User TimeZone API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server's reply body is dropped, and a fresh result with status
                        // "success" is emitted instead.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to set the User TimeZone  ==>> " + error);
                        }
                        // Wrapping keeps the status code available to the subscriber.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Dismisses a smart bite.
     */
    private void dismissSmartBite(String cardId, SingleSubscriber observer) {
        try {
            galvatroService.dismissCard(cardId, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // Failure logging in this method follows
                    // EdDomainConstant.featureEnabledByDefault. Only the catch below follows
                    // EdDataConstant.enableFlag, so the two switches control different lines of
                    // the same method.
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Success is reported as a fresh ResponseResult with status "success".
                        // Nothing from the server's reply is passed on.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to dismissSmartBite ==>> " + error);
                        }
                        // The status code is passed along with the generated message.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in dismissSmartBite ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }


    private void getCourses(String email, int page, SingleSubscriber singleSubscriber) {
        try {
            Call<EnrolledCourses> enrolledCoursesCall = galvatroService.fetchEnrolledCoursesCall(email);
            // execute() blocks the calling thread until the enrolled-courses reply arrives, so
            // this method must not run on the main thread. An IOException here goes to the catch
            // below, and fetchUserCourse is then never sent.
            Response<EnrolledCourses> response = enrolledCoursesCall.execute();
            EnrolledCourses enrolledCourses = null;
            // Retrofit only gives a body for a successful status. An error status on this first
            // call therefore leaves enrolledCourses null, and the flow still goes on to
            // fetchUserCourse.
            if (response != null)
                enrolledCourses = response.body();
            // The anonymous Callback can only capture effectively final locals, and
            // enrolledCourses is reassigned above. This final copy is what the callback reads.
            EnrolledCourses finalEnrolledCourses = enrolledCourses;
            // page applies only to this request. fetchEnrolledCoursesCall receives only the email.
            galvatroService.fetchUserCourse(page, new Callback<UserCourseModel>() {
                @Override
                public void onResponse(@NonNull Call<UserCourseModel> call,
                                       @NonNull final Response<UserCourseModel> response) {
                    if (response.isSuccessful()) {
                        UserCourseModel userCourseModel = response.body();
                        UserEnrolledCourses userEnrolledCourses = new UserEnrolledCourses();
                        userEnrolledCourses.userCourse = userCourseModel;
                        // Success is reported only once the second request returns. The first
                        // result rides along beside userCourse and may be null.
                        userEnrolledCourses.savannahEnrolledCourses = finalEnrolledCourses;
                        singleSubscriber.onSuccess(userEnrolledCourses);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get courses ==>> " + error);
                        }
                        // A failing second request fails the whole operation, even if the first
                        // call returned a body.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserCourseModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Courses API Response Failure ==>> " + t.getMessage());
                    }
                    // The enrolled-courses result from the first call is discarded when this
                    // request fails.
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCourses ==>> %s ", e.getMessage());

            // This also receives the IOException from the blocking execute() above.
            singleSubscriber.onError(e);
        }
    }

    private void getLinkedInAccessToken(String code, SingleSubscriber observer) {
        try {
            // The authorization code is forwarded unchanged. On success the parsed AccessToken
            // body is emitted as is.
            galvatroService.fetchAccessToken(code, new Callback<AccessToken>() {
                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getLinkedInAccessToken API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull Response<AccessToken> response) {
                    if (response.isSuccessful()) {
                        // The AccessToken body is emitted without inspection. Any check on its
                        // contents is left to the subscriber.
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getLinkedInAccessToken ==>> " + error);
                        }
                        // Error statuses reach the subscriber with their HTTP code attached.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLinkedInAccessToken ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getSharedCardsByYear(int page_number, int page_size, String date_range, String sort_type,
                                      String options, String keyword, String order, SingleSubscriber observer) {
        try {
            // All seven filter values are passed on as given and in this order. No validation
            // happens here, so null or empty strings go through unchanged.
            galvatroService.fetchInsightsWithFilter(page_number, page_size, date_range, sort_type, options, keyword, order,
                    new Callback<Insight>() {
                        @Override
                        public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Failed to getSharedCardsByYear API Response Failure ==>> " + t.getMessage());
                            }
                            observer.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                            if (response.isSuccessful()) {
                                Insight insightStats = response.body();
                                // The Insight body is emitted as received, with no filtering or
                                // sorting on this side.
                                observer.onSuccess(insightStats);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag) {
                                    Timber.b("Failed to getSharedCardsByYear ==>> " + error);
                                }
                                // The generated message and status code go to the subscriber
                                // together.
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getSharedCardsByYear ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    private void getWalletBalance(SingleSubscriber observer) {
        try {
            // The request takes no parameters. The WalletBalance body is emitted as received.
            galvatroService.fetchWalletBalance(new Callback<WalletBalance>() {
                @Override
                public void onFailure(@NonNull Call<WalletBalance> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getWalletBalance API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<WalletBalance> call, @NonNull Response<WalletBalance> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getWalletBalance ==>> " + error);
                        }
                        // The status code is kept alongside the message for the subscriber.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getWalletBalance ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

    /* Smart Bite - Remove Smart Card from Pathway */
    private void removeSmartCardToPathway(String card_id, RemoveSmartCardToPathway removeSmartCardToPathway,
                                          SingleSubscriber observer) {
        // card_id and the removal parameters are forwarded unchanged. Success is reported with a
        // fresh result, not the server's body.
        galvatroService.removeCardFromPathway(card_id, removeSmartCardToPathway, new Callback<ResponseResult>() {
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception Caught in removeSmartCardToPathway ==>> " + t.getMessage());
                }
                observer.onError(t);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // The server's reply body is dropped, and the status is always "success" on a
                    // 2xx reply.
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    observer.onSuccess(responseResult);
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("Failed to removeSmartCardToPathway ==>> " + error);
                    }
                    // Error statuses are wrapped with their code before reaching the observer.
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }
        });
    }

    private void updateWidgets(UpdateWidgetParameters widgetParam, SingleSubscriber observer) {
        try {
            // widgetParam is sent unchanged. On success, the Widget returned by the server is what
            // the observer receives.
            galvatroService.updateWidgetById(widgetParam, new Callback<Widget>() {
                @Override
                public void onFailure(Call<Widget> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting updateWidgets API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<Widget> call, Response<Widget> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }

                }
            });
        } catch (final Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside updateWidgets : " + ex.getMessage());
            }
        }
    }

    // Static bridge into the private followers loader.
    public static void accessLoadFollowers(GalvaTroCloudImpl impl, Subscriber subscriber, List list, int i, int i1, int i2) {
        // Arguments are forwarded unchanged and in the same order. A null impl throws
        // NullPointerException here before anything reaches the subscriber.
        impl.loadFollowers(subscriber, list, i, i1, i2);
    }

    private void downloadReport2(String reportID, SingleSubscriber observer) {
        try {
            // reportID is forwarded to fetchPendingItem unchanged. Success is reported as a fresh
            // result with status "success".
            galvatroService.fetchPendingItem(reportID, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.enableFlag)
                        Timber.e("Error while hitting downloadReport API " + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        // Nothing from the server's reply reaches the observer. Only the fixed
                        // "success" status does.
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        // The status code travels with the generated message to the observer.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in downloadReport() ==>> %s ", e.getMessage());
            observer.onError(e);
        }
    }

}
