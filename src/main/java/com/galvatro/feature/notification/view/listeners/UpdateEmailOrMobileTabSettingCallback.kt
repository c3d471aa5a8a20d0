package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.NotificationSettingItemData

/**
 * Told by a notification-settings tab's list when the user switches an activity's notification on
 * or off; tabType says which tab ("mobile" or "email").
 */
interface UpdateEmailOrMobileTabSettingCallback {
    fun onActivityStatusUpdated(tabType: String, notificationSettingItemData: NotificationSettingItemData)
}
