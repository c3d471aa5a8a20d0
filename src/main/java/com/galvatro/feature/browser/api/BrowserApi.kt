/*
 * Declares Retrofit GET calls whose full address comes from the caller; one sends Cookie and
 * User-Agent headers, the other sends none.
 */
package com.galvatro.feature.browser.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 *  Browser api interface
 */
interface BrowserApi {

    @GET
    fun downloadFileWithHeaders(@Url fileUrl: String?, @Header("Cookie") cookies: String?, @Header("User-Agent") userAgent: String?): Call<ResponseBody>?

    @GET
    fun requestSsoPage(@Url url: String?): Call<ResponseBody>?
}
