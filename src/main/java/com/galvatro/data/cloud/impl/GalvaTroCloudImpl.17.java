package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.InlineEnrollment;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.Manager;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;
import com.galvatro.model.UsersModel;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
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

// Private helpers call the GalvaTro REST API and pass the results or errors to a SingleSubscriber.
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private static final String LEAVE_ACTION = "leave";
    private static final String joinAction = "join";

    /**
     * Read only by acquireRecordingResource, which passes it to DefaultInterceptor.getInstance.
     */
    public Context context;
    private GalvatroService galvatroService;
    private GalvaTroRestfulService restfulService;
    /**
     * Pattern shared by the helpers below: each call ends in exactly one of onSuccess or onError.
     * Retrofit treats codes 200 to 299 as successful, and a successful response with no body
     * passes null to onSuccess. Any other code becomes an exception built from the HTTP code and
     * the parsed error text.
     */
    private void getManager(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManager(new Callback<Manager>() {
                @Override
                public void onResponse(@NonNull Call<Manager> call, @NonNull Response<Manager> response) {
                    if (response.isSuccessful()) {
                        Manager managerDetails = response.body();
                        singleSubscriber.onSuccess(managerDetails);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Manager> call, @NonNull Throwable t) {
                    // onFailure covers transport problems such as no network or a timeout, and
                    // errors while handling the response. The subscriber is told before the
                    // optional log.
                    singleSubscriber.onError(t);
                    // Logging depends on EdDataConstant.enableFlag, but the subscriber is notified
                    // either way.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getManager API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while setting up the call land here. Anything after the call
            // is queued arrives through onFailure instead.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getManager ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * prefix is forwarded unchanged. An empty 2xx response yields null to the subscriber.
     */
    private void getSmartSearchChannel(String prefix, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelInnerByName(prefix, new Callback<ChannelInnerModel>() {
                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call,
                                      @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getSmartSearchChannel API ==>> %s", t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call,
                                       @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel getSmartSearchChannelResponse = response.body();
                        singleSubscriber.onSuccess(getSmartSearchChannelResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Forwards contentId, contentType and productId unchanged. On success the
     * PaymentNewTransaction body is emitted, and it is null if the 2xx response is empty.
     */
    private void initiateWalletPayment(String contentId, String contentType, String productId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchPaymentTransactions(contentId, contentType, productId,
                    new Callback<PaymentNewTransaction>() {
                        @Override
                        public void onFailure(@NonNull Call<PaymentNewTransaction> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("initiateWalletPayment API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<PaymentNewTransaction> call,
                                               @NonNull Response<PaymentNewTransaction> response) {
                            if (response.isSuccessful()) {
                                PaymentNewTransaction resultResponse = response.body();
                                singleSubscriber.onSuccess(resultResponse);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                // The server's error text is logged here before being wrapped with
                                // the HTTP code.
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to initiateWalletPayment ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initiateWalletPayment ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Has no try/catch around the call, so an exception thrown while issuing it reaches the caller
     * directly instead of the subscriber.
     */
    private void updateCourseBlockStatus(String courseId, int moduleId, CourseBlockStatusParameter parameter, SingleSubscriber singleSubscriber) {
        galvatroService.updateCourseBlockStatus(courseId, moduleId, parameter, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The emitted value is parameter.moduleId, not the moduleId argument and not
                    // anything from the response body. A caller passing different values in the
                    // two gets the parameter's value back.
                    singleSubscriber.onSuccess(parameter.moduleId);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.b("inside block status API failure : " + t.toString());
                }
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Forwards cardId, the action flag, journeyId and state unchanged. The emitted MarkAsComplete
     * is the server's body and may be null on an empty 2xx response.
     */
    private void userContentCompletions(String cardId, boolean action, String journeyId, String state, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.markCourseComplete(cardId, action, journeyId, state,
                    new Callback<MarkAsComplete>() {
                        @Override
                        public void onFailure(@NonNull Call<MarkAsComplete> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("UserContentInCompletions API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<MarkAsComplete> call,
                                               @NonNull Response<MarkAsComplete> response) {
                            if (response.isSuccessful()) {
                                MarkAsComplete result = response.body();
                                singleSubscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to User Content Incompletions ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Accepts or declines the invite for teamId according to status. The server's body is never
     * passed on; the subscriber always gets a locally built ResponseResult whose status is
     * "success" or "already accepted".
     */
    private void acceptDeclineGroupInvite(int teamId, boolean status, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.setItemState(teamId, status,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("acceptDeclineGroupInvite API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call,
                                               @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult();
                                result.status = "success";
                                singleSubscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                // Error text containing "already accepted" is reported through
                                // onSuccess with that text as status. Callers must check status to
                                // tell it from "success". The null check keeps a missing error
                                // message on the onError path.
                                if (errorMessage != null && errorMessage.contains("already accepted")) {
                                    ResponseResult result = new ResponseResult();
                                    result.status = "already accepted";
                                    singleSubscriber.onSuccess(result);
                                } else {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Failed to group accept/decline invite ==>> " + errorMessage);
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in acceptDeclineGroupInvite ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits a locally built ResponseResult with status "success" rather than the server's body.
     * There is no try/catch, so a synchronous exception reaches the caller.
     */
    private void enrollCourse(int cardId, SingleSubscriber singleSubscriber) {
        galvatroService.deleteItemById(cardId, new Callback<ResponseResult>() {
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                // This helper gates its logs on EdDomainConstant.isLogEnable instead of
                // EdDataConstant.enableFlag, so its output is switched separately from the other
                // helpers.
                if (EdDomainConstant.isLogEnable)
                    Timber.e("Exception Caught in Enroll Course ==>> " + t.getMessage());
                singleSubscriber.onError(t);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseResult> call,
                                   @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult enrollResult = new ResponseResult();
                    enrollResult.status = "success";
                    singleSubscriber.onSuccess(enrollResult);

                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDomainConstant.isLogEnable)
                        Timber.e("Failed to Enroll course ==>> " + errorMessage);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }
        });
    }

    /**
     * Emits the User body straight from the response, so an empty 2xx response yields null.
     */
    private void getCurrentUser(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUserDetails(new Callback<User>() {
                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Current User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<User> call,
                                       @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to get current user ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Forwards managerView, ids and state unchanged. ids is a raw ArrayList, so its element type
     * is not checked here. Error responses are not logged, only passed to the subscriber.
     */
    private void getManagerAssignmentDetails(String managerView, ArrayList ids,String state,SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManagerAssignments(managerView,ids,state,
                    new Callback<ManagerAssignmentModel>() {

                        @Override
                        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getManagerAssignmentDetails API" + t.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                            if (response.isSuccessful()) {
                                ManagerAssignmentModel managerAssignmentModel = response.body();
                                singleSubscriber.onSuccess(managerAssignmentModel);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getManagerAssignmentDetails ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes offset before limit. Both are forwarded unchecked together with prefix, and the
     * TeamsAndIndividuals body is emitted as is.
     */
    private void getSmartSearchGroupList(int offset, int limit, String prefix,
                                         SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchTeamsByType(offset, limit, prefix,
                    new Callback<TeamsAndIndividuals>() {

                        @Override
                        public void onFailure(@NonNull Call<TeamsAndIndividuals> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("getSmartSearchGroupList API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                                               @NonNull Response<TeamsAndIndividuals> response) {
                            if (response.isSuccessful()) {
                                TeamsAndIndividuals getSmartSearchGroupListResponse = response.body();
                                singleSubscriber.onSuccess(getSmartSearchGroupListResponse);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to get getSmartSearchGroupList ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Emits a locally built ResponseResult with status "success", so no field of the server's
     * reply reaches the caller.
     */
    private void inviteUserToGroup(InviteUserGroup parameter, int channelId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.inviteToGroup(parameter, channelId, new Callback<ResponseResult>() {

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("inviteUserToGroup API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call,
                                               @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult();
                                result.status = "success";
                                singleSubscriber.onSuccess(result);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to invite ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in inviteUserToGroup ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes limit before offset, unlike getSmartSearchGroupList and getSmartSearchUser, so
     * positional arguments must not be copied between them. The filter lists are raw Lists
     * forwarded in the same order to fetchChannelCardsSearch.
     */
    private void searchChannelCards(int channelId, String filterValue, int limit, int offset, List contentType,
                                    List filterText, List contentTopic, List authors, List customField,
                                    List cardStatuses, boolean promoted, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelCardsSearch(channelId, filterValue, limit,
                    offset, contentType, filterText, contentTopic,
                    authors, customField, cardStatuses, promoted, new Callback<SearchChannelCardItem>() {

                        @Override
                        public void onFailure(@NonNull Call<SearchChannelCardItem> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("searchChannelCards API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<SearchChannelCardItem> call,
                                               @NonNull Response<SearchChannelCardItem> response) {
                            if (response.isSuccessful()) {
                                SearchChannelCardItem searchChannelResultResponse = response.body();
                                singleSubscriber.onSuccess(searchChannelResultResponse);
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Failed to get searchChannelCards ==>> " + errorMessage);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchChannelCards ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Submits the email signup parameters. As in acceptDeclineGroupInvite, the emitted
     * ResponseResult is built here, so no field of the server's body ever reaches the caller.
     */
    private void userSignupViaEmail(Parameters params,SingleSubscriber singleSubscriber){
        try{
            galvatroService.submitParameters(params, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call,
                                      @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("user Signup Via Email API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call,
                                       @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        singleSubscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // "Email has already been taken" goes to onSuccess with that text as
                        // status, not to onError. Only other failures reach onError with the HTTP
                        // code.
                        if (errorMessage != null && errorMessage.contains("Email has already been taken")) {
                            ResponseResult result = new ResponseResult();
                            result.status = "Email has already been taken";
                            singleSubscriber.onSuccess(result);
                        } else {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Failed to user Signup Via Email ==>> " + errorMessage);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }
            });
        }catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userSignupViaEmail ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the cloud recording request for cname and channelName with parameter, using basicAuth
     * for this call only. The subscriber receives the CloudRecordingResponse body, which is null
     * if a 2xx response carries no body.
     */
    private void acquireRecordingResource(String basicAuth,
                                          String cname,
                                          String channelName,
                                          CloudRecordingParameter parameter,
                                          SingleSubscriber singleSubscriber
    ) {

        try {
            // The basic auth string is set on the shared DefaultInterceptor instance rather than
            // attached to this one request, so it is cleared on every exit path: in onFailure, at
            // the top of onResponse, and in the catch block below.
            DefaultInterceptor.getInstance(context).setAuthorization(basicAuth);
            galvatroService.stopCloudRecording(cname, channelName, parameter, new Callback<CloudRecordingResponse>() {
                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call,@NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Acquire Recording Resource API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call,
                                       @NonNull Response<CloudRecordingResponse> response) {
                    // Clearing runs before the success check, so the authorization is removed for
                    // 2xx and error responses alike, and before onSuccess or onError hands control
                    // to the subscriber.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());

                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag)
                            Timber.e("Failed to Acquire Recording Resource ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
            });
        }catch (Exception e) {
            // Reached when issuing the call throws, in which case no callback will run, so this is
            // the only place the authorization gets cleared for that path.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in acquireRecordingResource ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Forwards eventId and action as given. The subscriber receives only the message string from
     * the InlineEnrollment body, not the model itself.
     */
    private void enrollCourseEvent(String eventId, String action, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.enrollInline(eventId,action, new Callback<InlineEnrollment>() {
                @Override
                public void onResponse(Call<InlineEnrollment> call, Response<InlineEnrollment> response) {
                    // A body is required because only its message field is emitted. A 2xx response
                    // with an empty body goes to the error branch with the 2xx code.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body().message);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }

                @Override
                public void onFailure(Call<InlineEnrollment> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting enrollCourseEvent API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside enrollCourseEvent : "+e.getMessage());
        }
    }

   /**
    * Has no try/catch, and failures are passed to the subscriber without logging.
    */
   private void getCustomTopic(List filterValues,int limit,SingleSubscriber singleSubscriber){
        galvatroService.fetchCustomTopic(filterValues,limit,new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                // A 2xx response with no body takes the error branch, so the subscriber never
                // receives null here. The exception then carries that 2xx code.
                if (response.isSuccessful() && response.body() != null) {
                    singleSubscriber.onSuccess(response.body());
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Sends the whole ManagerDashboardConsumptionParameter as given. Error responses are passed to
     * the subscriber without logging.
     */
    private void getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter managerDashboardParameters,
                                                       SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchManagerAssignmentsByDate(managerDashboardParameters,
                    new Callback<ManagerAssignmentModel>() {

                        @Override
                        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getManagerDashboardAssignmentsDetails API" + t.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                            if (response.isSuccessful()) {
                                ManagerAssignmentModel managerAssignmentModel = response.body();
                                singleSubscriber.onSuccess(managerAssignmentModel);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getManagerDashboardAssignmentsDetails ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Takes offset before limit. current_user_team_ids is a raw ArrayList forwarded unchanged
     * alongside prefix, suggestions and type.
     */
    private void getSmartSearchUser(String prefix, int offset, int limit, boolean suggestions, String type, ArrayList current_user_team_ids, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchUsersWithFilter(prefix,offset,limit,suggestions,type,
                    current_user_team_ids,new Callback<UsersModel>() {

                        @Override
                        public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error while hitting getSmartSearchUser API" + t.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                            if (response.isSuccessful()) {
                                UsersModel usersModel = response.body();
                                singleSubscriber.onSuccess(usersModel);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

}
