/*
 * Fetches Filestack metadata for an uploaded file during poll card creation and returns it to the
 * poll view. uploadFileStack passes the file handle into the subscriber, so the view receives the
 * metadata together with the handle it came from. Failures are logged only when the flag is on and
 * never reach the view. releaseResources unsubscribes the single use case.
 */
package com.galvatro.feature.cardCreation.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.model.Filestack
import com.galvatro.feature.cardCreation.view.PollCardCreationView
import com.galvatro.feature.cardCreation.view.TextCardCreationView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class PollCardCreatePresenter @Inject constructor(private var createInsightUseCase: CreateInsight?) {
    private var textCardCreationView: TextCardCreationView? = null
    private var pollCardCreationView: PollCardCreationView? = null

    inner class FileStackMetaDataSubscriber internal constructor(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            pollCardCreationView?.onFilestackResult(filestack, fsHandler)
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
    /**
     * The poll view must be attached before a result arrives. Otherwise the null-safe call drops
     * the result.
     */
    fun attachView(pollCardCreationView: PollCardCreationView) {
        this.pollCardCreationView = pollCardCreationView
    }

    fun attachTextView(textCardCreationView: TextCardCreationView) {
        this.textCardCreationView = textCardCreationView
    }

    fun releaseResources() {
        createInsightUseCase?.unsubscribe()
    }
}
