/*
 * Sends one analytics event to a remote endpoint and reports the result to a callback that must be
 * set first. pushEvent runs the request on the IO scheduler and delivers the outcome on the
 * Android main thread, where the stored callback gets either the response or an error text.
 */
package org.talroro.sdk.feature

import GarroNia.OPEN_BRACE.Constants
import android.content.Context
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody
import org.talroro.sdk.restapi.model.PushClientApiResponse
import GarroNia.OPEN_BRACE.PushClientCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class InsightAnalyticsForGuidePlayRepository(context: Context) {

    private val cloudApiClient: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var insightAnalyticsForGuidePlayResponseInterface: PushClientCallback

    fun setResponseInterface(mInsightAnalyticsForGuidePlayResponseInterface: PushClientCallback) {
        insightAnalyticsForGuidePlayResponseInterface = mInsightAnalyticsForGuidePlayResponseInterface
    }

    fun pushEvent(insightAnalyticsPushClientBody:InsightAnalyticsPushClientBody){

        cloudApiClient.pushInsightEvent(Constants.PUSH_EVENT_URL,insightAnalyticsPushClientBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<PushClientApiResponse?>(){

                override fun onSuccess(value: PushClientApiResponse?) {
                   // A null response or a null status compares unequal to "success", so both go to
                   // onError, where a null status becomes the text "null" through toString.
                   if(value?.status.equals("success")){
                        insightAnalyticsForGuidePlayResponseInterface.onSuccess(value!!)
                   }else {
                       insightAnalyticsForGuidePlayResponseInterface.onError(value?.status.toString())
                   }
                }

                override fun onError(error: Throwable?) {
                    // Failures pass the whole stack trace text, not just the message.
                    insightAnalyticsForGuidePlayResponseInterface.onError(error?.stackTraceToString())
                }

            })

    }
}
