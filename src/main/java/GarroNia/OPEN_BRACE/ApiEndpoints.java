/*
 * Retrofit builds each method's request from its annotations and returns a Call that the caller
 * runs. Relative paths resolve against the service's base URL, while @Url methods send to the
 * address given. Null @Query values are left out of the URL, but int parameters are always sent.
 * Most changes use POST for create, PUT for edit and POST to a ".../delete" or ".../publish" path,
 * each with a typed JSON body. Methods that take a raw RequestBody leave both the content and its
 * media type to the caller.
 */
package GarroNia.OPEN_BRACE;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
import org.talroro.sdk.restapi.model.ImageResponseData;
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The tour server's REST endpoints, relative to the base URL ApiService is given. Calls that take
 * a full URL (@Url) go to that address instead: analytics, CV matching, uploads to a signed
 * storage URL and file downloads. Headers (tokens, app key) are set by ApiManager's interceptor.
 */
public interface ApiEndpoints {

    // ---- session ----

    @POST("user/login")
    Call<LogInResponse> logIn(@Body LogInBody body);

    /**
     * Posts the same LogInBody as logIn, to the organization login path, and returns the same
     * response type, so callers can handle both alike.
     */
    @POST("user/login/organization")
    Call<LogInResponse> logInAlt(@Body LogInBody body);

    /**
     * SSO login uses its own body type but yields the same LogInResponse as password login.
     */
    @POST("user/login/sso")
    Call<LogInResponse> loginWithSso(@Body SSOLoginBody body);

    /**
     * Verifies the one-time code; it returns a LogInResponse, so a passed check can be handled
     * like a direct login.
     */
    @POST("user/login/otp/verify")
    Call<LogInResponse> verifyLoginOtp(@Body LogInOtpVerifyBody body);

    /**
     * Asks for a new code and also answers with a LogInResponse.
     */
    @POST("user/login/otp/resend")
    Call<LogInResponse> resendLoginOtp(@Body LogInResendOtpVerifyBody body);

    /**
     * Form-encoded, so the address goes as a single email_id form field, not as JSON.
     */
    @FormUrlEncoded
    @POST("user/forgot-password")
    Call<ForgotPasswordResponse> forgotPassword(@Field("email_id") String emailId);

    /**
     * No body or parameters, so whatever identifies the session for the refresh travels in the
     * headers.
     */
    @POST("user/token/refresh")
    Call<TokenApiResponse> getAccessToken();

    /**
     * A null organizationId drops the query parameter, leaving a bare path.
     */
    @GET("organization/cdn-signature")
    Call<CDNSignatureResponse> getCdnSignature(@Query("organization_id") String organizationId);

    // ---- applications and categories ----

    @GET("applications")
    Call<AllApplicationApiResponse> getApplications(@Query("limit") int limit,
                                                    @Query("offset") int offset,
                                                    @Query("organization_id") String organizationId,
                                                    @Query("type") String type);

    /**
     * The ids, limit and offset are ints and always sent; is_publish and type drop out when null.
     */
    @GET("categories")
    Call<CategoryListApiResponse> getCategories(@Query("application_id") int applicationId,
                                                @Query("parent_id") int parentId,
                                                @Query("is_publish") String isPublish,
                                                @Query("limit") int limit,
                                                @Query("offset") int offset,
                                                @Query("type") String type);

    /**
     * Create and edit share one path and one response type but differ in method and body type.
     */
    @POST("categories")
    Call<CategoryPostApiResponse> postCategory(@Body CategoryPostBody body);

    @PUT("categories")
    Call<CategoryPostApiResponse> editCategory(@Body EditCategoryBody body);

    /**
     * Deleting is a POST with a body naming the category, not an HTTP DELETE.
     */
    @POST("categories/delete")
    Call<DeleteCategoryApiResponse> deleteCategory(@Body DeleteCategoryBody body);

    /**
     * Publishing sends its own body type to a dedicated path.
     */
    @POST("categories/publish")
    Call<PublishCategoryApiResponse> publishCategory(@Body PublishCategoryBody body);

    // ---- guides (tours) ----

    @GET("tours")
    Call<TourListApiObject> getGuides(@Query("limit") int limit,
                                      @Query("offset") int offset,
                                      @Query("organization_id") String organizationId,
                                      @Query("application_id") String applicationId,
                                      @Query("category_id") String categoryId,
                                      @Query("search_text") String searchText,
                                      @Query("tour_type") String tourType,
                                      @Query("published_guides") String publishedGuides,
                                      @Query("tour_url") String tourUrl,
                                      @Query("app_name") String appName);

    /**
     * category_ids is one string, so several ids must be joined by the caller before the call.
     */
    @GET("tours/list")
    Call<TourListApiObject> getTourList(@Query("limit") int limit,
                                        @Query("offset") int offset,
                                        @Query("organization_id") String organizationId,
                                        @Query("is_published") String isPublished,
                                        @Query("category_ids") String categoryIds,
                                        @Query("except") String except);

    /**
     * Retrofit URL-encodes the tour id into the path.
     */
    @GET("tours/{tour_id}")
    Call<TourApiResponse> getTour(@Path("tour_id") String tourId);

    /**
     * Same response type as getTour, read from the tour's steps sub-path.
     */
    @GET("tours/{tour_id}/steps")
    Call<TourApiResponse> getTourDetails(@Path("tour_id") String tourId);

    /**
     * Like categories: POST creates and PUT edits on the same path with different body types.
     */
    @POST("tours")
    Call<TourPostApiResponse> postTour(@Body TourPostBody body);

