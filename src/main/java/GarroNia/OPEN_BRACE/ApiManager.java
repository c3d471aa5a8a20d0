/*
 * Sets up the networking singleton that sits behind ApiService: on first use it points the shared
 * ApiService at a base URL, builds one OkHttp client around a header-rewriting interceptor, and
 * hands that client to Retrofit. Token and header setters only change fields. The interceptor
 * reads those fields through buildHeaders each time a request is sent, so a change applies to the
 * next call without rebuilding anything. When the server answers 401 with code "1007", the
 * interceptor fetches new tokens with a blocking call through the same service, saves them in the
 * stored user and retries once. With code "1003" it retries with the tokens already stored in the
 * user.
 */
package GarroNia.OPEN_BRACE;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.talroro.sdk.restapi.model.TokenApiResponse;
import org.talroro.sdk.restapi.model.User;
import org.talroro.sdk.util.AppSessionManager;
import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

public class ApiManager {

    private static final String GOOGLE_TOKEN_HEADER = "GoogleToken";
    private static final String MULTIPART_CONTENT_TYPE = "multipart/form-data";
    private static final String BLOB_TYPE_HEADER = "x-ms-blob-type";
    private static final String BLOCK_BLOB_TYPE = "BlockBlob";
    private static final String VIDEO_MP4_TYPE = "video/mp4";
    private static final String PLATFORM_TOKEN_HEADER = "GalvatroToken";
    /**
     * Created once by the first getInstance call; volatile so the unlocked null test in
     * getInstance never sees a half-built manager.
     */
    private static volatile ApiManager instance;
    private static Context appContext;
    /**
     * Server base URL given by the host app; null keeps BASE_URL.
     */
    private static String serverUrl;
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String ACCESS_TOKEN_HEADER = "AccessToken";
    /**
     * Shared by every manager and read on each request. When true, JSON Content-Type and Accept
     * headers are sent and the refresh token header is allowed; when false, all three are left
     * out.
     */
    public static boolean jsonEnabled = true;
    private static final String BASE_URL = "https://api-v3.service.example/";
    private static final String APP_KEY = "YOUR_APP_KEY";
    public static final String ANALYTICS_BASE_URL = "https://v3-analytics.service.example/";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String ACCEPT_HEADER = "Accept";
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String VERSION_HEADER = "X-Version-Number";
    private static final String BUILD_NUMBER_HEADER = "X-Build-Number";
    private static final String AUTH_TOKEN_HEADER = "X-Auth-Token";
    private static final String JSON_MEDIA_TYPE = "application/json";
    private static final String JSON_CONTENT_TYPE = "application/json";
    private static final String APP_USER_AGENT = "Player-Android";
    private static final String APP_KEY_HEADER = "AppKey";
    private static final String USER_KEY_HEADER = "UserKey";
    private static final String REFRESH_TOKEN_HEADER = "RefreshToken";

    private AppSessionManager sessionManager;
    private ApiService apiService;
    /**
     * Per-session header values. Each is sent only while non-null, so setting one to null through
     * a clear method removes that header from later requests.
     */
    private String authorizationToken;
    private String accessToken;
    private String refreshToken;
    private String platformToken;
    private OkHttpClient httpClient;
    private Interceptor interceptor;
    private boolean multipartEnabled;
    private String blobType;
    private String mediaType;

    private ApiManager(Context context) {
        init(context);
    }

