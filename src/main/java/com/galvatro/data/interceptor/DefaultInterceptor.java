package com.galvatro.data.interceptor;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Process-wide OkHttp interceptor that puts the session's headers on every request: the API
 * token, the XRP token, an Authorization value, the session cookie and the session host as
 * Referer. Each value is sent only while it is set; the clear methods stop sending it.
 */
public class DefaultInterceptor implements Interceptor {

    private static final String XRP_TOKEN_HEADER = "X-XRP-TOKEN";
    private static final String COOKIE_HEADER = "Cookie";
    private static final String ACCEPT_HEADER = "Accept";
    private static final String JSON_TYPE = "application/json";

    private static DefaultInterceptor instance;

    private volatile String apiToken;
    private volatile String xrpToken;
    private volatile String authorization;
    private volatile String cookie;
    private volatile String sessionUser;
    private volatile boolean multipart;

    private DefaultInterceptor() {
    }

    /**
     * One instance serves every client, so a token set here reaches all of them.
     */
    public static DefaultInterceptor getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultInterceptor.class) {
                if (instance == null) {
                    instance = new DefaultInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        EdDataConstant.lastCalledEndpoint = chain.request().url().encodedPath();
        if (apiToken != null) builder.header(EdDataConstant.xApiTokenHeader, apiToken);
        if (xrpToken != null) builder.header(XRP_TOKEN_HEADER, xrpToken);
        if (authorization != null) builder.header(EdDataConstant.authorizationHeader, authorization);
        if (cookie != null) builder.header(COOKIE_HEADER, cookie);
        if (sessionUser != null) builder.header(EdDataConstant.refererHeader, sessionUser);
        // A multipart upload carries its own content type, so JSON is asked for only otherwise.
        if (!multipart && chain.request().header(ACCEPT_HEADER) == null) builder.header(ACCEPT_HEADER, JSON_TYPE);
        return chain.proceed(builder.build());
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void clearApiToken() {
        apiToken = null;
    }

    public void setXrpToken(String xrpToken) {
        this.xrpToken = xrpToken;
    }

    public String getXrpToken() {
        return xrpToken;
    }

    public void clearXrpToken() {
        xrpToken = null;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void clearAuthorization() {
        authorization = null;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void clearCookie() {
        cookie = null;
    }

    public void setSessionUser(String sessionUser) {
        this.sessionUser = sessionUser;
    }

    public void clearSessionUser() {
        sessionUser = null;
    }

    public void setMultipart() {
        multipart = true;
    }

    public void clearMultipart() {
        multipart = false;
    }
}
