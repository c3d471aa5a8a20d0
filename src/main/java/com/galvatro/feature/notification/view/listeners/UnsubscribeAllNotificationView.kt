package com.galvatro.feature.notification.view.listeners

/**
 * This interface contain view callbacks for unsubscribing all notifications
 */

interface UnsubscribeAllNotificationView {
    /**
     * Neither callback carries data, so the error case provides no message.
     */
    fun onUnsubscribeAllSuccess()
    fun onUnsubscribeAllError()
}
