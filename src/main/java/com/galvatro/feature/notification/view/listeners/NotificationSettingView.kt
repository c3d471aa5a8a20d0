/*
 * Callbacks for the notification settings screen: a fetch ends in showSettings or onFetchError,
 * and an update ends in onSettingsUpdated or onUpdateError, with errors passed as strings.
 */
package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.NotificationSettingsConfig

/**
 * This interface contain view list of Notification Settings
 */

interface NotificationSettingView {
    fun onSettingsUpdated( notificationSettingsConfig: NotificationSettingsConfig?)
    fun onFetchError(exception: String?)
    fun showSettings(notificationSettings: NotificationSettings?)
    fun onUpdateError(exception: String?)
}
