/*
 * Receives a single Cache result and, when one is present, stores the session cookie for the
 * user's organization host in the WebView CookieManager; on success or error, it then calls
 * activity.loadWebUrl.
 */
package com.galvatro.feature.browser.view.activity

import android.webkit.CookieManager

import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Cache
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

class LoggedInCookieSubscriber(private val activity: ReaderViewBrowserActivity) : SingleSubscriber<Cache>() {

    override fun onSuccess(cache: Cache?) {
        if (isNotNull(cache)) {
            val cookieManager = CookieManager.getInstance()
            // When isNotNull holds for organizationHostName, the host is that value with its
            // protocol stripped; otherwise buildHostName derives it from the activity and the same
            // value.
            val hostName: String? = if (isNotNull(activity.user?.organizationHostName)) {
                PresentationUtility.stripProtocol(activity.user?.organizationHostName)
            } else {
                EdDataUtility.buildHostName(activity, activity.user?.organizationHostName)
            }
            cookieManager.setCookie(hostName, "_galvatro_session=" + cache?.cookies)
        }
        activity.loadWebUrl()
    }

    override fun onError(e: Throwable) {
        activity.loadWebUrl()
    }

}
