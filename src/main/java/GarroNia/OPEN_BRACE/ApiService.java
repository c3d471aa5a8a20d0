/*
 * Holds the SDK's single Retrofit endpoint proxy and exposes one method per server call; most of
 * them build one call on ApiEndpoints and enqueue it, so the result arrives on the given callback.
 * The proxy exists only after setBaseUrl, setHttpClient and initRetrofit have run, as
 * ApiManager.init does; each call wrapper dereferences retrofitService and throws
 * NullPointerException before that. Running initRetrofit again replaces the proxy: calls made
 * later use the new base URL and client, while calls already created keep the old ones. A few
 * methods serialize their body themselves instead of leaving it to the converter, and uploadCv
 * picks between two endpoints.
 */
package GarroNia.OPEN_BRACE;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.talroro.sdk.restapi.model.AllApplicationApiResponse;
import org.talroro.sdk.restapi.model.AudioFileApiResponse;
import org.talroro.sdk.restapi.model.Base64ImageRequest;
import org.talroro.sdk.restapi.model.CDNSignatureResponse;
import org.talroro.sdk.restapi.model.CategoryListApiResponse;
import org.talroro.sdk.restapi.model.CategoryPostApiResponse;
import org.talroro.sdk.restapi.model.CategoryPostBody;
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
import org.talroro.sdk.util.CommonUtil;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@Instrumented
public class ApiService {

    /**
     * volatile so the unlocked null test in getInstance never sees a half-built object.
     */
    private static volatile ApiService instance;
    /**
     * Null until initRetrofit runs, and replaced by each later run.
     */
    private ApiEndpoints retrofitService;
    private String baseUrl;
    private OkHttpClient httpClient;
    /**
     * Lenient parsing lets the response converter accept JSON that strict Gson rejects, such as
     * unquoted names or single-quoted strings.
     */
    private Gson gson  = new GsonBuilder().setLenient().create();

    private ApiService() {
    }

    /**
     * Double-checked lock: the outer test skips locking once the instance exists, and the inner
     * test stops two threads that both saw null from each creating one.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    /**
     * Only logs when no client has been set. It does not throw, so the caller carries on either
     * way.
     */
    public void checkHttpClient(Interceptor interceptor){
        if(httpClient==null){
            Log.e("Error","Please initialize HTTP client first!");
        }
    }

    /**
     * Builds a new Retrofit from the current baseUrl, httpClient and lenient gson, then replaces
     * the proxy. Retrofit throws if either field is null, or if the base URL has a path that does
     * not end in '/'; both constant URLs in ApiManager end in '/'.
     */
    public void initRetrofit(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        retrofitService = retrofit.create(ApiEndpoints.class);
    }

    public void setHttpClient(OkHttpClient okHttpClient){
        this.httpClient = okHttpClient;
    }

    /**
     * Stored only. The live proxy keeps the old URL until initRetrofit rebuilds it, as
     * ApiManager.setServerUrl does right after calling this.
     */
    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The enqueuing wrappers below share this shape: they build the call on the current proxy and
     * enqueue it, so the method returns at once. Retrofit later calls onResponse for any HTTP
     * answer, including error codes, or onFailure for a network or conversion failure.
     */
    public void fetchRegisterClient(String requestParameters, Callback<RegisterClientApiResponse> callback) {
        retrofitService
                .registerClient(requestParameters)
                .enqueue(callback);
    }

    /**
     * The call takes no arguments. Its tokens come only from the headers that the ApiManager
     * interceptor adds when the request is sent.
     */
    public void fetchAccessToken(Callback<TokenApiResponse> callback) {
        retrofitService
                .getAccessToken()
                .enqueue(callback);
    }

    /**
     * Gives access to the proxy for synchronous execute() calls, as ApiManager.fetchRefreshedToken
     * uses it. It is null before initRetrofit.
     */
    public ApiEndpoints getRetrofitService() {
        return retrofitService;
    }

    public void fetchTour(String tourId, Callback<TourApiResponse> callback) {
        retrofitService
                .getTour(tourId)
                .enqueue(callback);
    }

    public void fetchFile(String fileUrl,Callback<ResponseBody> callback) {
        retrofitService
                .getFile(fileUrl)
                .enqueue(callback);
    }

    public void fetchResource(String resourceUrl,Callback<ResponseBody> callback) {
        retrofitService
                .getResource(resourceUrl)
                .enqueue(callback);
    }

