/*
 * Presenter that asks CreateInsight for Filestack metadata and sends the result to the attached
 * view together with the handle the request was made for. attachView must come first, because
 * results that arrive with no view are dropped. On failure the view still gets a call, with null
 * metadata. dispose unsubscribes the interactor, and onStart and onStop do nothing.
 */
package com.galvatro.feature.createLiveEventCard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.model.Filestack
import com.galvatro.feature.createLiveEventCard.view.CreateLiveEventView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class CreateLiveEventPresenter @Inject constructor(
        private val createInsight: CreateInsight) {

    /**
     * Null until attachView is called; the nullable calls below then skip the view.
     */
    private var view: CreateLiveEventView? = null


    fun onStart() {
    }

    fun onStop() {
    }

    fun dispose() {
        createInsight.unsubscribe()
    }


    fun attachView(createLiveEventView: CreateLiveEventView) {
        view = createLiveEventView
    }


    /**
     * Each call makes a new subscriber that holds its own fsHandler, so each result goes back with
     * the handle it was requested for.
     */
    fun loadFileStackMetaData(fsUrl: String, fsHandler: String) {
        createInsight.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    /**
     * Inner class, so it reads the presenter's current view when a result arrives rather than the
     * view at the time of the request.
     */
    inner class FileStackMetaDataSubscriber(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            view?.showFilestack(filestack, fsHandler)
        }

        /**
         * Errors are only logged when the flag is on; the view is told with no metadata.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + error.message + " ")
            view?.showFilestack(null, fsHandler)
        }
    }


}
