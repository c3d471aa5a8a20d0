/*
 * Sends card-view analytics through an injected use case and stores a notification-list listener
 * handed over by setView. trackCardView passes the card id and type to the analytics use case with
 * a fresh CardViewStatusSubscriber, which ignores success and logs errors only when
 * EdDataConstant.enableFlag is on. unsubscribe cancels both injected use cases, and a null use
 * case has its call skipped.
 */
package com.galvatro.feature.home.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.notification.view.fragment.NotificationListFragment
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import rx.SingleSubscriber
import timber.log.Timber

@Singleton
class GetPathwaySmartBitePresenter @Inject
constructor(@param:Named("getPathwayCard") private val getCardUseCase: GetCard?, @param:Named("contentAnalytic") private val contentAnalyticsUseCase: ContentAnalyticsUseCase?) {

    // Assigned by setView or directly, but nothing in this class reads it.
    var listener: NotificationListFragment.NotificationListListener? = null

    fun onAttach() {}
    fun onDetach() {}


    fun unsubscribe() {
        getCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
    }


    fun trackCardView(cardId: String?, cardType: String?) {
        contentAnalyticsUseCase?.execute(CardViewStatusSubscriber(), cardId, cardType)
    }


    fun setView(listener: NotificationListFragment.NotificationListListener?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called setView")
        }
        this.listener = listener
    }


    // Inner class, so it can reach the presenter's state, though it only logs failures.
    inner class CardViewStatusSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {}

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in CardViewStatusSubscriber: $e")
            }
        }
    }

    companion object {
        private val TAG: String? = null
    }


}