    public void forgotPassword(String username, Callback<ForgotPasswordResponse> callback) {
        retrofitService
                .forgotPassword(username)
                .enqueue(callback);
    }

    public void fetchClientSecret(String clientID, ClientSecretBody requestBody, Callback<ClientSecretApiResponse> callback) {
        retrofitService
                .getClientSecret(clientID, requestBody)
                .enqueue(callback);
    }

    public void fetchAudioFile(String audioUrl, String accessToken, Callback<AudioFileApiResponse> callback) {
        retrofitService
                .getAudioFile(audioUrl, accessToken)
                .enqueue(callback);
    }

    public void fetchApplications(int limit
            ,int offset
            ,String orgId
            ,String token
            ,Callback<AllApplicationApiResponse> callback) {
        retrofitService
                .getApplications(limit
                        ,offset
                        ,orgId
                        ,token)
                .enqueue(callback);
    }

    public void logIn(LogInBody requestBody, Callback<LogInResponse> callback) {
        retrofitService
                .logIn(requestBody)
                .enqueue(callback);
    }

    public void logInAlt(LogInBody loginBody,Callback<LogInResponse> callback) {
        retrofitService
                .logInAlt(loginBody)
                .enqueue(callback);
    }

    /**
     * Serializes the body itself with a default, non-lenient Gson and wraps it as UTF-8 JSON. The
     * endpoint therefore receives a ready RequestBody, and the Retrofit converter is not used for
     * it. requestUrl is passed to the endpoint alongside the body.
     */
    public void pushInsightAnalytics(String requestUrl, InsightAnalyticsPushClientBody analyticsBody, Callback<PushClientApiResponse> callback) {
        Gson gson = new Gson();
        String requestBodyString = GsonInstrumentation.toJson(gson, analyticsBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyString);
        retrofitService
                .pushInsightAnalytics(requestUrl, requestBody)
                .enqueue(callback);
    }

    /**
     * Spreads the request object's fields into separate endpoint arguments in the endpoint's
     * order. Each field is read directly, so a null requestData throws before anything is
     * enqueued.
     */
    public void requestMultipartPlayback(String playbackUrl, GetMultipartPlayBackConfidanceRequest requestData, Callback<CvObject> callback) {
        retrofitService
                .getMultipartPlaybackConfidence(playbackUrl
                        ,requestData.googleApi
                        ,requestData.featureThreshold
                        ,requestData.playbackfile
                        ,requestData.templateimgPath
                        ,requestData.templateimgPathWithPadding
                        ,requestData.creationScreenWidth
                        ,requestData.filemultipart
                        ,requestData.token)
                .enqueue(callback);
    }

