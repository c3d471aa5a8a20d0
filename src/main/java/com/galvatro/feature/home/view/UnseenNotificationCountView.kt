package com.galvatro.feature.home.view

/**
 * View that displays the unseen notification count.
 */

interface UnseenNotificationCountView {
    /**
     * Called with the unseen count after each successful fetch, so it may be called repeatedly.
     */
    fun showUnseenNotificationCount(unseenNotificationCount: Int)
}
