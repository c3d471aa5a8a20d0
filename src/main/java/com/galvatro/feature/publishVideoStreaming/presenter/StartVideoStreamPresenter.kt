/*
 * Presenter that asks the server to start a video stream by id and forwards the outcome to an
 * attached PublishVideoStreamingView. startVideoStream runs the named use case with a new
 * subscriber. setView should come first, since the subscriber reads the view field only when a
 * callback arrives and does nothing if it is still null.
 */
package com.galvatro.feature.publishVideoStreaming.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

/**
 * On success the view receives the server response; on failure it gets onStreamStartFailed. onCompleted
 * touches neither.
 */
@PerActivity
class StartVideoStreamPresenter @Inject constructor(@param:Named("startVideoStream") private val mStartVideoStreamUseCase: StartVideoStream?) {
    private var view: PublishVideoStreamingView? = null
    fun onStart() {}
    fun onStop() {}
    /**
     * Delegates cancellation to the use case, which holds the subscription created by
     * startVideoStream.
     */
    fun unsubscribe() {
        mStartVideoStreamUseCase?.unsubscribe()
    }

    fun startVideoStream(videoStreamId: Int) {
        if (EdDataConstant.enableFlag) {
            Timber.d("StartVideoStream RESTAPI called from presenter !")
        }
        // A no-op when the use case was not injected, in which case the view is never told either
        // outcome.
        mStartVideoStreamUseCase?.execute(StartVideoStreamSubscriber(), videoStreamId)
    }

    fun setView(view: PublishVideoStreamingView) {
        this.view = view
    }

    inner class StartVideoStreamSubscriber : DefaultSubscriber<ResponseResult?>() {
        override fun onCompleted() {
            if (EdDataConstant.enableFlag) {
                Timber.d("StartVideoStream RESTAPI.called onCompleted of StartVideoStreamSubscriber !")
            }
        }

        /**
         * Failure only calls onStreamStartFailed. No error message is passed to the view.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("StartVideoStream RESTAPI. called onError of StartVideoStreamSubscriber ! error %s", e.message)
            }
            if (view != null) {
                view!!.onStreamStartFailed()
            }
        }

        /**
         * The response may be null and is passed to showResponse as is.
         */
        override fun onNext(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("StartVideoStream RESTAPI Success. Called onNext of StartVideoStreamSubscriber !")
            }
            if (view != null) {
                view!!.showResponse(responseResult)
            }
        }
    }
}
