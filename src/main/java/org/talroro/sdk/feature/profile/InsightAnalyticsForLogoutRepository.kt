/*
 * Pushes one analytics event to Constants.PUSH_EVENT_URL and reports the result to a
 * PushClientResponseCallback. The request runs on the io scheduler and its result is observed on
 * the main thread. The callback field is lateinit, so setLogoutResponseInterface must be called
 * before a response or error comes back. No Subscription is kept for the request.
 */
package org.talroro.sdk.feature.profile

import GarroNia.OPEN_BRACE.Constants
import GarroNia.OPEN_BRACE.PushClientResponseCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody
import org.talroro.sdk.restapi.model.PushClientApiResponse
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InsightAnalyticsForLogoutRepository(context: Context) {

    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var logoutResponseInterface: PushClientResponseCallback

    fun pushAnalyticsEvent(insightAnalyticsPushClientBody: InsightAnalyticsPushClientBody) {
        cloud.pushInsightEvent(
            Constants.PUSH_EVENT_URL,
            insightAnalyticsPushClientBody
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<PushClientApiResponse?>() {
                override fun onSuccess(pushClientResponse: PushClientApiResponse?) {
                    // Only a status of exactly "success" counts as success. Any other status goes
                    // to onError as text, and a null response or null status becomes the string
                    // "null" through toString.
                    if (pushClientResponse?.status == "success") {
                        logoutResponseInterface.onSuccess(pushClientResponse)
                    } else {
                        logoutResponseInterface.onError(pushClientResponse?.status.toString())
                    }
                }
                override fun onError(e: Throwable?) {
                    // Failures pass the full stack trace text rather than only the message.
                    logoutResponseInterface.onError(e?.stackTraceToString())
                }
            })
    }

    fun setLogoutResponseInterface(mInsightAnalyticsForLogoutResponseInterface: PushClientResponseCallback) {
        logoutResponseInterface = mInsightAnalyticsForLogoutResponseInterface
    }
}
