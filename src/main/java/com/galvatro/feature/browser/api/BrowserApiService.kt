/*
 * Holds one OkHttp client with long timeouts and builds a Retrofit BrowserApi around it for each
 * request, deriving the base URL from the request URL. Downloads go through the client that
 * follows redirects, while the SSO request uses a copy that stops at the first response. Both
 * calls are enqueued, so results arrive on the given Retrofit callback rather than being returned.
 * Callers get the single instance through the companion object.
 */
package com.galvatro.feature.browser.api

import android.content.Context
import com.galvatro.util.BrowserUtility
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Browser Api Service class used to provide #downloadFileWithHeaders method to download file
 * and #requestSsoPage to fetch cookies
 * Used by BrowserApiManager
 */
class BrowserApiService private constructor() {
    private val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // Connect, read and write timeouts are each 120 seconds, and the non-redirect client
        // copies them.
        client = builder.connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build()
    }

    // Redirects are not followed so that the cookies of the first response can be read
    @Synchronized
    private fun getNonRedirectBrowserApi(baseUrl: String): BrowserApi {
        // newBuilder shares the connection pool and settings of client, so only redirect handling
        // differs.
        val nonRedirectClient = client.newBuilder().followRedirects(false).followSslRedirects(false).build()
        return Retrofit.Builder()
                .baseUrl(BrowserUtility.getBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(nonRedirectClient)
                .build()
                .create(BrowserApi::class.java)
    }

    @Synchronized
    private fun getBrowserApi(baseUrl: String): BrowserApi {
        return Retrofit.Builder()
                .baseUrl(BrowserUtility.getBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(BrowserApi::class.java)
    }

    fun downloadFile(url: String, cookies: String?, userAgent: String?, callback: Callback<ResponseBody>?) {
        // A new Retrofit instance is built for every download, and the absolute url passed as @Url
        // decides where the request goes.
        val browserApi = getBrowserApi(url)
        val call = browserApi.downloadFileWithHeaders(url, cookies, userAgent)
        call?.enqueue(callback)
    }

    fun fetchSsoCookies(url: String, responseCallback: Callback<ResponseBody>?) {
        val browserApi = getNonRedirectBrowserApi(url)
        val call = browserApi.requestSsoPage(url)
        call?.enqueue(responseCallback)
    }

    companion object {
        private var instance: BrowserApiService? = null

        fun getInstance(context: Context?): BrowserApiService? {
            // The second check inside the class lock stops a thread that waited for the lock from
            // creating another instance.
            if (instance == null) {
                synchronized(BrowserApiService::class.java) {
                    if (instance == null) {
                        instance = BrowserApiService()
                    }
                }
            }
            return instance
        }
    }
}
