package com.galvatro.data.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logging interceptor of the REST clients. It hands each request and response to OkHttp's
 * HttpLoggingInterceptor, which writes them through the given logger at the level set here.
 */
public class CustomHttpLoggingInterceptor implements Interceptor {

    private final HttpLoggingInterceptor loggingInterceptor;

    public CustomHttpLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        loggingInterceptor = new HttpLoggingInterceptor(logger);
    }

    public void setLevel(HttpLoggingInterceptor.Level level) {
        loggingInterceptor.setLevel(level);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return loggingInterceptor.intercept(chain);
    }
}
