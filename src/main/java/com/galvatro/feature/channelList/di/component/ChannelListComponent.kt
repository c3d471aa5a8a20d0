/*
 * Declares the per-activity component that injects the channel list fragment and its tab fragment.
 * Repositories and executors come from the application component; everything else comes from the
 * activity, channel, group list and user modules.
 */
package com.galvatro.feature.channelList.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

/**
 * Injects the channels screen and its tabs when it is opened on its own (ChannelListActivity).
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, ChannelModule::class, GroupListModule::class, UserModule::class]
)
interface ChannelListComponent {
    /**
     * Each call fills the given fragment's injected fields.
     */
    fun inject(channelListFragment: ChannelListFragment)
    fun inject(channelListTabFragment: ChannelListTabFragment)
}
