/*
 * Dagger component, scoped per activity, that builds the suggested-channel screen's object graph
 * on top of ApplicationComponent. It combines the activity, channel, user and group-list modules
 * so that SuggestedChannelListFragment can be injected.
 */
package com.galvatro.feature.suggestedChannelList.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class, ChannelModule::class, UserModule::class, GroupListModule::class))
interface SuggestedChannelComponent : ActivityComponent {
    fun inject(suggestedChannelListFragment: SuggestedChannelListFragment)

    fun activity(): Activity
}
