/*
 * Dagger component that builds the notification list screen's objects at activity scope. It takes
 * shared bindings from ApplicationComponent and combines the activity, notification, user, card
 * and forum post modules. Its one injection method fills NotificationListFragment, and getActivity
 * re-declares the ActivityComponent accessor.
 */
package com.galvatro.feature.notification.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.forumPost.di.modules.ForumPostModule
import com.galvatro.feature.notification.di.modules.NotificationModule
import com.galvatro.feature.notification.view.fragment.NotificationListFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(dependencies= arrayOf(ApplicationComponent::class), modules= arrayOf(ActivityModule::class, NotificationModule::class, UserModule::class, CardModule::class, ForumPostModule::class))
interface NotificationComponent : ActivityComponent
{
    // Fills the fragment's injected members from this graph. NotificationListPresenter's @Named
    // use cases must be bound by the modules listed above for Dagger to build this method.
    fun inject(notificationListFragment: NotificationListFragment)
    override fun getActivity(): Activity
}
