/*
 * Wraps the service's callback calls in RxJava Singles: downloadFile yields the response body, and
 * the SSO method yields the Set-Cookie values of the first, unredirected response. Nothing is sent
 * until a Single is subscribed, and each subscription starts its own request. Failures, rejected
 * status codes and a null url all end in onError. The manager itself is created lazily as a single
 * instance, and the download work lives in the companion so it uses no manager state.
 */
package com.galvatro.feature.browser.manager

import android.content.Context
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.feature.browser.api.BrowserApiService
import com.galvatro.util.kotlinExtensions.isNull
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import java.net.HttpURLConnection

class BrowserApiManager {
    fun downloadFile(context: Context?, url: String?, cookies: String?, userAgent: String?): Single<ResponseBody> {
        return Single.create { subscriber: SingleSubscriber<in ResponseBody> -> performDownload(url, context, cookies, userAgent, subscriber) }
    }

    fun initiateEmailPasswordLoginSSORequest(context: Context?, url: String?): Single<List<String>> {
        return Single.create { subscriber: SingleSubscriber<in List<String>> ->
            try {
                // A null url reports an error here, and the let block below is skipped, so no
                // request is made.
                if (url == null) subscriber.onError(Exception("Url is null"))
                url?.let {
                    val browserApiService = BrowserApiService.getInstance(context)
                    if (browserApiService == null) subscriber.onError(Exception("Browser api service unavailable"))
                    browserApiService?.fetchSsoCookies(it, object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            // HTTP_MOVED_TEMP is 302, so 200 and the 301 or 302 redirect that the
                            // non-following client stops at all count as success, while 404 goes
                            // to onError.
                            if (response.code() <= HttpURLConnection.HTTP_MOVED_TEMP) {
                                // toMultimap groups headers by name and gives one list entry per
                                // Set-Cookie line; for example, a response that sets two cookies
                                // gives a two-item list.
                                val responseCookies = response.headers().toMultimap()["Set-Cookie"]
                                subscriber.onSuccess(responseCookies)
                            } else {
                                subscriber.onError(Exception("Cannot Retrieve cookies"))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            subscriber.onError(t)
                        }

                    })
                }
            } catch (e: Exception) {
                // The message is logged only when the flag is on, but the error is passed on in
                // every case.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in initiateEmailPasswordLoginSSORequest ==>> %s ", e.message)
                subscriber.onError(e)
            }
        }
    }

    companion object {
        private var instance: BrowserApiManager? = null

        fun getInstance(context: Context?): BrowserApiManager? {
            if (instance.isNull()) {
                synchronized(BrowserApiManager::class.java) {
                    if (instance.isNull()) {
                        instance = BrowserApiManager()
                    }
                }
            }
            return instance
        }

        /**
         * jwtTokenValue is sent as the Cookie header of the download request.
         */
        private fun performDownload(url: String?, context: Context?, jwtTokenValue: String?, userAgent: String?,
                                    subscriber: SingleSubscriber<in ResponseBody>) {
            if (url == null) subscriber.onError(Exception("Url is null"))
            url?.let {
                val browserApiService = BrowserApiService.getInstance(context)
                if (browserApiService == null) subscriber.onError(Exception("Browser api service unavailable"))
                browserApiService?.downloadFile(it, jwtTokenValue, userAgent, object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // isSuccessful means a 2xx code, and a redirect that the client follows is
                        // judged by its final response.
                        if (response.isSuccessful) subscriber.onSuccess(response.body()) else subscriber.onError(Exception("Failed to download file"))
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in downloadFile onFailure ==>> %s ", t.message)
                        subscriber.onError(t)
                    }
                })
            }
        }
    }
}
