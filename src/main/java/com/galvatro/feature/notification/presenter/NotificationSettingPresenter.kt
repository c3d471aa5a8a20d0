/*
 * Presenter for the notification settings tabs that reads and updates settings through a single
 * ReadNotification use case and passes results to the attached NotificationSettingView. Each
 * request creates a new inner subscriber that reads the view field when the result arrives.
 * attachView must therefore come before a load or update for anything to appear. Read and update
 * failures both go to onFetchError with only the throwable's message, which may be null.
 */
package com.galvatro.feature.notification.presenter

import com.galvatro.domain.feature.notification.interactor.ReadNotification
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.NotificationSettingsConfig
import com.galvatro.domain.model.UpdateNotificationSettings
import com.galvatro.feature.notification.view.listeners.NotificationSettingView
import javax.inject.Inject
import rx.SingleSubscriber

class NotificationSettingPresenter @Inject constructor(
        var readNotification: ReadNotification?)
{

    /**
     * Public and settable. Every callback is skipped while it is null.
     */
    var view: NotificationSettingView? = null

    /**
     * One use case serves both loading and updating, so this single call covers both kinds of
     * request.
     */
    fun unsubscribe()
    {
        if (readNotification != null)
        {
            readNotification!!.unsubscribe()
        }
    }

    fun onStart()
    {

    }

    fun onStop()
    {

    }

    /**
     * Each call starts a new fetch with its own subscriber. The result goes to showSettings,
     * possibly as null.
     */
    fun loadNotificationSettings()
    {
        readNotification?.execute(NotificationSettingTabSubscriber())
    }

    fun attachView(notificationSettingView: NotificationSettingView)
    {
        view = notificationSettingView
    }

    /**
     * The update's result type is NotificationSettingsConfig rather than NotificationSettings, and
     * it is handed to onSettingsUpdated unchanged.
     */
    fun updateNotificationSettings(updateNotificationSettings: UpdateNotificationSettings)
    {
        readNotification?.updateSettings(NotificationSettingUpdateTabSubscriber(), updateNotificationSettings)
    }

    inner class NotificationSettingTabSubscriber : SingleSubscriber<NotificationSettings>()
    {

        override fun onSuccess(notificationSettings: NotificationSettings?)
        {
            view?.showSettings(notificationSettings)
        }

        override fun onError(e: Throwable)
        {
            view?.onFetchError(e.message)
        }
    }

    inner class NotificationSettingUpdateTabSubscriber : SingleSubscriber<NotificationSettingsConfig>()
    {

        override fun onSuccess(notificationSettings: NotificationSettingsConfig?)
        {
            view?.onSettingsUpdated(notificationSettings)
        }

        override fun onError(e: Throwable)
        {
            view?.onFetchError(e.message)
        }
    }
}
