/*
 * Sends step data to the remote API through two requests, fetchPostStepDetail and updateStep. Each
 * request runs on the RxJava io scheduler and delivers its result on the Android main thread. Both
 * requests send their outcome to one StepPostCallback, set with setStepDataResponseInterface. The
 * latest request's Subscription is kept so that unsubscribe can cancel it.
 */
package org.talroro.sdk.feature.postStep

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.StepPostCallback
import android.content.Context
import org.talroro.sdk.restapi.model.StepPostApiResponse
import org.talroro.sdk.restapi.model.StepPostBody
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StepDataRepository(context: Context) {

    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * Receives every outcome and is lateinit, so setStepDataResponseInterface must run before any
     * response or error is delivered. If it has not, reading the field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stepDataResponseInterface: StepPostCallback
    /**
     * Holds only the most recent request, because each call overwrites it. unsubscribe therefore
     * cancels just the newest one and leaves earlier ones running.
     */
    private lateinit var subscription: Subscription

    fun fetchPostStepDetail(stepPostBody: StepPostBody?) {
        // Work runs on Schedulers.io and results are observed on the main thread, so the callback
        // can update views directly.
        subscription = cloud.postStepRequest(stepPostBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<StepPostApiResponse>() {
                override fun onSuccess(stepPostApiResponse: StepPostApiResponse?) {
                    // A null body or one with error set goes to onError. The text passed is the
                    // first entry of message, or "Empty response body" when there is none.
                    if (stepPostApiResponse != null && !stepPostApiResponse.error) {
                        stepDataResponseInterface.onSuccess(stepPostApiResponse)
                    } else {

                        stepDataResponseInterface.onError(
                            stepPostApiResponse?.message?.firstOrNull()?.toString() ?: "Empty response body"
                        )
                    }
                }

                // Network or parsing failures arrive here. The throwable's message, which can be
                // null, is passed on unchanged.
                override fun onError(e: Throwable?) {
                    stepDataResponseInterface.onError(e?.message)
                }
            })
    }

    fun updateStep(stepPostBody: StepPostBody?) {
         // Follows the same flow as fetchPostStepDetail but goes through postStepAsync. The
         // success and error routing below follows identical rules, including the fallback text.
         subscription = cloud.postStepAsync(stepPostBody)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(object : SingleSubscriber<StepPostApiResponse>() {
                 override fun onSuccess(stepPostApiResponse: StepPostApiResponse?) {
                     if (stepPostApiResponse != null && !stepPostApiResponse.error) {
                         stepDataResponseInterface.onSuccess(stepPostApiResponse)
                     } else {
                         stepDataResponseInterface.onError(
                             stepPostApiResponse?.message?.firstOrNull()?.toString() ?: "Empty response body"
                         )
                     }
                 }

                 override fun onError(e: Throwable?) {
                     stepDataResponseInterface.onError(e?.message)
                 }
             })
     }

    fun setStepDataResponseInterface(stepListResponseInterface: StepPostCallback) {
        stepDataResponseInterface = stepListResponseInterface
    }

    fun unsubscribe() {
        // The isInitialized check stops this from throwing when neither request method has run
        // yet. A subscription that has already finished is left alone.
        if (::subscription.isInitialized && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }


}
