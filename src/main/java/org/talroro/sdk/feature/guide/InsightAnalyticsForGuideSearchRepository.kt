/*
 * Sends one insight analytics event to the push-event endpoint through the shared remote API
 * client and reports the outcome to a registered PushClientListener. Callers must call
 * setResponseInterface before pushAnalytics, because every result path reads the listener. The
 * network call runs on the IO scheduler and the callbacks arrive on the Android main thread.
 */
package org.talroro.sdk.feature.guide

import GarroNia.OPEN_BRACE.Constants
import android.content.Context
import GarroNia.OPEN_BRACE.PushClientListener
import GarroNia.OPEN_BRACE.RemoteApiClient
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody
import org.talroro.sdk.restapi.model.PushClientApiResponse
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InsightAnalyticsForGuideSearchRepository(context: Context) {

    /**
     * One client per repository instance, obtained from the client's getInstance for the given
     * context.
     */
    private val sdkCloud = RemoteApiClient.getInstance(context)
    /**
     * Accessing this before setResponseInterface throws UninitializedPropertyAccessException,
     * including inside the async callbacks.
     */
    private lateinit var responseInterface: PushClientListener

    /**
     * This function is responsible for set up Interface
     */
    fun setResponseInterface(mInsightAnalyticsForGuideSearchResponseInterface: PushClientListener) {
        responseInterface = mInsightAnalyticsForGuideSearchResponseInterface
    }

    /**
     * Pushes an analytics event.
     * The result is delivered to the response interface.
     */
    fun pushAnalytics(insightAnalyticsPushClientBody: InsightAnalyticsPushClientBody) {
        val pushClientApiResponse = sdkCloud.pushInsightEvent(
            Constants.PUSH_EVENT_URL,
            insightAnalyticsPushClientBody
        )
        // The work runs on IO, and the result is observed on the main thread so the listener can
        // touch UI.
        pushClientApiResponse.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<PushClientApiResponse>() {
                override fun onSuccess(t: PushClientApiResponse?) {
                    // Only the exact status "success" counts as success; any other status, or a
                    // null response, goes to onError.
                    if (t?.status == "success") {
                        responseInterface.onPushClientSuccess(t)
                    } else {
                        // For a null response, t?.status is null and toString() yields the text
                        // "null".
                        responseInterface.onError(t?.status.toString())
                    }
                }

                override fun onError(error: Throwable?) {
                    // The listener receives the full stack trace text rather than just the
                    // message.
                    responseInterface.onError(error?.stackTraceToString())
                }
            })
    }
}
