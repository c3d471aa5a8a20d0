/*
 * Asks the injected UnsubscribeAllNotificationUseCase to unsubscribe all notifications for a given
 * URL. It reports the outcome to the attached view as either a success callback or an error
 * callback. setView and attachView both replace the same view field. dispose unsubscribes the use
 * case.
 */
package com.galvatro.feature.notification.presenter

import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.notification.view.listeners.UnsubscribeAllNotificationView
import rx.SingleSubscriber
import javax.inject.Inject

class UnsubscribeAllNotificationPresenter @Inject constructor(private var unsubscribeAllUseCase: UnsubscribeAllNotificationUseCase?) {
    private var view: UnsubscribeAllNotificationView? = null
    fun getView(): UnsubscribeAllNotificationView? {
        return view
    }

    fun setView(view: UnsubscribeAllNotificationView?) {
        this.view = view
    }

    fun attachView(notificationSettingView: UnsubscribeAllNotificationView) {
        view = notificationSettingView

    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun dispose() {

        unsubscribeAllUseCase?.unsubscribe()
    }

    /**
     * A null url starts no request, so neither view callback fires.
     */
    fun unsubscribeNotifications(url: String?) {
        url?.let { unsubscribeAllUseCase?.execute(UnsubscribeAllNotificationSubscriber(), url) }

    }

    /**
     * Both callbacks ignore their argument, so the view learns only whether the call succeeded.
     * Without an attached view, the result is dropped.
     */
    inner class UnsubscribeAllNotificationSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onUnsubscribeAllSuccess()
        }

        override fun onError(e: Throwable) {
            view?.onUnsubscribeAllError()

        }

    }
}
