/*
 * Fetches the application list from the remote client and sorts each reply into one of three
 * callback outcomes: a list, an expired session or an error text. The request runs on the IO
 * scheduler and the callback is invoked on the Android main thread.
 * setApplicationResponseInterface must be called before a reply arrives, since the callback field
 * is lateinit.
 */
package org.talroro.sdk.feature.applications

import android.content.Context
import org.talroro.sdk.restapi.model.AllApplicationApiResponse
import org.talroro.sdk.restapi.model.ApplicationData
import org.talroro.sdk.restapi.model.ApplicationRequestData
import GarroNia.OPEN_BRACE.ApplicationDataCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class ApplicationRepository(context: Context) {

    private val cloudApiClient: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var applicationResponseInterface: ApplicationDataCallback

    fun setApplicationResponseInterface(applicationResponseInterface: ApplicationDataCallback) {
        this.applicationResponseInterface = applicationResponseInterface
    }

    fun fetchApplications(applcationRequestData: ApplicationRequestData) {
        cloudApiClient.listApplications(applcationRequestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<AllApplicationApiResponse?>() {
                override fun onSuccess(value: AllApplicationApiResponse?) {
                 // Only a non-null response with error false and an application list counts as success.
                 if(value!=null && value.error.not() && value.data?.applications != null){

                     applicationResponseInterface.onSuccess(value.data?.applications as MutableList<ApplicationData>)

                 }else if(value!=null && value.code == 1007){

                     // Code 1007 is checked only after the success test fails, so a reply with
                     // code 1007 that also has error false and a list is still delivered as
                     // success.
                     applicationResponseInterface.onSessionExpired()
                 }else {
                     // Only the first message is passed on, and a null response or message list
                     // yields the text "Empty response body".
                     applicationResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                 }
                }

                override fun onError(error: Throwable?) {
                    // Transport failures pass only the throwable's message, which may be null.
                    applicationResponseInterface.onError(error?.message)
                }
            })
    }
}
