/*
 * Dagger component for the notification settings screen at activity scope. It depends on
 * ApplicationComponent and uses the activity, notification, user and card modules, but not the
 * forum post module that the list component adds. It has separate injection methods for the email
 * tab and the mobile tab.
 */
package com.galvatro.feature.notification.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.notification.di.modules.NotificationModule
import com.galvatro.feature.notification.view.fragment.NotificationSettingEmailTabFragment
import com.galvatro.feature.notification.view.fragment.NotificationSettingMobileTabFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(dependencies= arrayOf(ApplicationComponent::class), modules= arrayOf(ActivityModule::class, NotificationModule::class, UserModule::class, CardModule::class))
interface NotificationSettingsComponent : ActivityComponent {

    /**
     * Each tab fragment type needs its own method here, so a new settings tab fragment cannot be
     * injected until a matching method is added.
     */
    fun injectEmailTab(notificationSettingEmailTabFragment: NotificationSettingEmailTabFragment)
    fun injectMobileTab(notificationSettingMobileTabFragment: NotificationSettingMobileTabFragment)
    override fun getActivity(): Activity
}
