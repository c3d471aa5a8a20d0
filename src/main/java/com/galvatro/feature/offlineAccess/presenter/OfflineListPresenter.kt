/*
 * Drives the offline-content list screen by handing load, cancel and delete requests to three use
 * cases, each paired with an inner subscriber that reports success back to the attached view.
 * Results reach the view only if attachView was called before they arrive, because each subscriber
 * reads the view field at callback time. Errors are only logged, and only when the data-layer flag
 * is on. release unsubscribes all three use cases.
 */
package com.galvatro.feature.offlineAccess.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.model.Card
import com.galvatro.feature.offlineAccess.view.OfflineContentListView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class OfflineListPresenter @Inject constructor(private val mGetOfflineContentUseCase: OfflineContentUseCase?,
                                               private val mOfflineContentDeleteUseCase: OfflineContentUseCase?,
                                               private val mOfflineContentUpdateUseCase: OfflineContentUseCase?) {

    private var view: OfflineContentListView? = null

    fun onStart() {}

    fun onStop() {}

    fun cancelDownload(card: Card, userId: Int) {
        // Asks for the card's status to become cancelled; the local card object is changed only
        // after the result comes back true.
        mOfflineContentUpdateUseCase?.updateDownloadStatus(UpdateCancelTaskSubscriber(card), card.id, userId, Card.DOWNLOAD_STATUS_CANCEL)
    }


    fun deleteTask(cardId: String?, uid: Int) {
        mOfflineContentDeleteUseCase?.deleteContent(DeleteTaskSubscriber(cardId), cardId, uid)
    }

    fun release() {
        mGetOfflineContentUseCase?.unsubscribe()
        mOfflineContentDeleteUseCase?.unsubscribe()
        mOfflineContentUpdateUseCase?.unsubscribe()
    }

    fun loadOfflineCards(userId: Int) {
        mGetOfflineContentUseCase?.getOfflineContent(CardListSubscriber(), userId)
    }

    fun attachView(view: OfflineContentListView) {
        this.view = view
    }

    inner class UpdateCancelTaskSubscriber(var card: Card) : SingleSubscriber<Any?>() {
        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" UpdateSubscriber onError =====>>>>> %s", throwable.message)
            }
        }

        override fun onSuccess(value: Any?) {
            handleCancelResult(value as Boolean)
        }

        fun handleCancelResult(status: Boolean) {
            if (status) {
                card.downloadStatus = Card.DOWNLOAD_STATUS_CANCEL
                card.let { view?.onCardUpdated(it) }
            }
        }
    }

    inner class DeleteTaskSubscriber(var cardId: String?) : SingleSubscriber<Boolean?>() {
        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" deleteTask onError =====>>>>> %s", throwable.message)
            }
        }

        override fun onSuccess(status: Boolean?) {
            // A null result is dropped, so the view hears nothing about that delete.
            status?.let { view?.onTaskDeleted(cardId, it) }
        }

    }

    inner class CardListSubscriber : SingleSubscriber<List<Card>?>() {
        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" getOfflineContentList onError =====>>>>> %s", throwable.message)
            }
        }

        override fun onSuccess(cards: List<Card>?) {
            // The list, possibly null, is forwarded as is.
            this@OfflineListPresenter.view?.showOfflineCards(cards)
        }
    }
}
