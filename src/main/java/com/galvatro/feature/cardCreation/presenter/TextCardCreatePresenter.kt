/*
 * Fetches Filestack metadata for a file added to a text card and hands it to the attached text
 * view. uploadFileStack creates a subscriber holding the file handle, and on success the view
 * receives the metadata paired with that handle. A failure is only logged, and only when the flag
 * is on, so the view gets no callback. Attach the view first and call releaseResources to
 * unsubscribe the use case.
 */
package com.galvatro.feature.cardCreation.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.model.Filestack
import com.galvatro.feature.cardCreation.view.TextCardCreationView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class TextCardCreatePresenter @Inject constructor(private var createInsightUseCase: CreateInsight?) {
    private var textCardCreationView: TextCardCreationView? = null

    inner class FileStackMetaDataSubscriber internal constructor(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            textCardCreationView?.onFilestackResult(filestack, fsHandler)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
        }
    }

    /**
     * If no use case was injected, nothing is requested and no callback follows.
     */
    fun uploadFileStack(fsUrl: String, fsHandler: String) {
        createInsightUseCase?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    fun onStart() {}
    fun onStop() {}
    fun attachView(textCardCreationView: TextCardCreationView) {
        this.textCardCreationView = textCardCreationView
    }

    fun releaseResources() {
        createInsightUseCase?.unsubscribe()
    }
}
