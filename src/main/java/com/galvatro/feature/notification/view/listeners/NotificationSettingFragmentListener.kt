package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

/**
 * This interface is used for On the basis of TAB Selection set the setting screen
 */

interface NotificationSettingFragmentListener {
    /**
     * tabType tells which tab raised the change, as reported by that tab's adapter.
     */
    fun onSettingChanged(tabType: String, notificationSettingItemData: NotificationSettingItemData)
    
    /**
     * This may return null. The tab then holds no user.
     */
    fun getUser(): User?
    
    fun getOrganization(): Organization?
}