    @PUT("tours")
    Call<TourPostApiResponse> editTour(@Body TourEditBody body);

    /**
     * Tour changes such as delete, publish and unlock each post a dedicated body to a sub-path.
     */
    @POST("tours/delete")
    Call<TourDeleteApiResponse> deleteTour(@Body TourDeleteBody body);

    @POST("tours/publish")
    Call<TourPublishApiResponse> publishTour(@Body TourPublishBody body);

    @POST("tours/unlock")
    Call<TourUnlockApiResponse> unlockTour(@Body TourUnlockBody body);

    /**
     * The narration text goes in the query string, so it is URL-encoded into the request URL, and
     * long text makes a long URL.
     */
    @GET("tours/audio")
    Call<AudioFileApiResponse> getAudioFile(@Query("text") String text, @Query("language") String language);

    // ---- steps ----

    @POST("steps")
    Call<StepPostApiResponse> postStep(@Body StepPostBody body);

    /**
     * Same path and body type as postStep, sent with PUT instead of POST.
     */
    @PUT("steps")
    Call<StepPostApiResponse> postStepAlt(@Body StepPostBody body);

    /**
     * The new order is a raw RequestBody, so the caller serializes it and sets its content type.
     */
    @POST("steps/order")
    Call<StepUpdateOrderApiResponse> updateStepOrder(@Body RequestBody body);

    /**
     * Step deletion follows the POST-to-delete pattern of tours and categories.
     */
    @POST("steps/delete")
    Call<StepDeleteApiResponse> deleteStep(@Body StepDeleteBody body);

    // ---- media ----

    @POST("media/image")
    Call<ImageResponseData> uploadImage(@Body RequestBody body);

    /**
     * Sends the image as base64 inside a JSON body, where uploadImage takes a raw body.
     */
    @POST("media/image/base64")
    Call<ImageResponseData> uploadBase64Image(@Body Base64ImageRequest body);

    /**
     * Asks the server where to upload a file of the given type and mime for an organization.
     */
    @GET("media/video/upload-path")
    Call<VideoPathInfoResponse> getVideoPathInfo(@Query("file_type") String fileType,
                                                 @Query("mime") String mime,
                                                 @Query("organization_id") String organizationId);

    /**
     * PUTs the raw body to an absolute address. The ResponseBody must be closed by whoever reads
     * it.
     */
    @PUT
    Call<ResponseBody> uploadRequestBody(@Url String uploadUrl, @Body RequestBody body);

    /**
     * Posts two ready-made multipart parts to an absolute address; the result is untyped Object.
     */
    @Multipart
    @POST
    Call<Object> uploadTwoParts(@Url String uploadUrl, @Part MultipartBody.Part part1, @Part MultipartBody.Part part2);

    @GET
    Call<ResponseBody> getFile(@Url String fileUrl);

    @Streaming
    @GET
    Call<ResponseBody> getResource(@Url String resourceUrl);

    // ---- analytics (full URLs) ----

    @POST
    Call<RegisterClientApiResponse> registerClient(@Url String registerUrl);

    /**
     * Unlike registerClient, this call sends a body to ask for the secret.
     */
    @POST
    Call<ClientSecretApiResponse> getClientSecret(@Url String secretUrl, @Body ClientSecretBody body);

    /**
     * Takes a raw RequestBody, so the caller serializes the analytics body and chooses its media
     * type.
     */
    @POST
    Call<PushClientApiResponse> pushInsightAnalytics(@Url String pushUrl, @Body RequestBody body);

    // ---- element matching (full URLs) ----

    @POST
    Call<CvObject> getPlaybackConfidence(@Url String playbackUrl, @Body RequestBody body);

    /**
     * The file parts carry their own names inside each MultipartBody.Part, while string parts take
     * the names in their annotations. The token goes as a form part, not a header.
     */
    @Multipart
    @POST
    Call<CvObject> getMultipartPlaybackConfidence(@Url String playbackUrl,
                                                  @Part("google_api") String googleApi,
                                                  @Part("feature_threshold") String featureThreshold,
                                                  @Part MultipartBody.Part playbackFile,
                                                  @Part MultipartBody.Part templateImgPath,
                                                  @Part MultipartBody.Part templateImgPathWithPadding,
                                                  @Part("creation_screen_width") String creationScreenWidth,
                                                  @Part("filemultipart") String fileMultipart,
                                                  @Part("token") String token);

    /**
     * Only one file part here; the playback and template paths go as plain string parts.
     */
    @Multipart
    @POST
    Call<CvObject> uploadCvMultipart(@Url String uploadUrl,
                                     @Part MultipartBody.Part file,
                                     @Part("google_api") String googleApi,
                                     @Part("feature_threshold") String featureThreshold,
                                     @Part("playbackfile") String playbackFile,
                                     @Part("templateimgPath") String templateImgPath,
                                     @Part("templateimgPathWithPadding") String templateImgPathWithPadding,
                                     @Part("creation_screen_width") String creationScreenWidth);

    /**
     * Differs from uploadCvWithoutGoogleApi only by the extra google_api part.
     */
    @Multipart
    @POST
    Call<CvObject> uploadCv(@Url String uploadUrl,
                            @Part MultipartBody.Part file,
                            @Part("feature_threshold") String featureThreshold,
                            @Part("google_api") String googleApi);

    @Multipart
    @POST
    Call<CvObject> uploadCvWithoutGoogleApi(@Url String uploadUrl,
                                            @Part MultipartBody.Part file,
                                            @Part("feature_threshold") String featureThreshold);
}
