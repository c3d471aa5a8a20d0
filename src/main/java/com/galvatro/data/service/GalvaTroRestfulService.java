/*
 * Keeps one process-wide wrapper that gives the shared GalvatroService a base URL and an OkHttp
 * client. The first getInstance call runs init, which takes the endpoint from the properties file,
 * or from the endpoint saved in shared preferences after a crash. init then installs a client
 * built without setCertificatePinner. reinitialize later swaps in a newly built client with the
 * pinner and a caller-given endpoint, then calls initApi.
 */
package com.galvatro.data.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.CustomHttpLoggingInterceptor;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.restapi.GalvatroService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class GalvaTroRestfulService {
    public GalvatroService galvatroService;
    private CustomHttpLoggingInterceptor loggingInterceptor;
    private OkHttpClient httpClient;

    private SharedPreferences preferences;

    // Singleton Reference
    private static GalvaTroRestfulService instance;

    private GalvaTroRestfulService(Context context) {
        init(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. The outer null check skips locking once the instance exists, and the inner
     * check stops two threads that both saw null from each building one.
     */
    public static GalvaTroRestfulService getInstance(Context context) {
        if (instance == null) {
            synchronized (GalvatroService.class) {
                if (instance == null) {
                    instance = new GalvaTroRestfulService(context);
                }
            }
        }
        return instance;
    }

    private void configureEndpoint(Context context) {
        // Defaults to the "api.endpoint.key" property read from the environment's properties file.
        String endpoint = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getPropertiesFileName(context)).get("api.endpoint.key");

        try {
            // Check for Previous Application Crash from SharedPreferences
            if (preferences == null) {
                preferences = context.getSharedPreferences(EdDomainConstant.myPreferencesName, context.MODE_PRIVATE);
            }
            // The saved endpoint wins only when the crash flag is true and the saved value is
            // non-blank; otherwise, or if reading preferences throws, the property value stays.
            if (preferences.getBoolean("application_crashed", false)) {
                String crashedEndpoint = preferences.getString("application_crashed_on_endpoint", null);

                // Use the endpoint saved at the crash, else keep the one from Environment Settings
                if (crashedEndpoint != null && crashedEndpoint.trim().length() > 0) {
                    endpoint = crashedEndpoint;
                }
            }
        } catch (Exception ex) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught " + ex.getMessage());
        }

        if(EdDataConstant.enableFlag)
            Timber.d("API Endpoint ====>  " + endpoint);
        galvatroService.setBaseUrl(endpoint);
    }

    private void buildHttpClient(Context context, boolean avoidCertificatePinning, int previousError) {
        // Created once and shared by every client this instance builds.
        if (loggingInterceptor == null)
            loggingInterceptor = EdDataUtility.createHttpLoggingInterceptor();

        // Interceptors run in the order added, so the logging interceptor sees each request after
        // DefaultInterceptor has passed it on.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(DefaultInterceptor.getInstance(context))
                .addInterceptor(loggingInterceptor);

        builder.connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS);


        // init passes false here and reinitialize passes true. The pins name the organisations'
        // hosts, which only reinitialize's client reaches, so that client is the pinned one.
        if (avoidCertificatePinning) {
            EdDataUtility.setCertificatePinner(builder);
        }

        httpClient = builder.build();
    }

    private void init(Context context) {
        galvatroService = GalvatroService.getInstance();
        configureEndpoint(context);
        // The base URL is set before the client is built, and unlike reinitialize, init does not
        // call initApi.
        buildHttpClient(context, false, 0);

        galvatroService.setClient(httpClient);
    }

    public GalvatroService getService() {
        return galvatroService;
    }

    /**
     * Builds a new client, then sets the client and base URL on the shared service before
     * initApi is called.
     */
    public void reinitialize(Context context, String newEndPoint, int previousError) {
        galvatroService = GalvatroService.getInstance();
        buildHttpClient(context, true, previousError);

        galvatroService.setClient(httpClient);
        // Unlike init, this endpoint comes straight from the caller and bypasses both the
        // properties file and the crash preference.
        galvatroService.setBaseUrl(newEndPoint);
        galvatroService.initApi();
    }
}
