/*
 * Fetches Filestack metadata for a live stream edit and returns it to the attached view.
 * uploadFileStack starts the request through CreateInsight with a subscriber that keeps the file
 * handle. On success the view gets the metadata together with that handle. On failure the error is
 * only logged when the flag is on, and the view hears nothing. attachView must run before a result
 * arrives, because with no view the null-safe call drops the result.
 */
package com.galvatro.feature.cardCreation.presenter

import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.model.Filestack
import com.galvatro.feature.cardCreation.view.EditLiveStreamView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class EditLiveStreamPresenter @Inject constructor(var createInsightUseCase: CreateInsight?) {
    private var editLiveStreamView: EditLiveStreamView? = null
    private var context: Context? = null

    inner class FileStackMetaDataSubscriber internal constructor(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            editLiveStreamView?.onFilestackResult(filestack, fsHandler)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
        }
    }

    fun uploadFileStack(fsUrl: String, fsHandler: String) {
        createInsightUseCase?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    fun onStart() {}
    fun onStop() {}

    fun attachView(editLiveStreamView: EditLiveStreamView) {
        this.editLiveStreamView = editLiveStreamView
        context = GalvaTroApplication.getAppInstance().applicationContext
    }

    /**
     * Unsubscribes the use case, so a request still pending does not reach this presenter's
     * subscriber afterwards.
     */
    fun releaseResources() {
        createInsightUseCase?.unsubscribe()
    }
}
