/*
 * Forwards podcast-preview actions from a view to two injected use cases and passes their single
 * results back to that view. The view is attached through setView and may be null. Every callback
 * reaches it through a safe call, so results that arrive after the view is cleared are dropped.
 * Creating a card and editing one both report through CreateInsightSubscriber. File metadata
 * requests carry the handler and uploading type inside their subscriber, so the view gets those
 * values back unchanged.
 */
package com.galvatro.feature.createPodcast.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostInsight
import com.galvatro.feature.createPodcast.view.PodcastPreviewView

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class PodcastPreviewPresenter @Inject constructor(
        @param:Named("postInsight") private val createInsightUseCase: CreateInsight
        ,private val editSmartbiteUseCase: EditSmartbite) {

    /**
     * Set only by setView; null means no screen is attached and every callback below becomes a
     * no-op.
     */
    private var view: PodcastPreviewView? = null


    fun setView(view: PodcastPreviewView?) {
        this.view = view
    }


    fun start() {

    }

    fun stop() {}

    fun createInsight(postInsight: PostInsight?) {
        createInsightUseCase.postInsight(CreateInsightSubscriber(), postInsight)
    }

    /**
     * Calls unsubscribe on both use cases, covering create, edit and metadata requests.
     */
    fun unsubscribe() {
        createInsightUseCase.unsubscribe()
        editSmartbiteUseCase.unsubscribe()
    }

    fun fetchFileStackMetaData(fsUrl: String?, fsHandler: String?, uploadingType: String?) {
        createInsightUseCase.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler, uploadingType), fsUrl)
    }

    /**
     * Stores the handler and type given to fetchFileStackMetaData so that onSuccess can return
     * them next to the metadata.
     */
    inner class FileStackMetaDataSubscriber(var fsHandler: String?, var uploadingType: String?) : SingleSubscriber<Filestack>() {
        override fun onSuccess(fileStack: Filestack?) {
            view?.onFileStackUploaded(fileStack, fsHandler,uploadingType)
        }

        /**
         * The message goes to the view first; the Timber log is written only when
         * EdDataConstant.enableFlag is set.
         */
        override fun onError(e: Throwable) {
            view?.showError(e.message)
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.message)
        }


    }

    /**
     * The PostInsight becomes the card of the edit parameters, and the result reaches the view the
     * same way as createInsight's.
     */
    fun editSmartbite(cardId: String?, postInsight: PostInsight?) {
        val parameters = EditSmartbiteParameters()
        parameters.card = postInsight
        editSmartbiteUseCase.execute(CreateInsightSubscriber(), cardId, parameters)
    }

    /**
     * Shared by createInsight and editSmartbite. Both outcomes hide the loading indicator, so the
     * view must not wait for any other signal.
     */
    inner class CreateInsightSubscriber() : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.onCardCreated(card)
            view?.hideLoading()
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            view?.showMessageToast(e.message)
        }
    }


}
