/*
 * Presenter that sends a ping for one video stream through the injected use case. It subscribes
 * with a subscriber that only logs, and only when EdDataConstant.enableFlag is set. Success, error
 * and completion reach no view, so callers get no feedback from pingServer.
 */
package com.galvatro.feature.publishVideoStreaming.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

@PerActivity
class PingVideoStreamServerPresenter @Inject constructor(@param:Named("pingVideoStream") private val mPingVideoStreamUseCase: PingVideoStream?) {
    private var view: PublishVideoStreamingView? = null

    fun onStart() {}
    fun onStop() {}
    /**
     * Delegates cancellation to the use case, the owner of the ping subscription.
     */
    fun unsubscribe() {
        mPingVideoStreamUseCase?.unsubscribe()
    }

    fun pingServer(videoStreamId: Int) {
        if (EdDataConstant.enableFlag) {
            Timber.d("executePingVideoStream RESTAPI. VideostreamId : $videoStreamId")
        }
        // Each call creates a fresh subscriber. Nothing happens when the use case was not
        // injected.
        mPingVideoStreamUseCase?.execute(PingVideoStreamSubscriber(), videoStreamId)
    }

    fun setView(view: PublishVideoStreamingView) {
        this.view = view
    }

    inner class PingVideoStreamSubscriber : DefaultSubscriber<ResponseResult?>() {
        override fun onCompleted() {
            if (EdDataConstant.enableFlag) {
                Timber.d("executePingVideoStream RESTAPI. called onCompleted of PingVideoStreamSubscriber !")
            }
        }

        /**
         * The error is swallowed, and the log line omits the Throwable's message.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d("executePingVideoStream RESTAPI. called onError of PingVideoStreamSubscriber !")
            }
        }

        override fun onNext(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("executePingVideoStream RESTAPI. called onNext of PingVideoStreamSubscriber !")
                Timber.d("executePingVideoStream RESTAPI Success. Ping to server Successfully Done !!! ")
            }
        }
    }
}
