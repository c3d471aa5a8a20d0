package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.SubscriptionUserHistory;
import com.galvatro.model.User;
import com.galvatro.model.UsersModel;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.Set;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Adapts the callback-based GalvatroService calls to rx SingleSubscriber. Each path ends in one
 * onSuccess or onError on the given subscriber: a 2xx reply, an HTTP error, a transport failure,
 * or an exception while starting the call.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Neither field is null-checked before use, so galvatroService and context must both be set
     * before any method runs. context goes to EdDomainUtility.k and to
     * DefaultInterceptor.getInstance.
     */
    private GalvatroService galvatroService;
    public Context context;
    private static final String LEAVE_ACTION = "leave";
    private static final String joinAction = "join";

    private void getSuggestedChannels(int page, boolean Enable, boolean NoAuthor, boolean Fields, String Role, String Domains, SingleSubscriber<ChannelInnerModel> getSuggestedChannelsSubscriber) {
        // Only this method and loginWithEmailAndPassword call EdDomainUtility.k before the
        // request. When it returns false, the subscriber gets an OfflineException and no request
        // is made. The check sits outside the try, so anything it throws reaches the caller rather
        // than onError.
        if (!EdDomainUtility.k(context)) {
            getSuggestedChannelsSubscriber.onError(new OfflineException());
            return;
        }
        // Any exception thrown out of the service call is caught and sent to onError instead of
        // propagating to the caller. This includes a NullPointerException while galvatroService is
        // unset.
        try {
            galvatroService.fetchChannelInnerAuto(page, Enable, NoAuthor, Fields, Role, Domains, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull retrofit2.Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        // In this method, as in every method here except getNotContributors and
                        // getNotCurators, body() can be null for a 2xx reply with an empty body.
                        // That null is passed to onSuccess without a check.
                        ChannelInnerModel accessTokenCallback = response.body();
                        getSuggestedChannelsSubscriber.onSuccess(accessTokenCallback);
                    } else {
                        // For non-2xx replies, generateRestApiError turns the reply into a key,
                        // and createException pairs it with the HTTP code so callers can tell
                        // statuses apart. onFailure instead passes the raw Throwable through
                        // unchanged.
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        // The log line runs only while EdDataConstant.enableFlag is true. The
                        // error is delivered to the subscriber regardless of the flag.
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Suggested Channels ==>> " + errorKey);
                        }
                        getSuggestedChannelsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Suggested Channels API Response Failure ==>> " + t.getMessage());
                    }
                    getSuggestedChannelsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSuggestedChannels ==>> %s ", exception.getMessage());
            }
            getSuggestedChannelsSubscriber.onError(exception);
        }
    }

    /**
     * email and password go straight to the service and are never logged. Only errorKey and
     * failure messages are written to Timber.
     */
    private void loginWithEmailAndPassword(String email, String password, boolean advance_features, SingleSubscriber<User> loginWithEmailAndPasswordSubscriber) {
        if (!EdDomainUtility.k(context)) {
            loginWithEmailAndPasswordSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.registerUser(email, password, advance_features, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull retrofit2.Response<User> response) {
                    if (response.isSuccessful()) {
                        User loginWithEmailAndPassword = response.body();
                        loginWithEmailAndPasswordSubscriber.onSuccess(loginWithEmailAndPassword);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to login with email and password ==>> " + errorKey);
                        }
                        loginWithEmailAndPasswordSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Login with Email and Password API Response Failure ==>> " + t.getMessage());
                    }
                    loginWithEmailAndPasswordSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in loginWithEmailAndPassword ==>> %s ", exception.getMessage());
            }
            loginWithEmailAndPasswordSubscriber.onError(exception);
        }
    }

    /**
     * No connectivity check is made before this request, unlike getSuggestedChannels and
     * loginWithEmailAndPassword.
     */
    private void getAccessToken(SingleSubscriber<AccessToken> getAccessTokenSubscriber) {
        try {
            galvatroService.fetchAccessTokenSimple(new Callback<AccessToken>() {
                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull retrofit2.Response<AccessToken> response) {
                    // Cookies are cleared as soon as any HTTP response arrives, before success is
                    // checked. Both a token reply and an error status therefore leave the
                    // interceptor without cookies. A transport failure in onFailure does not clear
                    // them.
                    DefaultInterceptor.getInstance(context).clearCookie();
                    if (response.isSuccessful()) {
                        AccessToken accessTokenCallback = response.body();
                        getAccessTokenSubscriber.onSuccess(accessTokenCallback);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Access Token ==>> " + errorKey);
                        }
                        getAccessTokenSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Access Token API Response Failure ==>> " + t.getMessage());
                    }
                    getAccessTokenSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAccessToken ==>> %s ", exception.getMessage());
            }
            getAccessTokenSubscriber.onError(exception);
        }
    }

    /**
     * No connectivity check is made here. pathwayId and the parameter object are passed unchanged,
     * and the reply body goes to onSuccess as returned.
     */
    private void addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter, SingleSubscriber<AddToPathwayModel> addSmartBiteToPathwaySubscriber) {
        try {
            galvatroService.addSmartBiteToPathway(pathwayId, addSmartBiteToPathwayParameter, new Callback<AddToPathwayModel>() {
                @Override
                public void onResponse(@NonNull Call<AddToPathwayModel> call, @NonNull retrofit2.Response<AddToPathwayModel> response) {
                    if (response.isSuccessful()) {
                        AddToPathwayModel addSmartBiteToPathway = response.body();
                        addSmartBiteToPathwaySubscriber.onSuccess(addSmartBiteToPathway);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        // These two log statements depend on
                        // EdDomainConstant.featureEnabledByDefault, while the catch block uses
                        // EdDataConstant.enableFlag. Switching off one flag does not silence every
                        // log line of this method.
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get AddSmartBiteToPathway ==>> " + errorKey);
                        }
                        addSmartBiteToPathwaySubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddToPathwayModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("AddSmartBiteToPathway API Response Failure ==>> " + t.getMessage());
                    }
                    addSmartBiteToPathwaySubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addSmartBiteToPathway ==>> %s ", exception.getMessage());
            }
            addSmartBiteToPathwaySubscriber.onError(exception);
        }
    }

    private void addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter, SingleSubscriber<AddSearchHistoryResult> getAccessTokenSubscriber) {
        try {
            galvatroService.addSearchHistory(addSearchHistoryParameter, new Callback<AddSearchHistoryResult>() {
                @Override
                public void onResponse(@NonNull Call<AddSearchHistoryResult> call, @NonNull retrofit2.Response<AddSearchHistoryResult> response) {
                    if (response.isSuccessful()) {
                        AddSearchHistoryResult addSearchHistoryResult = response.body();
                        getAccessTokenSubscriber.onSuccess(addSearchHistoryResult);
                    } else {
                        // No log is written for an HTTP error here. Only the createException
                        // result reaches the subscriber.
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        getAccessTokenSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddSearchHistoryResult> call, @NonNull Throwable t) {
                    // onError is called before the log line. If the subscriber throws from
                    // onError, the message is never logged. The same order is used in addManager,
                    // searchUsers and getAadhaarInformation.
                    getAccessTokenSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting addSearchHistory API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addSearchHistory ==>> %s ", exception.getMessage());
            }
            getAccessTokenSubscriber.onError(exception);
        }
    }

    private void addManager(int channelId, SingleSubscriber<ResponseResult> addManagerSubscriber) {
        try {
            galvatroService.clearCount(channelId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is never read. Every 2xx reply yields a new
                        // ResponseResult whose only field set here is status, with the value
                        // "success".
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        addManagerSubscriber.onSuccess(responseResult);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        addManagerSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    addManagerSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting addManager API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addManager ==>> %s ", exception.getMessage());
            }
            addManagerSubscriber.onError(exception);
        }
    }

    private void getAccessFromJoinUrl(String url, boolean joinChannel, SingleSubscriber<String> getAccessFromJoinUrlSubscriber) {
        try {
            // Only the response headers are read on success. The ResponseResult body is ignored,
            // and joinChannel is passed through unchanged.
            galvatroService.updateFollowState(url, joinChannel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Stays null when no Set-Cookie value mentions "_galvatro_session", and that
                        // null is still delivered through onSuccess. A 2xx reply does not
                        // guarantee a session value, so callers must check for null.
                        String galvatro_session = null;
                        Headers headers = response.headers();
                        Set<String> keys = headers.names();
                        // Pick the session cookie out of the Set-Cookie headers
                        for (String key : keys) {
                            // HTTP header names are case-insensitive, so the name is compared with
                            // equalsIgnoreCase rather than equals.
                            if (key != null && key.equalsIgnoreCase("Set-Cookie")) {
                                String galvatroCookie = headers.get(key);
                                // TextUtils.isEmpty is true for both null and "", so contains is
                                // never called on a null value.
                                if (!TextUtils.isEmpty(galvatroCookie) && galvatroCookie.contains("_galvatro_session")) {
                                    // The whole header value is kept, cookie attributes included,
                                    // not just the session token. The first matching header name
                                    // ends the loop.
                                    galvatro_session = galvatroCookie;
                                    break;
                                }
                            }
                        }
                        getAccessFromJoinUrlSubscriber.onSuccess(galvatro_session);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get Access From Join Url ==>> " + errorKey);
                        }
                        getAccessFromJoinUrlSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Access From Join Url API Response Failure ==>> " + t.getMessage());
                    }
                    getAccessFromJoinUrlSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAccessFromJoinUrl ==>> %s ", exception.getMessage());
            }
            getAccessFromJoinUrlSubscriber.onError(exception);
        }
    }

    /**
     * All five arguments, including includeFields, are passed through unchanged. A null or empty
     * list is not filtered here.
     */
    private void searchTopics(String query, String filter, String topicName, ArrayList<String> includeFields, String sourceId, SingleSubscriber<SearchTopicInnerModel> SearchTopicInnerModelSubscriber) {
        try {
            galvatroService.fetchSearchTopics(query, filter, topicName, includeFields, sourceId, new Callback<SearchTopicInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<SearchTopicInnerModel> call, @NonNull retrofit2.Response<SearchTopicInnerModel> response) {
                    if (response.isSuccessful()) {
                        SearchTopicInnerModel searchTopics = response.body();
                        SearchTopicInnerModelSubscriber.onSuccess(searchTopics);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to get search topics ==>> " + errorKey);
                        }
                        SearchTopicInnerModelSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchTopicInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get search topics API Response Failure ==>> " + t.getMessage());
                    }
                    SearchTopicInnerModelSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchTopics ==>> %s ", exception.getMessage());
            }
            SearchTopicInnerModelSubscriber.onError(exception);
        }
    }

    /**
     * Page and Limit are handed to the service as given, with no range check. Zero or negative
     * values reach the request unchanged.
     */
    private void getDiscoverCarouselCards(String Type, int Page, int Limit, boolean fields, SingleSubscriber<CardInnerModel> discoverCarouselCardsSubscriber) {
        try {
            galvatroService.fetchCardInnerByText(Type, Page, Limit, fields, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull retrofit2.Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        discoverCarouselCardsSubscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to get Trending Cards ==>> " + errorKey);
                        }
                        discoverCarouselCardsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
                    }
                    discoverCarouselCardsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDiscoverCarouselCards ==>> %s ", exception.getMessage());
            }
            discoverCarouselCardsSubscriber.onError(exception);
        }
    }

    /**
     * Page, Limit and All are forwarded untouched. Paging bounds are left to the service.
     */
    private void getDiscoverCarouselChannels(String Type, int Page, int Limit, String All, boolean NoAuthor, SingleSubscriber<StructureItemInnerModel> discoverCarouselChannelsSubscriber) {
        try {
            galvatroService.fetchCarouselItems(Type, Page, Limit, All, NoAuthor, new Callback<StructureItemInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<StructureItemInnerModel> call, @NonNull retrofit2.Response<StructureItemInnerModel> response) {
                    if (response.isSuccessful()) {
                        StructureItemInnerModel carouselChannel = response.body();
                        discoverCarouselChannelsSubscriber.onSuccess(carouselChannel);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.b("Failed to get Carousel Channel ==>> " + errorKey);
                        }
                        discoverCarouselChannelsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StructureItemInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to get Carousel Channel API Response Failure ==>> " + t.getMessage());
                    }
                    discoverCarouselChannelsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDiscoverCarouselChannels ==>> %s ", exception.getMessage());
            }
            discoverCarouselChannelsSubscriber.onError(exception);
        }
    }

    private void getSubscriptionUserHistory(SingleSubscriber<SubscriptionUserHistory> getSubscriptionUserHistorySubscriber) {
        try {
            galvatroService.fetchSubscriptionHistory(new Callback<SubscriptionUserHistory>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionUserHistory> call, @NonNull retrofit2.Response<SubscriptionUserHistory> response) {
                    if (response.isSuccessful()) {
                        SubscriptionUserHistory getSubscriptionUserHistory = response.body();
                        getSubscriptionUserHistorySubscriber.onSuccess(getSubscriptionUserHistory);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging on the HTTP-error and failure paths here follows
                        // EdDomainConstant.featureEnabledByDefault. The catch block below follows
                        // EdDataConstant.enableFlag.
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getSubscriptionUserHistory ==>> " + errorKey);
                        }
                        getSubscriptionUserHistorySubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SubscriptionUserHistory> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getSubscriptionUserHistory API Response Failure ==>> " + t.getMessage());
                    }
                    getSubscriptionUserHistorySubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSubscriptionUserHistory ==>> %s ", exception.getMessage());
            }
            getSubscriptionUserHistorySubscriber.onError(exception);
        }
    }

    /**
     * expert and author are boxed Booleans, so null is a possible value and is passed to the
     * service unchanged. attributes and exclude are passed as given, whether empty or null.
     */
    private void searchUsers(String query, int page, int per_page, ArrayList<String> attributes, Boolean expert, Boolean author, String sort, ArrayList<String> exclude, SingleSubscriber<UsersModel> UsersModelSubscriber) {
        try {
            galvatroService.fetchUsersByFields(query, page, per_page, attributes, expert, author, sort, exclude, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull retrofit2.Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        UsersModel searchUsers = response.body();
                        UsersModelSubscriber.onSuccess(searchUsers);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        UsersModelSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    UsersModelSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting searchUsers API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in searchUsers ==>> %s ", exception.getMessage());
            }
            UsersModelSubscriber.onError(exception);
        }
    }

    private void getDismissedAssignmentsList(ArrayList<String> state, int page, int limit, ArrayList<String> exclude_state, SingleSubscriber<AssignmentCollection> AssignmentCollectionSubscriber) {
        try {
            // "created" is passed on every request. Only state, page, limit and exclude_state vary
            // between calls.
            galvatroService.fetchAssignmentCollectionByList(state, page, limit, exclude_state, "created", new Callback<AssignmentCollection>() {
                @Override
                public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull retrofit2.Response<AssignmentCollection> response) {
                    if (response.isSuccessful()) {
                        AssignmentCollection getDismissedAssignmentsList = response.body();
                        AssignmentCollectionSubscriber.onSuccess(getDismissedAssignmentsList);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.featureEnabledByDefault) {
                            Timber.e("Failed to get getDismissedAssignmentsList ==>> " + errorKey);
                        }
                        AssignmentCollectionSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getDismissedAssignmentsList API Response Failure ==>> " + t.getMessage());
                    }
                    AssignmentCollectionSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDismissedAssignmentsList ==>> %s ", exception.getMessage());
            }
            AssignmentCollectionSubscriber.onError(exception);
        }
    }

    private void getAadhaarInformation(SingleSubscriber<ProgramRegistration> getAadhaarInformationSubscriber) {
        try {
            galvatroService.fetchProgramRegistrations(new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        ProgramRegistration programRegistration = response.body();
                        getAadhaarInformationSubscriber.onSuccess(programRegistration);
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        getAadhaarInformationSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    getAadhaarInformationSubscriber.onError(t);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error while hitting getAadhaarInformation API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAadhaarInformation ==> " + exception.getMessage());
            }
            getAadhaarInformationSubscriber.onError(exception);
        }
    }

    /**
     * limit and offset are forwarded as given. No paging bounds are applied here.
     */
    private void getNotContributors(int channelId, String authorShipCriteria, int limit, int offset, boolean unverified, SingleSubscriber getNotContributorsSubscriber) {
        try {
            galvatroService.fetchChannelUserByName(channelId, authorShipCriteria, limit, offset, unverified, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx reply with no body is turned into a plain Exception carrying the
                        // HTTP code and message, so onSuccess is never called with a null
                        // ChannelUser. This Exception does not go through createException.
                        if (channelUser != null) {
                            // The subscriber is a raw SingleSubscriber, so notAuthors is handed
                            // over without any type check. Callers rely on its declared type.
                            // notAuthors itself may still be null.
                            getNotContributorsSubscriber.onSuccess(channelUser.notAuthors);
                        } else {
                            getNotContributorsSubscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getNotContributors ==>> " + errorKey);
                        }
                        getNotContributorsSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getNotContributors API Response Failure ==>> " + t.getMessage());
                    }
                    getNotContributorsSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getNotContributors ==>> %s ", exception.getMessage());
            }
            getNotContributorsSubscriber.onError(exception);
        }
    }

    private void getNotCurators(int channelId, String groupingCriteria, int limit, int offset, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.fetchChannelUserByFilter(channelId, groupingCriteria, limit, offset, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        if (channelUser != null) {
                            // Same rule as getNotContributors: the raw subscriber receives
                            // notCurators unchecked, and a missing body becomes a plain Exception
                            // with the code and message.
                            singleSubscriber.onSuccess(channelUser.notCurators);
                        } else {
                            singleSubscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String errorKey = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Failed to getNotCurators ==>> " + errorKey);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorKey));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.featureEnabledByDefault) {
                        Timber.e("getNotCurators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getNotCurators ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    // Logout reports success whether or not the call itself succeeded
    private void logoutUser(SingleSubscriber<Boolean> logoutCallback) {
        try {
            galvatroService.fetchDefaultResponse(new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    // If the subscriber's onSuccess throws, the same subscriber then gets onError
                    // with that exception. A handler here must cope with being called on both
                    // paths.
                    try {
                        // The status code is never inspected, so 4xx and 5xx replies also count as
                        // a completed logout. The success value is always true.
                        logoutCallback.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        logoutCallback.onError(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    try {
                        logoutCallback.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        logoutCallback.onError(e);
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in logoutUser ==>> %s ", exception.getMessage());
            }
            // Only an exception thrown out of the service call itself reaches onError. Neither
            // callback path reports the request as failed.
            logoutCallback.onError(exception);
        }
    }
}
