/*
 * Fetches the unseen notification count and pushes it to an attached view, and separately runs a
 * use case that resets that count. fetchUnseenNotificationCount runs the notification-list use
 * case with a new UnseenNotificationCountSubscriber, whose success path reads
 * unseenNotificationsCount and hands it to the view set through setView.
 * resetUnseenNotificationCount runs the reset use case with a subscriber that only logs. Both
 * subscribers are inner classes, so they read the view field when the callback fires. unsubscribe
 * cancels both use cases.
 */
package com.galvatro.feature.home.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.notification.interactor.GetNotificationList
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase
import com.galvatro.domain.model.Notification
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.home.view.UnseenNotificationCountView
import javax.inject.Inject
import javax.inject.Singleton
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Presenter for notification
 */

@Singleton
class NotificationCountPresenter @Inject
constructor(private val resetUnseenNotificationCountUseCase: ResetUnseenNotificationCountUseCase?,
            private val getNotificationList: GetNotificationList?) {

    // Null until setView is called, so results that arrive earlier, or after it is set back to
    // null, drop the count silently.
    private var view: UnseenNotificationCountView? = null

    fun onAttach() {}
    fun onDetach() {}


    fun unsubscribe() {
        resetUnseenNotificationCountUseCase?.unsubscribe()
        getNotificationList?.unsubscribe()
    }


    // The paging and refresh arguments pass through unchanged, and only the count is taken from
    // the result, never the notification list itself.
    fun fetchUnseenNotificationCount(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        getNotificationList?.execute(UnseenNotificationCountSubscriber(), uid, limit, offset, pullToRefresh)
    }


    fun resetUnseenNotificationCount(seenAt: String?) {
        resetUnseenNotificationCountUseCase?.execute(ResetUnseenNotificationCountSubscriber(), seenAt)
    }


    /**
     * Sets the view that shows the unseen notification count
     *
     * @param view
     */
    fun setView(view: UnseenNotificationCountView?) {
        this.view = view
    }

    /**
     * Get unseen notification
     */

    inner class UnseenNotificationCountSubscriber : SingleSubscriber<Notification>() {


        override fun onSuccess(notification: Notification?) {
            // A null result is ignored, so the view keeps whatever count it last showed.
            if (null != notification) {
                val unseenCount = notification.unseenNotificationsCount
                view?.showUnseenNotificationCount(unseenCount)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnseenNotificationCountSubscriber onError ..." + error.message)
            }
        }


    }

    /**
     * reset unseen notification
     */

    inner class ResetUnseenNotificationCountSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("ResetUnseenNotificationCount API successful...")
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("ResetUnseenNotificationCountSubscriber onError ..." + error.message)
            }
        }
    }
}
