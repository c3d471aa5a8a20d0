/*
 * Fetches Filestack metadata after a file upload and reports the outcome to the upload card view.
 * uploadFileStack gives the subscriber the file handle, so onFileUploaded receives the metadata
 * and the handle together. attachView stores the view and the application context. The failure
 * path needs that context to load the error string; without it, showUploadError receives null.
 * releaseResources unsubscribes the use case.
 */
package com.galvatro.feature.cardCreation.presenter

import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.model.Filestack
import com.galvatro.feature.cardCreation.UploadCardCreationView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class UploadCardCreatePresenter @Inject constructor(var createInsightUseCase: CreateInsight?) {
    private var uploadCardCreationView: UploadCardCreationView? = null
    private var context: Context? = null

    inner class FileStackMetaDataSubscriber internal constructor(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            uploadCardCreationView?.onFileUploaded(filestack, fsHandler)
        }

        /**
         * On failure the view shows an upload error; the error is logged only when the flag is on.
         */
        override fun onError(e: Throwable) {
            // The log is written before the view is told, so both happen on every failure when the
            // flag is on.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
            uploadCardCreationView?.showUploadError(context?.resources?.getString(R.string.some_thing_wrong_message))
        }
    }

    fun uploadFileStack(fsUrl: String, fsHandler: String) {
        createInsightUseCase?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    fun onStart() {}
    fun onStop() {}
    /**
     * Must run before uploadFileStack results arrive, because both the success and the error paths
     * depend on the view and the context set here.
     */
    fun attachView(uploadCardCreationView: UploadCardCreationView) {
        this.uploadCardCreationView = uploadCardCreationView
        context = GalvaTroApplication.getAppInstance().applicationContext
    }

    fun releaseResources() {
        createInsightUseCase?.unsubscribe()
    }
}
