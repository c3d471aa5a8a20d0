/*
 * Wraps each remote call of the SDK's REST service in an RxJava 1 Single: a public method returns
 * Single.create, and only when the Single is subscribed does it invoke the matching ApiService
 * method with a Retrofit Callback, whose onResponse and onFailure settle the subscriber. A
 * process-wide instance built by getInstance holds the ApiService and ApiManager that the calls go
 * through, so getInstance must run before any Single is subscribed and before the static
 * getApiService is read. Most handlers treat a non-2xx reply as data: the error body is parsed as
 * JSON, Gson turns it into the same response type, and it is delivered through onSuccess; onError
 * is raised only when that parse yields null. The video calls and SSO login change shared request
 * settings on ApiManager before the request and reset them when the callback or an exception ends
 * it. Those settings are the block-blob and MP4 headers, the static jsonEnabled flag and a
 * platform token.
 */
package GarroNia.OPEN_BRACE;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.talroro.sdk.restapi.model.AllApplicationApiResponse;
import org.talroro.sdk.restapi.model.ApplicationRequestData;
import org.talroro.sdk.restapi.model.AudioFileApiResponse;
import org.talroro.sdk.restapi.model.Base64ImageRequest;
import org.talroro.sdk.restapi.model.CDNSignatureResponse;
import org.talroro.sdk.restapi.model.CategoryListApiResponse;
import org.talroro.sdk.restapi.model.CategoryPostApiResponse;
import org.talroro.sdk.restapi.model.CategoryPostBody;
import org.talroro.sdk.restapi.model.CategoryRequestData;
import org.talroro.sdk.restapi.model.ClientSecretApiResponse;
import org.talroro.sdk.restapi.model.ClientSecretBody;
import org.talroro.sdk.restapi.model.CvObject;
import org.talroro.sdk.restapi.model.DeleteCategoryApiResponse;
import org.talroro.sdk.restapi.model.DeleteCategoryBody;
import org.talroro.sdk.restapi.model.EditCategoryBody;
import org.talroro.sdk.restapi.model.ForgotPasswordResponse;
import org.talroro.sdk.restapi.model.GetMultipartPlayBackConfidanceRequest;
import org.talroro.sdk.restapi.model.GetPlayBackConfidanceRequest;
import org.talroro.sdk.restapi.model.GuideRequestData;
import org.talroro.sdk.restapi.model.ImageResponseData;
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody;
import org.talroro.sdk.restapi.model.LogInBody;
import org.talroro.sdk.restapi.model.LogInOtpVerifyBody;
import org.talroro.sdk.restapi.model.LogInResendOtpVerifyBody;
import org.talroro.sdk.restapi.model.LogInResponse;
import org.talroro.sdk.restapi.model.PublishCategoryApiResponse;
import org.talroro.sdk.restapi.model.PublishCategoryBody;
import org.talroro.sdk.restapi.model.PushClientApiResponse;
import org.talroro.sdk.restapi.model.RegisterClientApiResponse;
import org.talroro.sdk.restapi.model.SSOLoginBody;
import org.talroro.sdk.restapi.model.StepDeleteApiResponse;
import org.talroro.sdk.restapi.model.StepDeleteBody;
import org.talroro.sdk.restapi.model.StepImageUploadApiResponse;
import org.talroro.sdk.restapi.model.StepPostApiResponse;
import org.talroro.sdk.restapi.model.StepPostBody;
import org.talroro.sdk.restapi.model.StepUpdateOrderApiResponse;
import org.talroro.sdk.restapi.model.StepUpdateOrderBody;
import org.talroro.sdk.restapi.model.TokenApiResponse;
import org.talroro.sdk.restapi.model.TourApiResponse;
import org.talroro.sdk.restapi.model.TourDeleteApiResponse;
import org.talroro.sdk.restapi.model.TourDeleteBody;
import org.talroro.sdk.restapi.model.TourEditBody;
import org.talroro.sdk.restapi.model.TourListApiObject;
import org.talroro.sdk.restapi.model.TourPostApiResponse;
import org.talroro.sdk.restapi.model.TourPostBody;
import org.talroro.sdk.restapi.model.TourPublishApiResponse;
import org.talroro.sdk.restapi.model.TourPublishBody;
import org.talroro.sdk.restapi.model.TourUnlockApiResponse;
import org.talroro.sdk.restapi.model.TourUnlockBody;
import org.talroro.sdk.restapi.model.VideoPathInfoResponse;
import org.talroro.sdk.restapi.model.VideoUploadResponse;
import org.talroro.sdk.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class RemoteApiClient {

    /**
     * Created lazily by getInstance and never reassigned afterwards, so every caller in the
     * process shares the first instance and the context it was built with.
     */
    private static RemoteApiClient instance;

    /**
     * Assigned only by the constructor from ApiManager.getApiService(). Every request method below
     * calls through this field, so a Single returned by this class must not be subscribed before
     * getInstance has run at least once.
     */
    private static ApiService apiService;

    /**
     * Public and static so other code can reach the same ApiManager that this client configured.
     * It stays null until the first getInstance call, because only the constructor writes it.
     */
    public static ApiManager apiManager;

    /**
     * The context from the first getInstance call. The SSO, video information and video upload
     * paths pass it back to ApiManager.getInstance to reach the shared header, flag and token
     * settings.
     */
    private Context context;

    /**
     * Runs once per process. It fills the static apiManager and apiService fields, so both stay
     * null until the first getInstance call. The context given here is the only one this instance
     * keeps.
     */
    private RemoteApiClient(Context context) {
        this.context = context;
        apiManager = ApiManager.getInstance(context);
        apiService = apiManager.getApiService();
    }

    /**
     * The outer null check lets later callers skip the lock once the instance exists. The inner
     * check, under the class lock, stops two threads that both saw null from each building an
     * instance. Only the first context is kept: a second call with a different context still
     * returns the instance built around the first one.
     */
    public static RemoteApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteApiClient.class) {
                if (instance == null) {
                    instance = new RemoteApiClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static accessor for the shared service. It returns null if getInstance has never run, since
     * the constructor is the only writer of the field.
     */
    public static ApiService getApiService() {
        return apiService;
    }

    /**
     * Reads the whole error body as text with string(), parses it as a JSON object and returns the
     * first entry of its "message" array. For example, a body of {"message":["Invalid token"]}
     * gives "Invalid token". An I/O or JSON parse failure is logged only in debug mode and yields
     * null, and the callers then use that null as the message of the Throwable they pass to
     * onError.
     */
    private String getMessageFromResponse(@NonNull ResponseBody responseBody) {
        try {
            String responseBodyString = responseBody.string();
            JSONObject jsonObject = new JSONObject(responseBodyString);
            return jsonObject.optJSONArray("message").getString(0);
        } catch (IOException | JSONException e) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught in getMessageFromResponse %s", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Static bridge that lets the anonymous Callback classes reach the private parser through
     * RemoteApiClient.this. The result is null when the body cannot be read or its text is not a
     * JSON object, and every caller uses that null to choose onError over onSuccess.
     */
    public static JSONObject getResponseJson(RemoteApiClient remoteApiClient, ResponseBody responseBody) {
        return remoteApiClient.parseResponseJson(responseBody);
    }

    /**
     * Static bridge to getMessageFromResponse. It is used only on the branch where the error body
     * could not be turned into a response object, and the string it returns may be null.
     */
    public static String getErrorMessage(RemoteApiClient remoteApiClient, ResponseBody responseBody) {
        return remoteApiClient.getMessageFromResponse(responseBody);
    }

    /**
     * Parses the full body text into a JSONObject. A body that is a JSON array, plain text or HTML
     * throws JSONException and yields null, which the callers treat as "no structured error" and
     * report through onError instead of onSuccess.
     */
    private JSONObject parseResponseJson(@NonNull ResponseBody responseBody) {
        try {
            String str = responseBody.string();
            return new JSONObject(str);
        } catch (IOException | JSONException e) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught in getResponse %s", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Exposes the stored context to code that holds an instance reference; it is the same context
     * the shared ApiManager lookups in this class use.
     */
    public static Context getContext(RemoteApiClient remoteApiClient) {
        return remoteApiClient.context;
    }

    /**
     * Sends the email address to the password-reset endpoint. A 2xx body goes to onSuccess
     * unchanged. A non-2xx reply with a JSON error body is also delivered through onSuccess, after
     * Gson maps it into a ForgotPasswordResponse, so the subscriber must inspect that object's
     * fields to tell a rejected request from an accepted one. A transport failure, or an exception
     * thrown while starting the call, reaches onError.
     */
    private void forgotPassword(final String emailId, @NonNull final SingleSubscriber<? super ForgotPasswordResponse> singleSubscriber) {
        try {
            apiService.forgotPassword(emailId, new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(@NonNull Call<ForgotPasswordResponse> call,
                                       @NonNull Response<ForgotPasswordResponse> response) {
                    // Retrofit's isSuccessful is true only for status codes 200 through 299, so a
                    // 3xx, 4xx or 5xx reply falls into the else branch and its payload is read
                    // from errorBody rather than body.
                    if (response.isSuccessful()) {
                        ForgotPasswordResponse forgotPasswordResponse = response.body();
                        singleSubscriber.onSuccess(forgotPasswordResponse);
                    } else {
                        assert response.errorBody() != null;
                        // The error body is parsed into a generic JSONObject first. This tells a
                        // structured error, which becomes a typed object, apart from an
                        // unparseable one, which becomes a Throwable.
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                        if (jsonObject != null) {
                            // Gson fills only the fields whose JSON names match the response
                            // class. Fields the error body lacks keep their Java defaults (null, 0
                            // or false), and the caller sees them that way.
                            ForgotPasswordResponse forgotPasswordResponse = new Gson().fromJson(jsonObject.toString(), ForgotPasswordResponse.class);
                            singleSubscriber.onSuccess(forgotPasswordResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForgotPasswordResponse> call, @NonNull Throwable throwable) {
                    // Logged without a debug-mode check, unlike the SSO and video paths, and then
                    // forwarded unchanged so the subscriber receives the original network or
                    // conversion exception.
                    Timber.e("forgotPassword API Response Failure ==>> " + throwable.getMessage());
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception);
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Posts the credentials with apiService.logIn and settles the subscriber with the same rule as
     * forgotPassword. For example, a 400 reply whose body is a JSON object arrives in onSuccess as
     * a LogInResponse built from that body, not as an error. Only a non-JSON error body, a
     * transport failure or a setup exception ends in onError.
     */
    private void logInWithPasswordRequest(LogInBody logInBody, @NonNull final SingleSubscriber<? super LogInResponse> singleSubscriber) {
        try {
            apiService.logIn(logInBody, new Callback<LogInResponse>() {
                @Override
                public void onResponse(@NonNull Call<LogInResponse> call,
                                       @NonNull Response<LogInResponse> response) {
                    if (response.isSuccessful()) {
                        LogInResponse logInResponse = response.body();
                        singleSubscriber.onSuccess(logInResponse);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                        if (jsonObject != null) {
                            LogInResponse logInResponse = new Gson().fromJson(jsonObject.toString(), LogInResponse.class);
                            singleSubscriber.onSuccess(logInResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LogInResponse> call, @NonNull Throwable throwable) {
                    Timber.e("logInBody API Response Failure ==>> " + throwable.getMessage());
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception);
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Puts the caller's token on the shared ApiManager before starting loginWithSso, so this
     * request is sent with it. The token is cleared again in both callbacks: after onResponse has
     * notified the subscriber on either branch, and in onFailure before onError. Because the token
     * lives on the ApiManager singleton, another request sent while this one is in flight goes out
     * with the same setting.
     */
    private void ssoLogIn(String token, SSOLoginBody logInBody, @NonNull final SingleSubscriber<? super LogInResponse> singleSubscriber) {
        try {
            ApiManager.getInstance(context).setPlatformToken(token);
            apiService.loginWithSso(logInBody, new Callback<LogInResponse>() {
                @Override
                public void onResponse(@NonNull Call<LogInResponse> call,
                                       @NonNull Response<LogInResponse> response) {
                    if (response.isSuccessful()) {
                        LogInResponse logInResponse = response.body();
                        singleSubscriber.onSuccess(logInResponse);
                    } else {
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                        if (jsonObject != null) {
                            String s = jsonObject.toString();
                            LogInResponse logInResponse = new Gson().fromJson(jsonObject.toString(), LogInResponse.class);
                            singleSubscriber.onSuccess(logInResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                    // Placed after the if/else so that the 2xx branch, the parsed-error branch and
                    // the unparseable-error branch all reset the token. It runs after the
                    // subscriber has already been notified.
                    ApiManager.getInstance(context).clearPlatformToken();
                }

                @Override
                public void onFailure(@NonNull Call<LogInResponse> call, @NonNull Throwable throwable) {
                    // Logging here depends on CommonUtil.debugMode. Clearing the token and
                    // notifying the subscriber below happen whether or not the log line is
                    // written.
                    if (CommonUtil.debugMode) {
                        Timber.e("SSO logInBody API Response Failure ==>> " + throwable.getMessage());
                    }
                    ApiManager.getInstance(context).clearPlatformToken();
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception);
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Logs in with an organization key through logInAlt. Unlike the other login methods, it does
     * not turn error bodies into response objects: every non-2xx reply, and every 2xx reply that
     * fails the checks below, ends in onError with the invalid-key message.
     */
    private void logInWithOrganization(LogInBody logInBody, @NonNull final SingleSubscriber<? super LogInResponse> singleSubscriber) {
        try {
            apiService.logInAlt(logInBody, new Callback<LogInResponse>() {
                @Override
                public void onResponse(@NonNull Call<LogInResponse> call,
                                       @NonNull Response<LogInResponse> response) {
                    // A 2xx reply counts only when its body has non-null data and a non-zero code.
                    // Within that, codes 1000 and 1015 go to onSuccess, and any other code goes to
                    // onError with its value in the message. For example, code 1002 gives "Login
                    // failed with code 1002", while code 0 or null data falls to the else branch
                    // below.
                    if (response.isSuccessful() && response.body().data != null && response.body().code != 0) {
                        LogInResponse logInResponse = response.body();
                        if (response.body().code == 1000) {
                            singleSubscriber.onSuccess(logInResponse);
                        } else if (response.body().code == 1015) {
                            singleSubscriber.onSuccess(logInResponse);
                        } else {
                            singleSubscriber.onError(new Exception("Login failed with code " + response.body().code));
                        }
                    } else {
                        // This message is written with android.util.Log rather than Timber, so it
                        // appears in logcat whatever the debug setting. The same text becomes the
                        // exception message seen by the subscriber.
                        Log.e("PlayerSDK", "OrganizationKey Or SecretKey  Invalid");
                        singleSubscriber.onError(new Exception("OrganizationKey Or SecretKey  Invalid"));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LogInResponse> call, @NonNull Throwable throwable) {
                    Timber.e("logInBody API Response Failure ==>> " + throwable.getMessage());
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception.getMessage());
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Submits the one-time code through fetchLoginOtp. The outcome follows the shared parsed-error
     * rule, so a rejected code whose reply carries a JSON body arrives through onSuccess as a
     * LogInResponse, and the subscriber has to check its fields.
     */
    private void verifyOtp(LogInOtpVerifyBody otpVerifyBody, @NonNull final SingleSubscriber<? super LogInResponse> singleSubscriber) {
        try {
            apiService.fetchLoginOtp(otpVerifyBody, new Callback<LogInResponse>() {
                @Override
                public void onResponse(@NonNull Call<LogInResponse> call,
                                       @NonNull Response<LogInResponse> response) {
                    if (response.isSuccessful()) {
                        LogInResponse logInResponse = response.body();
                        singleSubscriber.onSuccess(logInResponse);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                        if (jsonObject != null) {
                            LogInResponse logInResponse = new Gson().fromJson(jsonObject.toString(), LogInResponse.class);
                            singleSubscriber.onSuccess(logInResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LogInResponse> call, @NonNull Throwable throwable) {
                    Timber.e("Verify Otp API Response Failure ==>> " + throwable.getMessage());
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception);
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Asks the service to send a new one-time code through resendLoginOtp. Replies are handled
     * exactly as in verifyOtp, including delivering a JSON error body as a LogInResponse through
     * onSuccess.
     */
    private void resendOtp(LogInResendOtpVerifyBody resendOtpVerifyBody, @NonNull final SingleSubscriber<? super LogInResponse> singleSubscriber) {
        try {
            apiService.resendLoginOtp(resendOtpVerifyBody, new Callback<LogInResponse>() {
                @Override
                public void onResponse(@NonNull Call<LogInResponse> call,
                                       @NonNull Response<LogInResponse> response) {
                    if (response.isSuccessful()) {
                        LogInResponse logInResponse = response.body();
                        singleSubscriber.onSuccess(logInResponse);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                        if (jsonObject != null) {
                            LogInResponse logInResponse = new Gson().fromJson(jsonObject.toString(), LogInResponse.class);
                            singleSubscriber.onSuccess(logInResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LogInResponse> call, @NonNull Throwable throwable) {
                    Timber.e("Resend Verify Otp API Response Failure ==>> " + throwable.getMessage());
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception);
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Passes the authorization string unchanged as the first service argument and returns a
     * CDNSignatureResponse. A JSON error body is mapped into that same type and delivered through
     * onSuccess; only an unparseable body, a transport failure or a setup exception reaches
     * onError.
     */
    private void fetchCdnSignature(String authorization, @NonNull final SingleSubscriber<? super CDNSignatureResponse> singleSubscriber) {
        try {
            apiService.fetchCdnSignature(authorization, new Callback<CDNSignatureResponse>() {
                @Override
                public void onResponse(@NonNull Call<CDNSignatureResponse> call,
                                       @NonNull Response<CDNSignatureResponse> response) {
                    if (response.isSuccessful()) {
                        CDNSignatureResponse cdnSignatureResponse = response.body();
                        singleSubscriber.onSuccess(cdnSignatureResponse);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                response.errorBody());
                        if (jsonObject != null) {
                            CDNSignatureResponse cdnSignatureResponse = new Gson().fromJson(jsonObject.toString(), CDNSignatureResponse.class);
                            singleSubscriber.onSuccess(cdnSignatureResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CDNSignatureResponse> call, @NonNull Throwable throwable) {
                    Timber.e("cdnSignatureResponse API Response Failure ==>> " + throwable.getMessage());
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception);
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Unpacks limit, offset, organization id and type from the request object into separate
     * service arguments. There is no surrounding try here, so an exception thrown while building
     * the call, such as one caused by a null applicationRequestData, propagates out of this method
     * instead of being handed to onError by this code.
     */
    private void listApplications(ApplicationRequestData applicationRequestData, @NonNull final SingleSubscriber<? super AllApplicationApiResponse> singleSubscriber) {
        apiService.fetchApplications(applicationRequestData.getLimit(), applicationRequestData.getOffset(),
                applicationRequestData.getOrganization_id(), applicationRequestData.getType(), new Callback<AllApplicationApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AllApplicationApiResponse> call,
                                           @NonNull Response<AllApplicationApiResponse> response) {
                        if (response.isSuccessful()) {
                            AllApplicationApiResponse result = response.body();
                            singleSubscriber.onSuccess(result);
                        } else {
                            assert response.errorBody() != null;
                            JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                    response.errorBody());
                            if (jsonObject != null) {
                                AllApplicationApiResponse allApplicationApiResponse = new Gson().fromJson(jsonObject.toString(),
                                        AllApplicationApiResponse.class);
                                singleSubscriber.onSuccess(allApplicationApiResponse);
                            } else {
                                singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                        (response.errorBody()))));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AllApplicationApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
    }

    /**
     * Sends the whole GuideRequestData as one argument and expects a TourListApiObject. A non-2xx
     * JSON error body is mapped into the same list type and passed to onSuccess, so an empty or
     * error-shaped list object can reach the subscriber on a failed request.
     */
    private void listGuides(GuideRequestData guideRequestData, @NonNull final SingleSubscriber<? super TourListApiObject> singleSubscriber) {
        apiService.fetchGuides(guideRequestData, new Callback<TourListApiObject>() {
            @Override
            public void onResponse(@NonNull Call<TourListApiObject> call,
                                   @NonNull Response<TourListApiObject> response) {
                if (response.isSuccessful()) {
                    TourListApiObject result = response.body();
                    singleSubscriber.onSuccess(result);
                } else {
                    assert response.errorBody() != null;
                    JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                            response.errorBody());
                    if (jsonObject != null) {
                        TourListApiObject errorResponse = new Gson().fromJson(jsonObject.toString(),
                                TourListApiObject.class);
                        singleSubscriber.onSuccess(errorResponse);
                    } else {
                        singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                (response.errorBody()))));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TourListApiObject> call, @NonNull Throwable throwable) {
                singleSubscriber.onError(throwable);
            }
        });
    }

    /**
     * Fetches the given URL and hands the raw ResponseBody to the subscriber without reading it.
     * The subscriber therefore owns the stream and must consume and close it. A non-2xx reply ends
     * in onError with the status code appended, for example "Unable to download video 404", and
     * its error body is not parsed.
     */
    private void downloadVideo(final String videoUrl, @NonNull final SingleSubscriber<? super ResponseBody> singleSubscriber) {
        apiService.fetchResource(videoUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    singleSubscriber.onSuccess(response.body());
                } else {
                    singleSubscriber.onError(new Throwable("Unable to download video " + response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                singleSubscriber.onError(throwable);
            }
        });
    }


    /**
     * Sends an already built RequestBody, such as an encoded image, through uploadImage. An
     * ImageResponseData reaches onSuccess either from a 2xx body or, after Gson mapping, from a
     * JSON error body; a transport failure or setup exception reaches onError.
     */
    private void uploadRequestBody(RequestBody bodyPartsPart, @NonNull final SingleSubscriber<? super ImageResponseData> singleSubscriber) {
        try {
            apiService.uploadImage(bodyPartsPart, new Callback<ImageResponseData>() {
                @Override
                public void onResponse(@NonNull Call<ImageResponseData> call, @NonNull Response<ImageResponseData> response) {
                    if (response.isSuccessful()) {
                        ImageResponseData result = response.body();
                        singleSubscriber.onSuccess(result);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                response.errorBody());
                        if (jsonObject != null) {
                            ImageResponseData imageResponse = new Gson().fromJson(jsonObject.toString(),
                                    ImageResponseData.class);
                            singleSubscriber.onSuccess(imageResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ImageResponseData> call, @NonNull Throwable throwable) {
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception.getMessage());
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Same flow as uploadRequestBody, except that the image travels inside a Base64ImageRequest
     * object given to uploadBase64Image rather than as a raw request body. Error handling and the
     * result type are identical.
     */
    private void uploadBase64ImageRequest(Base64ImageRequest base64ImageRequest, @NonNull final SingleSubscriber<? super ImageResponseData> singleSubscriber) {
        try {
            apiService.uploadBase64Image(base64ImageRequest, new Callback<ImageResponseData>() {
                @Override
                public void onResponse(@NonNull Call<ImageResponseData> call, @NonNull Response<ImageResponseData> response) {
                    if (response.isSuccessful()) {
                        ImageResponseData result = response.body();
                        singleSubscriber.onSuccess(result);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                response.errorBody());
                        if (jsonObject != null) {
                            ImageResponseData imageResponse = new Gson().fromJson(jsonObject.toString(),
                                    ImageResponseData.class);
                            singleSubscriber.onSuccess(imageResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ImageResponseData> call, @NonNull Throwable throwable) {
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            Timber.e(exception.getMessage());
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Changes shared ApiManager settings before the request: jsonEnabled is switched off and the
     * block-blob and MP4 headers are set. Every exit restores them by setting jsonEnabled back to
     * true and clearing the blob and media types: both onResponse branches, onFailure and the
     * catch. Because jsonEnabled is static and the headers live on the ApiManager singleton, any
     * other request sent while this one is in flight goes out with these settings.
     */
    private void getVideoInformation(String videoId, String token, String type, @NonNull final SingleSubscriber<? super VideoPathInfoResponse> singleSubscriber) {
        try {
            ApiManager.jsonEnabled = false;
            ApiManager.getInstance(context).useBlockBlob();
            ApiManager.getInstance(context).useVideoMp4();
            apiService.fetchVideoPathInfo(videoId, token, type, new Callback<VideoPathInfoResponse>() {
                @Override
                public void onResponse(@NonNull Call<VideoPathInfoResponse> call,
                                       @NonNull Response<VideoPathInfoResponse> response) {
                    if (response.isSuccessful()) {
                        VideoPathInfoResponse pathInfoResponse = response.body();
                        // Restored before onSuccess, so whatever the subscriber starts next from
                        // its success handler is built with the default settings, not the video
                        // ones.
                        ApiManager.jsonEnabled = true;
                        ApiManager.getInstance(context).clearBlobType();
                        ApiManager.getInstance(context).clearMediaType();
                        singleSubscriber.onSuccess(pathInfoResponse);
                    } else {
                        // The reset happens before the error body is parsed, so the defaults are
                        // back whether the parse yields an object or the call ends in onError.
                        ApiManager.jsonEnabled = true;
                        ApiManager.getInstance(context).clearBlobType();
                        ApiManager.getInstance(context).clearMediaType();
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                response.errorBody());
                        if (jsonObject != null) {
                            VideoPathInfoResponse pathInfoResponse = new Gson().fromJson(jsonObject.toString(),
                                    VideoPathInfoResponse.class);
                            singleSubscriber.onSuccess(pathInfoResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoPathInfoResponse> call, @NonNull Throwable throwable) {
                    // The failure path resets the same three settings before notifying the
                    // subscriber; without this a network error would leave jsonEnabled off and the
                    // video headers set for later calls.
                    ApiManager.jsonEnabled = true;
                    ApiManager.getInstance(context).clearBlobType();
                    ApiManager.getInstance(context).clearMediaType();
                    if (CommonUtil.debugMode) {
                        Timber.e("getVideoInformation API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            // The catch repeats the reset because the settings were changed before
            // fetchVideoPathInfo could throw. Without it, a setup exception would leave them in
            // their video state.
            ApiManager.jsonEnabled = true;
            ApiManager.getInstance(context).clearBlobType();
            ApiManager.getInstance(context).clearMediaType();
            if (CommonUtil.debugMode) {
                Timber.e(exception);
            }
            singleSubscriber.onError(exception);
        }
    }

    // When skipBlobHeaders is set, the blob and media type headers are cleared before uploading.
    private void uploadVideoRequest(boolean skipBlobHeaders, String uploadUrl, RequestBody requestBody, @NonNull final SingleSubscriber<? super VideoUploadResponse> singleSubscriber) {
        try {
            // With skipBlobHeaders false the block-blob and MP4 headers are added for this upload.
            // In both cases multipart is then turned off and jsonEnabled forced to true before the
            // call, so the upload starts with those two settings whatever an earlier request left
            // behind.
            if (!skipBlobHeaders) {
                ApiManager.getInstance(context).useBlockBlob();
                ApiManager.getInstance(context).useVideoMp4();
            } else {
                ApiManager.getInstance(context).clearMediaType();
                ApiManager.getInstance(context).clearBlobType();
            }
            ApiManager.getInstance(context).disableMultipart();
            ApiManager.jsonEnabled = true;
            // uploadUrl and requestBody go to the service unchanged. Each completion path below
            // clears the blob and media types and sets jsonEnabled to true, whichever header
            // choice was made above.
            apiService.uploadRequestBody(uploadUrl, requestBody, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull Response<ResponseBody> response) {
                    // The settings are reset before the subscriber is notified, so a follow-up
                    // request started from onSuccess does not inherit the upload headers.
                    if (response.isSuccessful()) {
                        ApiManager.getInstance(context).clearBlobType();
                        ApiManager.getInstance(context).clearMediaType();
                        ApiManager.jsonEnabled = true;
                        ResponseBody responseBody = response.body();
                        // The 2xx body is not parsed. A VideoUploadResponse is instead built from
                        // the status code and the ETag response header, so a 201 reply gives
                        // status "201". When the header is absent, concatenating null into the
                        // string stores the literal text "null" as the etag.
                        VideoUploadResponse uploadResponse = new VideoUploadResponse();
                        uploadResponse.setStatus("" + response.code());
                        uploadResponse.setEtag("" + response.raw().header("ETag"));
                        singleSubscriber.onSuccess(uploadResponse);
                    } else {
                        // The reset happens before the error body is parsed, so the defaults are
                        // back on both error outcomes, the mapped VideoUploadResponse and the
                        // onError Throwable.
                        ApiManager.getInstance(context).clearBlobType();
                        ApiManager.getInstance(context).clearMediaType();
                        ApiManager.jsonEnabled = true;
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                response.errorBody());
                        if (jsonObject != null) {
                            VideoUploadResponse uploadResponse = new Gson().fromJson(jsonObject.toString(),
                                    VideoUploadResponse.class);
                            singleSubscriber.onSuccess(uploadResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    // The failure path resets the same settings before onError, so a dropped
                    // connection does not leave the blob or media headers active for the next
                    // request.
                    ApiManager.getInstance(context).clearBlobType();
                    ApiManager.getInstance(context).clearMediaType();
                    ApiManager.jsonEnabled = true;
                    if (CommonUtil.debugMode) {
                        Timber.e("uploadVideo API Response Failure ==>> %s", throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception exception) {
            // Mirrors the callback cleanup for exceptions thrown while the upload is being set up,
            // since the headers may already have been changed above.
            ApiManager.getInstance(context).clearBlobType();
            ApiManager.getInstance(context).clearMediaType();
            ApiManager.jsonEnabled = true;
            if (CommonUtil.debugMode) {
                Timber.e(exception);
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Posts a step through postStepAlt. A 2xx body, or a JSON error body mapped by Gson into
     * StepPostApiResponse, reaches onSuccess; an unparseable error body or a transport failure
     * reaches onError. postStepAsync is the only public entry to this method.
     */
    private void saveStepRequest(StepPostBody stepPostBody, @NonNull final SingleSubscriber<? super StepPostApiResponse> singleSubscriber) {
        try {
            apiService.postStepAlt(stepPostBody, new Callback<StepPostApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<StepPostApiResponse> call,
                                       @NonNull Response<StepPostApiResponse> response) {
                    if (response.isSuccessful()) {
                        StepPostApiResponse apiResponse = response.body();
                        singleSubscriber.onSuccess(apiResponse);
                    } else {
                        assert response.errorBody() != null;
                        JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                response.errorBody());
                        if (jsonObject != null) {
                            StepPostApiResponse postResponse = new Gson().fromJson(jsonObject.toString(),
                                    StepPostApiResponse.class);
                            singleSubscriber.onSuccess(postResponse);
                        } else {
                            singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                    (response.errorBody()))));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StepPostApiResponse> call, @NonNull Throwable throwable) {
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * The request is built inside Single.create, so nothing is sent until subscription, and each
     * new subscription sends a separate fetchTour call. A non-2xx JSON error body is mapped into a
     * TourApiResponse and delivered through onSuccess.
     */
    public Single<TourApiResponse> getTour(@NonNull final String tourId) {
        return Single.create(new Single.OnSubscribe<TourApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super TourApiResponse> singleSubscriber) {
                try {
                    apiService.fetchTour(tourId, new Callback<TourApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TourApiResponse> call,
                                               @NonNull Response<TourApiResponse> response) {
                            if (response.isSuccessful()) {
                                TourApiResponse tourApiResponse = response.body();
                                singleSubscriber.onSuccess(tourApiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    TourApiResponse tourApiResponse = new Gson().fromJson(jsonObject.toString(), TourApiResponse.class);
                                    singleSubscriber.onSuccess(tourApiResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TourApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Mirrors getTour but calls fetchTourDetails. The result type, the mapping of JSON error
     * bodies into a TourApiResponse through onSuccess, and the one-request-per-subscription
     * behaviour are the same.
     */
    public Single<TourApiResponse> getTourDetails(@NonNull final String tourId) {
        return Single.create(new Single.OnSubscribe<TourApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super TourApiResponse> singleSubscriber) {
                try {
                    apiService.fetchTourDetails(tourId, new Callback<TourApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TourApiResponse> call,
                                               @NonNull Response<TourApiResponse> response) {
                            if (response.isSuccessful()) {
                                TourApiResponse tourApiResponse = response.body();
                                singleSubscriber.onSuccess(tourApiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    TourApiResponse tourApiResponse = new Gson().fromJson(jsonObject.toString(), TourApiResponse.class);
                                    singleSubscriber.onSuccess(tourApiResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TourApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Passes paging (limit and offset) and the type, sort and fields strings straight to
     * fetchTourList. Unlike the parsed-error methods, a non-2xx reply is not read: it is logged
     * and ends in onError with "code--message", so a 404 reply with reason Not Found gives
     * "404--Not Found".
     */
    public Single<TourListApiObject> getTourList(final int limit, final int offset, final String type, final String sort, final String fields) {
        return Single.create(new Single.OnSubscribe<TourListApiObject>() {
            @Override
            public void call(SingleSubscriber<? super TourListApiObject> singleSubscriber) {
                apiService.fetchTourList(limit, offset, type, sort, fields, new Callback<TourListApiObject>() {
                    @Override
                    public void onResponse(@NonNull Call<TourListApiObject> call,
                                           @NonNull Response<TourListApiObject> response) {
                        if (response.isSuccessful()) {
                            TourListApiObject result = response.body();
                            singleSubscriber.onSuccess(result);
                        } else {
                            Log.e("error", "Failed to getTourList Error code" + response.code());
                            singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TourListApiObject> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Sends the organization id and ClientSecretBody to fetchClientSecret. Any non-2xx status
     * becomes onError with the "code--message" text, so on this call an error never arrives as a
     * parsed response object.
     */
    public Single<ClientSecretApiResponse> getClientSecret(final String orgId, final ClientSecretBody params) {
        return Single.create(new Single.OnSubscribe<ClientSecretApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super ClientSecretApiResponse> singleSubscriber) {
                apiService.fetchClientSecret(orgId, params, new Callback<ClientSecretApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ClientSecretApiResponse> call,
                                           @NonNull Response<ClientSecretApiResponse> response) {
                        if (response.isSuccessful()) {
                            ClientSecretApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            Log.e("error", "Failed to getClientSecret Error code" + response.code());
                            singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClientSecretApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Registers a client using only the organization id. The error rule matches getClientSecret: a
     * non-2xx reply is logged and ends in onError with "code--message", and its body is not read.
     */
    public Single<RegisterClientApiResponse> registerClient(final String orgId) {
        return Single.create(new Single.OnSubscribe<RegisterClientApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super RegisterClientApiResponse> singleSubscriber) {
                apiService.fetchRegisterClient(orgId, new Callback<RegisterClientApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RegisterClientApiResponse> call,
                                           @NonNull Response<RegisterClientApiResponse> response) {
                        if (response.isSuccessful()) {
                            RegisterClientApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            Log.e("error", "Failed to postRegisterClint Error code" + response.code());
                            singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<RegisterClientApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Sends one analytics event with the given token to pushInsightAnalytics. A 2xx body reaches
     * onSuccess. Any other status is logged and becomes a "code--message" exception, so a 500 with
     * reason Internal Server Error gives "500--Internal Server Error".
     */
    public Single<PushClientApiResponse> pushInsightEvent(final String TOKEN, final InsightAnalyticsPushClientBody body) {
        return Single.create(new Single.OnSubscribe<PushClientApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super PushClientApiResponse> singleSubscriber) {
                apiService.pushInsightAnalytics(TOKEN, body, new Callback<PushClientApiResponse>() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onResponse(@NonNull Call<PushClientApiResponse> call,
                                           @NonNull Response<PushClientApiResponse> response) {
                        if (response.isSuccessful()) {
                            PushClientApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            Log.e("error", "Failed to post PushEvent Error code" + response.code());
                            singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PushClientApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Uploads a template image part together with its name, type, algorithm factor, width, height
     * and display ratio, all passed as separate strings, to uploadCvMultipart. A 2xx reply
     * delivers the CvObject. A non-2xx reply becomes onError with "code--message", and its body is
     * not parsed.
     */
    public Single<CvObject> getCoordinateMatchTemplate(final String authorization, final MultipartBody.Part template, final String templateName, final String type, final String algoFactor, final String width, final String height, final String displayRatio) {
        return Single.create(new Single.OnSubscribe<CvObject>() {
            @Override
            public void call(SingleSubscriber<? super CvObject> singleSubscriber) {
                try {
                    apiService.uploadCvMultipart(authorization, template, templateName, type, algoFactor, width, height, displayRatio, new Callback<CvObject>() {
                        @Override
                        public void onResponse(@NonNull Call<CvObject> call, @NonNull Response<CvObject> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CvObject> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                    if (CommonUtil.debugMode) {
                        Timber.e("Exception caught in getCoordinateMatchTemplate %s", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends one image part with width and height strings to uploadCv and returns the resulting
     * CvObject. Non-2xx replies become "code--message" errors, as in getCoordinateMatchTemplate.
     */
    public Single<CvObject> getCoordinateByStepId(final String authorization, final MultipartBody.Part image, final String width, final String height) {
        return Single.create(new Single.OnSubscribe<CvObject>() {
            @Override
            public void call(SingleSubscriber<? super CvObject> singleSubscriber) {
                try {
                    apiService.uploadCv(authorization, image, width, height, new Callback<CvObject>() {
                        @Override
                        public void onResponse(@NonNull Call<CvObject> call, @NonNull Response<CvObject> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CvObject> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                    if (CommonUtil.debugMode) {
                        Timber.e("Exception caught in getCoordinateByStepId %s", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches a file URL through fetchFile and hands the raw ResponseBody to the subscriber, which
     * owns the stream and must read and close it. A non-2xx reply is logged and reported as
     * "code--message" without reading its body.
     */
    public Single<ResponseBody> getImage(final String imageUrl) {
        return Single.create(new Single.OnSubscribe<ResponseBody>() {
            @Override
            public void call(SingleSubscriber<? super ResponseBody> singleSubscriber) {
                apiService.fetchFile(imageUrl, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call,
                                           @NonNull Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            ResponseBody responseBody = response.body();
                            singleSubscriber.onSuccess(responseBody);
                        } else {
                            Log.e("error", "Failed to getImage Error code" + response.code());
                            singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Sends the token and a GetPlayBackConfidanceRequest object to requestPlayback and returns the
     * CvObject from a 2xx reply. Other statuses become "code--message" errors, and the error body
     * is not parsed.
     */
    public Single<CvObject> getPlaybackCoordinates(final String token, final GetPlayBackConfidanceRequest getPlayBackConfidanceRequest) {
        return Single.create(new Single.OnSubscribe<CvObject>() {
            @Override
            public void call(SingleSubscriber<? super CvObject> singleSubscriber) {
                try {
                    apiService.requestPlayback(token, getPlayBackConfidanceRequest, new Callback<CvObject>() {
                        @Override
                        public void onResponse(@NonNull Call<CvObject> call, @NonNull Response<CvObject> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CvObject> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                    if (CommonUtil.debugMode) {
                        Timber.e("Exception caught in cvCoordinateMatchTemplate %s", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Multipart variant of getPlaybackCoordinates that calls requestMultipartPlayback. The "start"
     * line is logged when this method builds the Single, not when it is subscribed, while "End" is
     * logged in onResponse after the subscriber has been notified; onFailure logs neither.
     */
    public Single<CvObject> getMatchCoordinates(final String token, final GetMultipartPlayBackConfidanceRequest getPlayBackConfidanceRequest) {
        Log.e("start", "Start calling");
        return Single.create(new Single.OnSubscribe<CvObject>() {
            @Override
            public void call(SingleSubscriber<? super CvObject> singleSubscriber) {
                try {
                    apiService.requestMultipartPlayback(token, getPlayBackConfidanceRequest, new Callback<CvObject>() {
                        @Override
                        public void onResponse(@NonNull Call<CvObject> call, @NonNull Response<CvObject> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                            }
                            Log.e("End", "End calling");
                        }

                        @Override
                        public void onFailure(@NonNull Call<CvObject> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                    if (CommonUtil.debugMode) {
                        Timber.e("Exception caught in getCoordinateMatchTemplate %s", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Requests audio for a video id with the given authorization. Unlike getImage and
     * downloadVideo, it returns a parsed AudioFileApiResponse, and a non-2xx JSON error body is
     * mapped into that type and delivered through onSuccess.
     */
    public Single<AudioFileApiResponse> getAudioFile(final String authorization, final String videoId) {
        return Single.create(new Single.OnSubscribe<AudioFileApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super AudioFileApiResponse> singleSubscriber) {
                apiService.fetchAudioFile(authorization, videoId, new Callback<AudioFileApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AudioFileApiResponse> call,
                                           @NonNull Response<AudioFileApiResponse> response) {
                        if (response.isSuccessful()) {
                            AudioFileApiResponse result = response.body();
                            singleSubscriber.onSuccess(result);
                        } else {
                            assert response.errorBody() != null;
                            JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                    response.errorBody());
                            if (jsonObject != null) {
                                AudioFileApiResponse errorResponse = new Gson().fromJson(jsonObject.toString(),
                                        AudioFileApiResponse.class);
                                singleSubscriber.onSuccess(errorResponse);
                            } else {
                                singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                        (response.errorBody()))));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AudioFileApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Each public wrapper from here through uploadVideoFile defers to a private method from inside
     * Single.create. The private method therefore runs once per subscription and receives that
     * subscription's subscriber, and nothing is sent before subscribe is called.
     */
    public Single<CDNSignatureResponse> getCdnSignature(final String authorization) {
        return Single.create(singleSubscriber -> fetchCdnSignature(authorization, singleSubscriber));
    }

    /**
     * Public overload of the private listApplications. The lambda passes the subscriber as a
     * second argument, which selects the two-argument private version rather than recursing into
     * this one.
     */
    public Single<AllApplicationApiResponse> listApplications(final ApplicationRequestData applicationRequestData) {
        return Single.create(singleSubscriber -> listApplications(applicationRequestData, singleSubscriber));
    }

    /**
     * Public overload of the private listGuides, chosen by the extra subscriber argument in the
     * lambda. A JSON error body still arrives as a TourListApiObject through onSuccess.
     */
    public Single<TourListApiObject> listGuides(final GuideRequestData guideRequestData) {
        return Single.create(singleSubscriber -> listGuides(guideRequestData, singleSubscriber));
    }

    /**
     * Exposes uploadRequestBody. A parsed error body arrives through onSuccess as
     * ImageResponseData, so the caller checks its fields.
     */
    public Single<ImageResponseData> uploadImageFile(final RequestBody file) {
        return Single.create(singleSubscriber -> uploadRequestBody(file, singleSubscriber));
    }

    /**
     * Exposes uploadBase64ImageRequest. It behaves like uploadImageFile apart from the body
     * format.
     */
    public Single<ImageResponseData> uploadBase64ImageFile(final Base64ImageRequest base64ImageRequest) {
        return Single.create(singleSubscriber -> uploadBase64ImageRequest(base64ImageRequest, singleSubscriber));
    }

    /**
     * The subscriber receives the unread ResponseBody from downloadVideo and is responsible for
     * consuming and closing it.
     */
    public Single<ResponseBody> downloadVideoFile(String videoUrl) {
        return Single.create(singleSubscriber -> downloadVideo(videoUrl, singleSubscriber));
    }

    /**
     * Exposes verifyOtp; a rejected code with a JSON body still arrives in onSuccess as a
     * LogInResponse.
     */
    public Single<LogInResponse> verifyOtpCode(LogInOtpVerifyBody otpVerifyBody) {
        return Single.create(singleSubscriber -> verifyOtp(otpVerifyBody, singleSubscriber));
    }

    public Single<LogInResponse> resendOtpCode(LogInResendOtpVerifyBody resendOtpVerifyBody) {
        return Single.create(singleSubscriber -> resendOtp(resendOtpVerifyBody, singleSubscriber));
    }

    /**
     * The email string is forwarded unchanged to forgotPassword. The result may be a mapped error
     * body and not a confirmation, so its fields need checking.
     */
    public Single<ForgotPasswordResponse> requestPasswordReset(String emailId) {
        return Single.create(singleSubscriber -> forgotPassword(emailId, singleSubscriber));
    }

    /**
     * Uses apiService.logIn through logInWithPasswordRequest. Compare logIn below, which goes to
     * logInAlt and applies result-code checks.
     */
    public Single<LogInResponse> logInWithPassword(LogInBody logInBody) {
        return Single.create(singleSubscriber -> logInWithPasswordRequest(logInBody, singleSubscriber));
    }

    /**
     * Routes to logInWithOrganization. Success there depends on the body's code being 1000 or
     * 1015, not only on the HTTP status.
     */
    public Single<LogInResponse> logIn(LogInBody logInBody) {
        return Single.create(singleSubscriber -> logInWithOrganization(logInBody, singleSubscriber));
    }

    /**
     * The arguments are reordered when forwarding: the token comes first in ssoLogIn. There it is
     * placed on ApiManager for the span of the SSO request.
     */
    public Single<LogInResponse> ssoLogInSingle(SSOLoginBody logInBody, String token) {
        return Single.create(singleSubscriber -> ssoLogIn(token, logInBody, singleSubscriber));
    }

    /**
     * Subscribing to this Single changes the shared jsonEnabled flag and the blob and media
     * headers until the request completes; see getVideoInformation.
     */
    public Single<VideoPathInfoResponse> fetchVideoInformation(String videoId, String token, String type) {
        return Single.create(singleSubscriber -> getVideoInformation(videoId, token, type, singleSubscriber));
    }

    /**
     * Reorders the arguments so skipBlobHeaders comes first for uploadVideoRequest. Passing false
     * adds the block-blob and MP4 headers to the upload, and passing true clears them before
     * sending.
     */
    public Single<VideoUploadResponse> uploadVideoFile(String uploadUrl, RequestBody requestBody, boolean skipBlobHeaders) {
        return Single.create(singleSubscriber -> uploadVideoRequest(skipBlobHeaders, uploadUrl, requestBody, singleSubscriber));
    }

    /**
     * Sends the EditCategoryBody through editCategory. A 2xx body, or a JSON error body mapped by
     * Gson into CategoryPostApiResponse, reaches onSuccess; an unparseable error body or a
     * transport failure reaches onError.
     */
    public Single<CategoryPostApiResponse> editCategory(final EditCategoryBody body) {
        return Single.create(new Single.OnSubscribe<CategoryPostApiResponse>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void call(SingleSubscriber<? super CategoryPostApiResponse> singleSubscriber) {
                try {
                    apiService.editCategory(body, new Callback<CategoryPostApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CategoryPostApiResponse> call,
                                               @NonNull Response<CategoryPostApiResponse> response) {
                            if (response.isSuccessful()) {
                                CategoryPostApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    CategoryPostApiResponse errorResponse = new Gson().fromJson(jsonObject.toString(), CategoryPostApiResponse.class);
                                    singleSubscriber.onSuccess(errorResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CategoryPostApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Sends the DeleteCategoryBody and reports the result as a DeleteCategoryApiResponse. As with
     * editCategory, a failed delete whose reply has a JSON body arrives through onSuccess, so
     * success must be judged from the object's fields.
     */
    public Single<DeleteCategoryApiResponse> deleteCategory(final DeleteCategoryBody body) {
        return Single.create(new Single.OnSubscribe<DeleteCategoryApiResponse>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void call(SingleSubscriber<? super DeleteCategoryApiResponse> singleSubscriber) {
                try {
                    apiService.deleteCategory(body, new Callback<DeleteCategoryApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<DeleteCategoryApiResponse> call,
                                               @NonNull Response<DeleteCategoryApiResponse> response) {
                            if (response.isSuccessful()) {
                                DeleteCategoryApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    DeleteCategoryApiResponse errorResponse = new Gson().fromJson(jsonObject.toString(), DeleteCategoryApiResponse.class);
                                    singleSubscriber.onSuccess(errorResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<DeleteCategoryApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Creates a category from CategoryPostBody. It has the same reply handling as editCategory and
     * also returns a CategoryPostApiResponse, but the call is not wrapped in a try.
     */
    public Single<CategoryPostApiResponse> postCategory(final CategoryPostBody body) {
        return Single.create(new Single.OnSubscribe<CategoryPostApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super CategoryPostApiResponse> singleSubscriber) {
                apiService.postCategory(body, new Callback<CategoryPostApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CategoryPostApiResponse> call,
                                           @NonNull Response<CategoryPostApiResponse> response) {
                        if (response.isSuccessful()) {
                            CategoryPostApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            assert response.errorBody() != null;
                            JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                    response.errorBody());
                            if (jsonObject != null) {
                                CategoryPostApiResponse postResponse = new Gson().fromJson(jsonObject.toString(),
                                        CategoryPostApiResponse.class);
                                singleSubscriber.onSuccess(postResponse);
                            } else {
                                singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                        (response.errorBody()))));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CategoryPostApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Unpacks application id, parent id, publish flag, limit, offset and type from
     * CategoryRequestData into separate service arguments. The list comes back as a
     * CategoryListApiResponse, and a JSON error body is mapped into that same type through
     * onSuccess.
     */
    public Single<CategoryListApiResponse> getCategoryList(final CategoryRequestData requestData) {
        return Single.create(new Single.OnSubscribe<CategoryListApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super CategoryListApiResponse> singleSubscriber) {
                apiService.fetchCategories(requestData.getApplicationId(), requestData.getParentId(), requestData.isPublish(),
                        requestData.getLimit(), requestData.getOffset(), requestData.getType(), new Callback<CategoryListApiResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<CategoryListApiResponse> call,
                                                   @NonNull Response<CategoryListApiResponse> response) {
                                if (response.isSuccessful()) {
                                    CategoryListApiResponse apiResponse = response.body();
                                    singleSubscriber.onSuccess(apiResponse);
                                } else {
                                    assert response.errorBody() != null;
                                    JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                            response.errorBody());
                                    if (jsonObject != null) {
                                        CategoryListApiResponse postResponse = new Gson().fromJson(jsonObject.toString(),
                                                CategoryListApiResponse.class);
                                        singleSubscriber.onSuccess(postResponse);
                                    } else {
                                        singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                                (response.errorBody()))));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CategoryListApiResponse> call, @NonNull Throwable throwable) {
                                singleSubscriber.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Goes through saveStepRequest and postStepAlt, while postStepRequest below calls postStep
     * directly. Both deliver a StepPostApiResponse and map JSON error bodies into it.
     */
    public Single<StepPostApiResponse> postStepAsync(final StepPostBody stepPostBody) {
        return Single.create(singleSubscriber -> saveStepRequest(stepPostBody, singleSubscriber));
    }

    /**
     * Publishes a category with PublishCategoryBody. A JSON error body becomes a
     * PublishCategoryApiResponse delivered through onSuccess; only an unparseable body or a
     * transport failure reaches onError.
     */
    public Single<PublishCategoryApiResponse> publishCategory(final PublishCategoryBody body) {
        return Single.create(new Single.OnSubscribe<PublishCategoryApiResponse>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void call(SingleSubscriber<? super PublishCategoryApiResponse> singleSubscriber) {
                try {
                    apiService.publishCategory(body, new Callback<PublishCategoryApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<PublishCategoryApiResponse> call,
                                               @NonNull Response<PublishCategoryApiResponse> response) {
                            if (response.isSuccessful()) {
                                PublishCategoryApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    PublishCategoryApiResponse errorResponse = new Gson().fromJson(jsonObject.toString(), PublishCategoryApiResponse.class);
                                    singleSubscriber.onSuccess(errorResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<PublishCategoryApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Posts a step through postStep. Unlike most methods here, it checks the error body for null
     * with an if before parsing, and when parsed the body arrives through onSuccess as a
     * StepPostApiResponse.
     */
    public Single<StepPostApiResponse> postStepRequest(final StepPostBody body) {
        return Single.create(new Single.OnSubscribe<StepPostApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super StepPostApiResponse> singleSubscriber) {
                try {
                    apiService.postStep(body, new Callback<StepPostApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<StepPostApiResponse> call,
                                               @NonNull Response<StepPostApiResponse> response) {
                            if (response.isSuccessful()) {
                                StepPostApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                if (response.errorBody() != null) {
                                    JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                    if (jsonObject != null) {
                                        StepPostApiResponse errorResponse = new Gson().fromJson(jsonObject.toString(), StepPostApiResponse.class);
                                        singleSubscriber.onSuccess(errorResponse);
                                    } else {
                                        singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<StepPostApiResponse> call, @NonNull Throwable throwable) {
                            // The subscriber is notified before the debug-mode log line, so
                            // logging cannot delay or block the error reaching it.
                            singleSubscriber.onError(throwable);
                            if (CommonUtil.debugMode) {
                                Timber.e("Error in uploading steps %s", throwable.getMessage());
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    public Single<TokenApiResponse> getToken() {
        return null;
    }

    public Single<StepImageUploadApiResponse> uploadStepImage(RequestBody requestBody) {
        return null;
    }

    public Single<StepPostApiResponse> createStepStub(StepPostBody stepPostBody) {
        return null;
    }

    public Single<TourPostApiResponse> createTourStub(TourPostBody tourPostBody) {
        return null;
    }

    /**
     * Deletes a step with StepDeleteBody. A 2xx body, or a JSON error body mapped into
     * StepDeleteApiResponse, reaches onSuccess; an unparseable body or a transport failure reaches
     * onError.
     */
    public Single<StepDeleteApiResponse> deleteStep(final StepDeleteBody body) {
        return Single.create(new Single.OnSubscribe<StepDeleteApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super StepDeleteApiResponse> singleSubscriber) {
                apiService.deleteStep(body, new Callback<StepDeleteApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<StepDeleteApiResponse> call,
                                           @NonNull Response<StepDeleteApiResponse> response) {
                        if (response.isSuccessful()) {
                            StepDeleteApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            assert response.errorBody() != null;
                            JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                    response.errorBody());
                            if (jsonObject != null) {
                                StepDeleteApiResponse postResponse = new Gson().fromJson(jsonObject.toString(),
                                        StepDeleteApiResponse.class);
                                singleSubscriber.onSuccess(postResponse);
                            } else {
                                singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                        (response.errorBody()))));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StepDeleteApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Sends a StepUpdateOrderBody to reorder steps. A JSON error body is mapped into
     * StepUpdateOrderApiResponse and delivered through onSuccess, so a failed reorder with a JSON
     * reply does not raise onError.
     */
    public Single<StepUpdateOrderApiResponse> updateStepOrder(final StepUpdateOrderBody body) {
        return Single.create(new Single.OnSubscribe<StepUpdateOrderApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super StepUpdateOrderApiResponse> singleSubscriber) {
                apiService.updateStepOrder(body, new Callback<StepUpdateOrderApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<StepUpdateOrderApiResponse> call,
                                           @NonNull Response<StepUpdateOrderApiResponse> response) {
                        if (response.isSuccessful()) {
                            StepUpdateOrderApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            assert response.errorBody() != null;
                            JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                    response.errorBody());
                            if (jsonObject != null) {
                                StepUpdateOrderApiResponse postResponse = new Gson().fromJson(jsonObject.toString(),
                                        StepUpdateOrderApiResponse.class);
                                singleSubscriber.onSuccess(postResponse);
                            } else {
                                singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                        (response.errorBody()))));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StepUpdateOrderApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Deletes a tour with TourDeleteBody. The reply, or a JSON error body mapped into
     * TourDeleteApiResponse, goes to onSuccess; only an unparseable error body or a transport
     * failure reaches onError.
     */
    public Single<TourDeleteApiResponse> deleteTour(final TourDeleteBody body) {
        return Single.create(new Single.OnSubscribe<TourDeleteApiResponse>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void call(SingleSubscriber<? super TourDeleteApiResponse> singleSubscriber) {
                try {
                    apiService.deleteTour(body, new Callback<TourDeleteApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TourDeleteApiResponse> call,
                                               @NonNull Response<TourDeleteApiResponse> response) {
                            if (response.isSuccessful()) {
                                TourDeleteApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    TourDeleteApiResponse tourApiResponse = new Gson().fromJson(jsonObject.toString(), TourDeleteApiResponse.class);
                                    singleSubscriber.onSuccess(tourApiResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TourDeleteApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Edits a tour with TourEditBody. The result uses TourPostApiResponse, the same type postTour
     * returns, and a JSON error body is mapped into it through onSuccess.
     */
    public Single<TourPostApiResponse> editTour(final TourEditBody body) {
        return Single.create(new Single.OnSubscribe<TourPostApiResponse>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void call(SingleSubscriber<? super TourPostApiResponse> singleSubscriber) {
                try {
                    apiService.editTour(body, new Callback<TourPostApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TourPostApiResponse> call,
                                               @NonNull Response<TourPostApiResponse> response) {
                            if (response.isSuccessful()) {
                                TourPostApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    TourPostApiResponse tourApiResponse = new Gson().fromJson(jsonObject.toString(), TourPostApiResponse.class);
                                    singleSubscriber.onSuccess(tourApiResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TourPostApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Creates a tour from TourPostBody. A 2xx body or a mapped JSON error body reaches onSuccess
     * as a TourPostApiResponse; this call is not wrapped in a try.
     */
    public Single<TourPostApiResponse> postTour(final TourPostBody body) {
        return Single.create(new Single.OnSubscribe<TourPostApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super TourPostApiResponse> singleSubscriber) {
                apiService.postTour(body, new Callback<TourPostApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TourPostApiResponse> call,
                                           @NonNull Response<TourPostApiResponse> response) {
                        if (response.isSuccessful()) {
                            TourPostApiResponse apiResponse = response.body();
                            singleSubscriber.onSuccess(apiResponse);
                        } else {
                            assert response.errorBody() != null;
                            JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                            if (jsonObject != null) {
                                TourPostApiResponse tourApiResponse = new Gson().fromJson(jsonObject.toString(), TourPostApiResponse.class);
                                singleSubscriber.onSuccess(tourApiResponse);
                            } else {
                                singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TourPostApiResponse> call, @NonNull Throwable throwable) {
                        singleSubscriber.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Publishes a tour with TourPublishBody. A JSON error body is turned into a
     * TourPublishApiResponse and delivered through onSuccess, and onError is reached only when it
     * cannot be parsed or the transport fails.
     */
    public Single<TourPublishApiResponse> publishTour(final TourPublishBody body) {
        return Single.create(new Single.OnSubscribe<TourPublishApiResponse>() {
            @Override
            public void call(SingleSubscriber<? super TourPublishApiResponse> singleSubscriber) {
                try {
                    apiService.publishTour(body, new Callback<TourPublishApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TourPublishApiResponse> call,
                                               @NonNull Response<TourPublishApiResponse> response) {
                            if (response.isSuccessful()) {
                                TourPublishApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this,
                                        response.errorBody());
                                if (jsonObject != null) {
                                    TourPublishApiResponse errorResponse = new Gson().fromJson(jsonObject.toString(),
                                            TourPublishApiResponse.class);
                                    singleSubscriber.onSuccess(errorResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this,
                                            (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TourPublishApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Unlocks a tour with TourUnlockBody. It has the same reply handling as publishTour, with
     * TourUnlockApiResponse as both the success type and the type that JSON error bodies are
     * mapped into.
     */
    public Single<TourUnlockApiResponse> unlockTour(final TourUnlockBody body) {
        return Single.create(new Single.OnSubscribe<TourUnlockApiResponse>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void call(SingleSubscriber<? super TourUnlockApiResponse> singleSubscriber) {
                try {
                    apiService.unlockTour(body, new Callback<TourUnlockApiResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TourUnlockApiResponse> call,
                                               @NonNull Response<TourUnlockApiResponse> response) {

                            if (response.isSuccessful()) {
                                TourUnlockApiResponse apiResponse = response.body();
                                singleSubscriber.onSuccess(apiResponse);
                            } else {
                                assert response.errorBody() != null;
                                JSONObject jsonObject = getResponseJson(RemoteApiClient.this, response.errorBody());
                                if (jsonObject != null) {
                                    TourUnlockApiResponse tourApiResponse = new Gson().fromJson(jsonObject.toString(), TourUnlockApiResponse.class);
                                    singleSubscriber.onSuccess(tourApiResponse);
                                } else {
                                    singleSubscriber.onError(new Throwable(getErrorMessage(RemoteApiClient.this, (response.errorBody()))));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TourUnlockApiResponse> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Sends the authorization with two multipart parts to uploadTwoParts. The reply is typed as a
     * plain Object, so the subscriber receives whatever the service call produces and must cast
     * it. A non-2xx status becomes an onError with "code--message", and its body is not read.
     */
    public Single<Object> getTemplateCoordinate(final String authorization, final MultipartBody.Part template, final MultipartBody.Part templateName) {
        return Single.create(new Single.OnSubscribe<Object>() {
            @Override
            public void call(SingleSubscriber<? super Object> singleSubscriber) {
                try {
                    apiService.uploadTwoParts(authorization, template, templateName, new Callback<Object>() {
                        @Override
                        public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                singleSubscriber.onError(new Exception(response.code() + "--" + response.message()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable throwable) {
                            singleSubscriber.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                    if (CommonUtil.debugMode) {
                        Timber.e("Exception caught in getTemplateCoordinate %s", e.getMessage());
                    }
                }
            }
        });
    }
}
