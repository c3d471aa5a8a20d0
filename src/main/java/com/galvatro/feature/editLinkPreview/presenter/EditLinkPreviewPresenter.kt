/*
 * Presenter for the link preview editor. Once setView has been called, it can ask for an uploaded
 * file's metadata or save a new image. Each request reports back through an inner subscriber that
 * calls the view. Both subscribers also report failures, with null metadata or a false flag, so a
 * failed request still reaches the view. release cancels running work and drops the view, after
 * which results are discarded.
 */
package com.galvatro.feature.editLinkPreview.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.CreateNewResource
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.LinkImageUpdate
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.editLinkPreview.view.EditLinkPreviewView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Changes the preview image of a link: reads the details of the uploaded image, then saves its
 * url and key as the link's image.
 */
class EditLinkPreviewPresenter @Inject constructor(
    private var createResourceUseCase: CreateNewResource?,
    private var createInsightUseCase: CreateInsight?
) {
    /**
     * Null until setView runs and again after release; each callback checks it, so results that
     * arrive then are dropped.
     */
    private var view: EditLinkPreviewView? = null

    fun setView(view: EditLinkPreviewView) {
        this.view = view
    }

    /**
     * Stops the requests still running and drops the view.
     */
    fun release() {
        createResourceUseCase?.unsubscribe()
        createInsightUseCase?.unsubscribe()
        view = null
    }

    fun fetchFileStackMetaData(fsUrl: String?, fsHandler: String?) {
        // fsHandler is not sent with the request: the subscriber keeps it and hands it back with
        // the result, on success or on error.
        createInsightUseCase?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    /**
     * Saves the image url and key as the image of the link with this id.
     */
    fun updateLinkImage(linkId: Int, url: String, key: String) {
        val linkImageUpdate = LinkImageUpdate()
        linkImageUpdate.imageUrl = url
        linkImageUpdate.imageKey = key
        // The subscriber keeps the url, so the view learns which image the success flag refers to.
        // Nothing is called if the use case is null.
        createResourceUseCase?.updateLinkImage(LinkImageUpdateSubscriber(url), linkId, linkImageUpdate)
    }

    inner class FileStackMetaDataSubscriber internal constructor(private val fsHandler: String?) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            view?.showFileStackMetaData(filestack, fsHandler)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
            }
            view?.showFileStackMetaData(null, fsHandler)
        }
    }

    inner class LinkImageUpdateSubscriber internal constructor(private val imageUrl: String) : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showLinkImageUpdate(imageUrl, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Link image update failed: %s", e.message)
            }
            view?.showLinkImageUpdate(imageUrl, false)
        }
    }
}
