/*
 * Loads the tour list for a GuideRequestData through RemoteApiClient and reports it to one
 * registered TourListListener, which must be set first because the field is lateinit. The request
 * runs on the io scheduler and answers on the Android main thread.
 */
package org.talroro.sdk.feature.guide

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourListListener
import android.content.Context
import org.talroro.sdk.restapi.model.GuideRequestData
import org.talroro.sdk.restapi.model.TourListApiObject
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideRepository(context: Context) {
    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var guideResponseInterface: TourListListener

    fun setGuideResponseInterface(guideResponseInterface: TourListListener) {
        this.guideResponseInterface = guideResponseInterface
    }

    fun fetchGuides(guideRequestData: GuideRequestData) {
        cloudApi.listGuides(guideRequestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourListApiObject>() {
                override fun onSuccess(guide: TourListApiObject?) {
                    if (guide != null && !guide.error) {
                        // Only the tours list inside the response data reaches the listener.
                        guideResponseInterface.onTourListLoaded(guide.data.tours)
                    } else if(guide!=null && guide.code == 1007) {
                        guideResponseInterface.onLoadStarted()
                    } else {
                        guideResponseInterface.onError(guide?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // Unlike the other repositories here, only the throwable's message is passed,
                    // so a null message or null throwable gives null.
                    guideResponseInterface.onError(throwable?.message)
                }
            })
    }
}