    /**
     * Double-checked creation: the outer test avoids locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building a manager. A later call
     * only overwrites appContext; the client and session manager keep the context from the first
     * call.
     */
    public static ApiManager getInstance(Context appContext) {
        ApiManager.appContext = appContext;
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiManager(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Points every later call at the given server. An existing client is rebuilt on the new base
     * URL at once.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
        if (instance != null) {
            instance.apiService.setBaseUrl(url);
            instance.apiService.initRetrofit();
        }
    }

    /**
     * Order matters here. The interceptor must exist before createHttpClient adds it, and the base
     * URL and client must both be on ApiService before initRetrofit reads them. A serverUrl set
     * before the first getInstance takes precedence over BASE_URL.
     */
    private void init(Context context) {
        appContext = context;
        apiService = ApiService.getInstance();
        apiService.setBaseUrl(serverUrl != null ? serverUrl : BASE_URL);
        createInterceptor(context);
        createHttpClient(context);

        sessionManager = new AppSessionManager(context);
        apiService.setHttpClient(httpClient);
        // This only logs when no client was set, and here the client was set on the line before,
        // so nothing stops initRetrofit.
        apiService.checkHttpClient(interceptor);
        apiService.initRetrofit();
    }

    /**
     * Builds the whole header set from the current fields. Headers.Builder.set replaces an earlier
     * value of the same name, so later steps win for Content-Type. Example: with jsonEnabled,
     * multipart enabled and useVideoMp4 called, Content-Type goes application/json, then
     * multipart/form-data, then video/mp4, and video/mp4 is what is sent.
     */
    private Headers.Builder buildHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.set(APP_KEY_HEADER, APP_KEY); // FOR EVERY CALL.
        if (jsonEnabled) {
            headersBuilder.set(CONTENT_TYPE_HEADER, JSON_MEDIA_TYPE);
            headersBuilder.set(ACCEPT_HEADER, JSON_CONTENT_TYPE);
        }
        if (multipartEnabled) {
            headersBuilder.set(CONTENT_TYPE_HEADER, MULTIPART_CONTENT_TYPE);
        }
        if (accessToken != null) headersBuilder.set(ACCESS_TOKEN_HEADER, accessToken);
        if (platformToken != null) headersBuilder.set(PLATFORM_TOKEN_HEADER, platformToken);
        // A stored refresh token is still left out while JSON mode is off.
        if (refreshToken != null && jsonEnabled) headersBuilder.set(REFRESH_TOKEN_HEADER, refreshToken);
        if (authorizationToken != null)
            headersBuilder.set(AUTHORIZATION_HEADER, authorizationToken);
        // Set for a video upload by useBlockBlob and useVideoMp4, dropped by the clear methods.
        if (blobType != null) headersBuilder.set(BLOB_TYPE_HEADER, blobType);
        if (mediaType != null) headersBuilder.set(CONTENT_TYPE_HEADER, mediaType);
        return headersBuilder;
    }