    /**
     * Uses the same manual JSON encoding as pushInsightAnalytics, here for the playback request,
     * so the converter is bypassed for the body.
     */
    public void requestPlayback(String playbackUrl, GetPlayBackConfidanceRequest requestData, Callback<CvObject> callback) {
        Gson gson = new Gson();
        String json = GsonInstrumentation.toJson(gson, requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        retrofitService
                .getPlaybackConfidence(playbackUrl, body)
                .enqueue(callback);
    }

    public void fetchCategories(int limit
            ,int offset
            ,String orgId
            ,int version
            ,int only_editable
            ,String name
            ,Callback<CategoryListApiResponse> callback){
        retrofitService
                .getCategories(limit
                        ,offset
                        ,orgId
                        ,version
                        ,only_editable
                        ,name)
                .enqueue(callback);
    }

    /**
     * The argument after org_id is always the literal "1", so callers cannot change it.
     * category_ids and except are forwarded as given.
     */
    public void fetchTourList(int limit
            ,int offset
            ,String org_id
            ,String category_ids
            ,String except
            ,Callback<TourListApiObject> callback) {
        retrofitService
                .getTourList(limit
                        ,offset
                        ,org_id
                        ,"1"
                        ,category_ids
                        ,except)
                .enqueue(callback);
    }

    public void fetchTourDetails(String tourId
            ,Callback<TourApiResponse> callback){
        retrofitService
                .getTourDetails(tourId)
                .enqueue(callback);
    }

    public void fetchCdnSignature(String vidUrl,Callback<CDNSignatureResponse> callback){
        retrofitService
                .getCdnSignature(vidUrl)
                .enqueue(callback);
    }

    /**
     * Unpacks the request object into ten separate endpoint arguments, from limit to app name, in
     * the endpoint's order. A null guideRequestData throws before anything is enqueued.
     */
    public void fetchGuides(GuideRequestData guideRequestData, Callback<TourListApiObject> callback) {
        retrofitService
                .getGuides(guideRequestData.getLimit()
                        ,guideRequestData.getOffset()
                        ,guideRequestData.getOrganization_id()
                        ,guideRequestData.getApplication_id()
                        ,guideRequestData.getCategory_id()
                        ,guideRequestData.getSearch_text()
                        ,guideRequestData.getTour_type()
                        ,guideRequestData.getPublished_guides()
                        ,guideRequestData.getTour_url()
                        ,guideRequestData.getApp_name())
                .enqueue(callback);
    }

    public void fetchVideoPathInfo(String app_id,String path, String token,Callback<VideoPathInfoResponse> callback){
        retrofitService
                .getVideoPathInfo(app_id
                        ,path
                        ,token)
                .enqueue(callback);
    }

    public void publishCategory(PublishCategoryBody requestBody,Callback<PublishCategoryApiResponse> callback){
        retrofitService
                .publishCategory(requestBody)
                .enqueue(callback);
    }

    public void postCategory(CategoryPostBody categoryBody,Callback<CategoryPostApiResponse> callback) {
        retrofitService
                .postCategory(categoryBody)
                .enqueue(callback);
    }

    public void editCategory(EditCategoryBody categoryBody,Callback<CategoryPostApiResponse> callback){
        retrofitService
                .editCategory(categoryBody)
                .enqueue(callback);
    }

    public void deleteCategory(DeleteCategoryBody categoryBody,Callback<DeleteCategoryApiResponse> callback){
        retrofitService
                .deleteCategory(categoryBody)
                .enqueue(callback);
    }

    public void postTour(TourPostBody tourBody,Callback<TourPostApiResponse> callback){
        retrofitService
                .postTour(tourBody)
                .enqueue(callback);
    }

    public void postStep(StepPostBody stepBody,Callback<StepPostApiResponse> callback){
        retrofitService
                .postStep(stepBody)
                .enqueue(callback);
    }

    public void postStepAlt(StepPostBody stepBody, Callback<StepPostApiResponse> callback){
        retrofitService
                .postStepAlt(stepBody)
                .enqueue(callback);
    }

    public void editTour(TourEditBody tourEditBody,Callback<TourPostApiResponse> callback){
        retrofitService
                .editTour(tourEditBody)
                .enqueue(callback);
    }

    public void publishTour(TourPublishBody requestBody,Callback<TourPublishApiResponse> callback){
        retrofitService
                .publishTour(requestBody)
                .enqueue(callback);
    }

    public void unlockTour(TourUnlockBody requestBody,Callback<TourUnlockApiResponse> callback){
        retrofitService
                .unlockTour(requestBody)
                .enqueue(callback);
    }

    /**
     * Sends a body the caller has already built. uploadBase64Image below instead leaves
     * serializing its request object to the Gson converter.
     */
    public void uploadImage(RequestBody imageRequestData,Callback<ImageResponseData> callback){
        retrofitService
                .uploadImage(imageRequestData)
                .enqueue(callback);
    }

    public void uploadBase64Image(Base64ImageRequest imageRequestData,Callback<ImageResponseData> callback){
        retrofitService
                .uploadBase64Image(imageRequestData)
                .enqueue(callback);
    }

    /**
     * Forwards the file part and the six text values to the multipart endpoint in the same order
     * as this method's parameters.
     */
    public void uploadCvMultipart(String uploadUrl
            ,MultipartBody.Part file
            ,String googleApi
            ,String featureThreshold
            ,String playbackFile
            ,String templateImgPath
            ,String templateImgPathWithPadding
            ,String creationScreenWidth
            ,Callback<CvObject> callback){
        if(googleApi==null || googleApi.isEmpty()){
            retrofitService
                    .uploadCvMultipart(uploadUrl
                            ,file
                            ,googleApi
                            ,featureThreshold
                            ,playbackFile
                            ,templateImgPath
                            ,templateImgPathWithPadding
                            ,creationScreenWidth)
                    .enqueue(callback);
        }else {
            retrofitService
                    .uploadCvMultipart(uploadUrl
                            ,file
                            ,googleApi
                            ,featureThreshold
                            ,playbackFile
                            ,templateImgPath
                            ,templateImgPathWithPadding
                            ,creationScreenWidth)
                    .enqueue(callback);
        }

    }

    /**
     * Picks the endpoint by googleApi. Null or empty goes to uploadCvWithoutGoogleApi with only
     * the file and featureThreshold; any other value goes to uploadCv with the key added. Example:
     * googleApi "" sends two values, while "abc" sends three. Unlike uploadCvMultipart,
     * featureThreshold comes before googleApi in this parameter list.
     */
    public void uploadCv(String uploadUrl
            ,MultipartBody.Part file
            ,String featureThreshold
            ,String googleApi
            ,Callback<CvObject> callback){
        if (googleApi==null || googleApi.isEmpty()){
            retrofitService
                    .uploadCvWithoutGoogleApi(uploadUrl
                            ,file
                            ,featureThreshold)
                    .enqueue(callback);
        }else {
            retrofitService
                    .uploadCv(uploadUrl
                            ,file
                            ,featureThreshold
                            ,googleApi)
                    .enqueue(callback);
        }
    }

    /**
     * Because the callback type is Object, the converter yields Gson's generic maps, lists,
     * strings, numbers or booleans rather than a model class.
     */
    public void uploadTwoParts(String uploadUrl
            ,MultipartBody.Part part1
            ,MultipartBody.Part part2
            ,Callback<Object> callback){
        retrofitService
                .uploadTwoParts(uploadUrl
                        ,part1
                        ,part2)
                .enqueue(callback);
    }

    /**
     * The body goes out as given, with its own media type. The reply arrives as a raw
     * ResponseBody, which the callback has to consume or close to release the connection.
     */
    public void uploadRequestBody(String uploadUrl
            ,RequestBody requestBody
            ,Callback<ResponseBody> callback){
        retrofitService
                .uploadRequestBody(uploadUrl
                        ,requestBody)
                .enqueue(callback);
    }

    public void deleteTour(TourDeleteBody tourDeleteBody,Callback<TourDeleteApiResponse> callback){
        retrofitService
                .deleteTour(tourDeleteBody)
                .enqueue(callback);
    }

    /**
     * Builds the JSON by hand with the keys tour_id and json and sends it as text/plain rather
     * than application/json. If a put fails, the error is only logged and whatever was added so
     * far is still sent. A null field is left out, because put with a null value removes the key.
     */
    public void updateStepOrder(StepUpdateOrderBody requestBody,Callback<StepUpdateOrderApiResponse> callback){

        JSONObject requestData = new JSONObject();
        try {
            requestData.put("tour_id", requestBody.tour_id);
            requestData.put("json", requestBody.json);
        } catch (JSONException e) {
            Timber.e("Exception caught while step update order ==>> " + e.getMessage());
        }
        RequestBody bodyStepUpdateOption = RequestBody
                .create(MediaType.parse("text/plain"), JSONObjectInstrumentation.toString(requestData));
        retrofitService
                .updateStepOrder(bodyStepUpdateOption)
                .enqueue(callback);
    }

    public void deleteStep(StepDeleteBody requestBody,Callback<StepDeleteApiResponse> callback){
        retrofitService
                .deleteStep(requestBody)
                .enqueue(callback);
    }

    /**
     * The OTP check, OTP resend and SSO login calls all answer with LogInResponse, so one callback
     * type serves all three.
     */
    public void fetchLoginOtp(LogInOtpVerifyBody requestBody, Callback<LogInResponse> callback) {
        retrofitService
                .verifyLoginOtp(requestBody)
                .enqueue(callback);
    }

    public void resendLoginOtp(LogInResendOtpVerifyBody requestBody, Callback<LogInResponse> callback) {
        retrofitService
                .resendLoginOtp(requestBody)
                .enqueue(callback);
    }

    public void loginWithSso(SSOLoginBody body, Callback<LogInResponse> callback){
        retrofitService
                .loginWithSso(body)
                .enqueue(callback);
    }

    /**
     * Blocks the calling thread, so it cannot run on Android's main thread, and it discards the
     * response, so any tokens in it are not stored here. An IOException is swallowed and logged
     * only in debug mode, while runtime exceptions propagate.
     */
    public void refreshAccessTokenSync() {
        try {
            retrofitService.getAccessToken().execute();
        } catch (IOException ie) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught in getAccessTokenApiInfo %s", ie.getMessage());
            }
        }
    }
}
