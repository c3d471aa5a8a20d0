/*
 * Ties the publish-stream screen to the stop-stream use case. stopVideoStream hands the use case a
 * new StopVideoStreamSubscriber along with the stream id, and that subscriber passes a successful
 * result to the view most recently stored by setView. stopStreaming asks the same use case to
 * unsubscribe. setView must run before a result arrives, or onNext has no view to deliver it to.
 */
package com.galvatro.feature.publishVideoStreaming.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.VideoStream
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

@PerActivity
class StopVideoStreamingPresenter @Inject constructor(

        @param:Named("stopVideoStreaming") private val stopVideoStreamingUseCase: StopVideoStreaming?) {
    /**
     * Null until setView runs. onNext reaches the view through a safe call, so a result that
     * arrives earlier is dropped.
     */
    private var view: PublishVideoStreamingView? = null

    fun destroy() {

    }

    fun resume() {

    }

    fun stopStreaming() {
        stopVideoStreamingUseCase?.unsubscribe()
    }

    fun stopVideoStream(videoStreamId: Int) {
        if (EdDataConstant.enableFlag) {
            Timber.d("StopVideoStream RESTAPI called from presenter !")
        }
        // Each call builds a fresh subscriber. If the injected use case is null, nothing runs and
        // no callback fires.
        stopVideoStreamingUseCase?.execute(StopVideoStreamSubscriber(), videoStreamId)
    }

    fun setView(view: PublishVideoStreamingView) {
        this.view = view
    }

    inner class StopVideoStreamSubscriber : DefaultSubscriber<VideoStream>() {
        override fun onCompleted() {
            if(EdDataConstant.enableFlag)
            Timber.d("StopVideoStream RESTAPI. called onCompleted of StopVideoStreamSubscriber !")
        }

        /**
         * Errors are only logged, and only when enableFlag is set. The view receives no callback.
         */
        override fun onError(e: Throwable) {
            if(EdDataConstant.enableFlag)
            Timber.d("StopVideoStream RESTAPI. called onError of StopVideoStreamSubscriber !")
        }

        override fun onNext(videoStream: VideoStream?) {
            if(EdDataConstant.enableFlag) {
                Timber.d("StopVideoStream RESTAPI success. called onNext of StopVideoStreamSubscriber !")
                // The whole response is serialized with Gson only for this log line, inside the
                // enableFlag check.
                Timber.d("${GsonBuilder().setPrettyPrinting().create().toJson(videoStream)}")
                Timber.d("StopStreaming API response get success. Stream has stoped !!! ")
            }
            view?.onStreamStopped(videoStream)
        }
    }
}
