/*
 * Marks one notification as read through the injected ReadNotification use case, and reports only
 * failures back to the attached NotificationListView. attachView must be called before a failure
 * can be shown, because errors reach the user only through the nullable view. dispose unsubscribes
 * the use case. A success is only logged, and only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.notification.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.notification.interactor.ReadNotification
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.notification.view.listeners.NotificationListView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

@PerActivity
class ReadNotificationPresenter @Inject constructor(
    @param:Named("readNotification") private val readNotificationUseCase: ReadNotification?,
) {
    /**
     * Set only by attachView. While it is null, showMessage is skipped by the safe call, so the
     * error never reaches the screen.
     */
    private var view: NotificationListView? = null

    fun attachView(view: NotificationListView) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun dispose() {
        readNotificationUseCase?.unsubscribe()
    }

    /**
     * The id is sent as its decimal string, so 42 becomes "42". With no injected use case, nothing
     * runs and no callback fires.
     */
    fun markNotificationRead(notificationId: Int) {
        readNotificationUseCase?.execute(ReadNotificationSubscriber(), notificationId.toString())
    }

    /**
     * It is an inner class so that onError can reach the presenter's showError and, through it,
     * the attached view.
     */
    inner class ReadNotificationSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(t: ResponseResult?) {

            if (EdDataConstant.enableFlag) {
                Timber.d("RESPONSE SUCCESS FOR READ NOTIFICATION")
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("RESPONSE FAILED FOR READ NOTIFICATION ==>> %s", error.message)
            }
            showError(DefaultErrorBundle(error as Exception))
        }
    }


    /**
     * Offline failures are detected by EdDomainUtility.isOfflineException. Every other failure is
     * turned into text by ErrorMessageFactory, using the view's context, which may be null.
     */
    private fun showError(errorBundle: ErrorBundle) {
        // Offline errors are only logged, not shown to the user
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            if (EdDataConstant.enableFlag) {
                Timber.e("errorMessage ==>> OfflineError")
            }
        } else {
            val errorMessage = ErrorMessageFactory.create(
                view?.getContext(), errorBundle.exception
            )
            view?.showMessage(errorMessage)
        }
    }


}