    /**
     * Connect, read and write timeouts are each 120 seconds.
     */
    private void createHttpClient(Context context) {
        httpClient = new OkHttpClient();
        httpClient = new OkHttpClient
                .Builder()
                .addInterceptor(interceptor)
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    private void createInterceptor(Context context) {
        interceptor =
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            Request originalRequest = chain.request();
                            Headers.Builder headersBuilder = buildHeaders();
                            // Request.Builder.headers replaces all of the original request's
                            // headers rather than merging, so a header on the incoming request
                            // reaches the server only if buildHeaders also sets it.
                            Request.Builder newBuilder = originalRequest.newBuilder();
                            newBuilder.headers(headersBuilder.build());
                            Request request = OkHttp3Instrumentation.build(newBuilder);

                            long t1 = System.nanoTime();
                            if (CommonUtil.debugMode) {
                                String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers());
                                String format = request.method();
                            }

                            Headers reqHeaders = request.headers();
                            if (CommonUtil.debugMode) {
                                int len = reqHeaders.size();
                                Set<String> keys = reqHeaders.names();
                                for (String key : keys) {
                                    String value = reqHeaders.get(key);
                                }
                                if (request.body() != null)
                                    Objects.toString(request.body());
                            }

                            Response response = chain.proceed(request);

                            long t2 = System.nanoTime();
                            if (CommonUtil.debugMode) {
                                String.format(Locale.US, "Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers());
                                String.format(Locale.US, "Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.peekBody(2048));
                            }

                            Headers headers = response.headers();
                            if (CommonUtil.debugMode) {
                                int headersSize = headers.size();
                                Set<String> resKeys = headers.names();
                                for (String resKey : resKeys) {
                                    String value = headers.get(resKey);
                                }
                                int code = response.code();
                            }
                            // Only a 401 is inspected further. peekBody copies at most 2048 bytes
                            // and leaves the body unread for the caller. A body that is not a JSON
                            // object makes the JSONObject constructor throw, which ends in the
                            // catch below.
                            if (response.code() == 401) {
                                String responseBody = response.peekBody(2048).string();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                // Code "1007" path. The stored user's refresh token goes into the
                                // field first because fetchRefreshedToken sends through
                                // ApiService's client, which init set to this one, so buildHeaders
                                // puts it on the refresh request while jsonEnabled is true. The
                                // lock on this manager lets one thread at a time refresh and
                                // update the token fields and the stored user. If getUser returns
                                // null, the call on it throws and the catch rethrows
                                // UnknownHostException.
                                if (jsonObject.has("code") && jsonObject.optString("code").equals("1007")) {
                                    synchronized (ApiManager.this) {
                                    storeRefreshToken(sessionManager.getUser().getRefreshtoken());
                                    TokenApiResponse refreshedTokenApiInfo = fetchRefreshedToken();
                                    // On a null or error refresh response the block ends without a
                                    // retry, and the original 401 response is returned by the
                                    // final return.
                                    if (refreshedTokenApiInfo != null && !refreshedTokenApiInfo.error) {
                                        storeAccessToken(refreshedTokenApiInfo.data.accesstoken);
                                        storeRefreshToken(refreshedTokenApiInfo.data.refreshtoken);
                                        // The new tokens are also saved in the stored user, which
                                        // is where the "1003" branch reads them from.
                                        User user = sessionManager.getUser();
                                        user.setAccesstoken(readAccessToken());
                                        user.setRefreshtoken(readRefreshToken());
                                        sessionManager.saveUser(user);
                                        Headers.Builder retryHeaders = buildHeaders();
                                        if(readAccessToken()!=null) retryHeaders.set(ACCESS_TOKEN_HEADER, readAccessToken());
                                        if(readRefreshToken()!=null && jsonEnabled) retryHeaders.set(REFRESH_TOKEN_HEADER, readRefreshToken());
                                        Request.Builder retryBuilder = request.newBuilder();
                                        retryBuilder.headers(retryHeaders.build());
                                        request = OkHttp3Instrumentation.build(retryBuilder);
                                        // The 401 response is closed before the retry so its
                                        // connection is released. The retry's response is returned
                                        // unchecked, so a second 401 reaches the caller.
                                        response.close();
                                        response = chain.proceed(request);
                                        return response;
                                    }
                                    }
                                }else if (jsonObject.has("code") && jsonObject.optString("code").equals("1003")) {
                                    User user = sessionManager.getUser();
                                    if (user != null) {
                                        storeAccessToken(user.getAccesstoken());
                                        storeRefreshToken(user.getRefreshtoken());
                                        Headers.Builder retryHeaders = buildHeaders();
                                        if(readAccessToken()!=null) retryHeaders.set(ACCESS_TOKEN_HEADER, readAccessToken());
                                        if(readRefreshToken()!=null && jsonEnabled) retryHeaders.set(REFRESH_TOKEN_HEADER, readRefreshToken());
                                        Request.Builder retryBuilder = request.newBuilder();
                                        retryBuilder.headers(retryHeaders.build());
                                        request = OkHttp3Instrumentation.build(retryBuilder);
                                        response = chain.proceed(request);
                                        return response;
                                    }
                                }
                            }
                            return response;
                        } catch (Throwable e) {
                            Timber.e("Exception caught in DefaultInterceptor intercept ==>> %s ", e.getMessage());
                            throw new UnknownHostException();
                        }
                    }
                };
    }

    /**
     * The flag applies to every request of the shared client until disableMultipart runs, and it
     * overrides the JSON Content-Type.
     */
    public void enableMultipart() {
        multipartEnabled = true;
    }

    private String storeRefreshToken(String token) {
        refreshToken = token;
        return token;
    }

    public void setRefreshToken(String refresh_token) {
        refreshToken = refresh_token;
    }

    private String readRefreshToken() {
        return refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String access_token) {
        accessToken = storeAccessToken(access_token);
    }

    private String storeAccessToken(String token) {
        accessToken = token;
        return token;
    }

    private String readAccessToken() {
        return accessToken;
    }

    public void clearAccessToken() {
        accessToken = null;
    }

    public void setAuthorizationToken(String Authorization_token) {
        authorizationToken = Authorization_token;
    }

    public void clearAuthorizationToken() {
        authorizationToken = null;
    }

    public void setPlatformToken(String platform_token) {
        platformToken = platform_token;
    }

    public void clearPlatformToken() {
        platformToken = null;
    }

    /**
     * Stays in effect for every request sent afterwards, not just one upload. While set, mediaType
     * also overrides any JSON or multipart Content-Type.
     */
    public void useBlockBlob() {
        blobType = BLOCK_BLOB_TYPE;
    }

    public void clearBlobType() {
        blobType = null;
    }

    public void useVideoMp4() {
        mediaType = VIDEO_MP4_TYPE;
    }

    public void clearMediaType() {
        mediaType = null;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public void disableMultipart() {
        multipartEnabled = false;
    }

    /**
     * Blocking call. The interceptor runs it on the thread already handling the failed request. It
     * returns the parsed body, which Retrofit leaves null for a non-2xx answer, or null after an
     * IOException; other exceptions propagate to the caller.
     */
    public TokenApiResponse fetchRefreshedToken() {
        try {
            return ApiService.getInstance().getRetrofitService().getAccessToken().execute().body();
        } catch (IOException e) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught in refreshToken %s", e.getMessage());
            }
        }
        return null;
    }
}
