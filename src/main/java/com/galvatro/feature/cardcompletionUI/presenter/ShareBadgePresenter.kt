/*
 * Sends a badge-share analytics request through the injected use case and, once it succeeds,
 * records the tap with CleverTapUtil for that card and badge. shareBadge starts the call with a
 * new subscriber holding both values, cancelRequest unsubscribes the use case, and onStart and
 * onStop do nothing.
 */
package com.galvatro.feature.cardcompletionUI.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.util.CleverTapUtil
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class ShareBadgePresenter @Inject constructor
(private val analyticsShareBadgeUseCase: AnalyticsShareBadgeUseCase?) {


    fun shareBadge(card: Card?, badgeIdentifier: String?) {
        analyticsShareBadgeUseCase?.execute(AnalyticsShareBadgeSubscriber(card, badgeIdentifier), badgeIdentifier)
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun cancelRequest() {
        analyticsShareBadgeUseCase?.unsubscribe()
    }

    // Keeps the card and badge identifier from the shareBadge call so the success handler can pass
    // them on; errors are only logged when EdDataConstant.enableFlag is set.
    inner class AnalyticsShareBadgeSubscriber(val card: Card?, val badgeIdentifier: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {

            if (EdDataConstant.enableFlag) {
                Timber.d("AnalyticsShareBadgeSubscriber onSuccess ===>>> " + responseResult?.status)
            }
            CleverTapUtil.trackPostBadgeTapped(card,badgeIdentifier!!)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught AnalyticsShareBadgeSubscriber ==>> " + error?.message)
            }
        }
    }

}
